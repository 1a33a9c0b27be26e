package com.cv.impl.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * VIP 等级标签: 显示 "VIP" 加等级, 没有等级时隐藏。
 */
class MyVipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
    }

    var level: String = ""
        set(value) {
            field = value
            val lv = value.trim().toIntOrNull() ?: 0
            text = "VIP$lv"
            visibility = if (lv > 0) VISIBLE else GONE
        }

    /** Shows VIP level [level] (of the highest level [maxLevel]). */
    fun setLevel(level: Int, maxLevel: Int) {
        this.level = level.coerceAtMost(maxLevel).toString()
    }
}
