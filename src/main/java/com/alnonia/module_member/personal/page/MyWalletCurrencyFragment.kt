package com.alnonia.module_member.personal.page

import android.annotation.SuppressLint
import com.cv.impl.R
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.constant.AppBaseLiveData
import com.drakeet.multitype.MultiTypeAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentGameBalanceBinding
import com.alnonia.module_member.item.MyWalletCurrencyItem
import obfuse.NPStringFog
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.visibleGone
import rdc.live.common.util.MMkvUtils
import rdc.live.common.util.MoneyShowUtils2
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.manager.CoinTypeManager

class MyWalletCurrencyFragment : CommBindFragment<FragmentGameBalanceBinding>() {

    companion object {
        fun newInstance() = MyWalletCurrencyFragment()
    }

    /**
     * Eye state kept here so lazyInit can hand it to the item binder, and so the currency callback
     * can hand it back after a reorder.
     */
    private var isEye = false
    /**
     * Set once in lazyInit. While it is null, isEye only stores the flag and does not redraw.
     */
    private var items: MyWalletCurrencyItem? = null
    private val multiAdapter = MultiTypeAdapter()

    /**
     * Sets up the add button, registers the currency binder with its selection callback, posts the
     * first coin of the list and fills the RecyclerView.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        viewBinding.addCoin.pressEffectAlpha()
        val addCoin = viewBinding.addCoin
        addCoin.setOnClickListener {
            // 600ms 内的重复点击不处理
            val lastClickTime = addCoin.getTag(R.id.id_tag_click)
            // Taps are timed by a click tag on the view: with a tag of 1000 ms, a tap at 1500 (gap
            // 500) is ignored and a tap at 1700 (gap 700) opens CoinAddFragment and resets the
            // tag.
            if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600L) {
                addCoin.setTag(R.id.id_tag_click, System.currentTimeMillis())
                CoinAddFragment.startFragment(mContext)
            }
        }
        val item = MyWalletCurrencyItem(childFragmentManager) { bean ->
            val dataList = multiAdapter.items.toMutableList()
            // Marks only the bean whose name equals the tapped one as selected; matching is by
            // name, not by id.
            dataList.filterIsInstance<CoinTypeBean>().forEach { it.isSel = it.name == bean.name }
            val curBean = dataList.filterIsInstance<CoinTypeBean>().firstOrNull { it.isSel }
            // When a selected bean is found, it is moved to index 0, stored as the current coin
            // type and persisted by id, with a null id falling back to a decoded constant.
            if (curBean != null) {
                dataList.remove(curBean)
                dataList.add(0, curBean)
                AppLiveData.currentCoinType = bean.myCopy()
                MMkvUtils.setCoinType(bean.id ?: NPStringFog.decode(""))
                items?.isEye(isEye)
                // The adapter is reloaded from getCoinList(), not from the reordered dataList, so
                // the final order comes from getCoinList's own rules.
                multiAdapter.items = getCoinList()
                multiAdapter.notifyDataSetChanged()
            }
            // The first coin is posted even when no bean matched, so listeners get a coin on every
            // tap.
            getCoinList().firstOrNull()?.apply {
                LiveEventBus.get<CoinTypeBean>(NPStringFog.decode("")).post(this)
            }
        }
        items = item
        multiAdapter.register<CoinTypeBean>(item)
        getCoinList().firstOrNull()?.apply {
            LiveEventBus.get<CoinTypeBean>(NPStringFog.decode("")).post(this)
        }
        item.isEye(isEye)
        multiAdapter.items = getCoinList()
        viewBinding.rv.adapter = multiAdapter
        // The add button shows only while fewer or more coins are listed than allCoinTypeLiveData
        // holds; a null value there counts as zero.
        viewBinding.addCoin.visibleGone(multiAdapter.items.size != (AppBaseLiveData.allCoinTypeLiveData.value?.size ?: 0))
    }

    /**
     * 获取币种列表
     * */
    private fun getCoinList(): List<CoinTypeBean> {
        val curLevel = AppBaseLiveData.coinTypeLiveData.value ?: CoinTypeManager.getDefaultCoinType()
        val curId = curLevel.id ?: NPStringFog.decode("")
        // With one coin or fewer in the manager's list, MMkvUtils.getCoinTypeList() is called
        // first.
        if (CoinTypeManager.mCoinTypeList.size <= 1) {
            MMkvUtils.getCoinTypeList()
        }
        val adapterList = CoinTypeManager.mCoinTypeList
        val sortIds = MMkvUtils.getCoinSortIds()
        // A non-empty saved sort list limits the coins to those whose ids it holds. An empty one
        // keeps them all.
        val allList =
            if (sortIds.isEmpty()) adapterList.toMutableList() else adapterList.filter { sortIds.contains(it.id ?: NPStringFog.decode("")) }
                .toMutableList()
        val totalBalance = AppBaseLiveData.balanceLiveData.value ?: 0.0
        // The apply block changes the shared bean objects in place, so money and isSel also change
        // in CoinTypeManager's list.
        val list = allList.mapIndexedNotNull { index, bean ->
            bean.apply {
                money = if (totalBalance == 0.0) {
                    NPStringFog.decode("")
                } else {
                    // The shown amount is the balance times the coin's rate: a balance of 100 at
                    // typeRate 7 gives 700, formatted by getShowMoney3.
                    MoneyShowUtils2.getShowMoney3(typeRate * totalBalance)
                }
                isSel = id == curId
            }
            if (index != 0) bean else null
        }
        // The coin matching the current id moves to the front: [A, B, C] with C current returns
        // [C, A, B].
        val curBean = allList.firstOrNull { it.isSel }
        if (curBean != null) {
            allList.remove(curBean)
            allList.add(0, curBean)
        }
        return allList
    }

    @SuppressLint("NotifyDataSetChanged")
    fun isEye(it: Boolean) {
        isEye = it
        items?.apply {
            isEye(it)
            multiAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // The first resume only clears the flag, because lazyInit has already filled the list.
        // Each later resume rebuilds it and rechecks the add button.
        if (!isFirstOnResume) {
            multiAdapter.items = getCoinList()
            multiAdapter.notifyDataSetChanged()
            viewBinding.addCoin.visibleGone(multiAdapter.items.size != (AppBaseLiveData.allCoinTypeLiveData.value?.size ?: 0))
        } else {
            isFirstOnResume = false
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshData() {
        multiAdapter.items = getCoinList()
        multiAdapter.notifyDataSetChanged()
        // Like the tap callback, this posts the new first coin so listeners follow the refreshed
        // order.
        getCoinList().firstOrNull()?.apply {
            LiveEventBus.get<CoinTypeBean>(NPStringFog.decode("")).post(this)
        }
    }

    private var isFirstOnResume = true
}
