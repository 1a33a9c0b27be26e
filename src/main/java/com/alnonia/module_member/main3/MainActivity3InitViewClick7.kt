/*
 * Handles a click behind the 600 ms debounce. It reads the current apiLianLu value and either
 * refreshes it or shows the change dialog.
 */
package com.alnonia.module_member.main3

import android.view.View
import com.cv.impl.R
import com.alnonia.module_member.ping.PingMsUtils
import obfuse.NPStringFog
import rdc.live.coremodel.livedata.AppLiveData

class MainActivity3InitViewClick7(private val thisClick: View, private val activity: MainActivity3) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val id = R.id.id_tag_click
        val tag = thisClick.getTag(id)
        if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
            thisClick.setTag(id, System.currentTimeMillis())
            val apiLianLu = AppLiveData.apiLianLu.value
            val list = apiLianLu?.first
            // A null value, null first component or empty list triggers a refresh. The dialog is
            // shown only when at least one entry is already loaded.
            if (list.isNullOrEmpty()) {
                PingMsUtils.refreshLianLuInfo(true, NPStringFog.decode(""))
            } else {
                activity.showLianChangeDialog()
            }
        }
    }
}
