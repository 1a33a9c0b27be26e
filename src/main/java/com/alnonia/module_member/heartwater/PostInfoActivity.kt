package com.alnonia.module_member.heartwater

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.CommBindActivity
import com.alnonia.module_member.heartwater.beans.PostBean
import com.alnonia.module_member.rxhttp.repository.HeartWaterRepository
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.ext.toHtml
import com.cv.impl.utils.UserManager
import rdc.live.common.util.UIUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** A tips post: title, author, text and comments ([HeartWaterRepository.getPostInfo], [HeartWaterRepository.commentList]); a like. */
class PostInfoActivity : CommBindActivity<ViewBinding>() {
    private lateinit var content: LinearLayout
    private var post: PostBean? = null

    override fun createViewBinding(): ViewBinding {
        content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
        }
        val scroll = NestedScrollView(this).apply { addView(content) }
        return ViewBinding { scroll }
    }

    override fun initView() {
        val postId = intent.getStringExtra(KEY_POST_ID) ?: ""
        val memberId = intent.getStringExtra(KEY_MEMBER_ID) ?: ""
        mLoadingDialog?.show()
        lifecycleScope.launch {
            runCatching { HeartWaterRepository.getPostInfo(postId, memberId).await() }
                .onSuccess { show(it) }
                .onFailure { ToastUtils.showShort(it.message) }
            mLoadingDialog?.dismiss()
            runCatching { HeartWaterRepository.commentList(1, postId).await() }.onSuccess { comments ->
                comments.forEach { comment ->
                    content.addView(TextView(this@PostInfoActivity).apply {
                        text = "${comment.commentNickname ?: ""}: ${comment.content ?: ""}".toHtml()
                    })
                }
            }
        }
    }

    private fun show(bean: PostBean) {
        post = bean
        content.removeAllViews()
        content.addView(TextView(this).apply {
            text = bean.title
            paint.isFakeBoldText = true
        })
        content.addView(TextView(this).apply { text = bean.nickname ?: bean.memberName })
        content.addView(TextView(this).apply { text = bean.content.toHtml() })
        content.addView(TextView(this).apply {
            text = "${getString(R.string.点赞)} ${bean.admireNum}"
            setOnClickListener { like(this) }
        })
    }

    private fun like(view: TextView) {
        val bean = post ?: return
        if (!UserManager.isLogin()) {
            UIUtils.openLoginActivity()
            return
        }
        val status = if (bean.admireStatus == 0) 1 else 0
        lifecycleScope.launch {
            runCatching { HeartWaterRepository.postLike(bean.id ?: "", status).await() }.onSuccess {
                if (it.success) {
                    bean.admireStatus = status
                    bean.admireNum += if (status == 0) 1 else -1
                    view.text = "${getString(R.string.点赞)} ${bean.admireNum}"
                } else {
                    ToastUtils.showShort(it.msg ?: it.message)
                }
            }.onFailure { if (it !is CancellationException) ToastUtils.showShort(it.message) }
        }
    }

    companion object {
        private const val KEY_POST_ID = "postId"
        private const val KEY_MEMBER_ID = "memberId"
        private const val KEY_LOTTERY_ID = "lotteryId"

        fun startActivity(context: Context, postId: String?, memberId: String?, lotteryId: String) {
            context.startActivity(Intent(context, PostInfoActivity::class.java).apply {
                putExtra(KEY_POST_ID, postId)
                putExtra(KEY_MEMBER_ID, memberId)
                putExtra(KEY_LOTTERY_ID, lotteryId)
            })
        }
    }
}
