/*
 * Handles a confirm tap on the match-type filter of SportBuyFragment. It hides the filter views,
 * rebuilds the selected competition IDs from the checked items and reloads the match list from the
 * start.
 */
package com.alnonia.module_member.main2.fragment

import android.view.View
import com.cv.impl.R

/**
 * 体育盘口点击事件
 */
class SportBuyConfirmClick constructor(
    private val clickView: View,
    private val fragment: SportBuyFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Drops any tap that comes within 600 ms of the last accepted one. The accepted tap's time
        // is kept in the view tag.
        if(clickView.getTag(R.id.id_tag_click) == null || System.currentTimeMillis() - clickView.getTag(R.id.id_tag_click).toString().toLong() > 600){
            clickView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            fragment.viewBinding.containerMatchType.visibility = View.GONE
            fragment.viewBinding.recyclerMatchType.visibility = View.GONE
            fragment.viewBinding.tvConfirm.visibility = View.GONE
            fragment.list?.let { list ->
                fragment.selectMatch.clear()
                list.forEach {
                    if(it.isChecked) fragment.selectMatch.add(it.competitionId.toString())
                }
            }
            // Resets the paging state before the reload, so the request starts from the first page
            // and doesn't append.
            fragment.loadMoreData = false
            fragment.lastOne = ""
            fragment.getMatchListData()
        }
    }

}
