package com.cv.impl.bean

/**
 * 取消开屏弹窗的记录: 已处理过弹窗的页面标记。
 */
class CancelOpenBean {
    val hasDoneInfo: MutableSet<String> = mutableSetOf()
}
