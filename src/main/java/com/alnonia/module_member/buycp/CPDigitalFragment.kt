/*
 * Drives a betting screen for digital-currency draws: the current and previous issue, a countdown,
 * a live price fed by a currency web socket, a chart page in a web view, and two grids of odds
 * cells whose selections become shopping entries. lazyInitChild reads the lottery id and series
 * tag from the arguments, opens the price socket and requests issue details. The detail observer
 * fills the header and, when needed, requests odds; the odds observers fill mAdapterTop and
 * mAdapterBottom and cache the play, class and group used to build each CpShoppingBean. Switching
 * a time tab resets those caches and adapters, resolves a new mCpId and requests everything again.
 * The countdown hooks toggle isFengPan, which blocks goBet and swaps the bottom bar for the seal
 * overlay, and goBet checks each cart entry against its limits before making one submission.
 */
package com.alnonia.module_member.buycp

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.VibrateUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.JsonUtils
import com.cv.impl.api.ApiUrl
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.bean.FullDataAttribute
import com.cv.impl.bean.FullDataPlay
import com.cv.impl.bean.FullDataPlayClass
import com.cv.impl.bean.FullDataPlayGroup
import com.cv.impl.bean.OddsChangeBean
import com.cv.impl.config.AppConfig
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.ParamsBean
import com.alnonia.module_member.buycp.history.suspend.HistoryDigitalFragment
import com.alnonia.module_member.constants.CurrencyParamsConstants
import com.alnonia.module_member.databinding.FragmentCpDigitalBinding
import com.alnonia.module_member.item.CpDigitalItem
import com.alnonia.module_member.main2.fragment.EmptyFragment
import com.alnonia.module_member.main2.viewmodel.CurrencyChild1ViewModel
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.socket.CurrencyWebSocket
import com.alnonia.module_member.utils.MyGridItemDecoration
import com.alnonia.module_member.utils.NetUtils
import com.talvinor.LanguageUtil
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.bean.CpShoppingBean
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.launchError
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.to2Num
import rdc.live.common.ext.to3point
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.CoinUtils
import rdc.live.common.util.MMkvUtils
import rdc.live.common.util.MoneyShowUtils2
import rdc.live.common.util.cp.CpAnimInfo
import rdc.live.coremodel.datamodel.http.entities.member.game.BetsDataBean
import rdc.live.coremodel.datamodel.http.entities.member.game.LotteryBean
import rdc.live.coremodel.livedata.AppLiveData

//数字货币
class CPDigitalFragment :CPBaseFragment<FragmentCpDigitalBinding>(){


    //赔率和数据有一个了
    private fun dealFullData(lotteryId:String,attrTag:String,top:Boolean){
        // Runs on the IO dispatcher through launchError. It only reads adapter items and
        // view-model data and writes the cached mPlay*, mPlayClass* and mPlayGroup* fields, which
        // the selection callbacks in registerAdapter later copy into each CpShoppingBean.
        launchError {
            withContext(Dispatchers.IO){
                // top selects the upper grid (currencyOdds2LiveData and mAdapterTop); otherwise
                // the same lookup runs on the lower grid and currencyOdds4LiveData.
                if(top){
                    val first = mViewModel2.currencyOdds2LiveData.value?.data?.first{it.attrTag == attrTag}
                    val list = mAdapterTop.items
                    // The last FullDataPlay and the last FullDataPlayClass in the item list are
                    // taken, so when several exist the later entry wins.
                    val mvp = list.lastOrNull{it is FullDataPlay} as? FullDataPlay
                    val mvpc = list.lastOrNull{it is FullDataPlayClass} as? FullDataPlayClass
                    val list2 = mvpc?.playGroup
                    // The cache is updated only when the items are non-empty, a play was found and
                    // the view model holds an entry with this attrTag. A null playGroup also
                    // passes, because null?.isEmpty() != true is true, and in that case the group
                    // becomes null.
                    val flag = list?.isEmpty() != true
                                && mvp != null
                                && first != null
                                && list2?.isEmpty() != true
                    if(flag){
                        mPlayTop = mvp
                        mPlayClassTop = mvpc
                        // Picks the last play group whose attribute list contains this attrTag, or
                        // null when no group holds it.
                        val attribute = list2?.lastOrNull { list3->
                            list3.attribute?.lastOrNull{list4->
                                        list4.attrTag == attrTag
                                    } != null
                        }
                        mPlayGroupTop = attribute
                    }
                } else {
                    val first = mViewModel2.currencyOdds4LiveData.value?.data?.first{it.attrTag == attrTag}
                    val list = mAdapterBottom.items
                    val mvp = list.lastOrNull{it is FullDataPlay} as? FullDataPlay
                    val mvpc = list.lastOrNull{it is FullDataPlayClass} as? FullDataPlayClass
                    val list2 = mvpc?.playGroup
                    val flag = list?.isEmpty() != true
                                && mvp != null
                                && first != null
                                && list2?.isEmpty() != true
                    if(flag){
                        mPlayBottom = mvp
                        mPlayClassBottom = mvpc
                        val attribute = list2?.lastOrNull { list3->
                            list3.attribute?.lastOrNull{list4->
                                        list4.attrTag == attrTag
                                    }!=null
                        }
                        mPlayGroupBottom = attribute
                    }
                }
            }
        }
    }


