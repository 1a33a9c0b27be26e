package com.cv.impl.itemanimators

import android.animation.TimeInterpolator
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表项从底部滑入、向底部滑出 (聊天消息)。
 */
class SlideInOutBottomAnimator(private val recyclerView: RecyclerView) : DefaultItemAnimator() {

    private var interpolator: TimeInterpolator? = null

    private val runningAdds = mutableSetOf<RecyclerView.ViewHolder>()
    private val runningRemoves = mutableSetOf<RecyclerView.ViewHolder>()

    fun withInterpolator(interpolator: TimeInterpolator): SlideInOutBottomAnimator {
        this.interpolator = interpolator
        return this
    }

    /** 增加、删除、移动、变化的动画时长都设为 duration */
    fun setAnimDuration(duration: Long) {
        addDuration = duration
        removeDuration = duration
        moveDuration = duration
        changeDuration = duration
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        val view = holder.itemView
        view.translationY = distance(view)
        view.animate().cancel()
        runningAdds.add(holder)
        view.animate().translationY(0f).setDuration(addDuration).setInterpolator(interpolator)
            .withEndAction {
                runningAdds.remove(holder)
                view.translationY = 0f
                dispatchAddFinished(holder)
            }.start()
        return false
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        val view = holder.itemView
        view.animate().cancel()
        runningRemoves.add(holder)
        view.animate().translationY(distance(view)).setDuration(removeDuration).setInterpolator(interpolator)
            .withEndAction {
                runningRemoves.remove(holder)
                view.translationY = 0f
                dispatchRemoveFinished(holder)
            }.start()
        return false
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        item.itemView.animate().cancel()
        item.itemView.translationY = 0f
        if (runningAdds.remove(item)) dispatchAddFinished(item)
        if (runningRemoves.remove(item)) dispatchRemoveFinished(item)
        super.endAnimation(item)
    }

    private fun distance(view: View): Float =
        (recyclerView.height - view.top).coerceAtLeast(view.height).toFloat()
}
