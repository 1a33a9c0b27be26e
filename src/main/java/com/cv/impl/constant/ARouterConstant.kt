package com.cv.impl.constant

/**
 * ARouter 路由路径, 按模块分组。
 */
object ARouterConstant {

    object Module_HomePage {
        const val HomePage_FragmentContainerActivity = "/homepage/aty/fragmentContainer"
    }
}
