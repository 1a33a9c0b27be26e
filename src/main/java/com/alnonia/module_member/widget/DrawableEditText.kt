/*
 * Edit text with a right-side clear icon and optional fixed-size icons on the other sides. The
 * constructor reads per-side sizes and alwaysShow from its own attributes, picks up drawables from
 * the standard AppCompat text attributes and settles rightD, falling back to a bundled clear icon.
 * Unless alwaysShow is set, a text watcher shows rightD only while the text is not blank. A tap
 * released on the icon hands the current text to the DrawableClickListener before setText runs.
 */
package com.alnonia.module_member.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.alnonia.module_member.R
import obfuse.NPStringFog

@SuppressLint("CustomViewStyleable", "PrivateResource")
class DrawableEditText(context: Context, attributeSet: AttributeSet?) : AppCompatEditText(context, attributeSet) {

    /**
     * -1 means that axis uses the drawable's intrinsic size in
     * setCompoundDrawablesWithIntrinsicBounds; a dimension from XML replaces it.
     */
    private var leftWidth = -1//左侧设置的图标宽高
    private var leftHeight = -1
    private var topWidth = -1
    private var topHeight = -1
    private var rightWidth = -1
    private var rightHeight = -1
    private var bottomWidth = -1
    private var bottomHeight = -1

    /**
     * When true, the right icon is shown from the start and the text watcher never touches the
     * drawables.
     */
    private var alwaysShow = false
    /**
     * leftD, topD and bottomD keep what was last passed to
     * setCompoundDrawablesWithIntrinsicBounds, so the watcher can set them again while changing
     * only the right slot.
     */
    private var leftD: Drawable? = null
    private var topD: Drawable? = null
    private var rightD: Drawable? = null//如果设置了清除图标，则为清除图标
    private var bottomD: Drawable? = null
    private var drawableListener: DrawableClickListener? = null

