/*
 * Shows a paged, searchable list of chat rooms in a RecyclerView inside a SmartRefreshLayout.
 * lazyInit registers the adapter, starts observing the view model and then requests the first
 * page, in that order, because the observers write straight into adapter.items. Each page arrives
 * as a DataState that swaps loading, error or room rows and toggles refresh and load-more. The
 * room ids of each page then go to either a token refresh or an online-count request, and the
 * counts that come back through onlineRoomLiveData are added onto the rows. currentPage is shared
 * by search, refresh, load-more and the failure rollback, while the companion limits how often the
 * screen can be opened.
 */
package com.alnonia.module_member.heartwater.page

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.cv.impl.websocket.RoomType
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.bean.net.ChatRoomItemBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentChatRoomListBinding
import com.alnonia.module_member.heartwater.adapter.InteractionHallItem
import com.alnonia.module_member.heartwater.viewmodel.ChatRoomListViewModel
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.extKeyBoard
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils
import rdc.live.lottery.utils.ScreenUtil

/**
 * 聊天大厅
 */
class ChatRoomListFragment : CommBindFragment<FragmentChatRoomListBinding>() {
    /**
     * Set by the keyboard-height callback in lazyInit and read by dispatchChildTouchEvent, so taps
     * are only intercepted while the soft keyboard is shown.
     */
    private var isKeyOpen = false
    private val adapter = MultiTypeAdapter()
    /**
     * One-based page index: search and refresh reset it to 1, load-more raises it before
     * requesting, and FailMore lowers it again so the next load-more retries the same page.
     */
    private var currentPage = 1
    /**
     * Passed unchanged as the room-type argument of every query.
     */
    var roomType: String = NPStringFog.decode("")
    val viewModel: ChatRoomListViewModel by lazy {
        ChatRoomListViewModel()
    }
    /**
     * Never reassigned here and passed to refreshChatToken and requestOnlineRoom.
     */
    private var mRoomType: RoomType = RoomType._彩票
    private fun registerAdapter() {
        adapter.register(LoadingBean::class.java, LoadingItem());
        // The retry callback calls requestData, which reuses the current currentPage rather than
        // resetting it.
        adapter.register(EmptyErrorBean::class.java, EmptyErrorCPItem {
            requestData()
        })
        val view = InteractionHallItem()
        // Null room id or name is replaced by the decoded default before opening the room.
        view.setOnItemClick {
            ChatRoomFragment.startFragment(
                mContext,
                it.roomId ?: NPStringFog.decode(""),
                it.roomName ?: NPStringFog.decode(""),
                RoomType._彩票.type
            )
        }
        adapter.register(ChatRoomItemBean::class.java, view);
        viewBinding.recyclerview.adapter = adapter;
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun requestData() {
        // Requests a page with the fixed keyword argument; it serves the first load and the
        // error-item retry.
        viewModel.requestQueryRoomList(NPStringFog.decode(""), roomType, currentPage)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addObserve() {
        // DataState subtypes other than the five handled ones are ignored.
        viewModel.chatRoomItemLiveData.observe(
            this,
            MyObserver {
                if (it is DataState.Start) {
                    // The placeholder replaces the list only while no room row is shown, so a
                    // reload over existing rooms keeps them visible.
                    if (adapter.items
                            .none { items -> items is ChatRoomItemBean }
                    ) {
                        val loadingBean = LoadingBean()
                        loadingBean.width = ScreenUtil.getScreenWidth(context)
                        adapter.items = listOf(loadingBean)
                        adapter.notifyDataSetChanged()
                    }
                } else if (it is DataState.FailRefresh) {
                    viewBinding.smartRefreshLayout.finishRefresh();
                    if (adapter.items
                            .none { items -> items is ChatRoomItemBean }
                    ) {
                        // The failure case sets the first flag, while the empty result at 107 sets
                        // the second.
                        val errorBean = EmptyErrorBean(true, false)
                        errorBean.width = viewBinding.recyclerview.width
                        adapter.items = listOf(errorBean)
                        adapter.notifyDataSetChanged()
                    }
                    // The error is toasted even when existing rows were kept.
                    toast(it.exc)
                } else if (it is DataState.SuccessRefresh) {
                    viewBinding.smartRefreshLayout.finishRefresh();
                    // Pull-to-refresh was disabled in lazyInit and is only enabled after the first
                    // successful page.
                    viewBinding.smartRefreshLayout.setEnableRefresh(true)
                    val data = it.data ?: mutableListOf()
                    if (data.isEmpty()) {
                        val errorBean = EmptyErrorBean(false, true)
                        errorBean.width = viewBinding.recyclerview.width
                        adapter.items = listOf(errorBean)
                    } else {
                        // A successful refresh replaces the whole list, dropping any earlier
                        // pages.
                        adapter.items = data
                        // Rooms with a null id are skipped, so three rooms with one null id send
                        // two ids.
                        val roomIds = data.mapNotNull { it.roomId }.toList()
                        val imToken = UserManager.myLoginBean?.imToken
                        // Without an IM token the token is refreshed first, otherwise online counts are requested directly
                        if (imToken.isNullOrBlank()) {
                            viewModel.refreshChatToken(mRoomType, true, roomIds)
                        } else {
                            viewModel.requestOnlineRoom(mRoomType, roomIds.toTypedArray())
                        }
                        adapter.notifyDataSetChanged()
                    }
                    // Load-more stays off when the first page was empty.
                    viewBinding.smartRefreshLayout.setEnableLoadMore(data.isNotEmpty())
                    if (it.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                } else if (it is DataState.SuccessMore) {
                    viewBinding.smartRefreshLayout.finishLoadMore();
                    val items = adapter.items
                    // New rows are appended, so 20 shown plus 20 new gives 40, and a null newData
                    // appends nothing.
                    adapter.items = items + (it.newData ?: mutableListOf())
                    adapter.notifyDataSetChanged()

                    if (it.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                    // Only the rooms of the newly loaded page are sent for online counts.
                    it.newData?.let { chatItem ->
                        val roomIds = chatItem.mapNotNull { it.roomId }.toList()
                        val imToken = UserManager.myLoginBean?.imToken
                        if (imToken.isNullOrBlank()) {
                            viewModel.refreshChatToken(mRoomType, true, roomIds)
                        } else {
                            viewModel.requestOnlineRoom(mRoomType, roomIds.toTypedArray())
                        }
                    }
                } else if (it is DataState.FailMore) {
                    viewBinding.smartRefreshLayout.finishLoadMore();
                    // Undoes the increment made by the load-more listener.
                    currentPage--
                    toast(it.exc)
                }
            }
        )
        // Merges online counts into the displayed rows by matching groupId to roomId.
        viewModel.onlineRoomLiveData.observe(
            this,
            MyObserver {
                val data = it.data
                if (!data.isNullOrEmpty()) {
                    // If groupId repeats, associate keeps the last entry's nums.
                    val map = data.associate { it.groupId to it.nums }
                    adapter.items.forEach {
                        if (it is ChatRoomItemBean) {
                            if (map[it.roomId] != null) {
                                // The count is added onto the current roomNumber, so 3 plus 5
                                // gives 8.
                                it.roomNumber += map[it.roomId]!!.toInt()
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        )
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by all instances for the life of the process,
         * and its start value of 0 lets the first call pass.
         */
        private var mLastOpenTime: Long = 0

        /**
         * The checks run in order: login, already on top, then time since the last open.
         */
        fun startFragment(context: Context) {
            if (!UserManager.isLogin()) {
                UIUtils.openLoginActivity()
                return
            }
            val activity = ActivityUtils.getTopActivity()
            if (activity is FragmentParentActivity) {
                // Stops a second copy of this list from opening over the host that already shows
                // it.
                if (activity.mFragmentName == ChatRoomListFragment::class.java.name) {
                    return
                }
            }
            val currentTimeMillis = System.currentTimeMillis()
            // Calls less than 2000 ms apart are dropped: an open at t blocks t+1500 but allows
            // t+2500.
            if (currentTimeMillis - mLastOpenTime < 2000) {
                return
            }
            mLastOpenTime = System.currentTimeMillis()
            FragmentParentActivity.startFragment(
                context,
                ChatRoomListFragment::class.java,
                Bundle()
            )
        }
    }

    /**
     * Acts only on ACTION_DOWN while the keyboard is open, and otherwise defers to the parent.
     */
    override fun dispatchChildTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            if (isKeyOpen) {
                when (ev.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        // A down event that isTouchViewOut does not report as outside the search
                        // view hides the keyboard, runs the search click and consumes the event.
                        if (!isTouchViewOut(viewBinding.search, ev)) {
                            KeyboardUtils.hideSoftInput(mActivity)
                            viewBinding.search.performClick()
                            return true
                        }
                        // A down event outside the search container hides the keyboard and is
                        // consumed, so it does not reach the views beneath.
                        if (isTouchViewOut(viewBinding.coordinatorSearch, ev)) {
                            KeyboardUtils.hideSoftInput(mActivity)
                            return true
                        }
                    }
                }
            }
        }
        return super.dispatchChildTouchEvent(ev)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        // Any keyboard height above 0 counts as open.
        mActivity.extKeyBoard({ _, _, keyboardHeight ->
            isKeyOpen = keyboardHeight > 0
        })
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        viewBinding.smartRefreshLayout.setEnableLoadMore(false)
        // The adapter must be registered before the observers and the first request, since the
        // observers fill its items.
        registerAdapter()
        addObserve()
        requestData()
        viewBinding.search.click {
            val content = viewBinding.editContent.text.toString().trim()
            // For blank input, a centered hint toast is shown only when the resource text is
            // non-blank, the app is in the foreground and the text passes the string checks;
            // cancel first drops any toast still showing.
            if (content.isNullOrBlank()) {
                var c = R.string.请输入内容.xmlToString()
                if (!c.isNullOrBlank() && AppUtils.isAppForeground()) {
                    val contentValue = c.toString().lowercase()
                    if (contentValue != NPStringFog.decode("") && !c.toString().contains(NPStringFog.decode("")) && !c.toString().contains(
                            NPStringFog.decode("")
                        )
                    ) {
                        ToastUtils.cancel()
                        ToastUtils.make().setGravity(
                            Gravity.CENTER,
                            0,
                            0
                        ).show(c)
                    }
                }
            } else {
                // A new search always starts from page 1.
                currentPage = 1
                viewModel.requestQueryRoomList(content, roomType, 1)
            }
        }
        viewBinding.viewBack.click {
            mContext.finish()
        }
        viewBinding.editContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the field triggers autoRefresh, whose listener reloads page 1 with the
                // fixed keyword.
                if (viewBinding.editContent.text?.isNotEmpty() != true) {
                    viewBinding.smartRefreshLayout.autoRefresh()
                }
            }

        })

        // The keyboard's search action mirrors the search button, but blank input returns false
        // without a toast, leaving the event unhandled.
        viewBinding.editContent.setOnEditorActionListener { myTextView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val content = viewBinding.editContent.text.toString().trim()
                if (content.isBlank()) {
                    return@setOnEditorActionListener false
                }
                currentPage = 1
                viewModel.requestQueryRoomList(content, roomType, 1)
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }

        viewBinding.smartRefreshLayout.setOnRefreshListener {
            currentPage = 1
            viewModel.requestQueryRoomList(NPStringFog.decode(""), roomType, 1)
        }
        viewBinding.smartRefreshLayout.setOnLoadMoreListener {
            // Load-more uses the current field text, so paging continues the active search.
            currentPage++
            val content = viewBinding.editContent.text.toString().trim()
            viewModel.requestQueryRoomList(content, roomType, currentPage)
        }
        // Losing focus hides the keyboard for that view.
        viewBinding.editContent.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                KeyboardUtils.hideSoftInput(v)
            }
        }
    }
}
