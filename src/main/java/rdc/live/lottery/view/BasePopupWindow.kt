package rdc.live.lottery.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import lib4.lottery.databinding.PopLayout3Binding

/**
 * Base of the lottery popups shown under an anchor (the draw history of a live room's lottery): [vb] is the
 * popup's layout (title buttons and a refreshable list), [pop] the window that shows it.
 */
open class BasePopupWindow(context: Context) {

    val vb: PopLayout3Binding = PopLayout3Binding.inflate(LayoutInflater.from(context))

    val pop: Pop = Pop(vb.root)

    /** The window: shown against an anchor view at a vertical / horizontal place (see [showAt]). */
    class Pop(view: View) {
        val popupWindow: PopupWindow? = PopupWindow(
            view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
        ).apply {
            setBackgroundDrawable(ColorDrawable(0))
            isOutsideTouchable = true
        }

        val contentView: View? get() = popupWindow?.contentView

        /**
         * Shows the window by [anchor]: [vertGravity] 0 centre, 1 above, 2 below, 3 top-aligned, 4 bottom-aligned;
         * [horizGravity] 0 centre, 1 left of, 2 right of, 3 left-aligned, 4 right-aligned; then offset by [x], [y].
         */
        fun showAt(anchor: View, vertGravity: Int, horizGravity: Int, x: Int, y: Int) {
            val window = popupWindow ?: return
            val content = window.contentView
            content.measure(
                View.MeasureSpec.makeMeasureSpec(anchor.rootView.width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val w = if (window.width > 0) window.width else content.measuredWidth
            val h = content.measuredHeight
            val offY = when (vertGravity) {
                1 -> -(anchor.height + h)
                0 -> -(anchor.height + h) / 2
                3 -> -anchor.height
                4 -> -h
                else -> 0
            }
            val offX = when (horizGravity) {
                1 -> -w
                2 -> anchor.width
                4 -> anchor.width - w
                0 -> (anchor.width - w) / 2
                else -> 0
            }
            window.showAsDropDown(anchor, offX + x, offY + y, Gravity.NO_GRAVITY)
        }

        fun dismiss() {
            popupWindow?.dismiss()
        }
    }
}
