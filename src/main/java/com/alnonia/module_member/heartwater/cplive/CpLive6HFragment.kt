/*
 * Hosts a lottery live screen with four pages in a ViewPager: live chat room, posts, shared posts
 * and history. The tab row and the pager are kept in step through selectTab, which both the tab
 * clicks and the page-change listener call. lazyInitChild builds the pages and then requests the
 * issue list. The issue dialog reads that list from viewModel.lotteryIssueLiveData, and each
 * chosen issue reloads the live page through loadUrl. netTitleCallback can arrive before or after
 * the pages exist, so it stores the name in cpName and also pushes it to the chat page when that
 * page is present.
 */
package com.alnonia.module_member.heartwater.cplive

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cv.impl.R
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.cv.impl.websocket.RoomType
import com.alnonia.module_member.databinding.FragmentLive6hBinding
import com.alnonia.module_member.databinding.LayoutChatExtBinding
import com.alnonia.module_member.heartwater.SharePostFragment
import com.alnonia.module_member.heartwater.page.ChatRoomFragment
import com.alnonia.module_member.heartwater.viewmodel.HeartWaterViewModel
import com.vanniktech.emoji.EmojiEditText
import obfuse.NPStringFog
import rdc.live.common.util.UIUtils

class CpLive6HFragment: CpLiveBaseFragment<FragmentLive6hBinding>() {

    /**
     * Shortcuts into cpLiveBinding from the base class, so other code can reach the chat input bar
     * and its buttons without going through the binding.
     */
    val chatExt: LayoutChatExtBinding get() = cpLiveBinding.clRedEnvelopes
    val statusView: ImageView get() = cpLiveBinding.ivStatus
    val chooseView: ImageView get() = cpLiveBinding.ivChoose
    val sendView: ImageView get() = cpLiveBinding.ivSend
    val inputConstraintView: ConstraintLayout get() = cpLiveBinding.clChat
    val inputView: EmojiEditText get() = cpLiveBinding.etInput

    /**
     * Starting tab. When it is 0 and no user is logged in, lazyInitChild opens tab 1 instead.
     */
    private var defaultIndex = 0
    /**
     * Position last chosen in the issue dialog. Position 0 stands for the review entry, which
     * shows the plain live URL.
     */
    internal var curIssue = 0
    /**
     * Page order matters: index 0 is the chat room that netTitleCallback updates, and indices 0 to
     * 3 match the tabs that selectTab highlights.
     */
    private val mFragments = mutableListOf<Fragment>()

    override fun lazyInitChild() {
        mFragments.run {
            // Clearing first means a repeated call rebuilds the four pages instead of appending
            // four more.
            clear()
            add(LiveChatRoomFragment.newInstance(mLotteryId, cpName, RoomType._彩票.type))
            add(CpLivePostFragment.newInstance(mLotteryId))
            add(SharePostFragment.newInstance(mLotteryId, true))
            add(CpHistoryInfoFragment.newInstance(mLotteryId))
        }
        // With this behavior only the visible page is moved to RESUMED; the others stay at
        // STARTED.
        viewBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int  = mFragments.size
            override fun getItem(position: Int): Fragment = mFragments[position]
        }
        // With the limit set to the page count (4), no page is destroyed when the user swipes
        // between tabs.
        viewBinding.viewPager.offscreenPageLimit = mFragments.size
        // Removing the listener before adding it keeps a rebuild from registering it twice.
        viewBinding.viewPager.removeOnPageChangeListener(pageChangeListener)
        viewBinding.viewPager.addOnPageChangeListener(pageChangeListener)

