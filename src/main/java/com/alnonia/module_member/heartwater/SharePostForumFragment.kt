/*
 * Shows a paged list of forum posts in one of five modes, fetched through HeartWaterViewModel and
 * drawn by SharePostAdapter inside a refresh layout. lazyInit reads the mode and member id from
 * the arguments, wires the views, subscribes to the view model's LiveData and then asks for the
 * first page. Each request passes mStartTime, the createTime of the last loaded post, as the
 * paging cursor, and 0 means start from the top. Taps on follow, like, delete and comment store
 * the tapped adapter position in mPostItemMemberId, and the matching observer later patches that
 * row in place. Comment and reply results are merged into the local reply lists without fetching
 * the page again.
 */
package com.alnonia.module_member.heartwater

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.alnonia.module_member.R
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.databinding.FragmentSharePostForumBinding
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.heartwater.adapter.SharePostAdapter
import com.alnonia.module_member.heartwater.dialog.CommentPopuwindow
import com.alnonia.module_member.heartwater.viewmodel.HeartWaterViewModel
import com.alnonia.module_member.utils.MyDialogUtils

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListSet

import obfuse.NPStringFog

import rdc.live.common.engine.GlideEngine
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils
import rdc.live.common.util.cp.CpEnumType
import rdc.live.lottery.entity.NewCircleBean
import rdc.live.lottery.entity.SharPostComment
import rdc.live.lottery.entity.SharPostReply
import rdc.live.lottery.entity.SharPostReplyChild


class SharePostForumFragment : CommBindFragment<FragmentSharePostForumBinding>() {

    /**
     * Both sets live in the companion, so every instance of this fragment shares them; being
     * ConcurrentSkipListSet, they keep ids sorted and without duplicates.
     */
    companion object {

        //关注的用户id
        val followIds = ConcurrentSkipListSet<Long>()

        //取关的用户id
        val unFollowIds = ConcurrentSkipListSet<Long>()

        //0:最新、1:我的关注、2:回复我的、3:我的发布
        private const val INTENT_KEY_TYPE = ""

        //用户id
        private const val INTENT_KEY_UID = ""

        /**
         * type defaults to mode 0 while uid must be given; lazyInit reads both keys back from
         * arguments and falls back to 0 for each.
         */
        fun newInstance(type: Int = 0, uid: Long) = SharePostForumFragment().apply {
            val bundle = Bundle()
            bundle.putInt(NPStringFog.decode(""), type)
            bundle.putLong(NPStringFog.decode(""), uid)
            arguments = bundle
        }
        // 模式 0：最新 1：我的关注 2：回复我 3：我的发布 4：他人的最新
    }

    /**
     * Mode 0 to 4 as listed in the companion; requestData sends nothing for any other value, and
     * addObserver treats every value of 4 or more as the others-latest stream.
     */
    private var mDefaultType: Int = 0
    /**
     * Stays false only until the first onResume, which lets that first resume skip the reload.
     */
    private var isFirstVisible: Boolean = false
    private var mMemberId: Long = 0
    /**
     * Checked at the start of showDeleteReplyDialog and cleared by that dialog's dismiss callback.
     */
    private var hasShowDialog: Boolean = false
    /**
     * Paging cursor sent with every list request; SuccessRefresh and SuccessMore set it to the
     * last post's createTime, and refresh, retry, resume and mode changes reset it to 0.
     */
    internal var mStartTime = 0L
    /**
     * Set only by the load-more listener and cleared by SuccessMore or FailMore; while true, a
     * Start state does not show the center loading text.
     */
    private var isLoadMore = false
    /**
     * Despite its name this holds the adapter position of the last tapped row, not a member id;
     * the follow, like, delete and top-level comment observers index postAdapter.data with it, so
     * it must still point at the same row when the response arrives.
     */
    private var mPostItemMemberId: Int = 0
    /**
     * Created on the first openCommentWindow call and reused after that.
     */
    private var mCommentPopWindow: CommentPopuwindow? = null
    /**
     * Post and top-level reply chosen by the last reply tap in the adapter; onCommentSuccess reads
     * both to place a nested reply, while a top-level comment uses mPostItemMemberId instead.
     */
    internal var newCircleBean: NewCircleBean? = null
    internal var sharPostReply: SharPostReply? = null

