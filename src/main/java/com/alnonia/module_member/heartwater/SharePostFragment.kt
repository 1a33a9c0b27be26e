package com.alnonia.module_member.heartwater

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.cv.impl.utils.UserManager
import rdc.live.common.util.UIUtils
import com.google.android.material.tabs.TabLayout

/**
 * The order-sharing circle of a lottery: the latest shares, the shares of those I follow, the replies to me and my
 * own shares ([SharePostForumFragment] of type 0..3); [KEY_EMBEDDED] when it sits inside another screen.
 */
class SharePostFragment : CommBindFragment<ViewBinding>() {
    private var forum: SharePostForumFragment? = null

    override fun initBinding() {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val tabLayout = TabLayout(requireContext())
        val container = FrameLayout(requireContext()).apply { id = android.R.id.widget_frame }
        root.addView(tabLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        root.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        listOf(R.string.最新, R.string.关注, R.string.回复我的, R.string.我的晒单).forEach {
            tabLayout.addTab(tabLayout.newTab().setText(it))
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position > 0 && !UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                    return
                }
                forum?.onRefresh(tab.position, myId())
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        set_binding(ViewBinding { root })
        val found = childFragmentManager.findFragmentByTag(TAG_FORUM) as? SharePostForumFragment
        forum = found ?: SharePostForumFragment.newInstance(0, myId()).also {
            childFragmentManager.beginTransaction().add(container.id, it, TAG_FORUM).commitAllowingStateLoss()
        }
    }

    private fun myId(): Long = UserManager.uid.toLongOrNull() ?: 0L

    override fun lazyInit() {}

    companion object {
        const val KEY_LOTTERY_ID = "lotteryId"
        const val KEY_EMBEDDED = "embedded"
        private const val TAG_FORUM = "forum"

        fun newInstance(lotteryId: String, embedded: Boolean) = SharePostFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_LOTTERY_ID, lotteryId)
                putBoolean(KEY_EMBEDDED, embedded)
            }
        }

        fun startFragment(context: Context, lotteryId: String) {
            FragmentParentActivity.startFragment(context, SharePostFragment::class.java, Bundle().apply {
                putString(KEY_LOTTERY_ID, lotteryId)
            })
        }
    }
}
