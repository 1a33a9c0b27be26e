/*
 * Shows one share post with its author, text, image grid and a reply list, and lets the user
 * follow the author, like the post, comment, reply and delete their own replies. The post arrives
 * as a serialized NewCircleBean in the arguments and is held in newCircleBean. Each action goes to
 * HeartWaterViewModel, and the LiveData observers registered in addObserver update that same bean
 * in place when a request succeeds. After each update they refresh the matching views or reset the
 * reply adapter, so the bean is the only copy of the page's state. Reply taps, long presses and
 * the comment popup all funnel into openCommentWindow or showDeleteReplyDialog.
 */
package com.alnonia.module_member.heartwater

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.R
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.databinding.FragmentSharePostDetailBinding
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.heartwater.adapter.NineImgAdapter
import com.alnonia.module_member.heartwater.adapter.SharePostReplyAdapter
import com.alnonia.module_member.heartwater.dialog.CommentPopuwindow
import com.alnonia.module_member.heartwater.viewmodel.HeartWaterViewModel
import com.alnonia.module_member.utils.MyDialogUtils

import java.util.ArrayList
import java.util.Locale

import obfuse.NPStringFog

import rdc.live.common.engine.GlideEngine
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils
import rdc.live.lottery.entity.NewCircleBean
import rdc.live.lottery.entity.SharPostReply
import rdc.live.lottery.entity.SharPostReplyChild
import rdc.live.lottery.utils.TimeUtil


/**
 * 晒单话题的二级页面
 */
class SharePostDetailFragment : CommBindFragment<FragmentSharePostDetailBinding>() {


    /**
     * mLastOpenTime lives in the companion object, so the two-second open limit is shared by every
     * instance and every caller in the process.
     */
    companion object {
        private const val KEY_NEW_CIRCLE_DATA = ""
        private var mLastOpenTime = 0L

        /**
         * Opens the page only if the top activity is not already hosting this fragment and at
         * least 2000 ms have passed since the last accepted open. Example: an accepted open at
         * 10000 ms blocks a call at 11500 ms (difference 1500) but allows one at 12000 ms.
         */
        fun startFragment(context: Context, dataBean: NewCircleBean) {
            val topActivity: Activity? = ActivityUtils.getTopActivity()
            if (topActivity is FragmentParentActivity && topActivity.mFragmentName == SharePostDetailFragment::class.java.name) {
                //防止重复打开
                return
            }
            val nowTime = System.currentTimeMillis()
            if (nowTime - mLastOpenTime < 2000) {
                //两秒内不能执行两次
                return
            }
            // The time is recorded only for calls that pass both checks, so rejected taps do not
            // extend the wait.
            mLastOpenTime = nowTime
            val bundle = Bundle().apply {
                // The bean is stored under the same decoded key that lazyInit reads it back with,
                // so both calls must stay in step.
                putSerializable(NPStringFog.decode(""), dataBean)
            }
            FragmentParentActivity.startFragment(
                context, SharePostDetailFragment::class.java, bundle
            )
        }
    }

    /**
     * Holds the post for the page's lifetime; the observers change its focus, like, count and
     * reply fields in place rather than reloading it.
     */
    var newCircleBean: NewCircleBean? = null

    /**
     * The view model is created directly, not through a ViewModelProvider, so it belongs to this
     * fragment instance and nothing else shares it.
     */
    internal val viewModel: HeartWaterViewModel by lazy { HeartWaterViewModel() }

    /**
     * Guards showDeleteReplyDialog against stacking dialogs; only the dialog's dismiss callback
     * clears it.
     */
    private var hasShowDialog = false

    //评论框
    private var mCommentPopWindow: CommentPopuwindow? = null

