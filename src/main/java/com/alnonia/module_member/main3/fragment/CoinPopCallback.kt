/*
 * Passes any data from the coin popup to the fragment's showCoinPopCallback.
 */
package com.alnonia.module_member.main3.fragment

internal class  CoinPopCallback(private val fragment: HotFragment9B) : Function1<Any, Unit> {

    override fun invoke(data: Any) {
        fragment.showCoinPopCallback(data)
    }

}
