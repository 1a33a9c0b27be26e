/*
 * Shows a paged transaction history in three tabs (account changes, recharges, withdrawals), all
 * drawn into one shared RecyclerView adapter. Bottom-sheet filters, the date dialog, tab switches
 * and pull gestures each update fields on the fragment and then call refreshList. refreshList
 * reads those fields and asks TransViewModel for the page that matches the current tab. Observers
 * on the view model's LiveData replace the shared rows and drive the refresh layout and the
 * loading text. A withdrawal row can open a confirm popup, and the result of confirmWithdraw
 * patches that row's status in place.
 */
package com.alnonia.module_member.user

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.PopupWindow
import androidx.annotation.IntRange
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.xmlToast
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EventMsgBean
import com.alnonia.module_member.bean.local.TransFilterBean
import com.alnonia.module_member.bean.local.TransFilterBean2
import com.alnonia.module_member.bean.local.TransTypeBean
import com.alnonia.module_member.bean.local.TransTypeBean2
import com.alnonia.module_member.bean.net.HistoryOrderBean
import com.alnonia.module_member.bean.net.TransHistoryAccountBean
import com.alnonia.module_member.bean.net.TransHistoryWithdrawBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentTransactionDetailsBinding
import com.alnonia.module_member.databinding.LayoutBottomSheet2Binding
import com.alnonia.module_member.databinding.LayoutBottomSheetBinding
import com.alnonia.module_member.databinding.LayoutXpopWithdrawConfirmBinding
import com.alnonia.module_member.dialog.DialogDateSelDialogNew
import com.alnonia.module_member.item.TransAccountItem
import com.alnonia.module_member.item.TransFilterAccountItem
import com.alnonia.module_member.item.TransFilterItem
import com.alnonia.module_member.item.TransRechargeItem
import com.alnonia.module_member.item.TransTypeAccountItem
import com.alnonia.module_member.item.TransTypeItem
import com.alnonia.module_member.item.TransWithdrawalItem
import com.alnonia.module_member.main2.fragment.EmptyFragment
import com.alnonia.module_member.support.ExclusiveServiceFragment
import com.alnonia.module_member.user.viewmodel.TransViewModel
import com.alnonia.module_member.utils.DateUtil
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import com.zyyoona7.popup.EasyPopup
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.getMContentView
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleInvisible
import rdc.live.common.ext.xmlToColor
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.manager.CoinTypeManager
import rdc.res.R
import java.util.Calendar

/**
 * Instances come from getInstance, which embeds the fragment and can hide its header, or from
 * startFragment, which opens it full screen inside FragmentParentActivity.
 */
