/*
 * Holds app-wide LiveData for the session token, uid, image domain, searched match odds and a bet
 * slip of at most 10 selections. The add, remove and clear methods never mutate the held list;
 * each publishes a new list and then posts the affected item on selChangeLiveData, so list
 * observers fire before selection observers. Values are set with setValue, so these methods must
 * run on the main thread.
 */
package rdc.live.coremodel.livedata

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.R
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean

object ObLiveData2 {
    val obTokenLiveData = MutableLiveData<String>()
    val obUidLiveData = MutableLiveData<String>()
    val obImgDomainLiveData = MutableLiveData<String>()
    val searchMatchesOddsLiveData = MutableLiveData<List<ObMatchBean>>()

    val obShoppingListLiveData = MutableLiveData<List<ObMatchListHpsHlOlBean>>()
    //发现选中投注项变化livedata
    val selChangeLiveData = MutableLiveData<ObMatchListHpsHlOlBean>()
    //投注计算livedata，投注项变化，赔率变化，本金变化都会重新计算
    val optionChangeLiveData = MutableLiveData<Long>()
    /**
     * Appends bean only when fewer than 10 selections are held and its oid is not present.
     * Example: with 10 held, the limit toast shows and nothing changes.
     */
    fun add2ShopList(bean: ObMatchListHpsHlOlBean) {
        val goodsBeans = obShoppingListLiveData.value ?: mutableListOf()
        val count = goodsBeans.size

        // mapNotNull drops null oids, so a bean whose oid is null never counts as a duplicate.
        val oidList = goodsBeans.mapNotNull { it.oid }
        val hasOid = oidList.contains(bean.oid)

        // The size check comes first, so a full slip shows the limit message even for a duplicate.
        if (count >= 10) {
            val content = xmlToString(R.string.已选投注数量不能超过最大可选数量) + NPStringFog.decode("")
            // show the message as a centred toast unless it is blank or filtered out
            if (content.isNotBlank() && AppUtils.isAppForeground()) {
                val lower = content.lowercase()
                if (lower != NPStringFog.decode("")
                    && !content.contains(NPStringFog.decode(""))
                    && !content.contains(NPStringFog.decode(""))
                ) {
                    // Cancelling any showing toast first keeps repeated taps from stacking
                    // messages.
                    ToastUtils.cancel()
                    ToastUtils.make().setGravity(17, 0, 0).show(content)
                }
            }
        } else if (hasOid) {
            xmlToast(R.string.已存在相同投注项)
        } else {
            // A fresh list gives observers a new reference instead of mutating the published
            // value.
            val tempList = mutableListOf<ObMatchListHpsHlOlBean>()
            tempList.addAll(goodsBeans)
            tempList.add(bean)
            obShoppingListLiveData.value = tempList
            selChangeLiveData.value = bean
        }
    }

    fun delFromShopList(bean: ObMatchListHpsHlOlBean) {
        val goodsBeans = obShoppingListLiveData.value ?: mutableListOf()
        // Removes every entry sharing bean's oid; an absent oid still republishes an equal list
        // and posts bean.
        val tempList = goodsBeans.filter { it.oid != bean.oid }
        val newList = tempList.toList()
        obShoppingListLiveData.value = newList
        selChangeLiveData.value = bean
    }

    fun clearShopCart() {
        obShoppingListLiveData.value = mutableListOf()
        // Null marks a full clear rather than one changed selection.
        selChangeLiveData.value = null
    }

    /*
    * 是否选择了相同比赛
    * */
    fun hasSameHps(): Boolean {
        val goodsList = obShoppingListLiveData.value
        val parentList = mutableListOf<String>()
        goodsList?.forEach {
            val mid = it.parentRoot?.mid
            if (mid != null) parentList.add(mid)
        }
        if (parentList.isEmpty()) {
            return false
        }
        // Example: parent mids a, b, a give size 3 against 2 distinct, so true; entries without a
        // parent mid are skipped.
        return parentList.size != parentList.distinct().size
    }
}
