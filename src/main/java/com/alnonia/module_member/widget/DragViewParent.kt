/*
 * Shows a full-size overlay on which a bitmap copy of a view can be dragged toward a delete bar at
 * the bottom. showDragParent must come first: it hides the original view, places the copy over it
 * and computes mDeleteTransY, the downward translation that counts as reaching the delete zone.
 * transDragView moves the copy on each step and switches the bar's look. resetLocation ends the
 * drag, either at once when past the threshold or after animating the copy back, and reports
 * through mCallReset.
 */
package com.alnonia.module_member.widget

import rdc.live.common.util.ColorUtil
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ImageUtils
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import obfuse.NPStringFog
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.invisible
import rdc.live.common.ext.removeParent
import rdc.live.common.ext.visible

class DragViewParent @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val bottomView = LinearLayout(context)
    private val bottomIv = ImageView(context)
    private val bottomTv = TextView(context)
    private val dragIv = ImageView(context)
    private var mCurrentTransY = 0F
    private var mOldChildView: View? = null
    private var isAniming = false
    /**
     * Downward translation needed to enter the delete zone. Init sets it to 99999, so no drag can
     * reach it before showDragParent measures a real value.
     */
    private var mDeleteTransY = 0F
    var mCallReset: ((Boolean) -> Unit)? = null

    init {
        bottomIv.setImageResource(R.drawable.icon_drag_dele)
        bottomTv.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
        bottomTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        bottomTv.includeFontPadding = true
        bottomTv.gravity = Gravity.CENTER
        bottomTv.setPadding(dp2px(8), 0, 0, 0)
        bottomView.orientation = LinearLayout.HORIZONTAL
        bottomView.gravity = Gravity.CENTER
        bottomView.addView(bottomIv, LinearLayout.LayoutParams(dp2px(18), dp2px(18)))
        bottomView.addView(bottomTv, LinearLayout.LayoutParams(-2, -1))
        bottomView.setOnClickListener { gone(this) }
        addView(bottomView, LayoutParams(-1, dp2px(40)).also { it.gravity = Gravity.BOTTOM })
        invisible(this)
        resetUI()
        mDeleteTransY = 99999F
    }

    /**
     * Undoes showDragParent: the original view is made visible again, the bar gets its idle colour
     * and text, and the copy is cleared and detached. Detaching matters because addView throws for
     * a view that still has a parent, so the next showDragParent could not add it.
     */
    private fun resetUI() {
        gone(this)
        mOldChildView?.let { visible(it) }
        bottomView.setBackgroundColor(ColorUtil.parseColor(NPStringFog.decode("")))
        bottomTv.text = xmlToString(rdc.l161.R.string.拖动到此处删除)
        dragIv.setImageDrawable(null)
        dragIv.background = null
        dragIv.translationX = 0F
        dragIv.translationY = 0F
        dragIv.removeParent()
    }

    fun resetLocation() {
        // Uses the last deltY passed to transDragView. The Boolean is mDeleteTransY > 0, so a
        // threshold of zero or less, which even an unmoved copy meets, reports false.
        if (mCurrentTransY >= mDeleteTransY) {
            resetUI()
            mCallReset?.invoke(mDeleteTransY > 0F)
        } else {
            // Both axes animate back over 300 ms at a linear rate. The end listener on the x
            // animation resets the UI and reports false.
            isAniming = true
            dragIv.animate().translationX(0F).setDuration(300)
                .setInterpolator(LinearInterpolator()).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        isAniming = false
                        resetUI()
                        mCallReset?.invoke(false)
                    }
                }).start()
            dragIv.animate().translationY(0F).setDuration(300)
                .setInterpolator(LinearInterpolator()).start()
        }
        mCurrentTransY = 0F
    }

    fun showDragParent(oldIv: View) {
        resetUI()
        invisible(oldIv)
        visible(this)
        val locations = intArrayOf(0, 0)
        getLocationOnScreen(locations)
        val oldLocations = intArrayOf(0, 0)
        oldIv.getLocationOnScreen(oldLocations)
        // Before the first layout the height is 0, so the threshold is computed in a posted task.
        // Until that task runs, the previous value stays in force.
        if (0 == height)
            // Example: overlay height 2000 px, item top 800 px below the overlay top, and 140 dp =
            // 420 px at density 3 give 2000 - 800 - 420 = 780 px.
            post { mDeleteTransY = (height * 1F - (oldLocations[1] - locations[1]) - dp2px(140)) }
        else
            mDeleteTransY = (height * 1F - (oldLocations[1] - locations[1]) - dp2px(140))

        // The copy shows a snapshot of oldIv at its size. Its margins put it where oldIv sits
        // inside the overlay, so at translation 0 it covers the hidden original exactly.
        dragIv.setImageBitmap(ImageUtils.view2Bitmap(oldIv))
        addView(dragIv, LayoutParams(oldIv.width, oldIv.height).also {
            it.leftMargin = oldLocations[0] - locations[0]
            it.topMargin = oldLocations[1] - locations[1]
        })
        mOldChildView = oldIv
    }

    //返回值用于判断是否需要移除当条数据，dragIv.translationY移动的值，大于0为向下移动，小于0为向上
    fun transDragView(deltX: Float, deltY: Float): Boolean {
        dragIv.translationX = deltX
        dragIv.translationY = deltY
        if (deltY >= mDeleteTransY) {
            bottomView.setBackgroundColor(ColorUtil.parseColor(NPStringFog.decode("")))
            bottomTv.text = xmlToString(rdc.l161.R.string.松开即可删除)
        } else {
            bottomView.setBackgroundColor(ColorUtil.parseColor(NPStringFog.decode("")))
            bottomTv.text = xmlToString(rdc.l161.R.string.拖动到此处删除)
        }
        mCurrentTransY = deltY
        return deltY >= mDeleteTransY
    }
}
