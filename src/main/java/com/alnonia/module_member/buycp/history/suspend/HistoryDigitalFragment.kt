/*
 * Shows a paged history list in a RecyclerView inside a pull-to-refresh layout, with data supplied
 * by CPHistoryViewModel. lazyInit works out the id and tag, wires the refresh and load-more
 * listeners to the view model, registers the adapter item types and the observer, and then
 * requests the first page. Each DataState that is emitted passes through two `when` blocks: the
 * first sets the refresh layout's flags and indicators, and the second swaps the adapter contents
 * between a loading placeholder, real items and an empty/error placeholder. The listeners and the
 * retry item read mCpId and mSeriesTag when they run, so changeLotteryId changes what every later
 * request asks for.
 */
package com.alnonia.module_member.buycp.history.suspend

import android.annotation.SuppressLint
import android.os.Bundle
import com.cv.impl.constant.AppBaseLiveData
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.buycp.CPDigitalFragment
import com.alnonia.module_member.buycp.viewmodel.CPHistoryViewModel
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentHistoryDigitalBinding
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.MoreHistoryDigitalItem
import obfuse.NPStringFog
import rdc.live.common.ext.click
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.logE
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

class HistoryDigitalFragment : CommBindFragment<FragmentHistoryDigitalBinding>() {

    companion object {
        private val INTENT_KEY_ID = NPStringFog.decode("")
        private val INTENT_KEY_SERIESTAG = NPStringFog.decode("")

        /**
         * lazyInit reads these arguments back only if mCpId is null or empty at that point, so
         * values set through changeLotteryId before lazyInit take precedence.
         */
        fun newInstance(seriesTag: String, cpID: String) = HistoryDigitalFragment().apply {
            arguments = Bundle().also {
                it.putString(INTENT_KEY_ID, cpID)
                it.putString(INTENT_KEY_SERIESTAG, seriesTag)
            }
        }
    }


    private var mCpId = NPStringFog.decode(""); //id
    private var mSeriesTag = NPStringFog.decode(""); //玩法
    /**
     * The view model is built with a direct constructor call rather than a provider, so it lives
     * exactly as long as this fragment object.
     */
    private val mViewModel by lazy {
        CPHistoryViewModel()
    }

    /**
     * The items list holds one of three things: a single LoadingBean, the loaded Items, or a
     * single EmptyErrorBean.
     */
    private val multiAdapterHistory = MultiTypeAdapter()

    @SuppressLint("NotifyDataSetChanged")
    private fun registerAdapter() {
        multiAdapterHistory.register(Item::class.java, MoreHistoryDigitalItem())
        multiAdapterHistory.register(
            LoadingBean::class.java, LoadingItem()
        )
        // The retry callback reads the fields when it is invoked, so it uses any ids set later by
        // changeLotteryId.
        multiAdapterHistory.register(EmptyErrorBean::class.java, EmptyErrorCPItem {
            mViewModel.refreshHistory(mSeriesTag, mCpId)
        })
        viewBinding.recycler.adapter = multiAdapterHistory
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // The first `when` only manages the refresh layout; the second, below, manages the list
        // contents for the same state.
        mViewModel.historyLiveData.observe(this, MyObserver {
            when {
                it is DataState.SuccessRefresh<List<Item>> -> {
                    // Pull-to-refresh starts disabled in lazyInit and is switched on here by the
                    // first successful refresh.
                    viewBinding.refreshLayout.setEnableRefresh(true)
                    // For example, a null or empty first page leaves load-more disabled.
                    viewBinding.refreshLayout.setEnableLoadMore(it.data.isNullOrEmpty().not())
                    if (it.hasMore) viewBinding.refreshLayout.hasMoreData()
                    else viewBinding.refreshLayout.noMoreData() //没有更多数据
                    viewBinding.refreshLayout.finishRefresh()
                }
                it is DataState.FailRefresh -> {
                    it.exc.logE()
                    viewBinding.refreshLayout.finishRefresh()
                }
                it is DataState.SuccessMore -> {
                    viewBinding.refreshLayout.finishLoadMore()
                    if (it.hasMore) viewBinding.refreshLayout.hasMoreData()
                    else viewBinding.refreshLayout.noMoreData() //没有更多数据
                }
                it is DataState.FailMore -> {
                    it.exc.logE()
                    // finishLoadMore(false) marks the load as failed; the second block then calls
                    // finishLoadMore() again and shows a toast.
                    viewBinding.refreshLayout.finishLoadMore(false)
                }
            }

            when {
                it is DataState.Start -> { //正在加载
                    // The loading placeholder only replaces a list that is empty or already shows
                    // an empty/error placeholder, so refreshing over existing items keeps them
                    // visible.
                    if (multiAdapterHistory.items.isNullOrEmpty() || multiAdapterHistory.items.any { data -> data is EmptyErrorBean }) {
                        multiAdapterHistory.items = listOf(LoadingBean())
                        multiAdapterHistory.notifyDataSetChanged()
                    }
                }
                it is DataState.SuccessRefresh<List<Item>> -> {
                    // Null data is treated as an empty list, which produces the empty placeholder
                    // (isEmpty = true, isError = false) rather than an error.
                    val data = it.data ?: arrayListOf()
                    if (data.isNullOrEmpty()) { //空数据
                        multiAdapterHistory.items = listOf(EmptyErrorBean(isError = false, isEmpty = true))
                    } else {
                        multiAdapterHistory.items = data
                    }
                    multiAdapterHistory.notifyDataSetChanged()
                    if (it.hasMore) viewBinding.refreshLayout.hasMoreData()
                    else viewBinding.refreshLayout.noMoreData(); //没有更多数据

                    // This repeats the first block's decision to keep load-more off when the page
                    // is empty.
                    if (data.isNullOrEmpty()) { //空数据
                        viewBinding.refreshLayout.setEnableLoadMore(false) //是否启用加载更多
                    }
                }
                it is DataState.SuccessMore -> { //加载更多成功
                    val data = it.data
                    // The guard checks it.data but appends it.newData; a null newData appends
                    // nothing and still triggers the refresh below.
                    if (data.isNullOrEmpty().not()) { //有数据
                        multiAdapterHistory.items = multiAdapterHistory.items + (it.newData ?: arrayListOf())
                        multiAdapterHistory.notifyDataSetChanged()
                    }
                    if (it.hasMore) viewBinding.refreshLayout.hasMoreData()
                    else viewBinding.refreshLayout.noMoreData(); //没有更多数据

                }
                it is DataState.FailRefresh -> { //刷新错误
                    // The error placeholder only replaces a list that is empty or still shows
                    // loading; a failed refresh over existing items keeps them and just ends the
                    // indicator.
                    if (multiAdapterHistory.items.isNullOrEmpty() || multiAdapterHistory.items.any { data -> data is LoadingBean }) {
                        multiAdapterHistory.items = listOf(EmptyErrorBean())
                        multiAdapterHistory.notifyDataSetChanged()
                    }
                }
                it is DataState.FailMore -> { //加载更多错误
                    viewBinding.refreshLayout.finishLoadMore()
                    toast(it.exc)
                }
            }
        })
    }

