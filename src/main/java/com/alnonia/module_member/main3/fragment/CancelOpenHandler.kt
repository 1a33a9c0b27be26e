/*
 * Handles a cancel-open event at most once per tag by recording this handler's tag in the bean's
 * hasDoneInfo collection and then requesting hot lottery data.
 */
package com.alnonia.module_member.main3.fragment

import com.cv.impl.bean.CancelOpenBean

internal class  CancelOpenHandler(private val cancelOpenTag: String, private val fragment: HotFragment9B) : Function1<CancelOpenBean, Unit> {

    override fun invoke(cancel: CancelOpenBean) {
        // If the same bean is delivered again, the tag is already present, so no second request is
        // made.
        if (!cancel.hasDoneInfo.contains(cancelOpenTag)) {
            cancel.hasDoneInfo.add(cancelOpenTag)
            fragment.mViewModel.requestHotLottery(0)
        }
    }

}
