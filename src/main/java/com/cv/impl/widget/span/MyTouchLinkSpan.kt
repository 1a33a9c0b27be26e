package com.cv.impl.widget.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 可点击的文字: 普通 / 按下时各有文字颜色和背景色, 可带下划线; 点击交给 [onSpanClick]。
 */
abstract class MyTouchLinkSpan(
    private val normalTextColor: Int,
    private val pressedTextColor: Int,
    private val normalBgColor: Int,
    private val pressedBgColor: Int,
    private val underline: Boolean
) : ClickableSpan() {

    /** 是否按下 (由处理触摸的 MovementMethod 设置) */
    var isPressed = false

    abstract fun onSpanClick(view: View)

    override fun onClick(widget: View) {
        onSpanClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = if (isPressed) pressedTextColor else normalTextColor
        ds.bgColor = if (isPressed) pressedBgColor else normalBgColor
        ds.isUnderlineText = underline
    }
}
