/*
 * Shows a paged ranking of experts on top of DataListFragment, driven by four integer options.
 * startFragment packs the options into a Bundle, initCenterView reads them back into fields before
 * base setup runs, and getRequestParams sends those fields with each list request. Clicks on a row
 * either open that expert's home page or flip the follow state in place.
 */
package com.alnonia.module_member.main3.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.adapter.ExpertRankingAdapter
import com.alnonia.module_member.bean.net.tuidan.TuiDanRankParentBean
import com.alnonia.module_member.comm.DataListFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.heartwater.viewmodel.GreatgodViewModel
import com.alnonia.module_member.main3.viewmodel.RankingViewModel
import com.alnonia.module_member.user.GreatGodHomeFragment

import obfuse.NPStringFog

class AllExpertFragment : DataListFragment<TuiDanRankParentBean, RankingViewModel>() {
    /**
     * Any value other than 1 makes settingTitleText pick the second title string.
     */
    private var playType = 1 // 1是体育竞彩，否则是六合彩
    private var rankType = 1
    private var isSales = 1
    private var dimensions = 1

    private val userViewModel: GreatgodViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[GreatgodViewModel::class.java]
    }

    override fun settingTitleText() = if (playType == 1) rdc.l161.R.string.体育竞彩.xmlToString()
    else rdc.l161.R.string.六合彩.xmlToString()

    override fun getImpleAdapter() = ExpertRankingAdapter(rankType, false)

    /**
     * A new map is built on each call, holding a constant false plus the current four fields.
     */
    override fun getRequestParams(): ArrayMap<String, Any> {
        val params = ArrayMap<String, Any>()
        params[NPStringFog.decode("")] = false
        params[NPStringFog.decode("")] = playType
        params[NPStringFog.decode("")] = rankType
        params[NPStringFog.decode("")] = isSales
        params[NPStringFog.decode("")] = dimensions
        return params
    }

    override fun requestCompleted() {
        viewBinding.refreshLayout.autoRefresh()
    }

    override fun getToolbarState(): Boolean {
        return true
    }

    companion object {

        fun startFragment(
            context: Context?,
            playType: Int = 1,
            rankType: Int = 1,
            dimensions: Int = 1,
            isSales: Int = 1
        ) {
            // Opening is skipped when the top activity is already hosting this fragment class,
            // matched by class name.
            val topActivity = ActivityUtils.getTopActivity()
            // 已经在当前页面时不再重复打开
            if (topActivity is FragmentParentActivity
                && (topActivity as FragmentParentActivity).mFragmentName == AllExpertFragment::class.java.name
            ) {
                return
            }
            // lastClickTime lives in the companion, so it is shared by every call. Calls at 1000
            // ms and then 2500 ms drop the second one, while a call at 3100 ms passes. The time is
            // recorded before the null-context check, so a null context still uses up the window.
            val currentTime: Long = System.currentTimeMillis()
            if (currentTime - lastClickTime < 2000) return
            lastClickTime = currentTime
            // These keys must match the ones read in initCenterView, or the fields fall back to
            // Bundle's default of 0.
            val args = Bundle()
            args.putInt(NPStringFog.decode(""), playType)
            args.putInt(NPStringFog.decode(""), rankType)
            args.putInt(NPStringFog.decode(""), isSales)
            args.putInt(NPStringFog.decode(""), dimensions)
            FragmentParentActivity.startFragment(context ?: return, AllExpertFragment::class.java, args)
        }

        private var lastClickTime: Long = 0
    }

    override fun initCenterView() {
        // The fields are set before super.initCenterView so that base setup sees them. With no
        // arguments, every field stays at 1.
        arguments?.let {
            playType = it.getInt(NPStringFog.decode(""))
            rankType = it.getInt(NPStringFog.decode(""))
            isSales = it.getInt(NPStringFog.decode(""))
            dimensions = it.getInt(NPStringFog.decode(""))
        }
        super.initCenterView()
    }

    override fun isResumeRefresh(): Boolean = false

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item: TuiDanRankParentBean = mAdapter.getItem(position) as TuiDanRankParentBean
        when (view.id) {
            R.id.avatarView -> {
                // The avatar opens the expert's home page. Every other child view falls through to
                // the follow toggle.
                GreatGodHomeFragment.startFragment(context, item.guruId.toString(), playType)
            }

            else -> {
                // The current follow state is passed in, and each emission flips the local flag
                // and redraws only that row.
                userViewModel.followStatus(item.hasFollowed, item.guruId).observe(this@AllExpertFragment) {
                    item.hasFollowed = !item.hasFollowed
                    mAdapter.notifyItemChanged(position)
                }
            }
        }
    }
}
