/*
 * Shows a popup that lists a lottery's past draw results in a pull-to-refresh list and pages
 * through them with HTTP requests. The constructor wires the close buttons and calls
 * setPopLayout3, which picks one of two paths by CPUtils2.是否是越南彩: historyVNAdapter fed by
 * requestHistoryVN and translateVN, or one of two history adapters, chosen by lotteryTag and fed
 * by requestHistory. A refresh asks for the first page by passing the marker issue, and load-more
 * passes the issue of the last shown row so the server continues from there. Each request finishes
 * on an OkHttp background thread and posts its adapter and refresh-layout updates to the main
 * looper. The request in progress is kept in call so that popDismiss can cancel it.
 */
package rdc.live.lottery.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.R
import com.cv.impl.config.AppConfig
import com.cv.impl.utils.CPUtils2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.net.Proxy

import obfuse.NPStringFog

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response

import rdc.live.common.util.cp.CpAnimInfo
import rdc.live.coremodel.datamodel.http.entities.member.game.HistoryBean
import rdc.live.coremodel.datamodel.http.entities.member.game.Item
import rdc.live.coremodel.datamodel.http.factory.CommonHeader
import rdc.live.coremodel.observer.WeiHuInterceptor
import rdc.live.coremodel.viewmodel.LivingViewModel
import rdc.live.lottery.adapter.HistoryVNAdapter
import rdc.live.lottery.adapter.LiveLottery6hHistoryAdapter
import rdc.live.lottery.adapter.LiveLotteryHistoryAdapter
import rdc.live.lottery.adapter.PopLayout3Adapter
import rdc.live.lottery.entity.HistoryVNNumBean
import rdc.live.lottery.entity.VnNumExpandBean
import rdc.live.lottery.utils.ScreenUtil

/**
 * A positive maxHeight is applied to the list height in show, and type is passed only to
 * liveLotteryHistoryAdapter.
 */
