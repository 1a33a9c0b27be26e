/*
 * Switches the shopping dialog to the single bet type: after a 600 ms debounce and a check that
 * the tab isn't already selected, it resets both focus markers, calls selShopType(false), keeps
 * only match rows and calls refreshMinMax(1).
 */
package com.alnonia.module_member.main3

import android.view.View
import com.cv.impl.R
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean

class ShopTypeSingleClickListener : View.OnClickListener {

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
        mainActivity.selShopType(false)

        // Filtering to ObMatchListHpsHlOlBean drops the separator, messages and link rows that the
        // multi view adds, while mShopLinkList itself is left untouched.
        val auto2 = mainActivity.multiAdapterShopping.items
        mainActivity.setShopListData(mutableListOf<Any>().apply {
            addAll(auto2.filterIsInstance<ObMatchListHpsHlOlBean>())
        })
        mainActivity.refreshMinMax(1)
    }
}
