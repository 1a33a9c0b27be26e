/*
 * Switches the fragment to the basketball tab on a throttled tap on an unselected tab, clearing
 * any active league filter and the current rows before the switch.
 */
package com.alnonia.module_member.main3.fragment

import android.view.View
import com.cv.impl.R
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType

class SportFragment3LazyInitClick16(thisClick: View, fragment: SportFragment3) :
        View.OnClickListener {

    private var _thisClick = thisClick

    private var _fragment = fragment

    override fun onClick(v: View) {
        val lastClickTime = (_thisClick.getTag(R.id.id_tag_click))
        val canClick = lastClickTime == null ||
                System.currentTimeMillis() - lastClickTime.toString().toLong() > 600
        if (canClick) {
            _thisClick.setTag(R.id.id_tag_click, System.currentTimeMillis())
            if (!v.isSelected) {
                // isNotBlank skips the reset when no league filter is set; otherwise the league id
                // and football flag are cleared together and showOrHideDate(true, false) is
                // called.
                if (_fragment.obViewModel.mFilterLeagueId.isNotBlank()) {
                    _fragment.obViewModel.mFilterLeagueId = NPStringFog.decode("")
                    _fragment.obViewModel.isFilterFootball = null
                    _fragment.showOrHideDate(true, false)
                }
                // A fresh ArrayList replaces the items and a full notify runs, so changeSportTab
                // starts from an empty list.
                _fragment.adapterCommList.items = ArrayList()
                _fragment.adapterCommList.notifyDataSetChanged()
                _fragment.changeSportTab(ObSportType._篮球)
            }
        }
    }
}
