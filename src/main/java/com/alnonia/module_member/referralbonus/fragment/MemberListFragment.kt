/*
 * Shows a referral member list with three tabs (levels 0, 1 and 2), a search box in the title bar
 * and pull-to-refresh, all fed by one ReferralMemberViewModel. Each user action (tab change,
 * search submit, search cancel, refresh or tapping the retry text) ends in requestMemberList with
 * the current level and memberName. Results come back only through the referralMemberData
 * observer, which switches between the loading text, the empty view and the list. lazyInit wires
 * the listeners, registers that observer, and only then selects the all-members tab, which fires
 * the first request. The chosen tab is kept twice: in level and in each tab view's isSelected
 * flag.
 */
package com.alnonia.module_member.referralbonus.fragment

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.SearchView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.ReferralTierOneMemberListBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentMemberListBinding
import com.alnonia.module_member.item.ListReferralAllMemberItem
import com.alnonia.module_member.item.ListReferralMemberItem
import com.alnonia.module_member.user.viewmodel.ReferralMemberViewModel
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver

class MemberListFragment : CommBindFragment<FragmentMemberListBinding>() {

    companion object {
        /**
         * Lives in the companion, so it is shared by every caller in the process; it holds the
         * time in milliseconds of the last open that got through, and its starting 0 lets the
         * first call pass.
         */
        private var mLastOpenTime = 0L

        /**
         * Opens this fragment inside FragmentParentActivity, ignoring the call when that activity
         * is already on top showing this fragment, or when the last accepted open was under 2000
         * ms ago.
         */
        fun startFragment( context: Context) {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is FragmentParentActivity) {
                if (topActivity.mFragmentName == MemberListFragment::class.java.name) {
                    return
                }
            }

            // Example: an open accepted at 10000 ms followed by a call at 11500 ms gives 1500 <
            // 2000, so the second call returns without starting anything.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) return
            mLastOpenTime = System.currentTimeMillis()
            val bundle1 = Bundle()
            FragmentParentActivity.startFragment(context, MemberListFragment::class.java, bundle1)
        }
    }

    /**
     * Created on first access, which is the registerObserve call in lazyInit.
     */
    val mViewModel by lazy { ReferralMemberViewModel() }
    private val mListAdapter = MultiTypeAdapter()
    var level = 0
    /**
     * Holds the list from the latest successful refresh; a missing list is stored as empty so the
     * no-data check below can run.
     */
    private var listAllMember: List<ReferralTierOneMemberListBean> = mutableListOf()
    /**
     * Search filter sent with every request; search submit sets it and cancel resets it.
     */
    var memberName: String? = NPStringFog.decode("")

    /**
     * Applies the selected look to the tapped tab and the normal look to the other two, sets level
     * and the isSelected flags, picks the item binder, then requests the list for that level with
     * the current memberName. Tab taps call it only for an unselected tab, so tapping the current
     * tab does not refetch.
     */
    fun changeTab(view: View) {
        val selectedColor = NPStringFog.decode("")
        val normalColor = NPStringFog.decode("")
        when (view.id) {
            viewBinding.tvAllMember.id -> {
                level = 0
                viewBinding.tvAllMember.setTextColor(ColorUtil.parseColor(selectedColor))
                viewBinding.tvVip1Member.setTextColor(ColorUtil.parseColor(normalColor))
                viewBinding.tvVip2Member.setTextColor(ColorUtil.parseColor(normalColor))
                viewBinding.tvAllMember.setBackgroundResource(R.drawable.shape_half_stroke1_red)
                viewBinding.tvVip1Member.setBackgroundResource(R.drawable.shape_half_gray_light2)
                viewBinding.tvVip2Member.setBackgroundResource(R.drawable.shape_half_gray_light2)
                viewBinding.tvAllMember.isSelected = true
                viewBinding.tvVip1Member.isSelected = false
                viewBinding.tvVip2Member.isSelected = false
                // The all-members tab shows items with ListReferralAllMemberItem; both other tabs
                // register ListReferralMemberItem for the same bean class, so the binder in use
                // depends on the tab.
                mListAdapter.register(ReferralTierOneMemberListBean::class.java, ListReferralAllMemberItem())
                viewBinding.recyclerMemberList.adapter = mListAdapter
                mListAdapter.notifyDataSetChanged()
                viewBinding.refreshLayout.finishLoadMore()
                // Only this branch turns load-more off; the other two leave that setting as it
                // was.
                viewBinding.refreshLayout.setEnableLoadMore(false)
                mViewModel.requestMemberList(true, level, memberName)
            }
            viewBinding.tvVip1Member.id -> {
                level = 1
                viewBinding.tvAllMember.setTextColor(ColorUtil.parseColor(normalColor))
                viewBinding.tvVip1Member.setTextColor(ColorUtil.parseColor(selectedColor))
                viewBinding.tvVip2Member.setTextColor(ColorUtil.parseColor(normalColor))
                viewBinding.tvAllMember.setBackgroundResource(R.drawable.shape_half_gray_light2)
                viewBinding.tvVip1Member.setBackgroundResource(R.drawable.shape_half_stroke1_red)
                viewBinding.tvVip2Member.setBackgroundResource(R.drawable.shape_half_gray_light2)
                viewBinding.tvAllMember.isSelected = false
                viewBinding.tvVip1Member.isSelected = true
                viewBinding.tvVip2Member.isSelected = false
                mListAdapter.register(ReferralTierOneMemberListBean::class.java, ListReferralMemberItem())
                viewBinding.recyclerMemberList.adapter = mListAdapter
                mListAdapter.notifyDataSetChanged()
                viewBinding.refreshLayout.finishLoadMore()
                mViewModel.requestMemberList(true, level, memberName)
            }
            else -> {
                // Any view other than the first two tabs lands here and is treated as level 2.
                level = 2
                viewBinding.tvAllMember.setTextColor(ColorUtil.parseColor(normalColor))
                viewBinding.tvVip1Member.setTextColor(ColorUtil.parseColor(normalColor))
                viewBinding.tvVip2Member.setTextColor(ColorUtil.parseColor(selectedColor))
                viewBinding.tvAllMember.setBackgroundResource(R.drawable.shape_half_gray_light2)
                viewBinding.tvVip1Member.setBackgroundResource(R.drawable.shape_half_gray_light2)
                viewBinding.tvVip2Member.setBackgroundResource(R.drawable.shape_half_stroke1_red)
                viewBinding.tvAllMember.isSelected = false
                viewBinding.tvVip1Member.isSelected = false
                viewBinding.tvVip2Member.isSelected = true
                mListAdapter.register(ReferralTierOneMemberListBean::class.java, ListReferralMemberItem())
                viewBinding.recyclerMemberList.adapter = mListAdapter
                mListAdapter.notifyDataSetChanged()
                viewBinding.refreshLayout.finishLoadMore()
                mViewModel.requestMemberList(true, level, memberName)
            }
        }
    }


    private fun registerObserve() {
        mViewModel.referralMemberData.observe(this, MyObserver {
            // The loading text is shown, and the list scrolled to the top, only when Start carries
            // no data and no pull-to-refresh is running. Example: during a pull-to-refresh,
            // isRefreshing() is true, so the refresh header stays the only progress indicator.
            if (it is DataState.Start) {
                val bIsRefresh = viewBinding.refreshLayout.isRefreshing()
                if (it.data.isNullOrEmpty() && !bIsRefresh) {
                    viewBinding.tvLoading.text = xmlToString(R.string.加载中)
                    viewBinding.tvLoading.visible()
                    viewBinding.clNoData.gone()
                    viewBinding.recyclerMemberList.scrollToPosition(0)
                }
            } else if (it is DataState.SuccessRefresh) {
                viewBinding.tvLoading.gone()
                // Pull-to-refresh is off from lazyInit and is turned on here, so it works only
                // after a first refresh has succeeded.
                viewBinding.refreshLayout.setEnableRefresh(true)
                viewBinding.refreshLayout.finishRefresh()
                viewBinding.refreshLayout.finishLoadMore()
                listAllMember = it.data ?: mutableListOf()
                setAllMember(listAllMember)
                if (it.hasMore) {
                    viewBinding.refreshLayout.hasMoreData()
                } else {
                    viewBinding.refreshLayout.noMoreData()
                }
                if (listAllMember.isEmpty()) {
                    viewBinding.clNoData.visible()
                } else {
                    viewBinding.clNoData.gone()
                }
            } else if (it is DataState.FailRefresh) {
                // The failure text depends on connectivity, and the tvLoading click handler in
                // lazyInit retries only when it reads one of these two texts.
                if (NetworkUtils.isConnected()) {
                    viewBinding.tvLoading.text = xmlToString(R.string.加载失败点击屏幕重试)
                } else {
                    viewBinding.tvLoading.text = xmlToString(R.string.网络异常点击屏幕重试)
                }
                viewBinding.refreshLayout.finishRefresh()
                it.exc.toast()
            } else if (it is DataState.SuccessMore) {
                viewBinding.refreshLayout.finishLoadMore()
                // setAllMember replaces the adapter's items, so the list shown is the data carried
                // by this state.
                setAllMember(it.data ?: mutableListOf())
                if (it.hasMore) viewBinding.refreshLayout.hasMoreData() else viewBinding.refreshLayout.noMoreData()
            } else if (it is DataState.FailMore) {
                viewBinding.refreshLayout.finishLoadMore()
                it.exc.toast()
            }
        })
    }

    /**
     * The whole list is replaced, so a full notifyDataSetChanged is used and the lint warning is
     * suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setAllMember(list: List<ReferralTierOneMemberListBean>) {
        mListAdapter.items = list
        mListAdapter.notifyDataSetChanged()
    }

    override fun lazyInit(){


        viewBinding.flTitle.ivBack.pressEffectAlpha()
        viewBinding.tvAllMember.pressEffectAlpha()
        viewBinding.tvVip1Member.pressEffectAlpha()
        viewBinding.tvVip2Member.pressEffectAlpha()

        viewBinding.flTitle.titleName.text = xmlToString(R.string.会员列表)
        viewBinding.flTitle.ivBack.click {
            mActivity.finish()
        }

        viewBinding.flTitle.ivSearch.click {
            viewBinding.flTitle.ivSearch.gone()
            viewBinding.flTitle.titleName.gone()
            viewBinding.flTitle.searchName.visible()
            viewBinding.flTitle.tvCancel.visible()
        }
        viewBinding.flTitle.tvCancel.click {
            // Clears the filter and requests the unfiltered list for the current level before
            // restoring the title bar.
            memberName = NPStringFog.decode("")
            mViewModel.requestMemberList(true, level, memberName)
            viewBinding.flTitle.ivSearch.visible()
            viewBinding.flTitle.titleName.visible()
            viewBinding.flTitle.searchName.gone()
            viewBinding.flTitle.tvCancel.gone()
        }
        viewBinding.flTitle.searchName.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                memberName = query
                // Level is taken again from the tabs' isSelected flags, which changeTab keeps in
                // step with level.
                level = when {
                    viewBinding.tvAllMember.isSelected -> {
                        0
                    }
                    viewBinding.tvVip1Member.isSelected -> {
                        1
                    }
                    else -> {
                        2
                    }
                }
                mViewModel.requestMemberList(true, level, query)
                // Returning false leaves the SearchView's default submit handling in place.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })

        viewBinding.tvAllMember.click {
            // Skips the already selected tab so it is not restyled and reloaded.
            if (it.isSelected.not()) {
                changeTab(it)
            }
        }
        viewBinding.tvVip1Member.click {
            if (it.isSelected.not()) {
                changeTab(it)
            }
        }
        viewBinding.tvVip2Member.click {
            if (it.isSelected.not()) {
                changeTab(it)
            }
        }

        // Both gestures start off; the observer turns refresh on after the first successful load.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshListener {
            mViewModel.requestMemberList(false, level, memberName)
        }

        // retry loading only when the loading view shows a failure message
        viewBinding.tvLoading.click {
            val sLoading = viewBinding.tvLoading.text.toString()
            // The check compares against the resource strings exactly, so the retry works only
            // while one of the two failure texts is shown.
            if (sLoading == xmlToString(R.string.加载失败点击屏幕重试) || sLoading == xmlToString(R.string.网络异常点击屏幕重试)) {
                viewBinding.tvLoading.text = xmlToString(R.string.加载中)
                mViewModel.requestMemberList(false, level, memberName)
            }
        }

        // Two binders for one class; changeTab registers the one for the chosen tab again before
        // each request.
        mListAdapter.register(ReferralTierOneMemberListBean::class.java, ListReferralAllMemberItem())
        mListAdapter.register(ReferralTierOneMemberListBean::class.java, ListReferralMemberItem())
        viewBinding.recyclerMemberList.adapter = mListAdapter
        mListAdapter.notifyDataSetChanged()

        registerObserve()

        // Runs after registerObserve so the first request's states reach the observer, and it
        // selects the all-members tab with level 0.
        changeTab(viewBinding.tvAllMember)
    }

}
