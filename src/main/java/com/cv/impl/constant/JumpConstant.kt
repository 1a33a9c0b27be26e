package com.cv.impl.constant

/**
 * 页面跳转时 Intent 里的 key 和值。
 */
object JumpConstant {
    /** 容器页要显示的 Fragment 名称的 key */
    const val FragmentName = "FragmentName"

    /** OB 赛事筛选页 */
    const val FragmentName_OBComFilter = "OBComFilter"
}