class BuyLotteryPopWindow(
    context: Context,
    val lotteryId: String,
    private val lotteryTag:String,
    val livingViewModel: LivingViewModel?,
    private val maxHeight: Int,
    private val type: CpAnimInfo = CpAnimInfo._六合
) : BasePopupWindow(context) {

    /**
     * Each new request overwrites this, so popDismiss can cancel only the latest one.
     */
    private var call: Call? = null
    /**
     * Assigned only on the non-是否是越南彩 path of setPopLayout3, and historyVNAdapter only on the
     * other path; reading the unassigned one throws UninitializedPropertyAccessException.
     */
    private lateinit var popLayout3adapter: PopLayout3Adapter
    private lateinit var historyVNAdapter: HistoryVNAdapter
    /**
     * Sent in every URL and compared in setNoMoreData.
     */
    private val mPageSize = 10
    /**
     * Both history adapters are created up front, and lotteryTag decides which one is attached to
     * the list and receives responses.
     */
    private var liveLotteryHistoryAdapter = LiveLotteryHistoryAdapter()
    private var liveLottery6hHistoryAdapter = LiveLottery6hHistoryAdapter()

    init {
        pop.popupWindow?.width = ScreenUtil.getScreenWidth(context)
        // The buttons and the list are set up only when the popup has a content view.
        pop.contentView?.let {
            vb.closeButton.setOnClickListener { pop.dismiss() }
            vb.cancelButton.setOnClickListener { pop.dismiss() }
            setPopLayout3(context)
        }
    }

    private fun setPopLayout3(context: Context) {
        vb.apply {
            refreshLayout.visibility = View.VISIBLE
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.setHasFixedSize(true)
            if (CPUtils2.是否是越南彩(NPStringFog.decode(""), lotteryId)) {
                historyVNAdapter = HistoryVNAdapter()
                recyclerView.adapter = historyVNAdapter
                // Load-more continues from the issue of the last row; on an empty adapter pos is
                // -1 and nothing is requested.
                refreshLayout.setOnLoadMoreListener {
                    val pos = historyVNAdapter.data.size - 1
                    if (pos >= 0 && historyVNAdapter.itemCount > pos) {
                        val issue = historyVNAdapter.getItem(pos).issue
                        requestHistoryVN(issue, lotteryId)
                    }
                }
            } else {
                popLayout3adapter = PopLayout3Adapter()
                popLayout3adapter.setLotteryId(lotteryId)
                popLayout3adapter.setLotteryTag(lotteryTag)
                popLayout3adapter.livingViewModel = livingViewModel
                liveLotteryHistoryAdapter.setLotteryType(type)
                if(lotteryTag == NPStringFog.decode("")){
                    recyclerView.adapter = liveLottery6hHistoryAdapter
                }else{
                    recyclerView.adapter = liveLotteryHistoryAdapter
                }
                // The adapters are tried in order (popLayout3adapter, liveLotteryHistoryAdapter,
                // liveLottery6hHistoryAdapter), and the first non-empty one supplies the issue to
                // continue from.
                refreshLayout.setOnLoadMoreListener {
                    val pos = popLayout3adapter.data.size - 1
                    val historyPos = liveLotteryHistoryAdapter.data.size - 1
                    val h6Pos = liveLottery6hHistoryAdapter.data.size - 1
                    if (pos >= 0 && popLayout3adapter.itemCount > pos) {
                        popLayout3adapter.getItem(pos)?.let { item -> requestHistory(item.issue, lotteryId) }
                    } else if(historyPos >= 0 && liveLotteryHistoryAdapter.itemCount > historyPos){
                        liveLotteryHistoryAdapter.getItem(historyPos)?.let { item -> requestHistory(item.issue, lotteryId) }
                    }else if(h6Pos >= 0 && liveLottery6hHistoryAdapter.itemCount > historyPos){
                        liveLottery6hHistoryAdapter.getItem(h6Pos)?.let { item -> requestHistory(item.issue, lotteryId) }
                    }
                }
            }
            // A refresh always passes the marker issue, which the request methods treat as a
            // first-page load that replaces the list.
            refreshLayout.setOnRefreshListener {
                if (CPUtils2.是否是越南彩(NPStringFog.decode(""), lotteryId))
                    requestHistoryVN(NPStringFog.decode(""), lotteryId)
                else
                    requestHistory(NPStringFog.decode(""), lotteryId)
            }
            refreshLayout.setEnableRefresh(true)
            // Load-more stays off until a response fills the adapter; each response then
            // re-enables it only if the adapter holds rows.
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setPrimaryColorsId(lib0.color.R.color.c_f8f8f8, lib0.color.R.color.text_gray)
            // autoRefresh fires the refresh listener above, so the first page loads as soon as the
            // popup is built.
            refreshLayout.autoRefresh()
        }
    }

    /**
     * Each item's lotteryNo is parsed as a JSON array of strings. Every string becomes one
     * VnNumExpandBean (collapsed, false) holding its characters: characters equal to one marker
     * are skipped, and those equal to another are replaced. For example, ["12","34"] yields two
     * beans, ["1","2"] and ["3","4"], when no character matches a marker. Items are changed in
     * place, and items with a null lotteryNo are left as they are.
     */
    private fun translateVN(items: List<Item>): List<Item> {
        items.forEach { item ->
            item.lotteryNo?.let {
                val gson = GsonUtils.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
                val list = ArrayList<VnNumExpandBean>()
                gson.forEach { strr ->
                    val nums = arrayListOf<String>()
                    strr.forEach {
                        // Each Char is compared as a one-character string.
                        if ("$it" != NPStringFog.decode("")) {
                            if ("$it" == NPStringFog.decode(""))
                                nums.add(NPStringFog.decode(""))
                            else
                                nums.add("$it")
                        }
                    }
                    val cellBean = VnNumExpandBean(
                        false,
                        nums
                    )
                    list.add(cellBean)
                }
                item.obj = HistoryVNNumBean(
                    NPStringFog.decode(""),
                    list
                )
            }
        }
        return items
    }


    /**
     * Posted to the main looper because OkHttp calls back on a background thread; the marker issue
     * selects the refresh indicator, and any other issue selects the load-more one, each stopped
     * in its failed state.
     */
    private fun loadFailure(handler: Handler, issue: String) {
        handler.post {
            if (issue == NPStringFog.decode("")) {
                vb.refreshLayout.finishRefresh(false)
            } else {
                vb.refreshLayout.finishLoadMore(false)
            }
        }
    }

    /**
     * The URL carries the page size, plus the issue when loading more. Every CommonHeader header
     * is copied into the request, and a new client with its interceptors is built for each call.
     */
    private fun requestHistory(issue: String, lotteryId: String) {
        val url = if (issue == NPStringFog.decode("")) {
            AppConfig.getMyBaseUrl() + "" + lotteryId + NPStringFog.decode("") + mPageSize
        } else {
            AppConfig.getMyBaseUrl() + "" + lotteryId + NPStringFog.decode("") + mPageSize + NPStringFog.decode("") + issue
        }
        val headers = Headers.Builder().apply {
            for ((key, value) in CommonHeader.getInstance().headers) {
                add(key, value)
            }
        }
        val request = Request.Builder()
            .url(url)
            .headers(headers.build())
            .build()

        val okHttpClientBuilder = AppConfig.getOkBuilder(60,false)

        okHttpClientBuilder.addInterceptor(WeiHuInterceptor())
        AppConfig.addLogInInterceptor(okHttpClientBuilder)
        AppConfig.addEncDecInInterceptor(okHttpClientBuilder)
        AppConfig.addLastInterceptor(okHttpClientBuilder)

        // Proxy.NO_PROXY makes the client connect directly and ignore any system proxy.
        call = okHttpClientBuilder.proxy(Proxy.NO_PROXY)
            .build().newCall(request)
        // UI changes below must run on the main thread, not on the OkHttp callback thread.
        val handler = Handler(Looper.getMainLooper())
        call?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                loadFailure(handler, issue)
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    ToastUtils.showShort(R.string.请求失败)
                    loadFailure(handler, issue)
                    return
                }
                // string() reads and closes the body, so it can be read only once.
                val s = response.body?.string()
                val gson = Gson().fromJson(s, HistoryBean::class.java)
                handler.post {
                    if (issue == NPStringFog.decode("")) {
                        vb.refreshLayout.finishRefresh()
                        // setNoMoreData runs before the list is replaced, so a short first page
                        // shuts paging off at once.
                        gson.items?.let { setNoMoreData(it.size) }
                        if(lotteryTag==NPStringFog.decode(""))
                            liveLottery6hHistoryAdapter.setList(gson.items)
                        else
                            liveLotteryHistoryAdapter.setList(gson.items)
                    } else {
                        vb.refreshLayout.finishLoadMore()
                        gson.items?.let { setNoMoreData(it.size) }
                        if (gson.items.size > 0) {
                            // The page starts at the last loaded issue, so drop it when repeated
                            if (gson.items[0].issue == issue) {
                                gson.items.removeAt(0)
                            }
                            if(lotteryTag==NPStringFog.decode(""))
                                liveLottery6hHistoryAdapter.addData(gson.items)
                            else
                                liveLotteryHistoryAdapter.addData(gson.items)
                        }
                    }
                    (NPStringFog.decode("") + vb.refreshLayout.height).run {
                        if (isNotBlank())
                            AppConfig.logE(this)
                    }
                    // A first page with no rows keeps load-more disabled.
                    if(lotteryTag==NPStringFog.decode(""))
                        vb.refreshLayout.setEnableLoadMore(liveLottery6hHistoryAdapter.data.isNotEmpty())
                    else
                        vb.refreshLayout.setEnableLoadMore(liveLotteryHistoryAdapter.data.isNotEmpty())
                }
            }
        })
    }

    /**
     * With a page size of 10, a page of 10 leaves paging open, while a page of 7 marks the end so
     * the layout stops firing load-more.
     */
    private fun setNoMoreData(size: Int) {
        if (size < mPageSize) {
            vb.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Uses the same URL, header and client setup as requestHistory, but runs each page through
     * translateVN and fills historyVNAdapter.
     */
    private fun requestHistoryVN(issue: String, lotteryId: String) {
        val url = if (issue == NPStringFog.decode("")) {
            AppConfig.getMyBaseUrl() + "" + lotteryId + NPStringFog.decode("") + mPageSize
        } else {
            AppConfig.getMyBaseUrl() + "" + lotteryId + NPStringFog.decode("") + mPageSize + NPStringFog.decode("") + issue
        }
        val headers = Headers.Builder().apply {
            for ((key, value) in CommonHeader.getInstance().headers) {
                add(key, value)
            }
        }
        val request = Request.Builder()
            .url(url)
            .headers(headers.build())
            .build()

        val okHttpClientBuilder = AppConfig.getOkBuilder(60,false)

        okHttpClientBuilder.addInterceptor(WeiHuInterceptor())
        AppConfig.addLogInInterceptor(okHttpClientBuilder)
        AppConfig.addEncDecInInterceptor(okHttpClientBuilder)
        AppConfig.addLastInterceptor(okHttpClientBuilder)

        call = okHttpClientBuilder.proxy(Proxy.NO_PROXY)
            .build().newCall(request)
        val handler = Handler(Looper.getMainLooper())
        call?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                loadFailure(handler, issue)
            }

            override fun onResponse(call: Call, response: Response) {
                // The ResponseBody object itself is concatenated, which does not read its content,
                // so string() can still read it below.
                AppConfig.logE(NPStringFog.decode("") + response.body)
                if (!response.isSuccessful) {
                    ToastUtils.showShort(R.string.请求失败)
                    loadFailure(handler, issue)
                    return
                }
                val s = response.body?.string()
                val gson = Gson().fromJson(s, HistoryBean::class.java)
                handler.post {
                    if (issue == NPStringFog.decode("")) {
                        vb.refreshLayout.finishRefresh()
                        gson.items?.let { setNoMoreData(it.size) }
                        // translateVN runs before setList so every row already has its obj when
                        // bound.
                        historyVNAdapter.setList(translateVN(gson.items))
                    } else {
                        vb.refreshLayout.finishLoadMore()
                        gson.items?.let { setNoMoreData(it.size) }
                        if (gson.items.size > 0) {
                            // The page starts at the last loaded issue, so drop it when repeated
                            if (gson.items[0].issue == issue) {
                                gson.items.removeAt(0)
                            }
                            historyVNAdapter.addData(translateVN(gson.items))
                        }
                    }
                    // The historyVNAdapter path enables load-more only once it holds rows.
                    vb.refreshLayout.setEnableLoadMore(historyVNAdapter.data.isNotEmpty())
                }
            }
        })
    }

    /**
     * Cancelling makes OkHttp report the enqueued call through onFailure, which stops the refresh
     * indicator. Clearing call makes a second popDismiss do nothing.
     */
    fun popDismiss() {
        call?.cancel()
        call = null
    }

    /**
     * A positive maxHeight is written into the existing layout params of the refresh layout. If
     * the adapter checked for the current path has no rows, a reload is started before the popup
     * is shown anchored to mWatcherContentView.
     */
    fun show(mWatcherContentView: View) {
        if (maxHeight > 0) {
            val layoutParams: ViewGroup.LayoutParams = vb.refreshLayout.layoutParams
            layoutParams.height = maxHeight
        }
        if (CPUtils2.是否是越南彩(NPStringFog.decode(""), lotteryId)) {
            // This uses the same 是否是越南彩 test as setPopLayout3, so it reads only the adapter that
            // was assigned on that path.
            if (historyVNAdapter.data.size == 0)
                vb.refreshLayout.autoRefresh()
        } else {
            if (popLayout3adapter.data.size == 0)
                vb.refreshLayout.autoRefresh()
        }
        pop.showAt(mWatcherContentView, 2, 0, 0, 0)
    }
}
