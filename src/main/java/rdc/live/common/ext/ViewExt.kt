package rdc.live.common.ext

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Ignores a second click on the same view within this many milliseconds. */
private const val CLICK_INTERVAL = 500L

private val clickTimeKey = "rdc.live.common.ext.lastClick".hashCode()

private fun View.passInterval(interval: Long): Boolean {
    val now = System.currentTimeMillis()
    val last = getTag(clickTimeKey) as? Long ?: 0L
    if (now - last < interval) return false
    setTag(clickTimeKey, now)
    return true
}

fun View.click(block: (View) -> Unit) {
    setOnClickListener { if (it.passInterval(CLICK_INTERVAL)) block(it) }
}

fun View.click2(interval: Long, block: (View) -> Unit) {
    setOnClickListener { if (it.passInterval(interval)) block(it) }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visibleGone(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.visibleInvisible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.INVISIBLE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/** [isVisible] read as a property. */
val View.isVisible: Boolean
    @JvmName("isVisibleProperty") get() = visibility == View.VISIBLE

fun View.isGone(): Boolean = visibility == View.GONE

/** Dims the view while it is pressed. */
fun View.pressEffectAlpha(alpha: Float = 0.7f) {
    setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> v.alpha = alpha
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        false
    }
}

/** Darkens the background while the view is pressed. */
fun View.pressEffectBgColor(pressedColor: Int = 0x1A000000) {
    val normal = background ?: ColorDrawable(0)
    background = StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(pressedColor))
        addState(intArrayOf(), normal)
    }
}

/** Removes a press effect set by [pressEffectAlpha]. */
fun View.pressEffectDisable() {
    setOnTouchListener(null)
    alpha = 1f
}

fun View.removeParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/** Stops the flash of changed items by turning off change animations. */
fun RecyclerView.clearFlashing() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

/** Lays the items out in a list (or grid of [spanCount]) that does not scroll by itself. */
fun RecyclerView.disableScrollV(spanCount: Int = 1) {
    isNestedScrollingEnabled = false
    layoutManager = if (spanCount > 1) {
        object : GridLayoutManager(context, spanCount) {
            override fun canScrollVertically(): Boolean = false
        }
    } else {
        object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
    }
}

fun SmartRefreshLayout.hasMoreData() {
    finishRefresh()
    finishLoadMore()
    setNoMoreData(false)
}

fun SmartRefreshLayout.noMoreData() {
    finishRefresh()
    finishLoadMoreWithNoMoreData()
}

/** As the resource version below, with the drawable loaded from the image at [url]. */
fun TextView.loadDrawable(url: String?, direction: Int = 0, width: Int = 0, height: Int = 0, padding: Int = 0, size: Int = 0) {
    if (url.isNullOrBlank()) return
    Glide.with(this).load(url).into(object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            val w = if (size > 0) size else width
            val h = if (size > 0) size else height
            resource.setBounds(
                0, 0,
                if (w > 0) SizeUtils.dp2px(w.toFloat()) else resource.intrinsicWidth,
                if (h > 0) SizeUtils.dp2px(h.toFloat()) else resource.intrinsicHeight
            )
            setCompoundDrawables(
                if (direction == 0) resource else null,
                if (direction == 1) resource else null,
                if (direction == 2) resource else null,
                if (direction == 3) resource else null
            )
            compoundDrawablePadding = SizeUtils.dp2px(padding.toFloat())
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    })
}

/**
 * Puts drawable [res] beside the text: [direction] 0 left, 1 top, 2 right, 3 bottom; [width]/[height] (or [size]
 * for both) in dp, 0 keeps the drawable's own size; [padding] in dp between drawable and text; a non-zero
 * [tintColor] tints it.
 */
fun TextView.loadDrawable(
    @DrawableRes res: Int,
    direction: Int = 0,
    width: Int = 0,
    height: Int = 0,
    padding: Int = 0,
    tintColor: Int = 0,
    size: Int = 0
) {
    val drawable = if (res == 0) null else ContextCompat.getDrawable(context, res)?.mutate()
    if (drawable != null) {
        val w = if (size > 0) size else width
        val h = if (size > 0) size else height
        drawable.setBounds(
            0, 0,
            if (w > 0) SizeUtils.dp2px(w.toFloat()) else drawable.intrinsicWidth,
            if (h > 0) SizeUtils.dp2px(h.toFloat()) else drawable.intrinsicHeight
        )
        if (tintColor != 0) drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
    }
    setCompoundDrawables(
        if (direction == 0) drawable else null,
        if (direction == 1) drawable else null,
        if (direction == 2) drawable else null,
        if (direction == 3) drawable else null
    )
    compoundDrawablePadding = SizeUtils.dp2px(padding.toFloat())
}

fun Context.getDrawableRes(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun Int.toDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, this)

fun Int.xmlToColor(): Int = ContextCompat.getColor(ActivityUtils.getTopActivity() ?: Utils.getApp(), this)

fun Int.dp2px(): Int = SizeUtils.dp2px(toFloat())

fun Int.px2dp(): Int = SizeUtils.px2dp(toFloat())

/** The lifecycle owner of the screen holding [view]. */
fun getMyLifecycleOwner(view: View): LifecycleOwner? {
    ViewTreeLifecycleOwner.get(view)?.let { return it }
    return ActivityUtils.getActivityByContext(view.context) as? LifecycleOwner
}
