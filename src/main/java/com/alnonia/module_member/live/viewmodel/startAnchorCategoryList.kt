/*
 * Publishes the given anchor category list as a Start state on mAnchorCategoryListLiveData.
 */
package com.alnonia.module_member.live.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.live.bean.AnchorCategoryBean

fun LiveViewModel.startAnchorCategoryList(list: List<AnchorCategoryBean>) {
    mAnchorCategoryListLiveData.value = DataState.Start(list)
}
