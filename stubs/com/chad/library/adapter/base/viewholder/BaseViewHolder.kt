// Stand-in for BRVAH 3's com.chad.library.adapter.base.viewholder.BaseViewHolder: a ViewHolder with view
// lookups and setters by id.
package com.chad.library.adapter.base.viewholder

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    open fun <T : View> getViewOrNull(@IdRes viewId: Int): T? {
        views.get(viewId)?.let { return it as T }
        val v = itemView.findViewById<T>(viewId)
        if (v != null) views.put(viewId, v)
        return v
    }

    open fun <T : View> getView(@IdRes viewId: Int): T =
        getViewOrNull(viewId) ?: throw IllegalStateException("No view found with id $viewId")

    open fun setText(@IdRes viewId: Int, value: CharSequence?): BaseViewHolder = apply { getView<TextView>(viewId).text = value }
    open fun setText(@IdRes viewId: Int, @StringRes strId: Int): BaseViewHolder = apply { getView<TextView>(viewId).setText(strId) }
    open fun setTextColor(@IdRes viewId: Int, @ColorInt color: Int): BaseViewHolder = apply { getView<TextView>(viewId).setTextColor(color) }
    open fun setTextColorRes(@IdRes viewId: Int, @ColorRes colorRes: Int): BaseViewHolder =
        apply { getView<TextView>(viewId).setTextColor(ContextCompat.getColor(itemView.context, colorRes)) }
    open fun setImageResource(@IdRes viewId: Int, @DrawableRes imageResId: Int): BaseViewHolder =
        apply { getView<ImageView>(viewId).setImageResource(imageResId) }
    open fun setImageDrawable(@IdRes viewId: Int, drawable: Drawable?): BaseViewHolder = apply { getView<ImageView>(viewId).setImageDrawable(drawable) }
    open fun setImageBitmap(@IdRes viewId: Int, bitmap: Bitmap?): BaseViewHolder = apply { getView<ImageView>(viewId).setImageBitmap(bitmap) }
    open fun setBackgroundColor(@IdRes viewId: Int, @ColorInt color: Int): BaseViewHolder = apply { getView<View>(viewId).setBackgroundColor(color) }
    open fun setBackgroundResource(@IdRes viewId: Int, @DrawableRes backgroundRes: Int): BaseViewHolder =
        apply { getView<View>(viewId).setBackgroundResource(backgroundRes) }
    open fun setVisible(@IdRes viewId: Int, isVisible: Boolean): BaseViewHolder =
        apply { getView<View>(viewId).visibility = if (isVisible) View.VISIBLE else View.INVISIBLE }
    open fun setGone(@IdRes viewId: Int, isGone: Boolean): BaseViewHolder =
        apply { getView<View>(viewId).visibility = if (isGone) View.GONE else View.VISIBLE }
    open fun setEnabled(@IdRes viewId: Int, isEnabled: Boolean): BaseViewHolder = apply { getView<View>(viewId).isEnabled = isEnabled }
}