    /**
     * Fixed once from AppConfig.useHappy6(); mLotteryId uses it when the parent fragment is not a
     * HeartRecommendFragment.
     */
    private val mDefaultLotteryId =
        if (AppConfig.useHappy6()) CpEnumType._快乐6合彩.id else CpEnumType._新澳门6H.id
    private var mLotteryId = mDefaultLotteryId


    /**
     * Built by direct construction on first use, so it lives as long as this fragment object.
     */
    private val viewModel by lazy { HeartWaterViewModel() }

    /**
     * The four leading lambdas handle image preview, an unused event, a tap on a top-level reply
     * and a tap on a nested reply; the trailing lambda opens the post detail page.
     */
    private val postAdapter: SharePostAdapter by lazy {
        SharePostAdapter(
            { position, pics -> //查看大图
                showPic(position, pics)
            }, { }, { bean, reply, isMe -> //对某个帖子评论
                if (!UserManager.isLogin()) {
                    // Guests go to login and travel-mode users get the login dialog; only
                    // logged-in users reach the reply or delete branch.
                    UIUtils.openLoginActivity()
                } else if (UserManager.isTravelMode()) {
                    MyDialogUtils.showNeedLoginByTravel()
                } else {
                    // Stored before the popup opens, because onCommentSuccess needs them after the
                    // server answers.
                    newCircleBean = bean
                    sharPostReply = reply
                    // A tap on the user's own reply (isMe) offers deletion instead of a new reply,
                    // and the reply's own id is the one to delete.
                    if (!isMe) openCommentWindow(
                        bean.id,
                        reply.id,
                        reply.replyNickname.toString()
                    ) else showDeleteReplyDialog(
                        bean,
                        reply,
                        reply.id
                    )
                }
            }, { bean, reply, child, isMe -> //对某个回复进行再回复
                if (!UserManager.isLogin()) {
                    // Same login and travel-mode gate as the top-level reply callback.
                    UIUtils.openLoginActivity()
                } else if (UserManager.isTravelMode()) {
                    MyDialogUtils.showNeedLoginByTravel()
                } else {
                    newCircleBean = bean
                    sharPostReply = reply
                    // The reply target stays the top-level reply.id, so an answer to a nested
                    // reply is filed under the same top-level reply; deletion passes child.id,
                    // which deletePostReplySuccess then looks for inside that reply's list.
                    if (!isMe) openCommentWindow(
                        bean.id,
                        reply.id,
                        child.replyNickname.orEmpty()
                    ) else showDeleteReplyDialog(bean, reply, child.id)
                }
            }
        ) {
           // Opens SharePostDetailFragment with the value the adapter passes to this callback.
           SharePostDetailFragment.startFragment(mContext,it)
        }
    }

    /**
     * The arguments are read first because addObserver branches on mDefaultType and requestData
     * uses both fields; mLotteryId comes from a HeartRecommendFragment parent when there is one,
     * else from the default. Observers are attached before the first request.
     */
    override fun lazyInit() {
        mDefaultType = arguments?.getInt(NPStringFog.decode(""), 0) ?: 0
        mMemberId = arguments?.getLong(NPStringFog.decode(""), 0) ?: 0

        //彩种类型
        mLotteryId = (parentFragment as? HeartRecommendFragment)?.mLotteryId ?: mDefaultLotteryId

        initView()
        addObserver()
        requestData()
    }

