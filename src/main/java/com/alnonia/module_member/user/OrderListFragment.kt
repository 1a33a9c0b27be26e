/*
 * Shows one page of order records for a given order type and order status, built on
 * DataListFragment. getRequestParams puts a start time, an end time, the status and the request
 * address into one map, and it picks the address by orderType. refreshData later overwrites the
 * two time entries and reloads. Tapping a row opens the detail page only for a logged-in user and
 * a settled order. A child-view click copies the order number instead.
 */
package com.alnonia.module_member.user

import android.view.View
import androidx.collection.ArrayMap
import com.blankj.utilcode.util.ClipboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cv.impl.api.ApiUrl
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.bean.net.tuidan.TuiDanOrderListBean
import com.alnonia.module_member.comm.DataListFragment
import com.alnonia.module_member.user.adapter.InitiatorHistory
import com.alnonia.module_member.user.viewmodel.OrderRecordViewModel
import com.alnonia.module_member.utils.MyDialogUtils
import java.util.Calendar
import obfuse.NPStringFog
import rdc.live.common.ext.dp2px
import rdc.resource.R

class OrderListFragment(
    private val orderType: Int = 1, // 区分是上车还是跟车的订单
    private val orderStatus: Int = 1 // 订单状态
) : DataListFragment<TuiDanOrderListBean, OrderRecordViewModel>() {

    override fun getItemLineColor(): Int = R.color.color_EEEEEE

    override fun getItemLineSize(): Int = dp2px(1)

    override fun getImpleAdapter(): InitiatorHistory {
        return InitiatorHistory(orderType)
    }

    //// 开始时间
    private val monthFirstDayTime: Long
        get() {
            // Worked out again on each read as midnight on the first day of the current month in
            // the default time zone; for example, a read on the 17th at 14:32 moves back to the
            // 1st at 00:00.
            val cal = Calendar.getInstance()
            cal[Calendar.DAY_OF_MONTH] = 1
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            return cal.timeInMillis
        }

    override fun getRequestParams(): ArrayMap<String, Any> {
        val params = ArrayMap<String, Any>()
        // The default range runs from the start of the month to the moment the map is built, and
        // refreshData replaces both of these entries.
        params[NPStringFog.decode("")] = monthFirstDayTime
        params[NPStringFog.decode("")] = System.currentTimeMillis()
        params[NPStringFog.decode("")] = orderStatus // 订单状态
        // 请求列表地址 参数判断
        val url = if (orderType == 1) {
            //上车历史
            ApiUrl.TuiDan.myTuiDanHistory
        } else {
            //跟单
            ApiUrl.TuiDan.myFollowTuiDanList
        }
        // Any orderType other than 1 falls through to the follow list address, so for example 2
        // uses myFollowTuiDanList.
        params[NPStringFog.decode("")] = url
        return params
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as TuiDanOrderListBean
        // Runs for any child view the adapter reports a click on, and it always copies that row's
        // order number.
        ClipboardUtils.copyText(item.orderNo)
        xmlToast(R.string.复制成功)
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!UserManager.isLogin()) {
            MyDialogUtils.showNeedLoginByTravel()
            return
        }
        val item = adapter.getItem(position) as TuiDanOrderListBean
        val isSettled = item.isSettlement

        if (!isSettled) {//未结算前不能查看账单详情
            return
        }
        OrderDetailsFragment.startFragment(
            context,
            orderType,
            if (orderType == 1) item.planId else item.orderNo,
            item.smallPlayType
        )
    }


    /**
     *  刷新数据
     */
    fun refreshData(startTime: Long, endTime: Long) {
        mParams[NPStringFog.decode("")] = startTime
        mParams[NPStringFog.decode("")] = endTime

        loadData(false, true)
    }
}
