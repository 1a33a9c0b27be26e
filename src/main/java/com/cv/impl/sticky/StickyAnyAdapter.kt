package com.cv.impl.sticky

import com.drakeet.multitype.MultiTypeAdapter

/**
 * 多类型列表, 其中的标题项 (文字) 在滚动时吸顶, 由 [StickyHeaderLinearLayoutManager] 显示。
 */
abstract class StickyAnyAdapter : MultiTypeAdapter() {

    /** 这一项是不是吸顶的标题 */
    open fun isStickyHeader(position: Int): Boolean = items.getOrNull(position) is CharSequence
}