    /**
     * The list subscription set is chosen from mDefaultType at init time; every list stream goes
     * to updateAdapter, and the other observers patch single rows after user actions.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addObserver() {
        // Modes 0 to 3 share one fragment type, so all four of their streams are observed; only
        // the one matching the current mode is requested.
        if (mDefaultType < 4) {
            viewModel.shareLatestLiveData.observe(this, MyObserver {
                updateAdapter(it)
            })
            viewModel.shareFollowLiveData.observe(this, MyObserver {
                updateAdapter(it)
            })
            viewModel.shareReplyMeLiveData.observe(this, MyObserver {
                updateAdapter(it)
            })
            viewModel.shareMyPostLiveData.observe(this, MyObserver {
                updateAdapter(it)
            })
        } else {
            viewModel.shareOthersLatestLiveData.observe(this, MyObserver {
                updateAdapter(it)
            })
        }
        // Result of the follow toggle started from the tv_foucs tap.
        viewModel.circleUserFocusLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    mLoadingDialog?.show()
                }

                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    val data = postAdapter.data
                    // Every post by the same member as the tapped row flips focusStatus, so all of
                    // that author's rows stay in step; for example, with the tapped row by member
                    // 77, each row with memberId 77 flips. A toast is raised per match, but
                    // showCenterToast cancels the previous one, so only one stays on screen.
                    data.forEach { bean ->
                        if (bean.memberId == postAdapter.data[mPostItemMemberId].memberId) {
                            bean.focusStatus = if (bean.focusStatus == 0) {
                                showCenterToast(rdc.l161.R.string.取消关注成功)
                                1
                            } else {
                                showCenterToast(rdc.l161.R.string.关注成功)
                                0
                            }
                        }
                    }
                    postAdapter.notifyDataSetChanged()
                }

                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    toast(it.exc)
                }
                else -> {}
            }
        })
        // Result of the like toggle started from the viewLike tap.
        viewModel.articleZanLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    mLoadingDialog?.show()
                }

                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    val item = postAdapter.data[mPostItemMemberId]
                    // The status flips first and the count change is chosen from the new value: a
                    // new status of 0 adds one, a new status of 1 subtracts one. For example,
                    // status 1 with count 5 becomes status 0 with count 6.
                    item.admireStatus = if (item.admireStatus == 0) 1 else 0
                    if (item.admireStatus == 0) {
                        showCenterToast(rdc.l161.R.string.点赞成功)
                        item.apply {
                            admireNum = item.admireNum + 1
                        }
                    } else {
                        item.apply {
                            showCenterToast(rdc.l161.R.string.取消点赞成功)
                            admireNum = item.admireNum - 1
                        }
                    }
                    // Only the tapped row is redrawn, since only that item changed.
                    postAdapter.notifyItemChanged(mPostItemMemberId)
                }

                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    toast(it.exc)
                }
                else -> {}
            }
        })
        viewModel.circleCommentCreateLiveData.observe(this, MyObserver {
            onCommentSuccess(it)
        })
        viewModel.circleCommentDeleteLiveData.observe(this, MyObserver {
            deletePostReplySuccess(it)
        })
        // Result of the post delete started from the iv_delete tap; the row at the stored position
        // is taken out of the adapter.
        viewModel.articleDeleteLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    mLoadingDialog?.show()
                }

                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    val item =
                        postAdapter.getItem(mPostItemMemberId)
                    postAdapter.remove(item)
                    postAdapter.notifyDataSetChanged()
                }

                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    toast(it.exc)
                }
                else -> {}
            }
        })
    }

    /**
     * The triple carries the top-level reply, the id to delete and the post, in the order
     * showDeleteReplyDialog hands them to deleteCircleComment.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun deletePostReplySuccess(it: DataState<Triple<SharPostReply, Long, NewCircleBean?>>) {
        when (it) {
            is DataState.Start -> {
                mLoadingDialog?.show()
            }

            is DataState.SuccessRefresh -> {
                mLoadingDialog?.dismiss()
                it.data?.let { triple ->
                    val reply = triple.first
                    val replyId = triple.second
                    // When the post is null nothing is removed and no toast is shown, but the list
                    // is still redrawn.
                    triple.third?.let{bean ->
                        showCenterToast(rdc.l161.R.string.成功)
                        postAdapter.data.find { it.id == bean.id }?.let { item ->
                            val aReply = item.replyList?.find { it.id == replyId }
                            // The id is looked for among top-level replies first; for example,
                            // deleting nested reply 9 under top-level reply 4 finds no top-level
                            // 9, so reply 4's list is searched and 9 is removed from it.
                            if (aReply == null) {
                                //不是一级回复时，在其子回复中查找并删除
                                item.replyList?.find { it.id == reply.id }?.let { parent ->
                                    parent.list?.find { it.id == replyId }?.let { child ->
                                        parent.list?.remove(child)
                                    }
                                }
                            } else {
                                // Removing a top-level reply also drops its nested replies,
                                // because they live in its list.
                                item.replyList?.remove(aReply)
                            }
                        }
                    }
                    postAdapter.notifyDataSetChanged()
                }
            }
            is DataState.FailRefresh -> {
                mLoadingDialog?.dismiss()
                toast(it.exc)
            }
            else -> {
                // 其他类型不做处理
            }
        }
    }

    private fun initView() {
        // Load more keeps the current cursor, so the next page starts after the last loaded post.
        viewBinding.mRefreshLayout.setOnLoadMoreListener {
            isLoadMore = true
            requestData()
        }

        // Pull-to-refresh resets the cursor so the first page is fetched again.
        viewBinding.mRefreshLayout.setOnRefreshListener {
            mStartTime = 0
            requestData()
        }
        // The tag holds the time of the last accepted tap in milliseconds.
        viewBinding.tvLoading.setOnClickListener {
            // 600ms 内的重复点击不响应
            val tag = it.getTag(com.cv.impl.R.id.id_tag_click)
            // Example: taps at 1000, 1400 and 1700 ms; the 1400 tap is dropped (400 is not above
            // 600) and leaves the tag at 1000, so the 1700 tap passes (700 is above 600).
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                it.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                mStartTime = 0
                requestData()
            }
        }

        viewBinding.mRecyclerView.adapter = postAdapter
        viewBinding.mRecyclerView.clearFlashing()
        // Shown by the adapter whenever its data list is empty.
        postAdapter.setEmptyView(R.layout.layout_post_empty)
        // Only these ids are sent to the child click listener below.
        postAdapter.run {
            addChildClickViewIds(R.id.civ_head)
            addChildClickViewIds(R.id.tv_foucs)
            addChildClickViewIds(R.id.viewLike)
            addChildClickViewIds(R.id.viewReply)
            addChildClickViewIds(R.id.iv_delete)
        }
        // Opening a profile through civ_head is open to guests; every other child action needs a
        // logged-in user who is not in travel mode.
        postAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id != R.id.civ_head && (!UserManager.isLogin() || UserManager.isTravelMode())) {
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else if (UserManager.isTravelMode()) {
                    MyDialogUtils.showNeedLoginByTravel()
                }
            } else {
                val item = postAdapter.data[ position]
                // Stored before dispatch so the result observers can find this row again.
                mPostItemMemberId = position
                when (view.id) {
                    R.id.civ_head -> { //查看用户详情
                        SharePostForumPersonFragment.startFragment(
                            mContext,
                            item.memberId,
                            mMemberId,
                            item.focusStatus
                        )
                    }
                    R.id.iv_delete -> {//删除
                        viewModel.circleDelete(item.id)
                    }
                    R.id.tv_foucs -> { //关注
                        // The requested status is the opposite of the current focusStatus.
                        viewModel.setCircleUserLike(
                            item.memberId,
                            if (item.focusStatus == 0) 1 else 0
                        )
                    }
                    R.id.viewLike -> { //点赞
                        // The like call passes this fragment's mMemberId, not the post author's
                        // id, along with the opposite of the current admireStatus.
                        viewModel.setArticleZan(
                            item.tenantCode.toString(),
                            mMemberId,
                            if (item.admireStatus == 0) 1 else 0,
                            item.id
                        )
                    }
                    R.id.viewReply -> { //评论
                        // A reply id of 0 marks a comment on the post itself; onCommentSuccess
                        // takes the top-level branch when the first value of its triple is 0.
                        openCommentWindow(
                            item.id,
                            0,
                            NPStringFog.decode("")
                        )
                    }
                }
            }
        }
        // Row taps do nothing here; only child views and the adapter callbacks react.
        postAdapter.setOnItemClickListener { _, _, _ ->
        }
    }

    /**
     * The triple carries the level, the sent text and the server's new comment, whose id becomes
     * the local entry's id.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onCommentSuccess(it: DataState<Triple<Long, String, SharPostComment>>) {
        when (it) {
            is DataState.Start -> {
                mLoadingDialog?.show()
            }

            is DataState.SuccessRefresh -> {
                mLoadingDialog?.dismiss()
                // The cursor goes back to 0 as on a pull-to-refresh, though no request is sent
                // here.
                mStartTime = 0
                it.data?.let { triple ->
                    val level = triple.first
                    val sayMessage = triple.second
                    val data = triple.third

                    // A nonzero level means an answer to a reply, placed using newCircleBean and
                    // sharPostReply from the last reply tap.
                    if (level != 0L) {
                        //二级回复
                        showCenterToast(rdc.l161.R.string.回复成功)
                        // Post and parent fields come from the stored post and reply, the author
                        // fields from the current user's profile and UserManager.uid, and both
                        // timestamps from AppBaseLiveData.serviceTime.
                        val sharPostReplyChild = SharPostReplyChild(
                            newCircleBean?.id ?: 0,
                            sayMessage,
                            AppBaseLiveData.serviceTime - 10,
                            data.id,
                            newCircleBean?.headUrl ?: NPStringFog.decode(""),
                            newCircleBean?.memberId ?: 0,
                            newCircleBean?.nickname ?: NPStringFog.decode(""),
                            level,
                            sharPostReply?.parentMemberHeadUrl ?: NPStringFog.decode(""),
                            sharPostReply?.parentMemberId ?: NPStringFog.decode(""),
                            sharPostReply?.parentMemberName ?: NPStringFog.decode(""),
                            sharPostReply?.parentNickname ?: NPStringFog.decode(""),
                            UserManagerApp.getMyInfoData()?.avatar ?: NPStringFog.decode(""),
                            UserManager.uid,
                            UserManagerApp.getMyInfoData()?.memberName ?: NPStringFog.decode(""),
                            xmlToString(rdc.l161.R.string.我),
                            newCircleBean?.tenantCode ?: NPStringFog.decode(""),
                            AppBaseLiveData.serviceTime
                        )
                        // If the stored post is no longer in the list, nothing is added; if it is
                        // found but the reply is not, only replyNum grows.
                        postAdapter.data.find { it.id == (newCircleBean?.id ?: 0L)}?.let{ bean ->
                            bean.replyNum += 1 // 新增1条回复
                            // The nested reply goes to the end of the parent's list, and a null
                            // list is created holding just this entry.
                            bean.replyList?.find { it.id == (sharPostReply?.id ?: 0L) }?.let {
                                if (it.list == null) {
                                    it.list = mutableListOf(sharPostReplyChild)
                                } else {
                                    it.list?.add(sharPostReplyChild)
                                }
                            }
                        }
                    } else {
                        showCenterToast(rdc.l161.R.string.评论成功)
                        //一级回复
                        val item = postAdapter.data[mPostItemMemberId]
                        // Built from the tapped row found through mPostItemMemberId, with the
                        // current user as author and an empty nested list.
                        val sharPostReply = SharPostReply(
                            data.id,
                            item.id,
                            item.memberId,
                            item.nickname ?: NPStringFog.decode(""),
                            UserManager.uid,
                            UserManagerApp.getMyInfoData()?.memberName ?: NPStringFog.decode(""),
                            xmlToString(rdc.l161.R.string.我),
                            item.memberId.toString(),
                            NPStringFog.decode(""),
                            item.nickname ?: NPStringFog.decode(""),
                            level.toString(),
                            item.tenantCode ?: NPStringFog.decode(""),
                            sayMessage,
                            AppBaseLiveData.serviceTime - 10,
                            AppBaseLiveData.serviceTime,
                            0L,
                            UserManagerApp.getMyInfoData()?.avatar ?: NPStringFog.decode(""),
                            item.headUrl ?: NPStringFog.decode(""),
                            ArrayList()
                        )
                        item.apply {
                            replyNum += 1
                            replyList = replyList ?: ArrayList()
                            // A new top-level comment goes to index 0, ahead of the existing ones;
                            // a null list is replaced first.
                            replyList?.add(0, sharPostReply)
                        }
                    }
                    postAdapter.notifyDataSetChanged()
                }
            }
            is DataState.FailRefresh -> {
                mLoadingDialog?.dismiss()
                toast(it.exc)
            }
            else -> {
                // 其他类型不做处理
            }
        }
    }

    /**
     * 输入评论
     */
    internal fun openCommentWindow(postId: Long, replyId: Long, replyNickName: String) {
        // The popup is built once for the activity, but the submit callback is set again on every
        // call so it carries this call's post id, reply id and nickname; the callback's second
        // argument is ignored.
        if (mCommentPopWindow == null) {
            mCommentPopWindow = CommentPopuwindow(activity)
        }
        mCommentPopWindow?.setOnCommentCallBack { text, _ ->  //提交评论
            viewModel.circleCommentCreate(text, replyId, postId, replyNickName)
        }
        mCommentPopWindow?.showPopupWindow(viewBinding.mRefreshLayout)
    }

