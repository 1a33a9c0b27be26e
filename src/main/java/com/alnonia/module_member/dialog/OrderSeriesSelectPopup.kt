package com.alnonia.module_member.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.R
import com.alnonia.module_member.bean.local.ItemStringSelectBean
import com.lxj.xpopup.core.PositionPopupView

/**
 * The order filter's menu under the filter bar ([anchor]): the order kinds in a row ([RazPopupType.ATTACH_HORIZONTAL])
 * or a kind's sub-types in a column; [onSelect] gets the picked position and label.
 */
class OrderSeriesSelectPopup(
    context: Context,
    var razPopupType: RazPopupType,
    list: List<ItemStringSelectBean>,
    private val anchor: View,
    private val fragment: Fragment,
    private val itemHeight: Int
) : PositionPopupView(context) {
    var onSelect: ((Int, ItemStringSelectBean) -> Unit)? = null
    /** Top of the menu (px from the anchor's parent). */
    var headPosition: Int = anchor.y.toInt()
    var adapter: OrderSeriesAdapter? = OrderSeriesAdapter(list.toMutableList())

    override fun getImplLayoutId(): Int = R.layout.popup_social_list

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.recycler)!!.apply {
            layoutManager = if (razPopupType == RazPopupType.ATTACH_HORIZONTAL) {
                GridLayoutManager(context, 4)
            } else {
                LinearLayoutManager(context)
            }
            adapter = this@OrderSeriesSelectPopup.adapter
        }
    }

    override fun onShow() {
        super.onShow()
        popupImplView?.translationY = (headPosition + anchor.height).toFloat()
    }

    /** Shows [list] in place of the current choices. */
    fun changeType(list: List<ItemStringSelectBean>) {
        adapter?.setData(list)
    }

    inner class OrderSeriesAdapter(private val data: MutableList<ItemStringSelectBean>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        @SuppressLint("NotifyDataSetChanged")
        fun setData(list: List<ItemStringSelectBean>) {
            if (list !== data) {
                data.clear()
                data.addAll(list)
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight.coerceAtLeast(1))
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = data[position]
            (holder.itemView as TextView).apply {
                text = item.labelName
                setTypeface(null, if (item.isSelected) Typeface.BOLD else Typeface.NORMAL)
                setOnClickListener {
                    if (!fragment.isAdded) return@setOnClickListener
                    data.forEach { it.isSelected = it === item }
                    val pos = holder.bindingAdapterPosition
                    notifyDataSetChanged()
                    onSelect?.invoke(pos, item)
                    dismiss()
                }
            }
        }
    }
}
