/*
 * Holds a process-wide Euro Cup betting cart in LiveData, plus flags for newbie mode and pass
 * type. add2ShopList appends a match/option pair after capping distinct matches and rejecting a
 * repeated option id. The delete methods filter the cart by match or by option id, and
 * clearShopCart resets it. Each change stores a new list and posts the touched option to
 * selChangeLiveData, or null when a whole match or the cart goes, so observers can redraw
 * selections. Values are set with setValue, so calls must run on the main thread.
 */
package com.alnonia.module_member.livedata

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.alnonia.module_member.bean.net.PassTypeBean
import com.alnonia.module_member.bean.net.european.EuroCupMatchBean
import com.alnonia.module_member.bean.net.european.EuroCupOptionBean
import com.alnonia.module_member.bean.net.european.EuroCupShoppingBean

import java.util.Locale

import obfuse.NPStringFog

import rdc.l161.R

object EuroCupLiveData {
    val isOpenNewbie = MutableLiveData<Boolean>()
    val euroCupShoppingListLiveData = MutableLiveData<List<EuroCupShoppingBean>>()
    val selChangeLiveData = MutableLiveData<EuroCupOptionBean>()
    val passTypeLiveData = MutableLiveData<PassTypeBean>()

    /** 添加至购物车 */
    fun add2ShopList(matchBean: EuroCupMatchBean, optionBean: EuroCupOptionBean) {
        //处理数据
        val temList = euroCupShoppingListLiveData.value ?: mutableListOf<EuroCupShoppingBean>()
        val hpsList = temList.map {
            it.euroCupOptionBean.mid
        }
        // Distinct match ids: with 8 matches already in the cart, adding is refused even when the
        // new option belongs to one of those matches.
        val matchList = hpsList.distinct()
        //校验条目数
        if (matchList.size >= 8) {
            val tip = R.string.已选赛事数量不能超过最大可选数量.xmlToString() + NPStringFog.decode("")
            if (!tip.isNullOrBlank() && AppUtils.isAppForeground()) {
                val lower = tip.toString().lowercase(Locale.ROOT)
                if (lower != NPStringFog.decode("")
                    && !tip.toString().contains(NPStringFog.decode(""))
                    && !tip.toString().contains(NPStringFog.decode(""))
                ) {
                    // Cancels any visible toast first so the limit message replaces it instead of
                    // waiting behind it.
                    ToastUtils.cancel()
                    ToastUtils.make().setGravity(17, 0, 0).show(tip)
                }
            }
            return
        }
        val optionList = temList.map {
            it.euroCupOptionBean.id
        }
        //验证相同的下注项
        if (optionList.contains(optionBean.id)) {
            R.string.已存在相同投注项.xmlToast()
            return
        }
        //刷新数据
        val newList = mutableListOf<EuroCupShoppingBean>().apply {
            addAll(temList)
            add(EuroCupShoppingBean(matchBean, optionBean))
        }
        euroCupShoppingListLiveData.value = newList
        selChangeLiveData.value = optionBean

    }

    /**清除购物车*/
    fun clearShopCart() {
        euroCupShoppingListLiveData.value = mutableListOf()
        // Observers receive the empty list and then null, so the cart value stays null until the
        // next add.
        euroCupShoppingListLiveData.value = null
        selChangeLiveData.value = null


    }

    /**
     * Drops every pick whose option belongs to the given match; a null cart becomes an empty list.
     */
    fun delFromShopList(matchBean: EuroCupMatchBean) {
        val newList =
            euroCupShoppingListLiveData.value?.filter { it.euroCupOptionBean.mid != matchBean.matchId }
                ?: mutableListOf()
        euroCupShoppingListLiveData.value = newList.toList()
        selChangeLiveData.value = null
    }

    fun delFromShopList(optionBean: EuroCupOptionBean) {
        val newList =
            euroCupShoppingListLiveData.value?.filter { it.euroCupOptionBean.id != optionBean.id }
                ?: mutableListOf()
        euroCupShoppingListLiveData.value = newList.toList()
        selChangeLiveData.value = optionBean
    }

    /**重复的下注项*/
    fun hasSameHps(): Boolean {
        // Keys each pick by its match id, falling back to the option's mid when that is blank;
        // keys [A, A, B] give 2 distinct against 3, so the result is true.
        euroCupShoppingListLiveData.value?.map {
            if (it.euroCupMatchBean.matchId.isNullOrBlank()) {
                it.euroCupOptionBean.mid
            } else {
                it.euroCupMatchBean.matchId
            }
        }?.run {
            return if (this.isEmpty()) {
                false
            } else {
                distinct().size != this.size
            }
        }
        // A null cart counts as having no duplicates.
        return false
    }


}