    /**
     * Modes 0 and 4 also send mMemberId; modes 1 to 3 send only the cursor; any other value sends
     * nothing.
     */
    internal fun requestData() {
        when (mDefaultType) {
            0 -> {
                viewModel.getShareLatest(mMemberId, mStartTime)
            }
            1 -> {
                viewModel.getShareFollow(mStartTime)
            }
            2 -> {
                viewModel.getShareReplyMe(mStartTime)
            }
            3 -> {
                viewModel.getShareMyPost(mStartTime)
            }
            4 -> {
                viewModel.getShareOthersLatest(mMemberId, mStartTime)
            }
        }
    }

    /**
     * Returns at once when the mode is unchanged, even if uid differs; before the fragment has
     * loaded only the fields change, and no request is made.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun onRefresh(type: Int, uid: Long) {
        if (mDefaultType == type) return
        mDefaultType = type
        mStartTime = 0
        mMemberId = uid
        if (isLoaded) {
            requestData()
        }
    }

    /**
     * The first resume is skipped; every later resume reloads the list from the top with cursor 0.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirstVisible) {
            isFirstVisible = true
        } else {
            mStartTime = 0
            requestData()
        }
    }

    /**
     * 显示删除回复弹窗
     */
    internal fun showDeleteReplyDialog(bean: NewCircleBean, reply: SharPostReply, replyId: Long) {
        // On confirm, reply, replyId and bean are passed on and come back as the triple in
        // deletePostReplySuccess.
        if (hasShowDialog) return
        val dialog = NoticeDialog.newInstance().apply {
            showCancel = true
            content = xmlToString(rdc.l161.R.string.shaidan_reply_delete_warning)
            dismissCallback = {
                hasShowDialog = false
            }
            confirmCallback = {
                //删除评论
                viewModel.deleteCircleComment( reply, replyId,bean)
            }
            mGravity = Gravity.CENTER
            // For example, a 1080 px wide screen gives 1080 × 0.7777778 = 840 px after toInt.
            mWidth = (ScreenUtils.getScreenWidth() * 0.7777778F).toInt() // 对话框宽度为屏幕宽度的7/9
            canTouchOutside = true
            isCancelable = true
        }
        dialog.show(childFragmentManager)
    }

