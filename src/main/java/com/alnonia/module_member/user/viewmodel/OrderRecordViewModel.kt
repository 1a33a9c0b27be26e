/*
 * Loads the push-order (TuiDan) records, their detail, and the bets behind them, and places
 * follow-order bets. Each method builds an ArrayMap of parameters, launches a coroutine in
 * viewModelScope, awaits a repository call, and posts the result to a LiveData the screen
 * observes. A failed request posts null. The list request fills the inherited dataList.
 * pushOrderDetail and followOrderDetail share orderDetailData, so whichever finishes last sets the
 * value. betFollowOrder instead returns its own LiveData on each call and shows toasts.
 */
package com.alnonia.module_member.user.viewmodel

import android.view.Gravity
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.UserManager
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.bean.net.HistoryPmItemsBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanOrderListBean
import com.alnonia.module_member.rxhttp.repository.GameRepository
import com.alnonia.module_member.rxhttp.repository.TuiDanRepository
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean
import rdc.live.coremodel.manager.CoinTypeManager
import rdc.live.coremodel.viewmodel.ListDataViewModel
import rxhttp.awaitResult

class OrderRecordViewModel : ListDataViewModel<TuiDanOrderListBean>() {
    //详情
    val orderDetailData: MutableLiveData<TuiDanOrderListBean> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<TuiDanOrderListBean>() }
    val orderResulPendingData: MutableLiveData<TuiDanOrderListBean> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<TuiDanOrderListBean>() }

    //私彩 投注列表
    val lotteryListData: MutableLiveData<List<BetRecordBean>> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<List<BetRecordBean>>() }

    //体育 投注列表
    val footballDetailsData: MutableLiveData<List<HistoryPmItemsBean>> by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<List<HistoryPmItemsBean>>() }

    /**
     * Taken from the first request map that carries it and then reused. Later maps keep that
     * entry, because it is only removed while this field is null or empty.
     */
    private var httpUrl: String? = null
    override fun requestDataList(map: ArrayMap<String, Any>) {
        if (httpUrl.isNullOrEmpty()) {
            // Removing the entry keeps it out of the parameters sent with the request. If the key
            // is absent this stays null, and the next call tries again.
            httpUrl = map.remove(NPStringFog.decode(""))?.toString()
        }
        viewModelScope.launch {
            TuiDanRepository.getMyOrderList(httpUrl, map).awaitResult().onSuccess {
                dataList.value = it
            }.onFailure {
                // Failure posts null rather than leaving the previous list in place.
                dataList.value = null
            }
        }
    }

    fun getOrderResulPending(guruId: String?) {
        val map = ArrayMap<String, Any>()
        // A null id is sent as an empty string, because the map values must be non-null.
        map[NPStringFog.decode("")] = guruId ?: ""
        viewModelScope.launch {
            TuiDanRepository.getOrderResulPending(map).awaitResult().onSuccess { baseResult ->
                //是自己的推单 就不能加入跟单
                baseResult.sportsBettingList?.forEach {
                    // When guruId equals the logged-in uid, every item in both lists gets
                    // canFollow = false. Two nulls also compare equal, so a null guruId with no
                    // uid disables following too.
                    if (guruId == UserManager.uid) {
                        it.canFollow = false
                    }
                }
                //是自己的推单 就不能加入跟单
                baseResult.lotteryEventsSumList?.forEach {
                    if (guruId == UserManager.uid) {
                        it.canFollow = false
                    }
                }
                // Items are changed in place before the result is posted, so observers only ever
                // see the adjusted flags.
                orderResulPendingData.value = baseResult
            }.onFailure {
                orderResulPendingData.value = null
            }
        }
    }

    /**
     * 推单的 详细
     * @param orderId String?
     */
    fun pushOrderDetail(orderId: String?) {
        val map = ArrayMap<String, Any>()
        map[NPStringFog.decode("")] = orderId ?: ""
        viewModelScope.launch {
            TuiDanRepository.pushOrderDetail(map).awaitResult().onSuccess {
                // This shares orderDetailData with followOrderDetail. Nothing cancels an earlier
                // request, so overlapping calls overwrite each other.
                orderDetailData.value = it
            }.onFailure {
                orderDetailData.value = null
            }
        }
    }

    /**
     * 推单详情
     * @param orderId String?
     */
    fun followOrderDetail(orderId: String?) {
        val map = ArrayMap<String, Any>()
        map[NPStringFog.decode("")] = orderId ?: ""
        viewModelScope.launch {
            // Same target and failure handling as pushOrderDetail; only the repository endpoint
            // differs.
            TuiDanRepository.followDetailTuiDan(map).awaitResult().onSuccess {
                orderDetailData.value = it
            }.onFailure {
                orderDetailData.value = null
            }
        }
    }

    /**
     * 私彩 投注列表
     * @param lotteryType String?
     * @param issue String?
     */
    fun getLotteryBettingList(lotteryType: String?, issue: String?) {
        val map = ArrayMap<String, Any>()
        // Missing lottery type or issue is sent as an empty string instead of being omitted.
        map[NPStringFog.decode("")] = lotteryType ?: ""
        map[NPStringFog.decode("")] = issue ?: ""
        viewModelScope.launch {
            TuiDanRepository.getBettingList(map).awaitResult().onSuccess {
                lotteryListData.value = it
            }.onFailure {
                lotteryListData.value = null
            }
        }
    }

    /**
     * 体育 投注列表
     * @param orderNo List<String>
     */
    fun getFollowBettingList(orderNo: List<String>) {
        viewModelScope.launch {
            // Each returned record holds its bets as a JSON text in betRecordList. Only texts that
            // are non-empty and start and end with the expected markers are parsed; the rest are
            // skipped.
            GameRepository.getOrderDetailPm(orderNo).awaitResult().onSuccess {
                val list = arrayListOf<HistoryPmItemsBean>()
                it.forEach { historyPmBean ->
                    if (historyPmBean.betRecordList.isNullOrEmpty().not() &&
                        historyPmBean.betRecordList?.startsWith(NPStringFog.decode("")) == true &&
                        historyPmBean.betRecordList?.endsWith(NPStringFog.decode("")) == true
                    ) {
                        // The TypeToken subclass keeps the List element type, so Gson can build
                        // HistoryPmItemsBean items.
                        val type = object : TypeToken<List<HistoryPmItemsBean>>() {}.type
                        val fromJson = GsonUtils.fromJson<List<HistoryPmItemsBean>>(historyPmBean.betRecordList, type)
                        list.addAll(fromJson)
                    }
                }
                // Parsed items from all records are flattened in order. If no record qualifies, an
                // empty list is posted rather than null.
                footballDetailsData.value = list
            }.onFailure {
                footballDetailsData.value = null
            }
        }
    }

    fun betFollowOrder(planId: String?, guruOrderNo: String?, orderAmount: String?): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        // Uses the current coin type, or the default when none has been set.
        val coinType = AppBaseLiveData.coinTypeLiveData.value ?: CoinTypeManager.getDefaultCoinType()
        val map = ArrayMap<String, Any>()
        map[NPStringFog.decode("")] = guruOrderNo ?: ""
        map[NPStringFog.decode("")] = planId ?: ""
        map[NPStringFog.decode("")] = orderAmount ?: ""
        map[NPStringFog.decode("")] = coinType.typeRate
        map[NPStringFog.decode("")] = coinType.rateType ?: ""

        viewModelScope.launch {
            TuiDanRepository.betFollowOrder(map).awaitResult().onSuccess {
                // Success means the response message equals the expected text, not merely that the
                // request went through.
                val b = it.msg == NPStringFog.decode("")
                result.value = b
                if (b) {
                    xmlToast(R.string.跟单成功)
                } else if (it.msg.isNullOrBlank().not() && AppUtils.isAppForeground()) {
                    val msg = it.msg.toString()
                    if (msg.lowercase() != NPStringFog.decode("") &&
                        it.msg.toString().contains(NPStringFog.decode("")).not() &&
                        it.msg.toString().contains(NPStringFog.decode("")).not()
                    ) {
                        // Cancelling first replaces any toast already showing instead of queueing
                        // behind it.
                        ToastUtils.cancel()
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                            .show(it.msg)
                    }
                }
            }.onFailure {
                // A failed request reports false and shows no toast.
                result.value = false
            }
        }
        // Returned at once and empty until the coroutine posts. Every call creates a new LiveData,
        // so callers must observe the one they get back.
        return result
    }

}
