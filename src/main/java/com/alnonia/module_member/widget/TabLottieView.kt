/*
 * Builds a tab button that stacks a Lottie animation view above an optional label in a vertical
 * LinearLayout. Styled attributes supply the static icon, animation file name, label text, two
 * label colors and text size at construction. setSelect either plays the animation or cancels it
 * and shows the static icon. The label color follows the view's selected state through a
 * ColorStateList. Once removeText has detached the label, setSelect gives the icon margin layouts
 * instead of the plain one, so removeText should be called before selection changes.
 */
package com.alnonia.module_member.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import com.alnonia.module_member.R
import rdc.live.common.ext.removeParent
import rdc.live.common.widget.NewLottieAnimationView
import kotlin.jvm.JvmOverloads

class TabLottieView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleRes) {

    private val iconParams: LinearLayout.LayoutParams by lazy(LazyThreadSafetyMode.NONE) {
        LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
    }
    private val iconSelectedParams: LinearLayout.LayoutParams by lazy(LazyThreadSafetyMode.NONE) {
        LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f
        )
    }
    private val fullParams: LinearLayout.LayoutParams by lazy(LazyThreadSafetyMode.NONE) {
        LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            // The 37 dp is converted with the system display density, so at density 3.0 this gives
            // 111 px on each side. These params are used for the icon when the label has been
            // removed and the tab is unselected.
            rightMargin = (37 * Resources.getSystem().displayMetrics.density).toInt()
            leftMargin = (37 * Resources.getSystem().displayMetrics.density).toInt()
        }
    }
    private val fullSelParams: LinearLayout.LayoutParams by lazy(LazyThreadSafetyMode.NONE) {
        LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            // Only a left margin is set here, so a selected tab without a label loses the right
            // margin that fullParams has.
            leftMargin = (37 * Resources.getSystem().displayMetrics.density).toInt()
        }
    }
    private val textParams: LinearLayout.LayoutParams by lazy(LazyThreadSafetyMode.NONE) {
        LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
    }
    /**
     * removeText detaches this label, and its null parent is how setSelect tells that the label is
     * gone.
     */
    private val textView: AppCompatTextView = AppCompatTextView(context)
    private val animView: NewLottieAnimationView = NewLottieAnimationView(context)
    @DrawableRes
    private var tabIcon: Int = 0
    private var textColor: Int = 0
    private var textSelColor: Int = 0
    private var tabText: CharSequence? = ""
    private var fileName: String? = ""
    private var textSize: Float = 11f
    private var loopPlay: Boolean = false

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The icon is added first and the label second, which puts the icon above the text in
        // vertical orientation.
        addView(animView,iconParams)
        addView(textView,textParams)

        // Indices into R.styleable.TabLottieView
        context.obtainStyledAttributes(attrs, R.styleable.TabLottieView).apply {
            tabIcon = getResourceId(2, 0)
            fileName = getString(0)
            tabText = getText(4)
            textColor = getColor(5, Color.BLACK)
            textSelColor = getColor(6, Color.BLACK)
            textSize = getDimension(7, textSize)
            loopPlay = getBoolean(3,loopPlay)
            recycle()
        }
        // The selected entry must come first, because the empty state set matches any state and
        // the first matching entry wins.
        textView.setTextColor(ColorStateList(arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()),
            intArrayOf(
                textSelColor,
                textColor
            )
        ))
        // getDimension already returns pixels, so the PX unit avoids scaling the size twice.
        // Without the attribute, the 11f default is applied as 11 raw pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textView.text = tabText
        animView.setRepeatCount(-1)
        animView.setAnimation(fileName)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The static icon is shown again each time the view is attached to a window.
        animView.setImageResource(tabIcon)
    }

    fun removeText(){
        textView.removeParent()
        animView.layoutParams = fullParams
    }

    fun setLoopPlay(boolean: Boolean) {
        animView.setRepeatCount(boolean)
    }

    fun setColor() {

    }

    fun setFileName(fileName: String) {
        // Only the name is stored here. It is loaded into the animation view at the next
        // setSelect(true).
        this.fileName = fileName
    }

    fun setText(tabText: String) {
        this.tabText = tabText
        textView.text = tabText
    }

    fun setIcon(@DrawableRes tabIcon: Int) {
        this.tabIcon = tabIcon
        animView.setImageResource(tabIcon)
    }

    fun setSelect(isSelected: Boolean) {
        // The selected state is set first, so the label's color list switches together with the
        // icon.
        setSelected(isSelected)
        if (isSelected) {
            animView.setAnimation(fileName)
            animView.playAnimation()
            // With the label present, iconParams is used. With the label removed, fullSelParams is
            // used when selected and fullParams otherwise.
            animView.layoutParams = if (textView.parent == null) fullSelParams else iconParams
        }else {
            animView.cancelAnimation()
            animView.setImageResource(tabIcon)
            animView.layoutParams = if (textView.parent == null) fullParams else iconParams
        }
    }

}