    /**
     * Both reply callbacks apply the same gate: a user who is not logged in is sent to login, and
     * a user in travel mode gets the need-login dialog. Only a fully logged-in user reaches the
     * reply or delete branch.
     */
    private val mAdapter by lazy {
        SharePostReplyAdapter(onReplyClick = { headBean, isMyReply ->
            if (!UserManager.isLogin()) {
                UIUtils.openLoginActivity()
            } else if (UserManager.isTravelMode()) {
                MyDialogUtils.showNeedLoginByTravel()
            } else {
                if (!isMyReply) {
                    // Replies to someone else's top-level reply go into the comment popup with
                    // that reply's id, so the create observer files the new reply under it.
                    openCommentWindow(newCircleBean?.id ?: 0L, headBean.id, headBean.replyNickname ?: NPStringFog.decode(""))
                } else {
                    // On the user's own top-level reply the delete dialog gets the same id as both
                    // the parent and the target, which the delete observer resolves as a top-level
                    // removal.
                    showDeleteReplyDialog(headBean, headBean.id)
                }
            }
        }, onReplyChildClick = { headBean, childBean, isMyReply ->
            if (!UserManager.isLogin()) {
                UIUtils.openLoginActivity()
            } else if (UserManager.isTravelMode()) {
                MyDialogUtils.showNeedLoginByTravel()
            } else {
                if (!isMyReply) {
                    // A reply to a child still passes the parent's id headBean.id, so it is added
                    // to the parent's child list; only the shown nickname comes from the child.
                    openCommentWindow(newCircleBean?.id ?: 0L, headBean.id, childBean.replyNickname.orEmpty())
                } else {
                    // Deleting an own child reply passes the parent plus the child's id, and the
                    // delete observer uses the parent to find and remove that child.
                    showDeleteReplyDialog(headBean, childBean.id)
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        // If the argument is missing the activity is told to finish, but the rest of this method
        // still runs; the let block below is then skipped because the bean is null.
        this.newCircleBean = arguments?.getSerializable(NPStringFog.decode("")) as? NewCircleBean
        if (this.newCircleBean == null) {
            mContext.finish()
        }
        viewBinding.viewBack.pressEffectAlpha()
        viewBinding.viewBack.click {
            mContext.finish()
        }
        // The adapter is attached and the observers are registered before any click listener is
        // set, so no request can finish before its observer exists.
        registerAdapter()
        addObserver()
        initData()
        // Falls back to a decoded default when no one is logged in; the same string is compared
        // with author ids and converted with toLongMy for requests.
        val myMemberId = UserManager.myLoginBean?.memberId ?: NPStringFog.decode("")
        // 初始化数据
        this.newCircleBean?.let { data ->
            viewBinding.civHead.loadHead(data.headUrl)
            viewBinding.tvName.text = data.nickname
            viewBinding.tvVipLevel.text = NPStringFog.decode("") + data.vipLevel
            // The label text is always set, but it is hidden when vipLevel is null.
            viewBinding.tvVipLevel.visibility = if (data.vipLevel == null) View.GONE else View.VISIBLE
            viewBinding.tvTime.text = TimeUtil.longToString(data.createTime, NPStringFog.decode(""))
            viewBinding.tvContent.text = data.content ?: NPStringFog.decode("")
            // Label and background both derive from focusStatus (0 picks disfocus text and
            // background); the focus observer repeats this mapping after each toggle.
            viewBinding.tvFoucs.text = (if (data.focusStatus == 0) xmlToString(R.string.disfocus) else xmlToString(R.string.focus))
            viewBinding.tvFoucs.setBackgroundResource(
                if (data.focusStatus == 0) R.drawable.shape_disfocus_bg else R.drawable.shape_focus_bg
            )
            // An admireStatus of 1 picks this module's admire_normal icon and any other value
            // picks admire_select; the like observer uses the same mapping.
            viewBinding.ivZan.setImageResource(
                if (data.admireStatus == 1) com.alnonia.module_member.R.drawable.admire_normal else R.drawable.admire_select
            )
            viewBinding.tvCommentNum.text = "${data.replyNum}"  //评论数
            viewBinding.tvAdmireNum.text = "${data.admireNum}"  //点赞数

            // The ids are compared as strings because memberId is numeric while myMemberId is a
            // String; on the user's own post the follow button is hidden.
            if (TextUtils.equals("${data.memberId}", myMemberId)) {//如果是自己的话 不能关注自己
                viewBinding.tvFoucs.gone()
            } else {
                viewBinding.tvFoucs.visible()
            }

            var imgList: MutableList<String> = ArrayList()
            // A null or blank image string leaves the list empty; otherwise it is split on the
            // decoded separator, so an empty grid is shown rather than a crash.
            if (!data.imgList.isNullOrBlank()) {
                imgList = data.imgList?.split(NPStringFog.decode(""))?.toMutableList() ?: ArrayList()
            }

            setImageViewList(imgList)

            val replyList = data.replyList // 评论区

            // An empty or null reply list hides the RecyclerView; the create observer makes it
            // visible again after the first comment is added.
            if (replyList.isNullOrEmpty()) {
                viewBinding.rvReply.gone()
            } else {
                viewBinding.rvReply.visible()
                // The adapter is handed the bean's own reply list, so later in-place edits to that
                // list show up once notifyDataSetChanged runs.
                mAdapter.setNewInstance(data.replyList)
                mAdapter.notifyDataSetChanged()
            }

            viewBinding.tvFoucs.pressEffectAlpha()
            viewBinding.tvFoucs.click {//关注 or 取消关注
                // The request carries the target state: 1 when focusStatus is 0, else 0. The
                // view's state only changes when the focus observer sees success.
                viewModel.setCircleUserLike(
                    data.memberId, if (data.focusStatus == 0) 1 else 0
                )
            }
            viewBinding.civHead.click {//待前往用户主页
                // Passes the current focusStatus so the profile page starts with the same follow
                // state shown here.
                SharePostForumPersonFragment.startFragment(mContext, data.memberId, myMemberId.toLongMy(), data.focusStatus)   //进入用户的主页
            }
            viewBinding.viewLike.click {  //帖子点赞
                // Sends tenant code, viewer id, target status (1 when admireStatus is 0, else 0)
                // and the post id; the count and icon only change in the observer.
                viewModel.setArticleZan(
                    data.tenantCode.toString(), myMemberId.toLongMy(),
                    if (data.admireStatus == 0) 1 else 0,
                    data.id
                )
            }
            viewBinding.viewReply.click {
                // A reply id of 0 marks a comment on the post itself; the create observer branches
                // on a zero first value to insert a new top-level reply.
                openCommentWindow(
                    data.id, 0, UserManagerApp.myInfoData?.nickname ?: NPStringFog.decode("")
                )
            }
        }
        // Returning true consumes the long press only for the user's own replies; for other
        // replies it returns false, so the press is not consumed.
        mAdapter.setOnItemLongClickListener { _, _, position ->
            val bean = mAdapter.data[position]
            if (TextUtils.equals("${bean.replyMemberId}", myMemberId)) {
                showDeleteReplyDialog(bean, bean.id)
                true
            } else {
                false
            }
        }
    }

    /**
     * 居中提示，空文本或不满足条件时不提示
     */
    private fun showCenterToast(text: String?) {
        // Nothing is shown for null or blank text or while the app is in the background.
        if (!text.isNullOrBlank() && AppUtils.isAppForeground()) {
            val lowerText = text.lowercase(Locale.ROOT)
            // Text is skipped when its lowercase form equals one decoded value or when it contains
            // either of two decoded values; all else is shown.
            if (lowerText != NPStringFog.decode("")
                && !text.contains(NPStringFog.decode(""))
                && !text.contains(NPStringFog.decode(""))
            ) {
                // Cancelling first makes a new message replace the one on screen instead of
                // queueing behind it.
                ToastUtils.cancel()
                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(text)
            }
        }
    }

    /**
     * Registers the four result observers with this fragment as owner. Each shows the loading
     * dialog on Start, hides it on success or failure, and shows the exception text on failure.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun addObserver() {
        // 动态关注
        viewModel.circleUserFocusLiveData.observe(this, MyObserver { it ->
            when (it) {
                is DataState.Start -> mLoadingDialog?.show()
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    this.newCircleBean?.let { data ->
                        if (data.focusStatus == 0) {
                            // 已经关注，那么取消关注
                            showCenterToast(xmlToString(R.string.取消关注成功))
                            // The stored status is flipped: 0 becomes 1 and anything else becomes
                            // 0. The views below are then redrawn with the same mapping as
                            // lazyInit.
                            data.focusStatus = 1
                        } else {
                            // 没有关注，进行关注
                            showCenterToast(xmlToString(R.string.关注成功))
                            data.focusStatus = 0
                        }
                        viewBinding.tvFoucs.text = (if (data.focusStatus == 0) xmlToString(R.string.disfocus) else xmlToString(R.string.focus))
                        viewBinding.tvFoucs.setBackgroundResource(
                            if (data.focusStatus == 0) R.drawable.shape_disfocus_bg else R.drawable.shape_focus_bg
                        )
                    }
                }
                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    toast(it.exc)
                }
                else -> {}
            }
        })
        // Like results: on success the status is flipped first, and the count and toast follow the
        // new value.
        viewModel.articleZanLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    mLoadingDialog?.show()
                }

                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    this.newCircleBean?.let { data ->// 修改数据
                        data.admireStatus = if (data.admireStatus == 0) 1 else 0
                        if (data.admireStatus == 0) {
                            // 当前状态为0，那么是点赞成功
                            showCenterToast(xmlToString(R.string.点赞成功))
                            data.admireNum = data.admireNum + 1
                        } else {
                            showCenterToast(xmlToString(R.string.取消点赞成功))
                            data.admireNum = data.admireNum - 1
                        }
                        viewBinding.tvAdmireNum.text = data.admireNum.toString()
                        viewBinding.ivZan.setImageResource(
                            if (data.admireStatus == 1) com.alnonia.module_member.R.drawable.admire_normal else R.drawable.admire_select
                        )
                    }
                }

                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    toast(it.exc)
                }
                else -> {}
            }
        })
        // 评论结果
        viewModel.circleCommentCreateLiveData.observe(this, MyObserver {
            // Comment results carry a triple of reply id, content and the created record. A zero
            // reply id adds a new top-level reply; any other id adds a child under the matching
            // top-level reply.
            when (it) {
                is DataState.Start -> {
                    mLoadingDialog?.show()
                }

                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    it.data?.let { triple ->
                        val replyId = triple.first
                        val replyContent = triple.second
                        val data = triple.third
                        if (replyId == 0L) {
                            //当前是对帖子进行的回复 , 这里是帖子回复的数据结构就是列表 ---
                            showCenterToast(
                                xmlToString(
                                    R.string.评论成功
                                )
                            )
                            // Builds the local top-level entry from the created record's id, the
                            // post's fields and the user's profile. The time is set to the server
                            // time minus 10, so the list can show it right away without reloading.
                            val newReplyData = SharPostReply(
                                data.id,
                                this.newCircleBean?.id ?: 0L,
                                this.newCircleBean?.memberId ?: 0L,
                                this.newCircleBean?.nickname ?: NPStringFog.decode(""),
                                UserManager.uid,
                                UserManagerApp.myInfoData?.memberName
                                    ?: NPStringFog.decode(""),
                                xmlToString(
                                    R.string.我
                                ),
                                this.newCircleBean?.memberId?.toString() ?: NPStringFog.decode(""),
                                NPStringFog.decode(""),
                                this.newCircleBean?.nickname ?: NPStringFog.decode(""),
                                replyId.toString(),
                                this.newCircleBean?.tenantCode ?: NPStringFog.decode(""),
                                replyContent,
                                AppBaseLiveData.serviceTime - 10,
                                AppBaseLiveData.serviceTime,
                                0,
                                UserManagerApp.myInfoData?.avatar ?: NPStringFog.decode(""),
                                this.newCircleBean?.headUrl ?: NPStringFog.decode(""),
                                ArrayList()
                            )
                            // The list is created on demand so the insert below works for a post
                            // that had no replies.
                            if (this.newCircleBean?.replyList == null) {
                                this.newCircleBean?.replyList = ArrayList()
                            }
                            // Inserting at index 0 puts the new comment at the top of the list.
                            this.newCircleBean?.replyList?.add(0, newReplyData)
                        } else {
                            // 当前是对二级回复的回复 , 这里对二级回复的回复需要在原有基础上向 list 中添加 ---
                            // 当前回复的是二级数据list , 这里的回复都是向二级回复列表中添加的 ---
                            showCenterToast(
                                xmlToString(
                                    R.string.回复成功
                                )
                            )
                            // The parent is looked up by id in the bean's list; if it is no longer
                            // there, no child is added, but the count below still goes up.
                            val firstReplyBean = newCircleBean?.replyList?.firstOrNull { it.id == replyId }
                            firstReplyBean?.let { firstReply ->
                                val childReply = SharPostReplyChild(
                                    this.newCircleBean?.id ?: 0L, //贴子 Id
                                    replyContent,//回复内容
                                    AppBaseLiveData.serviceTime - 10,//回复时间
                                    data.id,//回复 id
                                    this.newCircleBean?.headUrl ?: NPStringFog.decode(""),//回复人头像
                                    this.newCircleBean?.memberId ?: 0L,  //回复人Id
                                    this.newCircleBean?.nickname ?: NPStringFog.decode(""),  //回复人昵称
                                    replyId, //一级回复id
                                    firstReply.parentMemberHeadUrl ?: NPStringFog.decode(""),
                                    firstReply.parentMemberId ?: NPStringFog.decode(""),//回复父级人的 id
                                    firstReply.parentMemberName ?: NPStringFog.decode(""),
                                    firstReply.parentNickname ?: NPStringFog.decode(""),
                                    UserManagerApp.myInfoData?.avatar ?: NPStringFog.decode(""),//回复人头像
                                    UserManager.uid,//登录人Id
                                    UserManagerApp.myInfoData?.memberName
                                        ?: NPStringFog.decode(""),
                                    xmlToString(R.string.我),
                                    this.newCircleBean?.tenantCode ?: NPStringFog.decode(""),
                                    AppBaseLiveData.serviceTime
                                )
                                // The child list is created on demand; new children go at the end,
                                // unlike top-level replies, which go at the front.
                                if (firstReply.list == null) {
                                    firstReply.list = ArrayList()
                                }
                                firstReply.list?.add(childReply)
                            }
                        }
                        // The pre-increment stores the new count in the bean and shows it in one
                        // step, for both top-level and child replies.
                        this.newCircleBean?.let { data ->
                            viewBinding.tvCommentNum.text = "${++data.replyNum}"
                        }
                        viewBinding.rvReply.visible()
                        // The bean's list is passed again so that a list newly created above
                        // becomes the adapter's data.
                        mAdapter.setNewInstance(newCircleBean?.replyList)
                        mAdapter.notifyDataSetChanged()
                    }
                }

                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    toast(it.exc)
                }
                else -> {}
            }
        })
        //删除评论结果
        viewModel.circleCommentDeleteLiveData.observe(this, MyObserver {
            // Delete results carry the parent reply and the deleted id. The id is first matched
            // against top-level replies, then against the parent's children.
            when (it) {
                is DataState.Start -> {
                    mLoadingDialog?.show()
                }
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    it.data?.let { pair ->//first:所属的一级评论  second:删除的评论 id
                        val data = pair.first
                        val deleteReplyId = pair.second
                        //删除成功
                        showCenterToast(xmlToString(R.string.成功))
                        // A match at top level means the deleted item was itself a top-level
                        // reply, as when showDeleteReplyDialog got the same id twice.
                        val firstLevelReply = mAdapter.data.firstOrNull { it.id == deleteReplyId }
                        if (firstLevelReply == null) {
                            // Otherwise the parent is found again by id in the adapter data, and
                            // only the child with the deleted id is removed from its list.
                            val parentReply = mAdapter.data.firstOrNull { it.id == data.id }
                            parentReply?.let {//找到二级评论 删除二级评论即可
                                val secondLevel: SharPostReplyChild? = parentReply.list?.firstOrNull { child -> child.id == deleteReplyId }
                                secondLevel?.let { child ->
                                    parentReply.list?.remove(child)
                                }
                            }
                        } else {
                            //删除一级
                            mAdapter.data.remove(firstLevelReply)
                        }
                        // The reply count label is not lowered here; only the list is redrawn.
                        mAdapter.notifyDataSetChanged()
                    }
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
     * 打开评论框
     */
    internal fun openCommentWindow(data: Long, postCommentReplyId: Long, replyNickname: String) {
        // One popup is created lazily and reused for every comment or reply on this page.
        if (mCommentPopWindow == null) {
            mCommentPopWindow = CommentPopuwindow(activity)
        }
        // The callback is replaced on every call, so a send always uses the post id, reply id and
        // nickname from the latest call.
        mCommentPopWindow?.setOnCommentCallBack { content, _ ->
            //点击发布
            viewModel.circleCommentCreate(content, postCommentReplyId, data, replyNickname)
        }
        mCommentPopWindow?.showPopupWindow(viewBinding.llContainer)
    }

    /**
     * 注册 Adapter
     */
    private fun registerAdapter() {
        viewBinding.rvReply.adapter = mAdapter
    }

    /**
     * 设置图片
     */
    private fun setImageViewList(mContent: MutableList<String>) {
        // A new adapter is built on each call; its click listener uses the same list, so the
        // preview index matches the grid position.
        val adapter = NineImgAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            // 展示大图
            showPic(position, mContent)
        }
        adapter.data = mContent
        viewBinding.rvNineImg.adapter = adapter
    }

    internal fun showDeleteReplyDialog(headBean: SharPostReply, replyId: Long) {
        // A second request is ignored while the flag is set; only the dismiss callback clears it.
        if (hasShowDialog) return
        val noticeDialog = NoticeDialog.newInstance()
        noticeDialog.setShowCancel(true)
        noticeDialog.setContent(xmlToString(R.string.shaidan_reply_delete_warning))
        noticeDialog.setDismissCallback { hasShowDialog = false }
        // The request runs only on confirm; list changes wait for the delete observer's success
        // state.
        noticeDialog.setConfirmCallback {
            //删除回复
            viewModel.deleteCircleComment(headBean, replyId)
        }
        noticeDialog.setMGravity(Gravity.CENTER)
        // The width is a fraction of the screen width; for example, a 1080 px screen gives (1080 ×
        // 0.7777778).toInt() = 840 px.
        noticeDialog.setMWidth((ScreenUtils.getScreenWidth() * 0.7777778f).toInt())
        noticeDialog.setCanTouchOutside(true)
        noticeDialog.setCancelable(true)
        noticeDialog.show(childFragmentManager)
    }

    private fun initData() {

    }

    /**
     * 展示大图
     */
    private fun showPic(position: Int, mContent: List<String>) {
        // Each image string is wrapped as a LocalMedia path so PictureSelector can preview remote
        // and local images alike.
        val selectedList: ArrayList<LocalMedia> = ArrayList()
        for (item in mContent) {
            val media = LocalMedia()
            media.path = item
            selectedList.add(media)
        }
        // maxOf clamps a negative position to 0 before the preview starts.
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
            .startActivityPreview(maxOf(0, position), false, selectedList)
    }
}