        // Example: with defaultIndex 0 and no login, tabIndex is 1 and the pager is moved there.
        // When logged in, tabIndex is 0 and switchPage is false, because the pager already starts
        // on page 0.
        val isForceEntryRoom = defaultIndex == 0 && !UserManager.isLogin()
        val tabIndex = if (isForceEntryRoom) 1 else defaultIndex //默认房间聊天
        this.selectTab(tabIndex, isForceEntryRoom)
        // Loads the issue list that the llIssue click handler reads.
        viewModel.getLotteryIssue(mLotteryId)
    }

    override fun netTitleCallback(data: String) {
        cpName = data
        // Before lazyInitChild runs the list is empty, so only cpName is stored and newInstance
        // uses it later.
        if (!mFragments.isNullOrEmpty()) {
            val chatRoomFragment = mFragments[0]
            if (chatRoomFragment is LiveChatRoomFragment) {
                chatRoomFragment.setRoomName(cpName)
            }
        }
    }

    override fun registerObserve() {
        // Each click handler ignores clicks within 600 ms of the previous accepted one
        val llRoom = viewBinding.llRoom
        llRoom.setOnClickListener {
            val lastClick = llRoom.getTag(R.id.id_tag_click)
            // The tag holds the last accepted click time as a Long, so it is read back through
            // toString().toLong(). A missing tag means this is the first click.
            if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                llRoom.setTag(R.id.id_tag_click, System.currentTimeMillis())
                selectTab(0, true)
            }
        }
        val llRanking = viewBinding.llRanking
        llRanking.setOnClickListener {
            val lastClick = llRanking.getTag(R.id.id_tag_click)
            if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                llRanking.setTag(R.id.id_tag_click, System.currentTimeMillis())
                selectTab(1, true)
            }
        }
        val llSharePost = viewBinding.llSharePost
        llSharePost.setOnClickListener {
            val lastClick = llSharePost.getTag(R.id.id_tag_click)
            if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                llSharePost.setTag(R.id.id_tag_click, System.currentTimeMillis())
                selectTab(2, true)
            }
        }
        val llByLottery = viewBinding.llByLottery
        llByLottery.setOnClickListener {
            val lastClick = llByLottery.getTag(R.id.id_tag_click)
            if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                llByLottery.setTag(R.id.id_tag_click, System.currentTimeMillis())
                selectTab(3, true)
            }
        }
        val llIssue = viewBinding.llIssue
        llIssue.setOnClickListener {
            val lastClick = llIssue.getTag(R.id.id_tag_click)
            if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                llIssue.setTag(R.id.id_tag_click, System.currentTimeMillis())
                //期号
                val data = viewModel.lotteryIssueLiveData.value?.data ?: mutableListOf()
                if (data.isNotEmpty()) {
                    // The arrow points up while the dialog is open. Both cancel and selection set
                    // it back to pointing down.
                    viewBinding.ivArrow.setImageResource(com.alnonia.module_member.R.drawable.black_triangle)
                    SwitchIssueDialog.newInstance().apply {
                        mCancelCallBack = object : IssueDialogCancelCallBack {
                            override fun cancel() {
                                viewBinding.ivArrow.setImageResource(com.alnonia.module_member.R.drawable.black_triangle_bottom)
                            }
                        }
                        // Position 0 loads the base live URL for this lottery and shows the review
                        // label. Any other position strips the two label strings from txt and
                        // appends the rest to the URL. The label shows txt unchanged.
                        mCallBack = { txt, position ->
                            viewBinding.ivArrow.setImageResource(com.alnonia.module_member.R.drawable.black_triangle_bottom)
                            curIssue = position
                            viewBinding.tvIssue.text = if (position == 0) {
                                loadUrl(AppConfig.getLiveUrl() + mLotteryId)
                                xmlToString(rdc.l161.R.string.往期回顾)
                            } else {
                                val text = txt.replace(xmlToString(rdc.l161.R.string.第), NPStringFog.decode(""))
                                    .replace(xmlToString(rdc.l161.R.string.期), NPStringFog.decode(""))
                                loadUrl(AppConfig.getLiveUrl() + mLotteryId + NPStringFog.decode("") + text)
                                txt
                            }
                        }
                        // The dialog opens on the issue chosen last time.
                        currentPosition = curIssue
                        mutableList = data
                    }.show(parentFragmentManager)
                }
            }
        }
        // Sets the arrow's resting state before any dialog has been opened.
        viewBinding.ivArrow.setImageResource(com.alnonia.module_member.R.drawable.black_triangle_bottom)
        val tvIssueTitle = viewBinding.tvIssueTitle
        tvIssueTitle.setOnClickListener {
            val lastClick = tvIssueTitle.getTag(R.id.id_tag_click)
            if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                tvIssueTitle.setTag(R.id.id_tag_click, System.currentTimeMillis())
                // Requests this lottery's rules through cpViewModel.
                cpViewModel.requestRuleByLottery(mLotteryId, NPStringFog.decode(""), true)
            }
        }
    }

    /**
     * When the page-change listener calls this with switchPage set to true, currentItem already
     * equals position. That stops setCurrentItem from running again, so the call does not loop.
     */
    fun selectTab(position: Int, switchPage: Boolean = false) {
        if (switchPage && viewBinding.viewPager.currentItem != position) {
            viewBinding.viewPager.setCurrentItem(position, true)
        }
        viewBinding.tvRoom.isSelected = position == 0
        viewBinding.tvRanking.isSelected = position == 1
        viewBinding.tvSharePost.isSelected = position == 2
        viewBinding.tvByLottery.isSelected = position == 3
        // The chat input bar is shown only on the room tab.
        cpLiveBinding.clChat.visibility = if (position != 0) View.GONE else View.VISIBLE
        // The chat room requires a logged-in user
        if (!UserManager.isLogin() && mFragments[position] is ChatRoomFragment) {
            UIUtils.openLoginActivity()
        }
        // Any position other than 1, 2 or 3 falls back to the first tab's background.
        viewBinding.llTab.setBackgroundResource(
            when (position) {
                1 -> com.alnonia.module_member.R.drawable.icon_live_centre_tab_2
                2 -> com.alnonia.module_member.R.drawable.icon_live_centre_tab_3
                3 -> com.alnonia.module_member.R.drawable.icon_live_centre_tab_4
                else -> com.alnonia.module_member.R.drawable.icon_live_centre_tab_1
            }
        )
    }

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            selectTab(position, true)
        }
    }

    /**
     * Created on first access, which happens at the latest when lazyInitChild requests the issue
     * list.
     */
    internal val viewModel by lazy { createViewModel<HeartWaterViewModel>() }
}
