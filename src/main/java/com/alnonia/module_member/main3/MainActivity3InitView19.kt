/*
 * Stores the region code from a region list result as the current language region.
 */
package com.alnonia.module_member.main3

import com.talvinor.LanguageUtil
import rdc.live.coremodel.datamodel.http.entities.base.BaseListData
import rdc.live.coremodel.datamodel.http.entities.member.ReginData

object MainActivity3InitView19 : Function1<BaseListData<ReginData>?, Unit> {
    override fun invoke(it: BaseListData<ReginData>?) {
        // Only the first item is read. A null result, null or empty list, or null code leaves the
        // stored region code unchanged.
        it?.items?.firstOrNull()?.let { data ->
            data.code?.let { code ->
                LanguageUtil.mCurrentRegionCode = code
            }
        }
    }
}
