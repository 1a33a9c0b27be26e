/*
 * Turns a list of name-and-value pairs into HotObLinkBean combination bets, one per kept pair,
 * keeps the amounts and ranges the user already entered for the same numX, and publishes the
 * result to MainActivity3.mShopLinkList; the shopping list is redrawn only while tvType2 is
 * selected.
 */
package com.alnonia.module_member.main3

import com.cv.impl.ext.to2pointDown
import com.cv.impl.ext.toIntMy
import rdc.live.common.util.ZuHeUtils
import rdc.live.coremodel.bean.hotob.HotObLinkBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean
import obfuse.NPStringFog

class LinkInputCallback  : (List<Pair<String, Double>>) -> Unit {
    private val oldLintInput: MutableList<HotObLinkBean>
    private val tempLink: MutableList<HotObLinkBean>
    private val mainActivity: MainActivity3
    private val matchList: List<ObMatchListHpsHlOlBean>

    constructor(oldLintInput: MutableList<HotObLinkBean>,mainActivity: MainActivity3,tempLink: MutableList<HotObLinkBean>,matchList: List<ObMatchListHpsHlOlBean>) {
        this.oldLintInput = oldLintInput
        this.mainActivity = mainActivity
        this.tempLink = tempLink
        this.matchList = matchList
    }

    override fun invoke(list: List<Pair<String, Double>>) {
        val temp=mutableListOf<Pair<String, Double>>().apply {
            list.forEach {
                if (it.first.endsWith(NPStringFog.decode(""))) {
                    add(it)
                }
            }
        }

        temp.forEach {
            // numX is the text before the first delimiter, parsed with toIntMy.
            val numX = it.first.split(NPStringFog.decode("")).get(0).toIntMy()
            val percent=it.second

            val allZhuShu=ZuHeUtils.combination(matchList.size, numX)
            val linkBean=HotObLinkBean(numX, allZhuShu, percent.to2pointDown())
            //如果之前有自定义的, 要同步给新的linkBean
            val findHasInput=oldLintInput.firstOrNull { it.numX==numX }
            if (findHasInput!=null) {
                linkBean.betAmount = findHasInput.betAmount
                linkBean.rangeMin = findHasInput.rangeMin
                linkBean.rangeMax = findHasInput.rangeMax
            }
            tempLink.add(linkBean)
        }
        // oldLintInput is emptied after the merge, and mShopLinkList is replaced with the whole of
        // tempLink, including anything it held before this call.
        oldLintInput.clear()
        mainActivity.mShopLinkList.clear()
        mainActivity.mShopLinkList.addAll(tempLink)

        val isShow = mainActivity.bindingShopping?.tvType2?.isSelected?:false
        if (isShow) {
            val mutableDataList = mutableListOf<Any>()
            mutableDataList.addAll(matchList)
            // The Int 1 separates match rows from link rows, the same layout
            // ShopTypeMultiClickListener builds.
            mutableDataList.add(1)
            mutableDataList.addAll(tempLink)
            mainActivity.setShopListData(mutableDataList)
        }
    }
}
