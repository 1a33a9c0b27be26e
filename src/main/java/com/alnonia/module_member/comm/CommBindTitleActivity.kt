package com.alnonia.module_member.comm

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * A [CommBindActivity] with a title bar (back button and [titleText]) above the binding's root;
 * subclasses fill the content in [initContentView].
 */
abstract class CommBindTitleActivity<VB : ViewBinding> : CommBindActivity<VB>() {
    private lateinit var mTitleView: TextView

    var titleText: CharSequence
        get() = mTitleView.text
        set(value) {
            mTitleView.text = value
        }

    override fun createContentView(): View {
        val density = resources.displayMetrics.density
        val barHeight = (48 * density).toInt()
        val bar = FrameLayout(this)
        val back = ImageView(this).apply {
            setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            scaleType = ImageView.ScaleType.CENTER
            setOnClickListener { onBackPressed() }
        }
        bar.addView(back, FrameLayout.LayoutParams(barHeight, barHeight, Gravity.START or Gravity.CENTER_VERTICAL))
        mTitleView = TextView(this).apply {
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            maxLines = 1
            gravity = Gravity.CENTER
        }
        bar.addView(mTitleView, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar, LinearLayout.LayoutParams(-1, barHeight))
            addView(viewBinding.root, LinearLayout.LayoutParams(-1, 0, 1f))
        }
    }

    final override fun initView() {
        initContentView()
    }

    abstract fun initContentView()
}
