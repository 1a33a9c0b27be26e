/*
 * Handles the visitor flag. True shows the login-needed dialog and then sets the visitor live data
 * back to false. False does nothing.
 */
package com.alnonia.module_member.main3

import com.alnonia.module_member.utils.MyDialogUtils
import rdc.live.coremodel.livedata.AppLiveData

object MainActivity3InitView23 : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            //说明是游客的用户
            MyDialogUtils.showNeedLoginByTravel()
            //游客
            AppLiveData.openTravelLiveData.value = false
        }
    }
}
