package com.alnonia.module_member.main2.fragment

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.bean.net.tuidan.TuiDanHomeOrderBean
import com.alnonia.module_member.item.tuidan.TuiDanHomeOrderItem
import com.alnonia.module_member.tuidan.TuiDanDetailActivity
import com.drakeet.multitype.MultiTypeAdapter

/**
 * The recommended plans (推单) under the football-lottery list, each drawn as the home page's plan row
 * ([layoutId] is the row of the list); a tap opens the plan.
 */
class TuiDanRecommendAdapter(val layoutId: Int, data: List<TuiDanHomeOrderBean>?) : MultiTypeAdapter(data ?: emptyList()) {
    init {
        register(TuiDanHomeOrderBean::class.java, TuiDanHomeOrderItem {
            val context = recyclerContext ?: return@TuiDanHomeOrderItem
            TuiDanDetailActivity.startActivity(context, it.planId ?: "")
        })
    }

    private var recyclerContext: Context? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerContext = recyclerView.context
    }
}
