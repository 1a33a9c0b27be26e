package com.alnonia.module_member.heartwater

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.heartwater.adapter.SelectColorAdapter
import com.alnonia.module_member.heartwater.beans.ColorBeans

/** Picks the colour of the post's text, or of its background, from [colors] ([selectedIndex] marked); the callback gets the web colour picked. */
class SelectTextColorPopup(
    context: Context,
    private val colors: MutableList<ColorBeans>,
    selectedIndex: Int
) : PopupWindow(context) {
    private var callBack: ((String) -> Unit)? = null
    private val adapter = SelectColorAdapter()

    init {
        colors.forEachIndexed { index, bean -> bean.isSel = index == selectedIndex }
        adapter.setList(colors)
        adapter.setOnItemClickListener { _, _, position -> select(position) }
        contentView = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, colors.size.coerceIn(1, 8))
            adapter = this@SelectTextColorPopup.adapter
        }
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
    }

    fun setCallBack(callBack: (String) -> Unit) {
        this.callBack = callBack
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun select(position: Int) {
        colors.forEachIndexed { index, bean -> bean.isSel = index == position }
        adapter.notifyDataSetChanged()
        callBack?.invoke(colors[position].color)
        dismiss()
    }

    /** Shows the popup above [anchor]. */
    fun showAlignTop(anchor: View) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        showAsDropDown(anchor, 0, -(anchor.height + contentView.measuredHeight))
    }
}

/** The background-colour picker is the same popup. */
typealias SelectBgColorPopup = SelectTextColorPopup
