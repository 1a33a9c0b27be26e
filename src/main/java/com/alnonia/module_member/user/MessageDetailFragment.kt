/*
 * Shows one message's title, HTML body and formatted time from a Gson JSON string carried in the
 * fragment arguments. Callers use one of two startFragment overloads, which serialize either a
 * Notice.Data or an InboxBean into the bundle. lazyInit deserializes the argument strings back
 * into those classes and fills the same views from either one. Both overloads share mLastOpenTime,
 * so an open of either kind blocks the other for 2 seconds. Neither overload opens a new screen
 * when the top activity already hosts this fragment.
 */
package com.alnonia.module_member.user

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.R
import com.alnonia.module_member.bean.net.InboxBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentMessageDetailBinding
import com.alnonia.module_member.utils.DateUtil
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.coremodel.datamodel.http.entities.member.Notice

class MessageDetailFragment : CommBindFragment<FragmentMessageDetailBinding>() {
    override fun lazyInit() {
        viewBinding.flTitle.ivBack.pressEffectAlpha()
        viewBinding.flTitle.ivBack.setOnClickListener {
            // Ignore repeated clicks within 600 ms
            val tag = it.getTag(R.id.id_tag_click)
            // The tag stores the last accepted click time in milliseconds as a Long; a missing tag
            // lets the first click through.
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                it.setTag(R.id.id_tag_click, System.currentTimeMillis())
                mActivity.finish()
            }
        }

        // If the arguments are null or the key is missing, this block is skipped and the views
        // keep their layout defaults.
        arguments?.getString(INTENT_KEY_MESSAGE)?.let {
            val bean: Notice.Data = GsonUtils.fromJson(it, Notice.Data::class.java)
            viewBinding.flTitle.titleName.text = bean.title
            viewBinding.tvTitle.text = bean.title
            // A null body is loaded as an empty string, so loadHtml always receives a non-null
            // value.
            val content = bean.content ?: ""
            viewBinding.webContent.loadHtml(content)
            // startTime is used when it is positive, otherwise updateTime. For example, startTime
            // 0 and updateTime 5000 formats 5000.
            viewBinding.tvTime.text = TimeUtils.millis2String(
                if (bean.startTime > 0L) bean.startTime else bean.updateTime,
                DateUtil.formatFrontOne()
            )
        }
        // This InboxBean path fills the same views, but takes its time only from createTime.
        arguments?.getString(INTENT_KEY_INBOX)?.let {
            val bean: InboxBean = GsonUtils.fromJson(it, InboxBean::class.java)
            viewBinding.flTitle.titleName.text = bean.title
            viewBinding.tvTitle.text = bean.title
            val content = bean.content ?: ""
            viewBinding.webContent.loadHtml(content)
            viewBinding.tvTime.text = TimeUtils.millis2String(bean.createTime, DateUtil.formatFrontOne())
        }
    }

    companion object {
        private const val INTENT_KEY_INBOX = ""
        private const val INTENT_KEY_MESSAGE = ""
        /**
         * This last-open time is read and written by both overloads, so the 2000 ms throttle spans
         * both payload types.
         */
        private var mLastOpenTime = 0L
        fun startFragment(context: Context, data: Notice.Data) {
            val topActivity = ActivityUtils.getTopActivity()
            // Skip if this fragment is already on top or was opened just before
            if (topActivity !is FragmentParentActivity ||
                topActivity.mFragmentName != MessageDetailFragment::class.java.name
            ) {
                // A call within 2000 ms of the last accepted open of either kind is dropped.
                if (System.currentTimeMillis() - mLastOpenTime < 2000L) {
                    return
                }
                mLastOpenTime = System.currentTimeMillis()
                val bundle = Bundle()
                bundle.putString(INTENT_KEY_MESSAGE, GsonUtils.toJson(data))
                FragmentParentActivity.startFragment(
                    context,
                    MessageDetailFragment::class.java,
                    bundle
                )
            }
        }

        fun startFragment(context: Context, bean: InboxBean) {
            val topActivity = ActivityUtils.getTopActivity()
            // This uses the same top-activity and throttle checks as the Notice.Data overload
            // above.
            if (topActivity !is FragmentParentActivity ||
                topActivity.mFragmentName != MessageDetailFragment::class.java.name
            ) {
                if (System.currentTimeMillis() - mLastOpenTime < 2000L) {
                    return
                }
                mLastOpenTime = System.currentTimeMillis()
                val bundle = Bundle()
                bundle.putString(INTENT_KEY_INBOX, GsonUtils.toJson(bean))
                FragmentParentActivity.startFragment(
                    context,
                    MessageDetailFragment::class.java,
                    bundle
                )
            }
        }
    }
}
