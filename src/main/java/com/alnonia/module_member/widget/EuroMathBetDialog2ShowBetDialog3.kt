/*
 * A callback that removes the given option bean from the shared shopping list held by
 * EuroCupLiveData.
 */
package com.alnonia.module_member.widget

import com.alnonia.module_member.bean.net.european.EuroCupOptionBean
import com.alnonia.module_member.livedata.EuroCupLiveData

internal object EuroMathBetDialog2ShowBetDialog3 : (EuroCupOptionBean) -> Unit {
    override fun invoke(bean: EuroCupOptionBean) {
        EuroCupLiveData.delFromShopList(bean)
    }
}