    /**
     * Shows the previous draw result. Up to three parts of lastLotteryNo go into tvNum1 to tvNum3
     * without animation, and their sum goes into tvNumSum only when all three parts are present. A
     * blank lottery number yields an empty list, so every cell takes its blank branch: a cell that
     * is not animating is reset with setNumIndex to its own position, and an animating one gets
     * setResultNum with the `empty` value.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun fillLastIssueNum(lastLotteryNo:String){
        // Parts beyond the third are ignored, and missing parts are covered by the size checks
        // below.
        val lotteryNs = if(lastLotteryNo.isBlank()) ArrayList<String>()  else lastLotteryNo.split(NPStringFog.decode(""))
        val empty = NPStringFog.decode("")
        val n1 = if(lotteryNs.isNotEmpty()) lotteryNs[0] else empty
        val n2 = if(lotteryNs.size > 1) lotteryNs[1] else empty
        val n3 = if(lotteryNs.size > 2) lotteryNs[2] else empty
        //第一排
        if(n1.isNotBlank()){
            // The first argument is the cell's index (0, 1 or 2). These are the same positions
            // that setNumIndex uses when a cell is reset.
            viewBinding.tvNum1.setResultNumNoAnim(0,to2Num(n1.toIntMy()))
        } else {
            if(!viewBinding.tvNum1.isAnim1()){
                viewBinding.tvNum1.setNumIndex(0)
            } else {
                viewBinding.tvNum1.setResultNum(empty)
            }
        }
        if(n2.isNotBlank()){
            viewBinding.tvNum2.setResultNumNoAnim(1,to2Num(n2.toIntMy()))
        } else {
            if(!viewBinding.tvNum2.isAnim1()){
                viewBinding.tvNum2.setNumIndex(1)
            } else {
                viewBinding.tvNum2.setResultNum(empty)
            }
        }
        if(n3.isNotBlank()){
            viewBinding.tvNum3.setResultNumNoAnim(2,to2Num(n3.toIntMy()))
        } else {
            if(!viewBinding.tvNum3.isAnim1()){
                viewBinding.tvNum3.setNumIndex(2)
            } else {
                viewBinding.tvNum3.setResultNum(empty)
            }
        }
        //第二排
        val sum = n1.toIntMy() + n2.toIntMy() + n3.toIntMy()
        // The sum is computed in every case but shown only when all three parts exist. For
        // example, parts 3, 7 and 9 give 19 in tvNumSum; if any part is blank, the sum cell is
        // reset or cleared like the single cells.
        if(n1.isNotBlank()
            && n2.isNotBlank()
            && n3.isNotBlank()
        ){
            viewBinding.tvNumSum.setResultNumNoAnim(0,to2Num(sum))
        } else {
            if(!viewBinding.tvNumSum.isAnim1()){
                viewBinding.tvNumSum.setNumIndex(0)
            } else {
                viewBinding.tvNumSum.setResultNum(empty)
            }
        }
    }

    /**
     * Applies a fresh issue-detail bean to the header in this order: name, USD price, current
     * issue, stop time and last result, and finally the countdown.
     */
    @SuppressLint("")
    private fun fillTop(lastNumBean: LotteryBean){
        // A null noIssue counts as having a next issue. countDownFinish reads hasNextQi to decide
        // whether to request the following issue.
        hasNextQi = lastNumBean.noIssue != true

        viewBinding.tvName.text = CurrencyParamsConstants.getNameById(lastNumBean.lotteryId ?: NPStringFog.decode(""))

        // The price and its hint are shown or hidden together, and both are hidden when the price
        // is null or blank.
        val lastPrice = lastNumBean.lastCoinPriceUsd
        if(lastPrice == null
            || lastPrice.isBlank()){
            viewBinding.tvPrice1.gone()
            viewBinding.tvPrice1Hint.gone()
        } else {
            viewBinding.tvPrice1.text = "${to3point(lastNumBean.lastCoinPriceUsd)}"
            viewBinding.tvPrice1.visible()
            viewBinding.tvPrice1Hint.visible()
        }
        // mCurrentQi and mStopByTime are the values goBet copies into each BetsDataBean, so they
        // follow the latest detail bean.
        mCurrentQi = lastNumBean.issue ?: NPStringFog.decode("")
        mStopByTime = lastNumBean.stopBetTime.toLongMy()
        fillIssue(viewBinding.tvIssue,lastNumBean.issue ?: NPStringFog.decode(""))

        //第一排
        val lastLotteryNo = lastNumBean.lastLotteryNo
        // Without a last result, all four cells are reset to their index positions and tvLastIssue
        // is left as it was.
        if(lastLotteryNo == null
            || lastLotteryNo.isBlank()){
            viewBinding.tvNum1.setNumIndex(0)
            viewBinding.tvNum2.setNumIndex(1)
            viewBinding.tvNum3.setNumIndex(2)
            viewBinding.tvNumSum.setNumIndex(0)
        } else {
            fillIssue(viewBinding.tvLastIssue, lastNumBean.lastIssue ?: NPStringFog.decode(""))
            fillLastIssueNum(lastNumBean.lastLotteryNo ?: NPStringFog.decode(""))
        }
        startCountDownTime(
            lastNumBean.stopBetTime.toDoubleMy().toLong(),
            lastNumBean.lotteryTime.toDoubleMy().toLong(),
            lastNumBean.systemTime.toDoubleMy().toLong())
    }

    /**
     * True during the sealed phase of the countdown: showTimeSeal sets it, and showTimeBuy and
     * countDownFinish clear it. While it is true, goBet refuses to submit and selTabCheckView
     * shows the seal overlay instead of the bottom bar.
     */
    private var isFengPan:Boolean = false

    /**
     * Hides the betting bar. The seal overlay appears only while the bet tab is selected, so the
     * today and chat panes stay uncovered.
     */
    private fun showFengPanOver(currentTime:Long,endTime:Long) {
        cpBaseBinding.clBottom.gone()
        viewBinding.fpView.visibleGone(viewBinding.tvTypeBet.isSelected)
        viewBinding.fpView.updateTime(currentTime,endTime)
    }

    /**
     * The inverse of showFengPanOver: the bar comes back only if the bet tab is selected.
     */
    private fun hideFengPanOver() {
        viewBinding.fpView.gone()
        cpBaseBinding.clBottom.visibleGone(viewBinding.tvTypeBet.isSelected)
    }

