/*
 * Shows a list of chat rooms and, when one is tapped, hosts that room's chat screen in a child
 * container, with a scrolling marquee of the room's notices above it. lazyInit sets up the close
 * button and the row binders, observes the room-list LiveData, and then asks for page 1. A tap on
 * a room replaces or reuses the child ChatRoomFragment, records mRoomId, asks the second view
 * model to refresh notices and reveals the room panel. The notice LiveData then feeds
 * fillMarqueeView, whose clicks open notices for mRoomId. mChatFragment and mRoomId are the state
 * shared by the tap handler and these click handlers.
 */
package com.alnonia.module_member.buycp

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.cv.impl.R
import com.cv.impl.config.AppConfig
import com.cv.impl.websocket.RoomType
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.BaseBindFragment
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.bean.net.ChatRoomItemBean
import com.alnonia.module_member.databinding.FragmentCpChatRoomListBinding
import com.alnonia.module_member.heartwater.page.ChatRoomFragment
import com.alnonia.module_member.heartwater.viewmodel.ChatRoomListViewModel
import com.alnonia.module_member.item.EmptyErrorItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.chat.CpChatRoomItem
import com.alnonia.module_member.user.MessageDetailFragment
import com.alnonia.module_member.user.RoomNoticeListFragment
import com.alnonia.module_member.user.viewmodel.MyMessageViewModel
import obfuse.NPStringFog
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.member.Notice