class TransactionDetailsFragment : CommBindFragment<FragmentTransactionDetailsBinding>() {
    companion object {
        private const val INTENT_KEY_INDEX = ""
        private const val INTENT_KEY_HIDE = ""

        /**
         * The index selects the starting tab and is read back in initTab; the hide flag is read
         * back in initCenterView. The allowed range 0..2 matches the three pages built in initTab.
         */
        fun getInstance(@IntRange(from = 0, to = 2) index: Int, isHideToolbar: Boolean): TransactionDetailsFragment {
            val fragment = TransactionDetailsFragment()
            val bundle = Bundle().apply {
                putInt(NPStringFog.decode(""), index)
                putBoolean(NPStringFog.decode(""), isHideToolbar)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Lives in the companion object, so it is one timestamp shared by every caller in the
         * process. It records only the last open that was accepted.
         */
        private var mLastOpenTime = 0L

        /**
         * Does nothing if the top activity is already a FragmentParentActivity showing this class,
         * or if an accepted open happened less than 2000 ms earlier. Example: after an open at
         * t=10,000, a call at 11,500 is dropped (gap 1,500), and a call at 12,100 opens and stamps
         * 12,100. No hide flag is put, so initCenterView sees false and the header stays visible.
         */
        fun startFragment(context: Context, @IntRange(from = 0, to = 2) index: Int) {
            val activity = ActivityUtils.getTopActivity()
            if (activity is FragmentParentActivity) {
                if (activity.mFragmentName == TransactionDetailsFragment::class.java.name) {
                    return
                }
            }
            if (System.currentTimeMillis() - mLastOpenTime < 2000) {
                return
            }
            // The stamp is taken only after both checks pass, so rejected calls do not extend the
            // 2000 ms window.
            mLastOpenTime = System.currentTimeMillis()
            val bundle = Bundle().apply {
                putInt(NPStringFog.decode(""), index)
            }
            FragmentParentActivity.startFragment(context, TransactionDetailsFragment::class.java, bundle)
        }
    }

    /**
     * Inflated in lazyInit; showConfirmDialog writes into it, so no withdrawal row can be
     * confirmed before lazyInit has run.
     */
    private lateinit var vbPop: LayoutXpopWithdrawConfirmBinding
    /**
     * Null when the fragment has no arguments. Every check compares it with "== true", so null
     * acts like false.
     */
    private var isHide: Boolean? = false

    lateinit var mEasyPopup: EasyPopup
    /**
     * Built directly with its constructor rather than through a ViewModelProvider, so it belongs
     * to this fragment instance alone.
     */
    private val mViewModel by lazy { TransViewModel() }

    /**
     * Assigned in lazyInit before the first refreshList, which reads it for the recharge and
     * withdrawal queries.
     */
    lateinit var mCurrentCoinType: CoinTypeBean
    /**
     * Single-choice status filters. initBottomSheetData seeds both to the first (全部) entry; the
     * withdraw sheet's submit replaces mCurrentWithdrawType.
     */
    var mCurrentRechargeType: TransTypeBean? = null
    var mCurrentWithdrawType: TransTypeBean? = null

    /**
     * Each adapter backs one recycler inside a bottom sheet. They outlive the sheets, which are
     * rebuilt on every filter tap.
     */
    val mAdapterWithdraw = MultiTypeAdapter()
    val mAdapterRecharge1 = MultiTypeAdapter()
    val mAdapterRecharge2 = MultiTypeAdapter()
    val mAdapterAccount1 = MultiTypeAdapter()
    val mAdapterAccount2 = MultiTypeAdapter()
    /**
     * The account sub-filters that are actually applied and sent to the view model. Only a
     * successful submit of the account sheet rewrites it.
     */
    val mCurrentAccountCheck = mutableListOf<TransFilterBean2>()

    /**
     * The deposit types that are applied to recharge queries. It is seeded with every type, so the
     * first recharge query covers all of them.
     */
    val mCurrentRechargeCheck = mutableListOf<TransFilterBean>()

    /**
     * Date bounds passed to every query, formatted by TimeUtils. initCenterView sets them first,
     * and the date dialog callback replaces them.
     */
    private var mStartDate: String = NPStringFog.decode("")
    private var mEndDate: String = NPStringFog.decode("")

    /**
     * One adapter for all three tabs. Whichever list observer fires replaces its whole item list.
     */
    private val multiAdapterList = MultiTypeAdapter()
    /**
     * Blank pages that only give the pager and indicator something to switch between; the rows
     * live in this fragment's own recycler.
     */
    private val fragments = mutableListOf<EmptyFragment>()

    /**
     * Account categories fetched once by requestTypeInfo. An empty list means they are not loaded
     * yet, and the next sheet open requests them again.
     */
    val mListFilterAccount = mutableListOf<TransTypeBean2>()
    private val mListFilterRecharge = mutableListOf<TransTypeBean>()
    private val mListFilterWithdraw = mutableListOf<TransTypeBean>()

    /**
     * Deposit-type options for the recharge sheet's multi-select section, with 全部存款类型 expected at
     * index 0.
     */
    private val mListFilterRecharge2 = mutableListOf<TransFilterBean>()

    /**
     * Each of these is replaced every time its sheet is rebuilt from the filter icon.
     */
    var mBottomSheetDialogAccount: BottomSheetDialog? = null
    var mBottomSheetDialogRecharge: BottomSheetDialog? = null
    var mBottomSheetDialogWithdraw: BottomSheetDialog? = null
    var mPopupWindowCoin: PopupWindow? = null

    /**
     * Builds the default option lists. In the two status lists, the 全部 entry comes first and is
     * selected. It then points the current status selections at those entries and copies every
     * deposit type into mCurrentRechargeCheck.
     */
    private fun initBottomSheetData() {
        mListFilterRecharge.clear()
        mListFilterWithdraw.clear()
        mListFilterRecharge.add(TransTypeBean(value = NPStringFog.decode(""), name = xmlToString(R.string.全部), isSel = true))
        mListFilterRecharge.add(TransTypeBean(value = NPStringFog.decode(""), name = xmlToString(R.string.审核中)))
        mListFilterRecharge.add(TransTypeBean(value = NPStringFog.decode(""), name = xmlToString(R.string.成功)))
        mListFilterRecharge.add(TransTypeBean(value = NPStringFog.decode(""), name = xmlToString(R.string.失败)))

        mListFilterWithdraw.add(TransTypeBean(value = NPStringFog.decode(""), name = xmlToString(R.string.全部), isSel = true))
        mListFilterWithdraw.add(TransTypeBean(value = NPStringFog.decode(""), name = xmlToString(R.string.审核中)))
        mListFilterWithdraw.add(TransTypeBean(value = NPStringFog.decode(""), name = xmlToString(R.string.成功)))
        mListFilterWithdraw.add(TransTypeBean(value = NPStringFog.decode(""), name = xmlToString(R.string.失败)))

        // All four deposit rows start selected. This fits the sheet's rule that the 全部存款类型 row is
        // selected exactly when no other row is left unselected.
        mListFilterRecharge2.add(TransFilterBean(value = NPStringFog.decode(""), name = xmlToString(R.string.全部存款类型), isSel = true))
        mListFilterRecharge2.add(TransFilterBean(value = NPStringFog.decode(""), name = xmlToString(R.string.银行卡汇款), isSel = true))
        mListFilterRecharge2.add(TransFilterBean(value = NPStringFog.decode(""), name = xmlToString(R.string.USDT转账), isSel = true))
        mListFilterRecharge2.add(TransFilterBean(value = NPStringFog.decode(""), name = xmlToString(R.string.第三方支付), isSel = true))

        mCurrentRechargeType = mListFilterRecharge.firstOrNull()
        mCurrentWithdrawType = mListFilterWithdraw.firstOrNull()
        mCurrentRechargeCheck.clear()
        mCurrentRechargeCheck.addAll(mListFilterRecharge2)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initBottomSheetAccount() {
        val vb = LayoutBottomSheet2Binding.inflate(layoutInflater)
        // A tap on the loading text retries the category request. It is ignored while a request is
        // already running (see requestTypeInfo).
        vb.tvLoading.click {
            vb.tvLoading.gone()
            requestTypeInfo(vb)
        }
        mAdapterAccount1.register(
            TransTypeAccountItem {
                // A tap on the category that is already chosen does nothing. Otherwise categories
                // are matched by name, so two categories with the same name would both become
                // selected.
                if (it.isSel) {
                    return@TransTypeAccountItem
                }
                mAdapterAccount1.items.forEach { item ->
                    if (item is TransTypeBean2) {
                        item.isSel = it.name == item.name
                    }
                }
                mAdapterAccount1.notifyDataSetChanged()

                // The right list is rebuilt as the 全部 row plus the category's sub-items. 全部 starts
                // checked when no sub-item is unchecked, and so also when the category has no
                // sub-items. Example: [A selected, B unselected] finds B, so 全部 starts unchecked.
                val newList = it.list.toMutableList<Any>()
                val isNoCheck = it.list.firstOrNull { beam -> !beam.isSel } == null
                newList.add(0, TransFilterBean2(NPStringFog.decode(""), xmlToString(R.string.全部), isNoCheck))
                mAdapterAccount2.items = newList
                mAdapterAccount2.notifyDataSetChanged()
            }
        )
        mAdapterAccount2.register(TransFilterAccountItem {
            // The row carrying the all key flips every row together: all cleared if it was
            // selected, all set if it was not. map with apply changes the same bean objects, so
            // those beans change as well.
            if (it.value == NPStringFog.decode("")) {
                if (it.isSel) {
                    val newItems = mAdapterAccount2.items.map { item ->
                        if (item is TransFilterBean2) {
                            item.apply { isSel = false }
                        } else item
                    }
                    mAdapterAccount2.items = newItems
                } else {
                    val newItems = mAdapterAccount2.items.map { item ->
                        if (item is TransFilterBean2) {
                            item.apply { isSel = true }
                        } else item
                    }
                    mAdapterAccount2.items = newItems
                }
            } else {
                // Any other row toggles itself. If it turns on, 全部 follows only when the last
                // unselected row is at index 0 or below, which means only 全部 itself is still off.
                // Example: [全部 off, A on, B off], tap B gives lastIndex 0, so 全部 turns on. If A
                // were off, lastIndex would be 1 and 全部 would stay off. Turning a row off always
                // clears 全部.
                it.isSel = !it.isSel
                if (it.isSel) {
                    val lastIndex = mAdapterAccount2.items.indexOfLast { item ->
                        item is TransFilterBean2 && item.isSel == false
                    }
                    (mAdapterAccount2.items.firstOrNull { item ->
                        item is TransFilterBean2 && item.value == NPStringFog.decode("")
                    } as? TransFilterBean2)?.apply { isSel = lastIndex <= 0 }
                } else {
                    (mAdapterAccount2.items.firstOrNull { item ->
                        item is TransFilterBean2 && item.value == NPStringFog.decode("")
                    } as? TransFilterBean2)?.apply { isSel = false }
                }
            }
            mAdapterAccount2.notifyDataSetChanged()
        })
        // On submit, a selected 全部 row stores only that row, so the view model gets the all marker
        // instead of each sub-item; this needs some category to be selected. Otherwise the
        // selected concrete rows are stored. An empty selection shows a toast and keeps the sheet
        // open.
        vb.tvSubmit.click {
            val selAll = mAdapterAccount2.items.firstOrNull { items ->
                items is TransFilterBean2 && items.value == NPStringFog.decode("") && items.isSel
            }
            mCurrentAccountCheck.clear()
            if (selAll != null) {
                mAdapterAccount1.items.firstOrNull { beam -> beam is TransTypeBean2 && beam.isSel }?.let { it1 -> mCurrentAccountCheck.add(selAll as TransFilterBean2) }
            } else {
                val sel = mAdapterAccount2.items.filter { items -> items is TransFilterBean2 && items.isSel && items.value != NPStringFog.decode("") }
                if (sel.isEmpty()) {
                    xmlToast(R.string.请至少选择一项)
                    return@click
                }
                sel.forEach { item ->
                    if (item is TransFilterBean2) mCurrentAccountCheck.add(item)
                }
            }
            // Marks the header's filter label as active once any filter has been applied.
            viewBinding.tvType.isSelected = true
            mBottomSheetDialogAccount?.dismiss()
            refreshList(true)
        }

        vb.recyclerType.adapter = mAdapterAccount1
        vb.bottomSheetRecycler.adapter = mAdapterAccount2
        // The sheet opens with the cached categories and an empty sub-list; requestTypeInfo fills
        // the sub-list when it builds the categories.
        mAdapterAccount1.items = mListFilterAccount.toMutableList()
        mAdapterAccount2.items = mutableListOf()
        mAdapterAccount1.notifyDataSetChanged()
        mAdapterAccount2.notifyDataSetChanged()

        val bottomSheetDialog = BottomSheetDialog(mContext, android.R.style.Theme_Material_DialogWhenLarge_NoActionBar)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.setContentView(vb.root)
        bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(xmlToColor(R.color.black_70)))
        // The peek height is two thirds of this fragment's root height, for example 1800 px gives
        // 1200. The sheet is still forced open fully expanded.
        bottomSheetDialog.behavior.peekHeight = (viewBinding.root.height * 2 / 3f).toInt()
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        mBottomSheetDialogAccount = bottomSheetDialog
        requestTypeInfo(vb)
    }

    /**
     * Holds the category request so that repeated opens or retry taps do not start a second
     * request while one is running.
     */
    private var mJobType: Job? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun requestTypeInfo(vb: LayoutBottomSheet2Binding) {
        if (mJobType?.isActive == true) {
            return
        }

        if (mListFilterAccount.isEmpty()) {
            mJobType = lifecycleScope.launch {
                runCatching {
                    vb.tvLoading.text = xmlToString(R.string.加载中)
                    vb.tvLoading.visible()
                    val response = mViewModel.getDetailTypeInfo()
                    if (!response.isSuccess()) {
                        if (NetworkUtils.isConnected()) {
                            vb.tvLoading.text = xmlToString(R.string.加载失败点击屏幕重试)
                        } else {
                            vb.tvLoading.text = xmlToString(R.string.网络异常点击屏幕重试)
                        }
                        toast(response.getCode(), response.getMessage())
                        return@launch
                    }
                    vb.tvLoading.gone()
                    val list = response.data?.toMutableList()
                    // take(1) limits this block to at most one pass with index 0. That pass
                    // selects the first category, clears the rest, and stores the list.
                    list?.take(1)?.forEachIndexed { index, _ ->
                        (0 until list.size).forEach { i -> list[i].isSel = i == index }
                        mListFilterAccount.addAll(list)
                        mAdapterAccount1.items = mListFilterAccount
                        mAdapterAccount1.notifyDataSetChanged()
                        return@forEachIndexed
                    }
                    val newList = mutableListOf<Any>()
                    list?.firstOrNull { it.isSel }?.list?.let { it1 -> newList.addAll(it1) }
                    // Here 全部 starts checked when no sub-item of the selected category is
                    // selected, or when there are none. Example: all sub-items unselected, so
                    // firstOrNull finds nothing and 全部 is checked.
                    val isNoCheck = list?.firstOrNull { it.isSel }?.list?.firstOrNull { beam -> beam.isSel } == null
                    newList.add(0, TransFilterBean2(NPStringFog.decode(""), xmlToString(R.string.全部), isNoCheck))
                    mAdapterAccount2.items = newList
                    mAdapterAccount2.notifyDataSetChanged()
                }.onFailure {
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initBottomSheetRecharge() {
        val vb = LayoutBottomSheetBinding.inflate(layoutInflater)
        mAdapterRecharge1.register(TransTypeItem {
            // Tapping the status that is already chosen is ignored, so exactly one status stays
            // selected.
            if (it.isSel) {
                return@TransTypeItem
            }
            mAdapterRecharge1.items.forEach { item ->
                if (item is TransTypeBean) {

                    item.isSel = it.name == item.name
                }
            }
            mAdapterRecharge1.notifyDataSetChanged()
        })
        mAdapterRecharge2.register(TransFilterItem {
            // The all row is recognised by its localized name here and in submit. The sync below
            // finds it by position instead, which relies on it staying first.
            val isAll = it.name == xmlToString(R.string.全部存款类型)
            if (isAll) {
                if (it.isSel) {
                    val newItems = mAdapterRecharge2.items.map { item ->
                        if (item is TransFilterBean) {
                            item.apply { isSel = false }
                        } else item
                    }
                    mAdapterRecharge2.items = newItems
                } else {
                    val newItems = mAdapterRecharge2.items.map { item ->
                        if (item is TransFilterBean) {
                            item.apply { isSel = true }
                        } else item
                    }
                    mAdapterRecharge2.items = newItems
                }
            } else {
                it.isSel = !it.isSel
                if (it.isSel) {
                    // The same rule as the account sheet: 全部存款类型 turns on only when the last
                    // unselected row is at index 0, i.e. every real deposit type is now selected.
                    val lastIndex = mAdapterRecharge2.items.indexOfLast { item ->
                        item is TransFilterBean && item.isSel == false
                    }
                    (mAdapterRecharge2.items.firstOrNull() as? TransFilterBean)?.apply { isSel = lastIndex <= 0 }
                } else {
                    (mAdapterRecharge2.items.firstOrNull() as? TransFilterBean)?.apply { isSel = false }
                }
            }
            // Submit stays enabled while at least one row, counting 全部存款类型, is selected. Clearing
            // every row gives a count of 0 and disables it.
            vb.tvSubmit.isEnabled = mAdapterRecharge2.items.filterIsInstance<TransFilterBean>().count { items -> items.isSel } > 0
            mAdapterRecharge2.notifyDataSetChanged()
        })
        // If 全部存款类型 is selected, only that row is stored, provided some status row is selected.
        // Otherwise every selected row is stored, and an empty selection only shows a toast.
        vb.tvSubmit.click {
            val selAll = mAdapterRecharge2.items.firstOrNull { items ->
                items is TransFilterBean && items.name == xmlToString(R.string.全部存款类型) && items.isSel
            }
            mCurrentRechargeCheck.clear()
            if (selAll != null) {
                mAdapterRecharge1.items.firstOrNull { items -> items is TransTypeBean && items.isSel }?.let { it1 -> mCurrentRechargeCheck.add((selAll as TransFilterBean)) }
            } else {
                val sel = mAdapterRecharge2.items.filter { items -> items is TransFilterBean && items.isSel }
                if (sel.isEmpty()) {
                    xmlToast(R.string.请至少选择一项)
                    return@click
                }
                sel.forEach { item ->
                    if (item is TransFilterBean) mCurrentRechargeCheck.add(item)
                }
            }
            viewBinding.tvType.isSelected = true
            mBottomSheetDialogRecharge?.dismiss()
            refreshList(true)
        }

        vb.recyclerType.adapter = mAdapterRecharge1
        vb.bottomSheetRecycler.adapter = mAdapterRecharge2
        // toMutableList copies the list but not the beans. isSel changes made in the sheet
        // therefore write through to the default lists and reappear when the sheet is built again.
        mAdapterRecharge1.items = mListFilterRecharge.toMutableList()
        mAdapterRecharge2.items = mListFilterRecharge2.toMutableList()
        mAdapterRecharge1.notifyDataSetChanged()
        mAdapterRecharge2.notifyDataSetChanged()
        vb.tvSubmit.isEnabled = true

        val bottomSheetDialog = BottomSheetDialog(mContext, android.R.style.Theme_Material_DialogWhenLarge_NoActionBar)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.setContentView(vb.root)
        bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(xmlToColor(R.color.black_70)))
        // Peek height is half the root height, for example 1800 px gives 900.
        bottomSheetDialog.behavior.peekHeight = (viewBinding.root.height * 1 / 2f).toInt()
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        mBottomSheetDialogRecharge = bottomSheetDialog
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initBottomSheetWithdraw() {
        val vb = LayoutBottomSheetBinding.inflate(layoutInflater)
        mAdapterWithdraw.register(TransTypeItem {
            if (it.isSel) {
                return@TransTypeItem
            }
            mAdapterWithdraw.items.forEach { item ->
                if (item is TransTypeBean) {

                    item.isSel = it.name == item.name
                }
            }
            mAdapterWithdraw.notifyDataSetChanged()
        })
        // Stores the selected status as mCurrentWithdrawType; with no selection the previous value
        // stays. Single-choice taps never clear the last selection, so a status is normally
        // present.
        vb.tvSubmit.click {
            val items = mAdapterWithdraw.items
            val sel = items.firstOrNull { (it as TransTypeBean).isSel }
            if (sel != null) {
                sel as TransTypeBean
                mCurrentWithdrawType = sel
            }
            viewBinding.tvType.isSelected = true
            mBottomSheetDialogWithdraw?.dismiss()
            refreshList(true)
        }
        vb.tvTitle1.text = xmlToString(R.string.提现状态)
        vb.tvTitle2.gone()
        vb.bottomSheetRecycler.gone()

        vb.recyclerType.adapter = mAdapterWithdraw
        mAdapterWithdraw.items = mListFilterWithdraw.toMutableList()
        mAdapterWithdraw.notifyDataSetChanged()
        vb.tvSubmit.isEnabled = true

        val bottomSheetDialog = BottomSheetDialog(mContext, android.R.style.Theme_Material_DialogWhenLarge_NoActionBar)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.setContentView(vb.root)
        bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(xmlToColor(R.color.black_70)))
        mBottomSheetDialogWithdraw = bottomSheetDialog
    }

    /**
     * Creates one placeholder page per title and binds the pager to the indicator. An offscreen
     * limit equal to the page count keeps all three pages alive.
     */
    private fun initTab() {
        fragments.clear()
        val titles = listOf(xmlToString(R.string.账变), xmlToString(R.string.充值记录), xmlToString(R.string.提现记录))
        titles.forEach { _ ->
            fragments.add(EmptyFragment())
        }
        viewBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = fragments.size
            override fun getItem(position: Int) = fragments[position]
            override fun getPageTitle(position: Int) = titles[position]
        }
        viewBinding.viewPager.offscreenPageLimit = fragments.size
        viewBinding.indicator
            .setExpand(true)
            .setIndicatorWrapText(false)
            .setIndicatorColor(AppConfig.APP_MAIN_COLOR)
            .setIndicatorHeight(2)
            .setTabTextSize(13)
            .setTabTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            .setTabTypeface(null)
            .setTabTypefaceStyle(Typeface.NORMAL)
            .setTabBackgroundResId(0)
            .setTabPadding(0)
            .setSelectedTabTextSize(13)
            .setSelectedTabTextColor(AppConfig.APP_MAIN_COLOR)
            .setSelectedTabTypeface(null)
            .setSelectedTabTypefaceStyle(Typeface.NORMAL)
            .setTabTransY(-0f)
            .setTextTransY(2f)
            .setScrollOffset(120)
        viewBinding.indicator.setViewPager(viewBinding.viewPager)

        // Reads the starting tab from the arguments, using 0 when it is missing. It is set before
        // the page listener is attached, so this jump does not trigger a reload; lazyInit loads
        // the first page itself.
        mDefaultTabIndex = arguments?.getInt(NPStringFog.decode(""), 0) ?: 0
        if (mDefaultTabIndex >= 0) {
            viewBinding.viewPager.currentItem = mDefaultTabIndex
        }
        // The coin-type box is hidden on tab 0 because account queries in refreshList take no coin
        // type.
        viewBinding.flCoinType.visibleInvisible(mDefaultTabIndex != 0)
        viewBinding.indicator.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            @SuppressLint("")
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewBinding.flCoinType.visibleInvisible(position != 0)
                AppConfig.logE(NPStringFog.decode(""), "")
                refreshList(true)
            }
        })
    }

    /**
     * The tab index read from the arguments in initTab.
     */
    private var mDefaultTabIndex = 0

    /**
     * Dispatches on the pager's current page and reads the filter fields at call time. Filter, tab
     * and date changes call (true); pull-to-refresh calls (false); load-more calls (false, true),
     * which uses the load-more methods. Account calls pass the account sub-filters but no coin
     * type.
     */
    private fun refreshList(isFirst: Boolean, isLoadMore: Boolean = false) {
        val coinType = mCurrentCoinType
        val startTime = mStartDate
        val endTime = mEndDate
        when (viewBinding.viewPager.currentItem) {
            0 -> {
                if (isLoadMore) {
                    mViewModel.loadAccountMoreList(startTime, endTime, mCurrentAccountCheck)
                } else {
                    mViewModel.refreshAccountList(isFirst, startTime, endTime, mCurrentAccountCheck)
                }
            }

            1 -> {
                if (isLoadMore) {
                    mViewModel.loadRechargeMoreList(startTime, endTime, coinType, mCurrentRechargeType, mCurrentRechargeCheck)
                } else {
                    mViewModel.refreshRechargeList(isFirst, startTime, endTime, coinType, mCurrentRechargeType, mCurrentRechargeCheck)
                }
            }

            2 -> {
                if (isLoadMore) {
                    mViewModel.loadWithdrawMoreList(startTime, endTime, coinType, mCurrentWithdrawType)
                } else {
                    mViewModel.refreshWithdrawList(isFirst, startTime, endTime, coinType, mCurrentWithdrawType)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged", "")
    private fun registerObserve() {
        mViewModel.totalLiveData.observe(this, MyObserver(success = {
            viewBinding.tvCount.text = "$it" + (if (DateUtil.isZH_CN()) NPStringFog.decode("") else NPStringFog.decode("")) + xmlToString(R.string.笔)
        }))

        mViewModel.transAccountLiveData.observe(this, MyObserver(success = {
            if (it is DataState.Start) {
                val isRefreshing = viewBinding.refreshLayout.isRefreshing()
                val dataList = it.data
                if (dataList.isNullOrEmpty() && !isRefreshing) {
                    viewBinding.tvLoading.text = xmlToString(R.string.加载中)
                    viewBinding.tvLoading.visible()
                    viewBinding.recycler.scrollToPosition(0)
                }
            } else if (it is DataState.SuccessRefresh) {
                // The first successful refresh turns on pull-to-refresh, which lazyInit disabled.
                // Both indicators are finished, the rows are replaced, and hasMore toggles the
                // no-more-data footer.
                viewBinding.refreshLayout.setEnableRefresh(true)
                viewBinding.refreshLayout.finishRefresh()
                viewBinding.refreshLayout.finishLoadMore()
                val list: List<TransHistoryAccountBean> = it.data ?: ArrayList()
                multiAdapterList.items = list
                multiAdapterList.notifyDataSetChanged()
                if (it.hasMore) {
                    viewBinding.refreshLayout.hasMoreData()
                } else {
                    viewBinding.refreshLayout.noMoreData()
                }
                viewBinding.tvLoading.gone()

                //数据为空
                if (list.isEmpty()) {
                    viewBinding.flNoData.visible()
                    viewBinding.refreshLayout.setEnableLoadMore(false)
                } else {
                    viewBinding.flNoData.gone()
                    viewBinding.refreshLayout.setEnableLoadMore(true)
                }
            } else if (it is DataState.FailRefresh) {
                // Sets one of the two retry texts. The tvLoading click handler in lazyInit reloads
                // only when the text equals one of these strings.
                if (NetworkUtils.isConnected()) {
                    viewBinding.tvLoading.text = xmlToString(R.string.加载失败点击屏幕重试)
                } else {
                    viewBinding.tvLoading.text = xmlToString(R.string.网络异常点击屏幕重试)
                }
                viewBinding.refreshLayout.finishRefresh()
            } else if (it is DataState.SuccessMore) {
                viewBinding.refreshLayout.finishLoadMore()
                // Assigns it.data as the whole item list rather than appending to it.
                multiAdapterList.items = it.data ?: ArrayList()
                multiAdapterList.notifyDataSetChanged()

                if (it.hasMore) {
                    viewBinding.refreshLayout.hasMoreData()
                } else {
                    viewBinding.refreshLayout.noMoreData()
                }
            } else if (it is DataState.FailMore) {
                viewBinding.refreshLayout.finishLoadMore()
            }
        }))

        mViewModel.transRechargeLiveData.observe(this, MyObserver(success = {
            if (it is DataState.Start) {
                val isRefreshing = viewBinding.refreshLayout.isRefreshing()
                val dataList = it.data
                if (dataList.isNullOrEmpty() && !isRefreshing) {
                    viewBinding.tvLoading.text = xmlToString(R.string.加载中)
                    viewBinding.tvLoading.visible()
                    viewBinding.recycler.scrollToPosition(0)
                }
            } else if (it is DataState.SuccessRefresh) {
                viewBinding.refreshLayout.setEnableRefresh(true)
                viewBinding.refreshLayout.finishRefresh()
                viewBinding.refreshLayout.finishLoadMore()
                val list = it.data ?: ArrayList()
                multiAdapterList.items = list
                multiAdapterList.notifyDataSetChanged()
                if (it.hasMore) {
                    viewBinding.refreshLayout.hasMoreData()
                } else {
                    viewBinding.refreshLayout.noMoreData()
                }
                viewBinding.tvLoading.gone()

                //数据为空
                if (list.isEmpty()) {
                    viewBinding.flNoData.visible()
                    viewBinding.refreshLayout.setEnableLoadMore(false)
                } else {
                    viewBinding.flNoData.gone()
                    viewBinding.refreshLayout.setEnableLoadMore(true)
                }
            } else if (it is DataState.FailRefresh) {
                if (NetworkUtils.isConnected()) {
                    viewBinding.tvLoading.text = xmlToString(R.string.加载失败点击屏幕重试)
                } else {
                    viewBinding.tvLoading.text = xmlToString(R.string.网络异常点击屏幕重试)
                }
                viewBinding.refreshLayout.finishRefresh()
            } else if (it is DataState.SuccessMore) {
                viewBinding.refreshLayout.finishLoadMore()
                multiAdapterList.items = it.data ?: ArrayList()
                multiAdapterList.notifyDataSetChanged()

                if (it.hasMore) {
                    viewBinding.refreshLayout.hasMoreData()
                } else {
                    viewBinding.refreshLayout.noMoreData()
                }
            } else if (it is DataState.FailMore) {
                viewBinding.refreshLayout.finishLoadMore()
            }
        }))

        mViewModel.transWithdrawLiveData.observe(this, MyObserver(success = {
            if (it is DataState.Start) {
                val isRefreshing = viewBinding.refreshLayout.isRefreshing()
                val dataList = it.data
                if (dataList.isNullOrEmpty() && !isRefreshing) {
                    viewBinding.tvLoading.text = xmlToString(R.string.加载中)
                    viewBinding.tvLoading.visible()
                    viewBinding.recycler.scrollToPosition(0)
                }
            } else if (it is DataState.SuccessRefresh) {
                viewBinding.refreshLayout.setEnableRefresh(true)
                viewBinding.refreshLayout.finishRefresh()
                viewBinding.refreshLayout.finishLoadMore()
                val list = it.data ?: ArrayList()
                multiAdapterList.items = list
                multiAdapterList.notifyDataSetChanged()
                if (it.hasMore) {
                    viewBinding.refreshLayout.hasMoreData()
                } else {
                    viewBinding.refreshLayout.noMoreData()
                }
                viewBinding.tvLoading.gone()

                //数据为空
                if (list.isEmpty()) {
                    viewBinding.flNoData.visible()
                    viewBinding.refreshLayout.setEnableLoadMore(false)
                } else {
                    viewBinding.flNoData.gone()
                    viewBinding.refreshLayout.setEnableLoadMore(true)
                }
            } else if (it is DataState.FailRefresh) {
                if (NetworkUtils.isConnected()) {
                    viewBinding.tvLoading.text = xmlToString(R.string.加载失败点击屏幕重试)
                } else {
                    viewBinding.tvLoading.text = xmlToString(R.string.网络异常点击屏幕重试)
                }
                viewBinding.refreshLayout.finishRefresh()
            } else if (it is DataState.SuccessMore) {
                viewBinding.refreshLayout.finishLoadMore()
                multiAdapterList.items = it.data ?: ArrayList()
                multiAdapterList.notifyDataSetChanged()

                if (it.hasMore) {
                    viewBinding.refreshLayout.hasMoreData()
                } else {
                    viewBinding.refreshLayout.noMoreData()
                }
            } else if (it is DataState.FailMore) {
                viewBinding.refreshLayout.finishLoadMore()
            }
        }))

        // A successful confirm carries a pair: first is matched against orderNo and second becomes
        // the row's new status. The row is patched in place; if the order is not in the current
        // rows, only the toast appears.
        mViewModel.confirmWithdrawLiveData.observe(this, MyObserver(success = {
            if (it is DataState.Start) {
                mLoadingDialog?.show()
            } else if (it is DataState.SuccessRefresh) {
                mLoadingDialog?.dismiss()
                xmlToast(R.string.已确认)
                val data = it.data
                if (data != null) {
                    multiAdapterList.items.filterIsInstance<TransHistoryWithdrawBean>().firstOrNull { beam -> beam.orderNo == data.first }?.apply {
                        status = data.second
                        multiAdapterList.notifyDataSetChanged()
                    }
                }
            } else if (it is DataState.FailRefresh) {
                mLoadingDialog?.dismiss()
                toast(it.exc)
            }
        }))
    }

    /**
     * The withdrawal row shown in the popup. Each showConfirmDialog call replaces it, and
     * requestConfirm sends its order number.
     */
    private var mConfirmData: TransHistoryWithdrawBean? = null

    @SuppressLint("")
    private fun showConfirmDialog(it: TransHistoryWithdrawBean) {
        mConfirmData = it
        vbPop.tvOrderNo.text = it.orderNo
        vbPop.tvAmount.text = AppConfig.APP_COIN_PREFIX + " " + it.amount
        vbPop.tvTime.text = DateUtil.formatLongTime(it.createTime, DateUtil.formatOverallSeven())
        vbPop.tvRemark.text = if (it.notes.isNullOrBlank()) xmlToString(R.string.无) else it.notes
        mEasyPopup.showAsDropDown(getMContentView(mContext), 0, 0)
    }

    /**
     * isReceive is true from the receive button and false from the other one. A null orderNo is
     * replaced by a fixed default before the call.
     */
    private fun requestConfirm(isReceive: Boolean) {
        mConfirmData?.let {
            mViewModel.confirmWithdraw(isReceive, it.orderNo ?: NPStringFog.decode(""))
        }
    }

    /**
     * In hide mode, the header, type and date controls are hidden, and filterLayout is re-anchored
     * to the parent's top and bottom. The date range becomes three months ago to now; Calendar
     * clamps the day when the earlier month is shorter. Otherwise the range is today to today,
     * matching the 今日 label that lazyInit sets.
     */
    override fun initCenterView() {
        super.initCenterView()
        isHide = arguments?.getBoolean(NPStringFog.decode(""))
        if (isHide == true) {
            viewBinding.flTitle.gone()
            viewBinding.llType.gone()
            viewBinding.bgView.gone()
            viewBinding.llDate.gone()
            viewBinding.tvCount.gone()
            viewBinding.vLine.gone()

            viewBinding.root.fitsSystemWindows = false
            val set = ConstraintSet()
            set.clone(viewBinding.root)
            set.setMargin(viewBinding.filterLayout.id, ConstraintSet.TOP, 0)
            set.connect(viewBinding.filterLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(viewBinding.filterLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            set.applyTo(viewBinding.root)

            val cal = Calendar.getInstance()
            cal.add(Calendar.MONTH, -3)
            mStartDate = TimeUtils.millis2String(cal.time.time, NPStringFog.decode(""))
            mEndDate = TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode(""))
        } else {
            mStartDate = TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode(""))
            mEndDate = mStartDate
        }
    }

    @SuppressLint("")
    override fun lazyInit() {
        vbPop = LayoutXpopWithdrawConfirmBinding.inflate(LayoutInflater.from(mContext))
        // The popup is the screen width minus 50 dp, closes on focus loss or an outside touch, and
        // dims the rest of the screen with black at 0.5.
        mEasyPopup = EasyPopup.create().setOnViewListener {
        }.setContentView(vbPop.root).setWidth(ScreenUtils.getScreenWidth() - 50.dp2px()).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true).setDimValue(0.5f).setDimColor(Color.BLACK).apply()
        vbPop.tvReceive.pressEffectAlpha(alpha = 0.9f)
        vbPop.tvNoReceive.pressEffectAlpha(alpha = 0.9f)
        // The popup is dismissed before the request, so the loading dialog from the confirm
        // observer is not hidden behind it.
        vbPop.tvReceive.click {
            mEasyPopup.dismiss()
            requestConfirm(true)
        }
        vbPop.tvNoReceive.click {
            mEasyPopup.dismiss()
            requestConfirm(false)
        }
        mCurrentCoinType = CoinTypeManager.allCoinTypeBean

        viewBinding.tvTitle.text = xmlToString(R.string.交易明细)
        viewBinding.tvDate.text = xmlToString(R.string.今日)
        viewBinding.ivBack.pressEffectAlpha()
        viewBinding.ivFilter.pressEffectAlpha()
        viewBinding.flCoinType.pressEffectAlpha()
        viewBinding.llDate.pressEffectAlpha()
        viewBinding.ivBack.click {
            activity?.finish()
        }
        // Each tap rebuilds the current tab's sheet and then shows it. When offline it only shows
        // a toast.
        viewBinding.ivFilter.click {
            if (NetworkUtils.isConnected()) {
                when (viewBinding.viewPager.currentItem) {
                    0 -> {
                        initBottomSheetAccount()
                        mBottomSheetDialogAccount?.show()
                    }

                    1 -> {
                        initBottomSheetRecharge()
                        mBottomSheetDialogRecharge?.show()
                    }

                    2 -> {
                        initBottomSheetWithdraw()
                        mBottomSheetDialogWithdraw?.show()
                    }
                }
            } else {
                xmlToast(R.string.网络异常点击屏幕重试)
            }
        }

        viewBinding.flCoinType.click {
        }
        viewBinding.llDate.click { showDateSelDialog() }
        // Both gestures stay off until the first successful refresh. The two listeners pass
        // isFirst=false so that the refresh layout's own indicator is used.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshListener { refreshList(false) }
        viewBinding.refreshLayout.setOnLoadMoreListener { refreshList(false, true) }
        // Taps reload only while a failure text is shown; taps on the 加载中 text are ignored.
        viewBinding.tvLoading.click {
            if (viewBinding.tvLoading.text == xmlToString(R.string.加载失败点击屏幕重试) ||
                viewBinding.tvLoading.text == xmlToString(R.string.网络异常点击屏幕重试)) {
                viewBinding.tvLoading.gone()
                refreshList(true)
            }
        }
        initTab()
        initBottomSheetData()
        registerAdapter()
        registerObserve()
        refreshList(true)
    }

    /**
     * Registers one binder per row type. In hide mode, taps on a recharge or withdrawal row post
     * an EventBus message carrying the row. Otherwise they open ExclusiveServiceFragment with a
     * HistoryOrderBean serialized to JSON by Gson.
     */
    private fun registerAdapter() {
        multiAdapterList.register(TransAccountItem())
        multiAdapterList.register(TransRechargeItem(isHide) {
            if (isHide == true) {
                EventBus.getDefault().post(EventMsgBean(NPStringFog.decode(""), NPStringFog.decode(""), it))
            } else {
                ExclusiveServiceFragment.startFragment(mContext, com.blankj.utilcode.util.GsonUtils.toJson(HistoryOrderBean(NPStringFog.decode("")).apply { order = it }))
            }
        })
        // The first lambda handles the withdrawal row's confirm action; the trailing lambda
        // handles the row tap.
        multiAdapterList.register(TransWithdrawalItem(isHide, {
            showConfirmDialog(it)
        }) {
            if (isHide == true) {
                EventBus.getDefault().post(EventMsgBean(NPStringFog.decode(""), NPStringFog.decode(""), it))
            } else {
                ExclusiveServiceFragment.startFragment(mContext, com.blankj.utilcode.util.GsonUtils.toJson(HistoryOrderBean(NPStringFog.decode("")).apply { order = it }))
            }
        })

        viewBinding.recycler.adapter = multiAdapterList
    }

    /**
     * Maps the current label to a preset: 今日 gives 1, 昨日 2, 本周 3, 本月 4, and anything else 0. For
     * example, a custom range label gives type 0, and the dialog opens on the stored start and
     * end. For presets, fixed default strings are passed instead. The callback stores the new
     * range, relabels with one substring removed, and reloads.
     */
    private fun showDateSelDialog() {
        val tvDateStr = viewBinding.tvDate.text.toString()
        val type = when (tvDateStr) {
            xmlToString(R.string.今日) -> 1
            xmlToString(R.string.昨日) -> 2
            xmlToString(R.string.本周) -> 3
            xmlToString(R.string.本月) -> 4
            else -> 0
        }
        val start = if (type == 0) mStartDate else NPStringFog.decode("")
        val end = if (type == 0) mEndDate else NPStringFog.decode("")
        DialogDateSelDialogNew.newInstance().apply {
            mDefaultType = type
            mDefaultStart = start
            mDefaultEnd = end
            mCallBack = { startDate, endDate, startDateMill, endDateMill, title ->
                mStartDate = startDate
                mEndDate = endDate
                viewBinding.tvDate.text = title.replace(NPStringFog.decode(""), "")
                refreshList(true)
            }
            show(childFragmentManager)
        }
    }

    /**
     * While mPopupWindowCoin is non-null, every touch is consumed, and a press outside its content
     * dismisses it. ACTION_MASK strips the pointer-index bits, so only the action itself is
     * compared.
     */
    override fun dispatchChildTouchEvent(event: MotionEvent?): Boolean {
        //触摸popupWindow外部时关闭
        if (mPopupWindowCoin != null) {
            val popContentView = mPopupWindowCoin?.contentView
            if (event != null && popContentView != null && (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) && isTouchViewOut(popContentView, event)) {
                mPopupWindowCoin?.dismiss()
            }
            return true
        }
        return super.dispatchChildTouchEvent(event)
    }

    /**
     * Back is consumed, after dismissing, only while the coin popup reference is set. Returning
     * false lets the host handle back normally.
     */
    override fun onBackPress(): Boolean {
        return if (mPopupWindowCoin != null) {
            mPopupWindowCoin!!.dismiss()
            true
        } else
            false
    }
}