    /**
     * Each picture URL becomes the path of a LocalMedia, and the start index is raised to 0 when
     * negative.
     */
    internal fun showPic(i: Int, pics: List<String>) {
        val list = ArrayList<LocalMedia>()
        pics.forEach {
            val media = LocalMedia().apply {
                path = it
            }
            list.add(media)
        }
        // Both preview event hooks do nothing; the long-press one returns false.
        PictureSelector.create(this)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                override fun onPreviewDelete(position: Int) {
                }

                override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                    return false
                }
            })
            .startActivityPreview(
                maxOf(0, i), false, list
            )
    }

    /**
     * Start may show the center loading text, refresh results replace the list and more results
     * append to it; both success states set the cursor and the no-more-data footer from hasMore.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateAdapter(it: DataState<List<NewCircleBean>>) {
        when (it) {
            is DataState.Start -> {
                // The center text appears only on a first load into an empty list, not during load
                // more or pull-to-refresh, which show their own indicators.
                if (postAdapter.data.isEmpty() && !isLoadMore && !viewBinding.mRefreshLayout.isRefreshing()) {
                    viewBinding.tvLoading.text = xmlToString(rdc.l161.R.string.加载中)
                    viewBinding.tvLoading.visible()
                }
            }

            is DataState.SuccessRefresh -> {
                viewBinding.tvLoading.gone()
                // A null page counts as empty, so the list is cleared and the cursor goes to 0.
                val data = it.data ?: listOf()
                postAdapter.setNewInstance(data.toMutableList())
                // Example: a page whose last post has createTime 1690 makes the next load more
                // send 1690.
                mStartTime = data.lastOrNull()?.createTime ?: 0
                // Load more is turned off for an empty list, so the footer cannot ask for a second
                // page of nothing.
                if (postAdapter.data.isEmpty()) {
                    viewBinding.mRefreshLayout.setEnableLoadMore(false)
                } else {
                    viewBinding.mRefreshLayout.setEnableLoadMore(true)
                }
                if (it.hasMore) {
                    viewBinding.mRefreshLayout.hasMoreData()
                } else {
                    viewBinding.mRefreshLayout.noMoreData()
                }
                viewBinding.mRefreshLayout.finishRefresh()
            }

            is DataState.FailRefresh -> {
                // The message depends on connectivity; only its text changes, and tvLoading keeps
                // whatever visibility it had.
                if (NetworkUtils.isConnected()) {
                    viewBinding.tvLoading.text = xmlToString(rdc.l161.R.string.加载失败点击屏幕重试)
                } else {
                    viewBinding.tvLoading.text = xmlToString(rdc.l161.R.string.网络异常点击屏幕重试)
                }
                toast(it.exc)
                viewBinding.mRefreshLayout.finishRefresh()
            }

            is DataState.SuccessMore -> {
                isLoadMore = false
                viewBinding.mRefreshLayout.finishLoadMore()
                val newData = it.newData
                // An empty page leaves the cursor and the list as they were; only the footer state
                // follows hasMore.
                if (!newData.isNullOrEmpty()) {
                    mStartTime = newData.last().createTime
                    postAdapter.addData(newData)
                    postAdapter.notifyDataSetChanged()
                }
                if (it.hasMore) {
                    viewBinding.mRefreshLayout.hasMoreData()
                } else {
                    viewBinding.mRefreshLayout.noMoreData()
                }
            }

            is DataState.FailMore -> {
                isLoadMore = false
                viewBinding.mRefreshLayout.finishLoadMore()
                toast(it.exc)
            }
            else -> {}
        }
    }

    /**
     * 居中弹出提示，文字为空时不提示
     */
    private fun showCenterToast(resId: Int) {
        // The text is resolved from the resource id; nothing is shown for blank text or while the
        // app is in the background.
        val text = xmlToString(resId)
        if (!text.isNullOrBlank() && AppUtils.isAppForeground()) {
            val lower = text.toString().lowercase(Locale.ROOT)
            // Text equal to one decoded value (compared in lower case) or containing either of two
            // others is not shown; any earlier toast is cancelled so only the newest one appears.
            if (lower != NPStringFog.decode("")
                && !text.toString().contains(NPStringFog.decode(""))
                && !text.toString().contains(NPStringFog.decode(""))
            ) {
                ToastUtils.cancel()
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(text)
            }
        }
    }
}