    /**
     * Keeps the grid selection in line with the shopping list. For a single removal, the tag is
     * looked up in the top grid first and then in the bottom grid, and both the adapter item and
     * its view-model copy are unselected; a tag found in neither grid changes nothing. clearAll
     * unselects every attribute in both adapters and in both view-model lists.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun delByShopping(data: CpShoppingBean?,clearAll: Boolean) {
        val attrTag = data?.attrTag ?: NPStringFog.decode("")
        if(!clearAll){
            // Both lookups run before the branch, but only one grid is changed, and a top match
            // takes precedence.
            val attr2 = mAdapterTop.items.firstOrNull { it is FullDataAttribute && it.attrTag == attrTag }
            val attr4 = mAdapterBottom.items.firstOrNull { it is FullDataAttribute && it.attrTag == attrTag }
            if(attr2 != null){
                (attr2 as? FullDataAttribute)?.isSel = false
                mAdapterTop.notifyDataSetChanged()
                mViewModel2.currencyOdds2LiveData.value?.data?.firstOrNull{it.attrTag == attrTag}?.isSel = false

            } else if(attr4 != null) {
                (attr4 as? FullDataAttribute)?.isSel = false
                mAdapterBottom.notifyDataSetChanged()
                mViewModel2.currencyOdds4LiveData.value?.data?.firstOrNull{it.attrTag == attrTag}?.isSel = false
            }
        } else {
            //清空
            mAdapterTop.items = mAdapterTop.items.map {
                (it as? FullDataAttribute)?.isSel = false
                it
            }
            mAdapterTop.notifyDataSetChanged()
            mAdapterBottom.items = mAdapterBottom.items.map {
                (it as? FullDataAttribute)?.isSel = false
                it
            }
            mAdapterBottom.notifyDataSetChanged()
            // The view-model lists are cleared on the IO dispatcher after the adapters have been
            // redrawn. The coroutine runs in the fragment's lifecycleScope.
            lifecycleScope.launch{
                // withContext returns the result of the last forEach, which is Unit, and that
                // value only feeds the log line below.
                val sad = withContext(Dispatchers.IO){
                    mViewModel2.currencyOdds2LiveData.value?.data?.forEach { it.isSel = false }
                    mViewModel2.currencyOdds4LiveData.value?.data?.forEach { it.isSel = false }
                }
                (NPStringFog.decode("") + sad).apply {
                    if(isNotBlank()) AppConfig.logE(this)
                }
            }
        }
    }


    /**
     * Connects every LiveData this screen reacts to, with the fragment as lifecycle owner: the
     * global price, balance and coin type, the two odds streams, issue details, the last result
     * and bet results.
     */
    @SuppressLint("NotifyDataSetChanged", "")
    override fun registerObserve() {
        // Only the map entry for mCurrencyKey is shown; a missing key leaves tvPrice2 unchanged.
        AppLiveData.currencyLiveData.observe(this@CPDigitalFragment,MyObserver(
            success = {map->
                map[mCurrencyKey]?.let { price ->
                    viewBinding.tvPrice2.text = "$price"
                }
            }
        ))
        AppBaseLiveData.balanceLiveData.observe(this@CPDigitalFragment,MyObserver(
            success = {balance->
                CoinUtils.showBalance(viewBinding.tvBalance, balance)
            }
        ))
        AppBaseLiveData.coinTypeLiveData.observe(this@CPDigitalFragment,MyObserver(
            success = {coinType->
                CoinUtils.loadIcon(viewBinding.ivMoney, coinType)
            }
        ))
        // Upper grid: replaces the items and redraws, hides the recycler when the list is empty,
        // runs checkSubmit again and, when a first item exists, calls dealFullData with its
        // attrTag to refresh the cached play context.
        mViewModel2.currencyOdds2LiveData.observe(this@CPDigitalFragment,MyObserver(
            success = {data->
                if(data is DataState.SuccessRefresh){
                    mAdapterTop.items = (data.data ?: ArrayList())
                    mAdapterTop.notifyDataSetChanged()
                    viewBinding.recycler1.visibleGone((data.data ?: ArrayList()).isNotEmpty())
                    viewBinding.tvLoading.gone()
                    checkSubmit()
                    val attrTag = (data.data ?: ArrayList()).firstOrNull()?.attrTag
                    attrTag?.apply {
                        dealFullData(mCpId,this,true)
                    }
                } else if(data is DataState.FailRefresh){
                    data.exc.toast()
                }
            }
        ))
        // Same flow as the upper grid, applied to the lower grid with top set to false.
        mViewModel2.currencyOdds4LiveData.observe(this@CPDigitalFragment,MyObserver(
            success = {data->
                if(data is DataState.SuccessRefresh){
                    mAdapterBottom.items = (data.data ?: ArrayList())
                    mAdapterBottom.notifyDataSetChanged()
                    viewBinding.recycler2.visibleGone((data.data ?: ArrayList()).isNotEmpty())
                    viewBinding.tvLoading.gone()
                    checkSubmit()
                    val attrTag = (data.data ?: ArrayList()).firstOrNull()?.attrTag
                    attrTag?.apply {
                        dealFullData(mCpId,this,false)
                    }
                } else if(data is DataState.FailRefresh){
                    data.exc.toast()
                }
            }
        ))
        // Issue-detail states: Start shows the loading overlay, success fills the header and may
        // reload the odds, and failure shows a retry message and the error.
        mViewModel.detailInfoLiveData.observe(this@CPDigitalFragment,MyObserver(
            success = {data->
                if(data is DataState.Start){
                    // During a follow-up request started by countDownFinish (isNextRequesting),
                    // the text is set but the overlay stays hidden, so the screen is not blocked
                    // between issues.
                    cpBaseBinding.tvLoading.text = R.string.加载中.xmlToString()
                    if(!isNextRequesting){
                        cpBaseBinding.tvLoading.visible()
                    }
                } else if (data is DataState.SuccessRefresh){
                    // Clearing the flag here and on failure lets later Start states show the
                    // overlay again.
                    isNextRequesting = false

                    val lastNumBean = data.data
                    cpBaseBinding.tvLoading.gone()
                    lastNumBean?.apply {
                        fillTop(this)
                    }

                    viewBinding.tvLoading.text = R.string.加载中.xmlToString()
                    // Odds are requested again only when mLastStatusId differs from mCpId. In that
                    // case the cart is cleared with false, and the grid's loading label stays
                    // visible until an odds state hides it.
                    val flagReq = (mLastStatusId == mCpId)
                    if(!flagReq){
                        clearShopping(false)
                        viewBinding.tvLoading.visible()
                        mViewModel2.requestOddsByStatus(mCpId)
                    } else {
                        viewBinding.tvLoading.gone()
                    }
                } else if (data is DataState.FailRefresh){
                    isNextRequesting = false
                    // The retry text depends on connectivity. The overlay is clickable and
                    // requests the details again (set up in lazyInitChild).
                    if(NetworkUtils.isConnected()){
                        cpBaseBinding.tvLoading.text = R.string.加载失败点击屏幕重试.xmlToString()
                    } else {
                        cpBaseBinding.tvLoading.text = R.string.网络异常点击屏幕重试.xmlToString()
                    }
                    data.exc.toast()
                }
            }
        ))
        // Updates the last-result area from a separate stream. A null bean resets all four cells
        // to their positions; otherwise the issue, numbers and price are applied the same way as
        // in fillTop.
        mViewModel.lastNumLiveData.observe(this@CPDigitalFragment,MyObserver(
            success = {lastNumBean->
                if(lastNumBean == null){
                    //第一排
                    viewBinding.tvNum1.setNumIndex(0)
                    viewBinding.tvNum2.setNumIndex(1)
                    viewBinding.tvNum3.setNumIndex(2)
                    //第二排
                    viewBinding.tvNumSum.setNumIndex(0)
                } else {
                    //第一排
                    fillIssue(viewBinding.tvLastIssue, lastNumBean.issue)
                    fillLastIssueNum(lastNumBean.lotteryNo)
                    //top
                    val lastPrice = lastNumBean.lastCoinPriceUsd
                    if(lastPrice == null
                        || lastPrice.isBlank()){
                        viewBinding.tvPrice1.gone()
                        viewBinding.tvPrice1Hint.gone()
                    } else {
                        viewBinding.tvPrice1.text = "${to3point(lastNumBean.lastCoinPriceUsd)}"
                        viewBinding.tvPrice1.visible()
                        viewBinding.tvPrice1Hint.visible()
                    }
                }
            }
        ))
        // The loading dialog is shown for the duration of the request. On success the cart is
        // cleared with true, and the keyboard is closed only if the keyboard bottom panel is
        // visible.
        mViewModel.betResultLiveData.observe(this@CPDigitalFragment,MyObserver(
            success = {data->
                if(data is DataState.Start){
                    mLoadingDialog?.show()
                } else if (data is DataState.SuccessRefresh){
                    mLoadingDialog?.dismiss()
                    clearShopping(true)
                    if(cpBaseBinding.clBottomHasKeyBoard.visibility == View.VISIBLE){
                        closeKeyboard()
                    }
                    R.string.投注成功.xmlToast()
                } else if(data is DataState.FailRefresh){
                    mLoadingDialog?.dismiss()
                    data.exc.toast()
                }
            }
        ))


    }