    fun autoRefresh() {
        // Scrolling to the top first keeps the refresh header visible; autoRefresh fires the
        // refresh listener, which calls refreshHistory.
        viewBinding.recycler.scrollToPosition(0)
        viewBinding.refreshLayout.autoRefresh()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun changeLotteryId(mSeriesTag: String, mCpId: String) {
        this.mCpId = mCpId
        this.mSeriesTag = mSeriesTag
        // This only clears the list; it requests no data. The new ids take effect on the next
        // refresh, load-more or retry.
        if (isAdded && isLoaded) {
            if (multiAdapterHistory.items.isNullOrEmpty().not()) {
                multiAdapterHistory.items = arrayListOf()
                multiAdapterHistory.notifyDataSetChanged()
            }
        }
    }

    override fun lazyInit() {
        // If changeLotteryId already set an id, the arguments are ignored.
        if (mCpId.isNullOrEmpty()) {
            mCpId = arguments?.getString(INTENT_KEY_ID, NPStringFog.decode("")) ?: NPStringFog.decode("")
            mSeriesTag = arguments?.getString(INTENT_KEY_SERIESTAG, NPStringFog.decode("")) ?: NPStringFog.decode("")
        }


        viewBinding.tvBack.pressEffectAlpha()
        viewBinding.tvBack.click {
            (parentFragment as? CPDigitalFragment)?.showHideHistory(false);
        }

        // Both stay off until a successful refresh result enables them in the observer.
        viewBinding.refreshLayout.setEnableRefresh(false) //是否启用刷新
        viewBinding.refreshLayout.setEnableLoadMore(false) //是否启用加载更多
        viewBinding.refreshLayout.setOnRefreshListener {
            mViewModel.refreshHistory(mSeriesTag, mCpId)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            mViewModel.loadMoreHistory(mSeriesTag, mCpId)
        }
        registerAdapter()
        registerObserve()
        mViewModel.refreshHistory(mSeriesTag, mCpId)

        // The class name is used as this fragment's marker in the shared hasDoneInfo collection.
        val thisName = HistoryDigitalFragment::class.java.name
        // The marker is added before observing so that the current value, delivered on subscribe,
        // does not trigger a refresh; if the value is null, nothing is added.
        AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(thisName)
        AppBaseLiveData.cancelOpenLiveData.observe(this) {
            // Each later value without the marker causes exactly one autoRefresh, and the marker
            // is added so that the same value does not refresh again.
            if (it.hasDoneInfo.contains(thisName).not()) {
                it.hasDoneInfo.add(thisName);
                viewBinding.refreshLayout.autoRefresh()
            }
        }

    }
}