    init {
        // Reused for two attribute sets; each TypedArray is recycled before the next one is
        // obtained.
        var array = context.obtainStyledAttributes(attributeSet, R.styleable.DrawableEditText)
        leftWidth = array.getDimensionPixelSize(R.styleable.DrawableEditText_deteLeftWidth, -1)
        leftHeight = array.getDimensionPixelSize(R.styleable.DrawableEditText_deteLeftHeight, -1)
        topWidth = array.getDimensionPixelSize(R.styleable.DrawableEditText_deteTopWidth, -1)
        topHeight = array.getDimensionPixelSize(R.styleable.DrawableEditText_deteTopHeight, -1)
        rightWidth = array.getDimensionPixelSize(R.styleable.DrawableEditText_deteRightWidth, -1)
        rightHeight = array.getDimensionPixelSize(R.styleable.DrawableEditText_deteRightHeight, -1)
        bottomWidth = array.getDimensionPixelSize(R.styleable.DrawableEditText_deteBottomWidth, -1)
        bottomHeight = array.getDimensionPixelSize(R.styleable.DrawableEditText_deteBottomHeight, -1)
        alwaysShow = array.getBoolean(R.styleable.DrawableEditText_deteAlwaysShow, false)
        array.recycle()

        array = context.obtainStyledAttributes(attributeSet, androidx.appcompat.R.styleable.AppCompatTextHelper)
        var left: Drawable? = null
        var top: Drawable? = null
        var start: Drawable? = null
        var bottom: Drawable? = null
        var clearDrawable: Drawable? = null
        var clearDrawable2: Drawable? = null

        // indices of AppCompatTextHelper: 1 top, 2 bottom, 3 left, 4 right, 5 start, 6 end
        array.getResourceId(3, -1).takeIf { it != -1 }?.let { left = ContextCompat.getDrawable(context, it) }
        array.getResourceId(5, -1).takeIf { it != -1 }?.let { start = ContextCompat.getDrawable(context, it) }
        array.getResourceId(1, -1).takeIf { it != -1 }?.let { top = ContextCompat.getDrawable(context, it) }
        array.getResourceId(2, -1).takeIf { it != -1 }?.let { bottom = ContextCompat.getDrawable(context, it) }
        array.getResourceId(4, -1).takeIf { it != -1 }?.let { clearDrawable2 = ContextCompat.getDrawable(context, it) }
        array.getResourceId(6, -1).takeIf { it != -1 }?.let { clearDrawable = ContextCompat.getDrawable(context, it) }
        array.recycle()

        // An end drawable wins over a right one. A declared icon keeps any XML size and falls back
        // to 18 dp on each unset axis. The bundled clear_edit icon is always forced to 18 x 18 dp,
        // overriding any XML size.
        if (clearDrawable2 != null || clearDrawable != null) {
            rightD = clearDrawable ?: clearDrawable2
            if (rightWidth <= 0)
                rightWidth = SizeUtils.dp2px(18F)
            if (rightHeight <= 0)
                rightHeight = SizeUtils.dp2px(18F)
        } else {
            rightD = ContextCompat.getDrawable(context, R.drawable.clear_edit)
            rightWidth = SizeUtils.dp2px(18F)
            rightHeight = SizeUtils.dp2px(18F)
        }
        // The minimum height already covers the icon before the watcher first adds it.
        minHeight = rightHeight

        if (alwaysShow)
            // A start drawable takes precedence over a left one.
            setCompoundDrawablesWithIntrinsicBounds(start ?: left, top, rightD, bottom)
        else
            setCompoundDrawablesWithIntrinsicBounds(start ?: left, top, null, bottom)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(text: Editable?) {
                if (!alwaysShow)
                    // Example: typing "a" shows rightD; deleting back to empty or to spaces only
                    // passes null and hides it again.
                    setCompoundDrawablesWithIntrinsicBounds(leftD, topD, if (text.isNullOrBlank()) null else rightD, bottomD)
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            // Index 2 is the right slot. While the watcher has hidden the icon, every touch falls
            // through to normal editing.
            if (null != compoundDrawables[2]) {
                if ((MotionEvent.ACTION_DOWN == it.action) || (MotionEvent.ACTION_UP == it.action)) {
                    val x = it.rawX.toInt()
                    val y = it.rawY.toInt()
                    val rect = Rect()
                    getGlobalVisibleRect(rect)
                    // Narrows the hit area to the rightmost rightWidth + paddingEnd pixels.
                    // Example: right 1000, rightWidth 54 and paddingEnd 30 give left 916, so x 950
                    // hits and x 900 does not.
                    rect.left = rect.right - rightWidth - paddingEnd
                    if (rect.contains(x, y)) {
                        // A down inside the area is consumed too, skipping the EditText's own
                        // handling; only the up acts.
                        if (MotionEvent.ACTION_UP == it.action) {
                            if (!hasFocus())
                                requestFocus()
                            // The listener receives the text as it was before setText replaces it.
                            drawableListener?.onDrawableClick(text.toString())
                            setText(NPStringFog.decode(""))
                        }
                        return true
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Sizes each drawable to its configured width and height, using the intrinsic size on any axis
     * left at -1. The right drawable is sized but not stored, because rightD stays fixed and the
     * watcher chooses between it and null.
     */
    override fun setCompoundDrawablesWithIntrinsicBounds(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        left?.let {
            it.setBounds(0, 0, if (-1 == leftWidth) it.intrinsicWidth else leftWidth, if (-1 == leftHeight) it.intrinsicHeight else leftHeight)
        }
        top?.let {
            it.setBounds(0, 0, if (-1 == topWidth) it.intrinsicWidth else topWidth, if (-1 == topHeight) it.intrinsicHeight else topHeight)
        }
        right?.let {
            it.setBounds(0, 0, if (-1 == rightWidth) it.intrinsicWidth else rightWidth, if (-1 == rightHeight) it.intrinsicHeight else rightHeight)
        }
        bottom?.let {
            it.setBounds(0, 0, if (-1 == bottomWidth) it.intrinsicWidth else bottomWidth, if (-1 == bottomHeight) it.intrinsicHeight else bottomHeight)
        }
        leftD = left
        topD = top
        bottomD = bottom
        setCompoundDrawables(left, top, right, bottom)
    }

    fun setOnDrawableClickListener(listener: DrawableClickListener?) {
        drawableListener = listener
    }

    interface DrawableClickListener {
        fun onDrawableClick(content: String)
    }

}
