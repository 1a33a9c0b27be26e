package com.alnonia.module_member.item

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.bean.local.LoadingBean
import com.drakeet.multitype.ItemViewBinder

/** List row shown while a page loads: a centred progress wheel. */
class LoadingItem : ItemViewBinder<LoadingBean, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val bar = ProgressBar(parent.context)
        bar.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(bar) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: LoadingBean) {}
}
