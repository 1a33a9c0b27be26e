package com.alnonia.module_member.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drakeet.multitype.ItemViewBinder

/**
 * MultiType row binder for items of type [T] shown with the view binding [VB] (inflated from the type
 * argument); [fillData] fills a row, [setOnItemClick] reacts to a click on a row.
 */
abstract class BaseBindItemView<T, VB : ViewBinding> : ItemViewBinder<T, BaseViewHolder<VB>>() {
    private var mOnItemClick: ((T) -> Unit)? = null

    fun setOnItemClick(block: (T) -> Unit) {
        mOnItemClick = block
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<VB> =
        BaseViewHolder(inflateBindingOf(this, inflater, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<VB>, item: T) {
        val click = mOnItemClick
        if (click != null) holder.itemView.setOnClickListener { click(item) }
        fillData(item, holder)
    }

    abstract fun fillData(bean: T, holder: BaseViewHolder<VB>)
}
