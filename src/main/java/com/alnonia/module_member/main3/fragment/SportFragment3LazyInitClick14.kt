/*
 * On an accepted tap, clears the sport list's league and football filters, hides the back-filter
 * icon, empties the collapsed-name set of ObCollapseUtil.MainTab and reloads the list expanded.
 */
package com.alnonia.module_member.main3.fragment

import android.view.View
import com.cv.impl.R
import obfuse.NPStringFog
import rdc.live.common.ext.gone
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObCollapseUtil

class SportFragment3LazyInitClick14(thisClick: View, fragment: SportFragment3) :
        View.OnClickListener {

    private var _thisClick = thisClick

    private var _fragment = fragment

    override fun onClick(v: View) {
        val lastClickTime = (_thisClick.getTag(R.id.id_tag_click))
        val canClick = lastClickTime == null ||
                System.currentTimeMillis() - lastClickTime.toString().toLong() > 600
        if (canClick) {
            _thisClick.setTag(R.id.id_tag_click, System.currentTimeMillis())
            // Both filter fields are reset before clearFilterBySport3 and refreshListData run, so
            // the reload comes after they change.
            _fragment.obViewModel.mFilterLeagueId = NPStringFog.decode("")
            _fragment.obViewModel.isFilterFootball = null
            _fragment.viewBinding.ivBackFilter.gone()
            _fragment.obViewModel.clearFilterBySport3()
            _fragment.showOrHideDate(true, false)
            // Clearing names drops every entry held for the main tab, and isExpandList is set true
            // just before the refresh.
            ObCollapseUtil.MainTab.names.clear()
            _fragment.isExpandList = true
            _fragment.refreshListData(true, true)
        }
    }
}
