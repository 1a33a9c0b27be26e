package com.alnonia.module_member.main2.fragment

import java.lang.ref.WeakReference

/** Recomputes the bet amount and the highest payout of the slip off the main thread after the pass types changed. */
abstract class SetPassListTask(fragment: SportBuyFragment) : Thread() {
    private val reference = WeakReference(fragment)

    override fun run() {
        super.run()
        val fragment = reference.get() ?: return
        fragment.setCalculateMax(true)
        fragment.setMoney()
    }
}