    /**
     * Created through its constructor on first access. It holds the two odds streams that the
     * grids observe.
     */
    internal val mViewModel2 :CurrencyChild1ViewModel by lazy { CurrencyChild1ViewModel() }
    /**
     * Compared with mCpId in the detail observer to decide whether the odds must be reloaded.
     */
    private var mLastStatusId :String = NPStringFog.decode("")
    private val mCurrentIds :MutableList<String> = java.util.ArrayList()
    /**
     * At most one socket is held: initWebSocket releases the previous one before creating the
     * next, and onDestroy releases it.
     */
    private var mWebSocket :CurrencyWebSocket ?= null
    /**
     * Joins the given keys into one path suffix for ApiUrl.Socket.currency. An empty list returns
     * without connecting.
     */
    private fun startCurrencySocket(list: List<String>) {
        if(list.isEmpty()){
            return
        }
        if(mCurrentIds.size == list.size){
            return
        }
        val sb = StringBuilder()
        // The separator goes only between entries, so a single key is appended on its own.
        list.forEach { str ->
            if (sb.isNotEmpty()) {
                sb.append(NPStringFog.decode(""))
            }
            sb.append(str)
        }
        if (AppConfig.getWsOpenCp().isEmpty()) return // the draw socket's host is hidden (empty): OkHttp refuses the address, so the connection is passed over
        initWebSocket()
        mWebSocket?.startSocketConnect(ApiUrl.Socket.currency + sb)
    }
    private fun initWebSocket() {
        mWebSocket?.releaseSocketConnect()
        // Each message string the socket delivers is passed to parsePrice.
        mWebSocket = CurrencyWebSocket { priceInfo -> parsePrice(priceInfo) }
    }
    /**
     * Decodes a message as a String-to-String map using msgType and publishes it on
     * currencyLiveData, where registerObserve reads the entry for the current currency. A parse
     * failure is logged and swallowed, so the last published prices stay in place.
     */
    private fun parsePrice(str: String) {
        try {
            val data = GsonUtils.fromJson<Map<String, String>>(str, msgType)
            AppLiveData.currencyLiveData.value = data
        } catch (e: Exception) {
            (NPStringFog.decode("") + e.message).apply {
                if(isNotBlank()){
                    AppConfig.logE(this)
                }
            }
            e.printStackTrace()
        }
    }
    /**
     * Seven time tabs. Each is a pair of a label and a key looked up in
     * CurrencyParamsConstants.times, with the decoded default used when the key is missing. The
     * second element selects the lottery id on a tab change and sets the chart interval in
     * loadWebInfo.
     */
    private var titles = listOf(
        Pair<String,String>("${R.string.分1.xmlToString()}",
            "${CurrencyParamsConstants.times[NPStringFog.decode("")] ?: NPStringFog.decode("")}"),
        Pair<String,String>("${R.string.分3.xmlToString()}",
            "${CurrencyParamsConstants.times[NPStringFog.decode("")] ?: NPStringFog.decode("")}"),
        Pair<String,String>("${R.string.分5.xmlToString()}",
            "${CurrencyParamsConstants.times[NPStringFog.decode("")] ?: NPStringFog.decode("")}"),
        Pair<String,String>("${R.string.分15.xmlToString()}",
            "${CurrencyParamsConstants.times[NPStringFog.decode("")] ?: NPStringFog.decode("")}"),
        Pair<String,String>("${R.string.分30.xmlToString()}",
            "${CurrencyParamsConstants.times[NPStringFog.decode("")] ?: NPStringFog.decode("")}"),
        Pair<String,String>("${R.string.小时1.xmlToString()}",
            "${CurrencyParamsConstants.times[NPStringFog.decode("")] ?: NPStringFog.decode("")}"),
        Pair<String,String>("${R.string.天1.xmlToString()}",
            "${CurrencyParamsConstants.times[NPStringFog.decode("")] ?: NPStringFog.decode("")}")
    )
    /**
     * One page per title, rebuilt by initTab.
     */
    private var fragments: MutableList<Fragment> = ArrayList()
    /**
     * Created in showHideHistory when the history panel is first opened, and given the new lottery
     * in onPageSelected once it exists.
     */
    private var historyFragment: HistoryDigitalFragment? = null
    /**
     * Created in showTodayOrder when the today pane is first opened, and given the new lottery id
     * in onPageSelected once it exists.
     */
    private var todayOrderFragment:TodayOrderFragment ?= null
    /**
     * Currency key derived from the lottery id in lazyInitChild. It is used for the live price
     * lookup, the chart symbol and the mapping from tab to lottery id.
     */
    private var mCurrencyKey:String = NPStringFog.decode("")
    /**
     * Format template for the chart page; loadWebInfo passes the JSON parameters as its only
     * argument.
     */
    private val htmlCode = NPStringFog.decode("")

    /**
     * Renders the chart for the current currency with interval it. The symbol comes from symbolMap
     * by mCurrencyKey. When that symbol is missing or blank, a centred toast may be shown (only
     * while the app is in the foreground) and a fallback symbol is used. The parameters are
     * serialised with Gson, pretty-printed by JsonUtils and formatted into htmlCode before
     * loading.
     */
    private fun loadWebInfo(it: String) {
        var iSymbolLowerCase = CurrencyParamsConstants.symbolMap[mCurrencyKey] ?: NPStringFog.decode("")
        if(iSymbolLowerCase.isNullOrBlank()){
            NPStringFog.decode("").apply {
                if (isNotBlank() && AppUtils.isAppForeground() && (this.lowercase() != NPStringFog.decode(""))
                    && !this.contains(NPStringFog.decode(""))
                    && !this.contains(NPStringFog.decode(""))) {
                    ToastUtils.cancel()
                    ToastUtils.make()
                        .setGravity(Gravity.CENTER, 0, 0)
                        .show(this)
                }
            }
            iSymbolLowerCase = NPStringFog.decode("")
        }
        // The language entry depends on whether the current language's icon is icon_language_cn.
        viewBinding.webView.loadHtml(
            String.format(htmlCode,
                JsonUtils.formatJson(Gson().toJson(
                    ParamsBean(
                        theme = true,
                        symbol = iSymbolLowerCase
                       ,interval = "${it}"
                       ,language = if(LanguageUtil.getCurrentLanguage().iconRes == R.drawable.icon_language_cn)
                        CurrencyParamsConstants.languages[NPStringFog.decode("")]
                    else
                        CurrencyParamsConstants.languages[NPStringFog.decode("")]
                    )
                ))
            )
        )
    }

