/*
 * A callback that removes the given match bean from the shared shopping list held by
 * EuroCupLiveData.
 */
package com.alnonia.module_member.widget

import com.alnonia.module_member.bean.net.european.EuroCupMatchBean
import com.alnonia.module_member.livedata.EuroCupLiveData

internal object EuroMathBetDialog2ShowBetDialog4 : (EuroCupMatchBean) -> Unit {
    override fun invoke(bean: EuroCupMatchBean) {
        EuroCupLiveData.delFromShopList(bean)
    }
}