class CpChatRoomListFragment :
    BaseBindFragment<FragmentCpChatRoomListBinding>() {
    /**
     * One adapter serves loading, empty/error and room rows; each state change below replaces its
     * whole items list and redraws.
     */
    private val multiAdapter = MultiTypeAdapter()
    private val mViewModel: ChatRoomListViewModel by lazy { ChatRoomListViewModel() }
    private val mViewModel2: MyMessageViewModel by lazy { MyMessageViewModel() }

    /**
     * Public; nothing in this class reads or writes it.
     */
    var mCpName: String = NPStringFog.decode("")

    /**
     * Keeps the content of each notice whose detailType differs from the decoded constant,
     * dropping null contents; a null list becomes an empty one, which hides the marquee row.
     */
    private fun fillMarqueeView(list: List<Notice.Data>?) {
        val list2 =
             list
                ?.filter { it.detailType != NPStringFog.decode("") }?.mapNotNull { bean -> bean.content }
                ?.toMutableList() ?: arrayListOf()

        viewBinding.llMarquee.visibleGone(!list2.isNullOrEmpty())
        viewBinding.marqueeView.setTextColorBg(Color.TRANSPARENT)
        viewBinding.marqueeView.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
        viewBinding.marqueeView.setTextSize(13f)
        viewBinding.marqueeView.setNewDatas(list2)
        viewBinding.marqueeView.setMCall {
            // Tests the unfiltered list, so exactly one notice opens its detail directly and any
            // other count opens the notice list for the current mRoomId.
            if (list != null && list.size == 1){
                MessageDetailFragment.startFragment(mContext, list.first())
            }else{
                RoomNoticeListFragment.startFragment(mContext, NPStringFog.decode(""), mRoomId)
            }
        }
        val llMarquee = viewBinding.llMarquee
        llMarquee.setOnClickListener {
            // ignore repeated taps within 600 ms
            val tag = llMarquee.getTag(R.id.id_tag_click)
            // The tag holds the last accepted tap time, e.g. taps at 1000 ms and 1500 ms: 500 is
            // not over 600, so the second is ignored, while a tap at 1700 ms would open the list.
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                llMarquee.setTag(R.id.id_tag_click, System.currentTimeMillis())
                RoomNoticeListFragment.startFragment(mContext, NPStringFog.decode(""), mRoomId)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // Only a successful refresh changes the marquee; start and failure leave the current
        // notices showing.
        mViewModel2.roomNoticeLiveData.observe(this, MyObserver(success = {
            when (it) {
                is DataState.Start -> {}

                is DataState.SuccessRefresh -> fillMarqueeView(it.data)
                is DataState.FailRefresh -> {}
                else -> {}
            }
        }))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        val ivClose = viewBinding.ivClose
        ivClose.setOnClickListener {
            // ignore repeated taps within 600 ms
            val tag = ivClose.getTag(R.id.id_tag_click)
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                ivClose.setTag(R.id.id_tag_click, System.currentTimeMillis())
                // Hides the room panel but leaves mChatFragment attached, so tapping the same room
                // again reuses it.
                viewBinding.roomParent.gone()
                KeyboardUtils.hideSoftInput(mActivity)
            }
        }

        multiAdapter.register(LoadingBean::class.java, LoadingItem())
        // Retry repeats the page-1 room-list request shown at the end of lazyInit.
        multiAdapter.register(EmptyErrorBean::class.java,
            EmptyErrorItem(callRetry = {
                mViewModel.requestQueryRoomList(NPStringFog.decode(""), NPStringFog.decode(""), 1)
            }))

        multiAdapter.register(ChatRoomItemBean::class.java,
            CpChatRoomItem(onClickEnter = {
                if (mRoomId.isNotBlank() && (it.roomId != mRoomId)) {
                    if (mChatFragment != null) {
                        childFragmentManager.beginTransaction().remove(mChatFragment!!).commitAllowingStateLoss()
                    }
                    mChatFragment = ChatRoomFragment.newInstance(it.roomId ?: NPStringFog.decode(""),
                        it.roomName ?: NPStringFog.decode(""),
                        RoomType._彩票.type,true, true)
                    // The tag joins the class name and the instance hashCode, giving each added
                    // instance its own tag.
                    if (mChatFragment != null) FragmentUtils.add(childFragmentManager,
                        mChatFragment!!, viewBinding.containerView.id,
                        "${ChatRoomFragment::class.java.simpleName}${mChatFragment.hashCode()}", false)
                    val message = NPStringFog.decode("")
                    if (message.isNotBlank()) {
                        AppConfig.logE(message)
                    }
                } else {
                    // Reached on the first selection (mRoomId blank) or a repeat tap on the
                    // current room; a fragment is created only if none exists yet.
                    if (mChatFragment == null) {
                        mChatFragment = ChatRoomFragment.newInstance(it.roomId ?: NPStringFog.decode(""),
                            it.roomName ?: NPStringFog.decode(""),
                            RoomType._彩票.type,true, true)
                        if (mChatFragment != null) FragmentUtils.add(childFragmentManager,
                            mChatFragment!!, viewBinding.containerView.id,
                            "${ChatRoomFragment::class.java.simpleName}${mChatFragment.hashCode()}", false)
                        val message = NPStringFog.decode("")
                        if (message.isNotBlank()) {
                            AppConfig.logE(message)
                        }
                    } else {
                        val message = NPStringFog.decode("")
                        if (message.isNotBlank()) {
                            AppConfig.logE(message)
                        }
                    }
                }
                mRoomId = String.format(NPStringFog.decode(""), it.roomId ?: NPStringFog.decode(""))
                mViewModel2.refreshRoomNotice(NPStringFog.decode(""), mRoomId)
                viewBinding.roomParent.visible()
            }))
        viewBinding.recyclerView.clearFlashing()
        viewBinding.recyclerView.adapter = multiAdapter

        mViewModel.chatRoomItemLiveData.observe(this, MyObserver(success = {
            when (it) {
                is DataState.Start -> {
                    // The loading row appears only when no rooms are listed yet, so a refresh over
                    // existing rows does not blank them.
                    val hasChatRoom = multiAdapter.items.any { item -> item is ChatRoomItemBean }
                    if (!hasChatRoom){
                        multiAdapter.items = arrayListOf(LoadingBean())
                        multiAdapter.notifyDataSetChanged()
                    }
                }
                is DataState.SuccessRefresh -> {
                    // Null data is treated as empty, which shows the empty placeholder instead of
                    // rows.
                    val items: List<ChatRoomItemBean> = it.data ?: arrayListOf()
                    if (items.isEmpty()) {
                        multiAdapter.items = arrayListOf(EmptyErrorBean(isError = false, isEmpty = true))
                    } else {
                        multiAdapter.items = items
                    }
                    multiAdapter.notifyDataSetChanged()
                }
                is DataState.FailRefresh -> {
                    // A failure replaces any rows already shown with the error placeholder, whose
                    // retry reloads the list.
                    multiAdapter.items = arrayListOf(EmptyErrorBean(isError = true, isEmpty = false))
                    multiAdapter.notifyDataSetChanged()
                }
                else -> {}
            }
        }))

        // The notice observer is in place before any room tap can call refreshRoomNotice.
        registerObserve()
        mViewModel.requestQueryRoomList(NPStringFog.decode(""),"",1)
    }
    /**
     * The chat screen now in the container; null until the first room tap.
     */
    private var mChatFragment: ChatRoomFragment? = null
    /**
     * Blank until a room is tapped; decides whether a tap switches rooms and supplies the room for
     * notice requests and clicks.
     */
    private var mRoomId: String = NPStringFog.decode("")
}
