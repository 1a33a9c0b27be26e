/*
 * Switches the shopping dialog to the multi bet type and rebuilds its list as match rows, an Int 1
 * separator, and then either the current link bets or a message string explaining why no
 * combination can be placed. Taps within 600 ms of the last accepted one, or on an already
 * selected tab, do nothing.
 */
package com.alnonia.module_member.main3

import android.view.View
import com.cv.impl.R
import com.cv.impl.ext.xmlToString
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean

class ShopTypeMultiClickListener : View.OnClickListener {

    private val thisClick : View
    private val mainActivity: MainActivity3
    /**
     * 切换投注类型点击
     */
    constructor(
        thisClick: View,
        mainActivity: MainActivity3
    ) : super() {
        this.thisClick = thisClick
        this.mainActivity = mainActivity
    }

    override fun onClick(v: View) {
        val tag = thisClick.getTag(R.id.id_tag_click)
        if (tag != null) {
            val clickLastTime = tag.toString().toLong()
            val clickNowTime = System.currentTimeMillis()
            if (clickNowTime - clickLastTime <= 600) {
                return
            }
        }
        thisClick.setTag(R.id.id_tag_click,System.currentTimeMillis())
        if (v.isSelected) return//选中不动

        mainActivity.mItemShopItem?.mFocusBeanId = NPStringFog.decode("")
        mainActivity.mItemShopLinkItem?.mFocusNumX = 0

        mainActivity.selShopType(true)

        val mutableDataList = mutableListOf<Any>()

        // Matches come from the adapter's current items, so separator, message and link rows from
        // an earlier view are dropped.
        val auto2 = mainActivity.multiAdapterShopping.items.filterIsInstance<ObMatchListHpsHlOlBean>().toList()
        if (auto2.isNotEmpty()) {
            mutableDataList.addAll(auto2)
            mutableDataList.add(1)
        }
        // With 0 or 1 matches the list ends with the too-few-markets message, and with 0 there is
        // no separator either.
        if (auto2.size < 2) {
            mutableDataList.add(xmlToString(rdc.res.R.string.盘口数量不足无法串场))
        } else {
            var hasClose = false
            auto2.forEach {
                // return@forEach only skips to the next match; the result is unchanged, because
                // any closed or link-unsupported match sets hasClose.
                if (!it.isOpen || !it.supportLink()) {
                    hasClose = true
                    return@forEach
                }
            }
            if (hasClose) {
                // Stored link bets are discarded whenever any match breaks the rules.
                mainActivity.mShopLinkList.clear()
                mutableDataList.add(xmlToString(rdc.res.R.string.请删除不符合串场规则的项目))
            } else {
                if (mainActivity.mShopLinkList.size>0) {
                    mutableDataList.addAll(mainActivity.mShopLinkList)
                } else {
                    mutableDataList.add(xmlToString(rdc.res.R.string.请删除不符合串场规则的项目))
                }
            }
        }
        mainActivity.setShopListData(mutableDataList)
        mainActivity.refreshMinMax(2)
    }
}