    /**
     * Builds the time-tab pager: one EmptyFragment per title, so the page count matches titles,
     * and a listener that rebuilds the screen for the chosen interval.
     */
    private fun initTab() {
        fragments.clear()
        titles.indices.forEach{
            fragments.add(EmptyFragment())
        }
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the visible page is resumed. Pages and
        // titles are both taken by position.
        viewBinding.viewPager.adapter = object : FragmentPagerAdapter(
            childFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(position: Int): Fragment = fragments.get(position)
            override fun getCount(): Int = fragments.size
            override fun getPageTitle(position: Int): CharSequence = titles[position].first
        }
        // A limit equal to the page count keeps all pages alive, so none is destroyed while
        // swiping.
        viewBinding.viewPager.offscreenPageLimit = fragments.size
        viewBinding.indicator
            .setExpand(true)
            .setIndicatorWrapText(false)
            .setTabWidth(12, 1)
            .setIndicatorColor(ColorUtils.getColor(R.color.color_theme_638))
            .setIndicatorHeight(2)
            .setTabTextSize(12)
            .setTabTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            .setTabTypeface(null)
            .setTabTypefaceStyle(Typeface.NORMAL)
            .setTabBackgroundResId(0)
            .setTabPadding(0)
            .setSelectedTabTextSize(13)
            .setSelectedTabTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            .setSelectedTabTypeface(null)
            .setSelectedTabTypefaceStyle(Typeface.NORMAL)
            .setTabTransY(-0f)
            .setTextTransY(2f)
            .setScrollOffset(120)
        viewBinding.indicator.setViewPager(viewBinding.viewPager)
        // The default index is set before the listener is attached, so this first selection does
        // not run onPageSelected.
        if(mDefaultTabIndex >= 0){
            viewBinding.viewPager.currentItem = mDefaultTabIndex
        }
        viewBinding.indicator.setOnPageChangeListener(object :ViewPager.SimpleOnPageChangeListener(){
            // Resets all per-lottery state in this order: the cached play context, both grids, the
            // cart, and then mCpId, resolved from mCurrencyKey and the tab's time key. After that
            // it requests the details, updates the history and today fragments and requests the
            // rule.
            @SuppressLint("", "NotifyDataSetChanged")
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // After this reset, a cell tapped before new odds arrive builds its CpShoppingBean
                // with the fallback names.
                mPlayTop = null
                mPlayClassTop = null
                mPlayGroupTop = null
                mPlayBottom = null
                mPlayClassBottom = null
                mPlayGroupBottom = null

                mAdapterTop.items = ArrayList()
                mAdapterBottom.items = ArrayList()
                mAdapterTop.notifyDataSetChanged()
                mAdapterBottom.notifyDataSetChanged()

                clearShopping(false)
                mCpId = CurrencyParamsConstants
                    .getCurrencyIdBySymbolAndTime(mCurrencyKey, titles[position].second)
                cpBaseBinding.tvLoading.text = R.string.加载中.xmlToString()
                cpBaseBinding.tvLoading.visible()
                // When the details succeed, the observer compares mLastStatusId with the new mCpId
                // to decide whether to reload the odds.
                mViewModel.fun1RequestDetail(mCpId,200L,false)
                historyFragment?.changeLotteryId(mSeriesTag,mCpId)
                todayOrderFragment?.changeLotteryId(mCpId)
                mViewModel.requestRuleByLottery(mCpId,NPStringFog.decode(""),false)
            }
        })
    }

    override fun changeBottomHeight(height: Int) {}

    /**
     * Calls initTab, then registers one CpDigitalItem binder per grid. On selection, a callback
     * adds a cart entry built from mCpId, mCpName, mSeriesTag, that grid's cached play, class and
     * group, and the attribute's odds and limits; on deselection it removes the entry by attrTag.
     * The selection is then copied into the matching view-model list and the grid is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun registerAdapter() {
        this@CPDigitalFragment.initTab()
        mAdapterTop.register(CpDigitalItem(false){data,isSelect->
            if(isSelect){
                addShopping(CpShoppingBean(
                    mCpId,
                    mCpName,
                    mSeriesTag,
                    data.attrTag,
                    mPlayTop?.playName ?: NPStringFog.decode(""),
                    mPlayTop?.playTag ?: NPStringFog.decode(""),
                    mPlayClassTop?.name ?: NPStringFog.decode(""),
                    mPlayClassTop?.tag ?: NPStringFog.decode(""),
                    mPlayGroupTop?.groupName ?: NPStringFog.decode(""),
                    mPlayGroupTop?.tempGroupName ?: NPStringFog.decode(""),
                    mPlayGroupTop?.groupTag ?: NPStringFog.decode(""),
                    data.attrName ?: NPStringFog.decode(""),
                    data.attrTag ?: NPStringFog.decode(""),
                    data.odds ?: NPStringFog.decode(""),
                    data.maxAmount ?: NPStringFog.decode(""),
                    data.minAmount ?: NPStringFog.decode(""),
                ).apply {
                    // Marks entries from the upper grid; goBet uses this flag to split the cart.
                    isDigitalTop = true
                })
            } else {
                delShopping(data.attrTag ?: NPStringFog.decode(""))
            }
            // Setting isSel on both the adapter item and the view-model entry keeps the two in
            // step. delByShopping clears them in the same two places.
            data.isSel = isSelect
            mViewModel2.currencyOdds2LiveData.value?.data?.firstOrNull{it.attrTag == data.attrTag}?.isSel = isSelect
            mAdapterTop.notifyDataSetChanged()
            // Vibrates for 100 ms when the vibration setting stored in MMkv is on.
            if(MMkvUtils.getVibration()){
                VibrateUtils.vibrate(100)
            }
        })
        viewBinding.recycler1.adapter = mAdapterTop

        // Lower grid: same flow, but the entry takes the bottom cache and isDigitalTop is not set.
        mAdapterBottom.register(CpDigitalItem(true){ data,isSelect->
            if(isSelect){
                addShopping(CpShoppingBean(
                    mCpId,
                    mCpName,
                    mSeriesTag,
                    data.attrTag,
                    mPlayBottom?.playName ?: NPStringFog.decode(""),
                    mPlayBottom?.playTag ?: NPStringFog.decode(""),
                    mPlayClassBottom?.name ?: NPStringFog.decode(""),
                    mPlayClassBottom?.tag ?: NPStringFog.decode(""),
                    mPlayGroupBottom?.groupName ?: NPStringFog.decode(""),
                    mPlayGroupBottom?.tempGroupName ?: NPStringFog.decode(""),
                    mPlayGroupBottom?.groupTag ?: NPStringFog.decode(""),
                    data.attrName ?: NPStringFog.decode(""),
                    data.attrTag ?: NPStringFog.decode(""),
                    data.odds ?: NPStringFog.decode(""),
                    data.maxAmount ?: NPStringFog.decode(""),
                    data.minAmount ?: NPStringFog.decode(""),
                ))
            } else {
                delShopping(data.attrTag ?: NPStringFog.decode(""))
            }
            data.isSel = isSelect
            mViewModel2.currencyOdds4LiveData.value?.data?.firstOrNull{it.attrTag == data.attrTag}?.isSel = isSelect
            mAdapterBottom.notifyDataSetChanged()
            if(MMkvUtils.getVibration()){
                VibrateUtils.vibrate(100)
            }
        })
        viewBinding.recycler2.adapter = mAdapterBottom

        // Both grids get the same 10dp MyGridItemDecoration.
        viewBinding.recycler1.addItemDecoration(
            MyGridItemDecoration(dp2px(10).toInt(),
                false,
                false,
                false,
                false)
        )
        viewBinding.recycler2.addItemDecoration(
            MyGridItemDecoration(dp2px(10).toInt(),
                false,
                false,
                false,
                false)
        )
    }

    /**
     * Tab selected on entry, set in lazyInitChild from the lottery id.
     */
    private var mDefaultTabIndex :Int = 0
    /**
     * Current lottery id, set from the arguments and changed by tab selection. Requests, cart
     * entries and bets all use it.
     */
    internal var mCpId: String = NPStringFog.decode("")
    /**
     * Initial series tag; lazyInitChild replaces it with the argument value, or with its fallback
     * when there are no arguments.
     */
    internal var mSeriesTag: String = GameSeriesType. _数字货币.id
    /**
     * Gson type token for the price map parsed in parsePrice.
     */
    private val msgType :Type = object : TypeToken<Map<String, String>>() {}.type

    /**
     * Reads the arguments and sets up the screen. mCpId is read first because the socket, the
     * currency key and the default tab are all derived from it.
     */
    override fun lazyInitChild() {
        this@CPDigitalFragment.mCpId = this@CPDigitalFragment.arguments
            ?.getString(NPStringFog.decode(""), NPStringFog.decode("")) ?: NPStringFog.decode("")
        // The socket receives the single currency key of this lottery.
        startCurrencySocket(listOf(CurrencyParamsConstants.getCurrencyKeyById(mCpId)))
        mCurrencyKey = CurrencyParamsConstants.getCurrencyKeyById(mCpId)
        this@CPDigitalFragment.mDefaultTabIndex = CurrencyParamsConstants.getIndexById(this@CPDigitalFragment.mCpId)
        this@CPDigitalFragment.mSeriesTag = this@CPDigitalFragment.arguments
            ?.getString(NPStringFog.decode(""), NPStringFog.decode("")) ?: NPStringFog.decode("")
        viewBinding.tvNum1.initByType(CpAnimInfo._数字)
        viewBinding.tvNum2.initByType(CpAnimInfo._数字)
        viewBinding.tvNum3.initByType(CpAnimInfo._数字)
        viewBinding.tvNumSum.initByType(CpAnimInfo._数字_和)
        // The loading overlay also serves as a retry button and requests the details again with
        // the same 200L argument.
        cpBaseBinding.tvLoading.click {
            mViewModel.fun1RequestDetail(mCpId,200L,false)
        }
        // vMore toggles the history panel based on its current visibility, and tapping the history
        // holder or the key holder closes it.
        viewBinding.vMore.click {
            showHideHistory(viewBinding.vHistoryHolder1.visibility != View.VISIBLE)
        }
        viewBinding.vHistoryHolder1.click {
            showHideHistory(false)
        }
        cpBaseBinding.vKeyHolder.click {
            showHideHistory(false)
        }
        // The three type tabs map to selTabCheckView 1, 2 and 3. The chat tab leaves the bet and
        // today selection flags unchanged.
        viewBinding.tvTypeBet.click {
            viewBinding.tvTypeBet.isSelected = true
            viewBinding.tvTypeToday.isSelected = false
            viewBinding.ivTabBg.setImageResource(R.drawable.icon_cp_tab_left)
            selTabCheckView(1)
        }
        viewBinding.tvTypeChat.click {
            selTabCheckView(2)
        }
        viewBinding.tvTypeToday.click {
            viewBinding.tvTypeBet.isSelected = false
            viewBinding.tvTypeToday.isSelected = true
            selTabCheckView(3)
            showTodayOrder()
        }

        viewBinding.tvTypeBet.isSelected = true
        viewBinding.tvTypeToday.isSelected = false
        viewBinding.ivTabBg.setImageResource(R.drawable.icon_cp_tab_left)
        viewBinding.ivRefresh.pressEffectAlpha()
        viewBinding.ivAddWallet.pressEffectAlpha()

        // The balance is refreshed here and on each ivRefresh tap, and the result arrives through
        // balanceLiveData.
        viewBinding.ivRefresh.click { MainRepository.refreshMyBalance() }
        viewBinding.ivAddWallet.click { }

        MainRepository.refreshMyBalance()
        // First detail request; its success drives fillTop and the odds request.
        mViewModel.fun1RequestDetail(mCpId,200L,false)

        // The chart starts at the default tab's interval.
        loadWebInfo(titles[mDefaultTabIndex].second)
        viewBinding.tvName.click { }
    }

    override fun initTitleName(name: String) {
    }

    /**
     * Releases the price socket with true when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mWebSocket?.releaseSocketConnect(true)
    }

    /**
     * Opens or closes the history panel. When it opens, the container's bottom margin is 12dp if
     * the today container is visible and 112dp otherwise; closing always sets 12dp. The history
     * fragment is created once, added to containerFragment under a tag of class name plus hash
     * code the first time, and refreshed with autoRefresh on later opens. Closing brings back the
     * cart views and shows the count only when mShoppingList is non-empty.
     */
    fun showHideHistory(show:Boolean){
        viewBinding.containerFragment.layoutParams.run {
            this as? ViewGroup.MarginLayoutParams
        }?.bottomMargin = if(show){
            if(viewBinding.containerToday.visibility == View.VISIBLE)  dp2px(12) else dp2px(112)
        } else {
            dp2px(12)
        }
        if(show){
            viewBinding.vHistoryHolder1.visible()
            cpBaseBinding.vKeyHolder.visible()
            cpBaseBinding.flShopping.gone()
            cpBaseBinding.tvShoppingNum.gone()
            viewBinding.containerFragment.visible()
            // The arrow is turned 180 degrees while the panel is open and back to 0 when it is
            // closed.
            viewBinding.ivMore.rotation = 180f

            if(historyFragment == null){
                historyFragment = HistoryDigitalFragment.newInstance(mSeriesTag,mCpId)
            }
            historyFragment?.apply{
                if(!isAdded){
                    FragmentUtils.add(this@CPDigitalFragment.childFragmentManager,
                        this,
                        this@CPDigitalFragment.viewBinding.containerFragment.id,
                        HistoryDigitalFragment::class.java.simpleName + this.hashCode(),
                        false)
                }else {
                    historyFragment?.autoRefresh()
                }
            }
        } else {
            viewBinding.vHistoryHolder1.gone()
            cpBaseBinding.vKeyHolder.gone()
            cpBaseBinding.flShopping.visible()
            cpBaseBinding.tvShoppingNum.visibleGone(this.mShoppingList.isNotEmpty())
            viewBinding.containerFragment.gone()
            viewBinding.ivMore.rotation = 0f
        }
    }

    /**
     * Shows the today-order container and hides the countdown strip, the seal overlay and the
     * bottom bar. The fragment is created once, with cl3Recycler's height at that moment, added to
     * containerToday the first time, and refreshed on later calls.
     */
    fun showTodayOrder() {
        viewBinding.vFpTop.gone()
        viewBinding.fpView.gone()
        cpBaseBinding.clBottom.gone()
        viewBinding.containerToday.visible()
        if(todayOrderFragment == null){
            todayOrderFragment = TodayOrderFragment.newInstance(mCpId, viewBinding.cl3Recycler.height)
        }
        val fragment = todayOrderFragment
        if(fragment != null){
            if(!fragment.isAdded){
                FragmentUtils.add(childFragmentManager,
                    fragment,
                    viewBinding.containerToday.id,
                    TodayOrderFragment::class.java.simpleName + fragment.hashCode(),
                    false)
            } else {
                fragment.autoRefresh()
            }
        }
    }

    /**
     * Back first closes an open history panel and consumes the event; otherwise the base class
     * decides.
     */
    override fun onBackPress(): Boolean {
        if(viewBinding.vHistoryHolder1.visibility == View.VISIBLE){
            showHideHistory(false)
            return true
        } else {
            return super.onBackPress()
        }
    }

    /**
     * Applies a pushed odds change to both grids. In each grid, the first FullDataPlayGroup with
     * the bean's groupTag has the matching attribute's odds replaced. A grid is redrawn only when
     * such a group exists, even if no attribute in it matched.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun changeRightOdds(bean: OddsChangeBean) {
        mAdapterTop.items.firstOrNull{
            it is FullDataPlayGroup && it.groupTag == bean.groupTag
        }?.apply {
            (this as FullDataPlayGroup).attribute?.firstOrNull{
                it.attrTag == bean.attributeTag
            }?.run{
                odds = bean.odds
            }
            mAdapterTop.notifyDataSetChanged()
        }
        mAdapterBottom.items.firstOrNull{
            it is FullDataPlayGroup && it.groupTag == bean.groupTag
        }?.apply {
            (this as FullDataPlayGroup).attribute?.firstOrNull{
                it.attrTag == bean.attributeTag
            }?.run{
                odds = bean.odds
            }
            mAdapterBottom.notifyDataSetChanged()
        }
    }

    /**
     * Builds and submits one BetsDataBean per cart entry. It stops when there is no network
     * (checkNetToast), and shows a toast and stops while the issue is sealed or the next issue is
     * loading. Upper-grid entries are processed before lower ones, so the submitted list keeps
     * that order.
     */
    override fun goBet(byRight: Boolean) {
        if(!NetUtils.checkNetToast()) return
        if(isFengPan){
            R.string.封盘中.xmlToast()
            return
        }
        if(isNextRequesting){
            R.string.wating.xmlToast()
            return
        }
        val list = ArrayList<BetsDataBean>()
        mShoppingList.filter {
            it.isDigitalTop
        }.apply {
            this@apply.forEach {bean->
                val attributes : MutableList<String> = ArrayList()
                attributes.add(bean.attrTag)
                val bean1 = BetsDataBean()
                // rateType records the stored coin type id with each bet.
                bean1.rateType = MMkvUtils.getCoinTypeID()
                // The coin rate scales the limits and defaults to 1.0 when no coin type is loaded.
                // For example, maxAmount 100 with typeRate 7.0 gives a cap of 700, and an input of
                // 800 shows the limit toast.
                val rate1 = AppBaseLiveData.coinTypeLiveData.value?.typeRate ?: 1.0
                val currentMoney = to3point(bean.inputMoney).toDoubleMy()
                val maxMoney = to3point(bean.maxAmount).toDoubleMy()
                val minMoney = to3point(bean.minAmount).toDoubleMy()
                // The first entry outside its range returns from goBet, so nothing is submitted,
                // including entries already added to list.
                if(currentMoney > maxMoney*rate1){
                    (R.string.投注金额不能高于.xmlToString() + " "
                            + MoneyShowUtils2.getShowMoney3(maxMoney*rate1)).apply {
                        if (isNotBlank() && AppUtils.isAppForeground() && (this.lowercase() != NPStringFog.decode(""))
                            && !this.contains("")
                            && !this.contains(NPStringFog.decode(""))) {
                            ToastUtils.cancel()
                            ToastUtils.make()
                                .setGravity(Gravity.CENTER, 0, 0)
                                .show(this)
                        }
                    }
                    return
                }
                if(currentMoney < minMoney*rate1){
                    (R.string.投注金额不能低于.xmlToString() + " "
                            + MoneyShowUtils2.getShowMoney3(minMoney*rate1)).apply {
                        if (isNotBlank() && AppUtils.isAppForeground() && (this.lowercase() != NPStringFog.decode(""))
                            && !this.contains("")
                            && !this.contains(NPStringFog.decode(""))) {
                            ToastUtils.cancel()
                            ToastUtils.make()
                                .setGravity(Gravity.CENTER, 0, 0)
                                .show(this)
                        }
                    }
                    return
                }
                // The submitted amount is to3point of the input, the same value the range check
                // used.
                bean1.betsAmount = to3point(bean.inputMoney)
                bean1.stopBetTime = mStopByTime
                bean1.lotteryId = mCpId
                bean1.lotteryName = mCpName
                bean1.seriesTag = mSeriesTag
                bean1.issue = mCurrentQi
                // Each bet carries a single attribute and times 1.0. The issue and stop time come
                // from the header state set in fillTop.
                bean1.times = 1.0
                bean1.attributes = attributes
                bean1.playClassTag = bean.playClassTag
                bean1.playClassName = bean.playClassName
                // The id of a selected ticket becomes memberCouponId; without a ticket the field
                // is not set here.
                bean.mTicketInfoBean?.id?.apply {
                    bean1.memberCouponId = this
                }
                // The order name joins the lottery name and the play class name with no separator.
                bean1.orderGameName = "${mCpName}" + "${bean.playClassName}"
                list.add(bean1)
            }
        }
        // Lower-grid entries go through the same validation and mapping.
        mShoppingList.filter {
            !it.isDigitalTop
        }.apply {
            this@apply.forEach {bean->
                val attributes : MutableList<String> = ArrayList()
                attributes.add(bean.attrTag)
                val bean1 = BetsDataBean()
                bean1.rateType = MMkvUtils.getCoinTypeID()
                val rate1 = AppBaseLiveData.coinTypeLiveData.value?.typeRate ?: 1.0
                val currentMoney = to3point(bean.inputMoney).toDoubleMy()
                val maxMoney = to3point(bean.maxAmount).toDoubleMy()
                val minMoney = to3point(bean.minAmount).toDoubleMy()
                if(currentMoney > maxMoney*rate1){
                    (R.string.投注金额不能高于.xmlToString() + " "
                            + MoneyShowUtils2.getShowMoney3(maxMoney*rate1)).apply {
                        if (isNotBlank() && AppUtils.isAppForeground() && (this.lowercase() != NPStringFog.decode(""))
                            && !this.contains("")
                            && !this.contains(NPStringFog.decode(""))) {
                            ToastUtils.cancel()
                            ToastUtils.make()
                                .setGravity(Gravity.CENTER, 0, 0)
                                .show(this)
                        }
                    }
                    return
                }
                if(currentMoney < minMoney*rate1){
                    (R.string.投注金额不能低于.xmlToString() + " "
                            + MoneyShowUtils2.getShowMoney3(minMoney*rate1)).apply {
                        if (isNotBlank() && AppUtils.isAppForeground() && (this.lowercase() != NPStringFog.decode(""))
                            && !this.contains("")
                            && !this.contains(NPStringFog.decode(""))) {
                            ToastUtils.cancel()
                            ToastUtils.make()
                                .setGravity(Gravity.CENTER, 0, 0)
                                .show(this)
                        }
                    }
                    return
                }
                bean1.betsAmount = to3point(bean.inputMoney)
                bean1.stopBetTime = mStopByTime
                bean1.lotteryId = mCpId
                bean1.lotteryName = mCpName
                bean1.seriesTag = mSeriesTag
                bean1.issue = mCurrentQi
                bean1.times = 1.0
                bean1.attributes = attributes
                bean1.playClassTag = bean.playClassTag
                bean1.playClassName = bean.playClassName
                bean.mTicketInfoBean?.id?.apply {
                    bean1.memberCouponId = this
                }
                bean1.orderGameName = "${mCpName}" + "${bean.playClassName}"
                list.add(bean1)
            }
        }
        // Reached only if every entry passed its range check; the outcome comes back through
        // betResultLiveData.
        mViewModel.goBet(list)
    }

    /**
     * Redraws both grids so the items rebind with the newly selected coin type.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun changeCoinType(coinTypeBean: CoinTypeBean) {
        mAdapterTop.notifyDataSetChanged()
        mAdapterBottom.notifyDataSetChanged()
    }

    /**
     * Buying phase: clears the seal flag and colours the countdown with the theme colour.
     */
    @SuppressLint("")
    override fun showTimeBuy(millis: Long){
        isFengPan = false
        showTime(millis,ColorUtils.getColor(R.color.color_theme_642))
    }

    /**
     * Sealed phase: sets isFengPan, colours the countdown and shows the seal overlay with its end
     * time.
     */
    override fun showTimeSeal(millis: Long,endTime:Long){
        isFengPan = true
        showTime(millis,ColorUtil.parseColor(NPStringFog.decode("")))
        showFengPanOver(millis,endTime)
    }

    /**
     * Splits millis into hours, minutes and seconds by integer division and remainder, joins them
     * with separator and colours tvTime. For example, 3,725,000 ms gives 1 hour with 125,000 ms
     * left, then 2 minutes with 5,000 ms left, then 5 seconds. Hours are not capped, so 90,000,000
     * ms shows 25 hours.
     */
    private fun showTime(millis: Long,time_color:Int) {
        val remainTime = millis
        val min_m = (60 * 1000)
        val hour_m = (60 * min_m)
        var hour = remainTime/hour_m
        val removeHourTime = remainTime%hour_m
        var min = removeHourTime/min_m
        val removeMinTime = removeHourTime%min_m
        var sec = removeMinTime/1000
        val separator = NPStringFog.decode("")
        var str = ""
        str += if(hour < 10)"" + "$hour" else "$hour"
        str += separator
        str += if(min < 10)"" + "$min" else "$min"
        str += separator
        str += if(sec < 10)"" + "$sec" else "$sec"
        viewBinding.tvTime.text = str
        viewBinding.tvTime.setTextColor(time_color)
        //最后一期的开奖 上一期
        if(isFengPan && hour == 0L && min == 0L && sec <= 5){
            // In the last five seconds of a sealed countdown (hour and minute both 0, sec at most
            // 5), the current issue label is copied to the last-issue label and the result cells
            // are refilled through fillLastIssueNum before the draw arrives.
            viewBinding.tvLastIssue.text = viewBinding.tvIssue.text
            fillLastIssueNum(NPStringFog.decode(""))
        }
    }

    /**
     * Ends a countdown: clears the seal state and overlay, clears the time text and resets all
     * four cells to their positions. If the last detail reported a next issue, it requests that
     * issue with 0L and true; meanwhile isNextRequesting keeps the loading overlay hidden and
     * goBet blocked.
     */
    override fun countDownFinish() {
        isFengPan = false
        hideFengPanOver()

        viewBinding.tvTime.text = NPStringFog.decode("")
        //第一排
        viewBinding.tvNum1.setNumIndex(0)
        viewBinding.tvNum2.setNumIndex(1)
        viewBinding.tvNum3.setNumIndex(2)
        //第二排
        viewBinding.tvNumSum.setNumIndex(0)

        if(hasNextQi){
            isNextRequesting = true
            mViewModel.fun1RequestDetail(mCpId,0L,true)
        }
    }


    /**
     * Clicks the matching type tab so its handler runs, but only once the fragment is loaded.
     */
    override fun changeTab2BetOrToday(isBet:Boolean) {
        if(isLoaded) (if(isBet)viewBinding.tvTypeBet else viewBinding.tvTypeToday).performClick()
    }

    /**
     * Shows one of three panes. In the bet pane, isFengPan decides between the seal overlay and
     * the bottom bar. The chat and today panes hide both, and the bet and today panes also hide
     * the soft keyboard.
     */
    fun selTabCheckView(checkId:Int) {
        when(checkId){ //left 1    mid 2   right 3
            1 -> {
                viewBinding.containerToday.gone()
                viewBinding.containerChat.gone()
                KeyboardUtils.hideSoftInput(mActivity)
                viewBinding.fpView.visibleGone(isFengPan)
                cpBaseBinding.clBottom.visibleGone(!isFengPan)
                viewBinding.vFpTop.visible()
            }
            2 -> {
                viewBinding.vFpTop.gone()
                viewBinding.fpView.gone()
                cpBaseBinding.clBottom.gone()
                viewBinding.containerToday.gone()
                viewBinding.containerChat.visible()
            }
            3 -> {
                viewBinding.vFpTop.gone()
                viewBinding.fpView.gone()
                cpBaseBinding.clBottom.gone()
                viewBinding.containerToday.visible()
                viewBinding.containerChat.gone()
                KeyboardUtils.hideSoftInput(mActivity)
            }
        }
    }

    /**
     * True from countDownFinish until the follow-up detail request succeeds or fails.
     */
    private var isNextRequesting : Boolean = false
    /**
     * Copied from the latest detail bean's noIssue flag, and true until a bean sets noIssue to
     * true.
     */
    private var hasNextQi : Boolean = true

    /**
     * Play, class and group last matched by dealFullData for each grid. They are null after a tab
     * change until new odds arrive, and cart entries made in that time get the fallback names.
     */
    internal var mPlayTop: FullDataPlay?= null
    internal var mPlayClassTop: FullDataPlayClass?= null
    internal var mPlayGroupTop: FullDataPlayGroup?= null
    internal var mPlayBottom: FullDataPlay?= null
    internal var mPlayClassBottom: FullDataPlayClass?= null
    internal var mPlayGroupBottom: FullDataPlayGroup?= null

    /**
     * Upper and lower odds grids, filled by the CurrencyChild1ViewModel observers and read by the
     * selection, odds-change and coin-type handlers.
     */
    private var mAdapterTop = MultiTypeAdapter()
    private var mAdapterBottom = MultiTypeAdapter()

}
