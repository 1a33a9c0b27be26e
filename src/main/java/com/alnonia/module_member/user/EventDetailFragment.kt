package com.alnonia.module_member.user

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alnonia.module_member.bean.net.EventBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentEventDetailBinding
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.cv.impl.ext.loadCoilUrl
import kotlinx.coroutines.launch
import rdc.live.common.ext.click
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast

/** One promotion: its title, cover and the text the server gives for it. */
class EventDetailFragment : CommBindFragment<FragmentEventDetailBinding>() {

    override fun lazyInit() {
        val id = arguments?.getString(KEY_ID) ?: ""
        val type = arguments?.getString(KEY_TYPE) ?: ""
        viewBinding.tvTitle.text = arguments?.getString(KEY_TITLE) ?: ""
        arguments?.getString(KEY_COVER)?.takeIf { it.isNotBlank() }?.let { viewBinding.ivCover.loadCoilUrl(it) }
        viewBinding.ivBack.pressEffectAlpha()
        viewBinding.ivBack.click { mActivity.finish() }
        if (id.isBlank()) return
        lifecycleScope.launch {
            runCatching { MainRepository.eventDetail(id, type).await() }
                .onSuccess { detail ->
                    detail.activityTitle?.takeIf { it.isNotBlank() }?.let { viewBinding.tvTitle.text = it }
                    detail.url?.takeIf { it.isNotBlank() }?.let { viewBinding.ivCover.loadCoilUrl(it) }
                    viewBinding.tvContent.text = android.text.Html.fromHtml(detail.content ?: "", android.text.Html.FROM_HTML_MODE_COMPACT)
                }
                .onFailure { it.toast() }
        }
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_TITLE = "title"
        private const val KEY_TYPE = "type"
        private const val KEY_COVER = "cover"

        fun startFragment(activity: Activity?, activityId: String, title: String, activityType: String) {
            activity ?: return
            FragmentParentActivity.startFragment(activity, EventDetailFragment::class.java, Bundle().apply {
                putString(KEY_ID, activityId)
                putString(KEY_TITLE, title)
                putString(KEY_TYPE, activityType)
            })
        }

        fun startFragment(activity: Activity?, bean: EventBean) {
            activity ?: return
            FragmentParentActivity.startFragment(activity, EventDetailFragment::class.java, Bundle().apply {
                putString(KEY_ID, bean.activityId ?: "")
                putString(KEY_TITLE, bean.activityTitle ?: "")
                putString(KEY_TYPE, bean.activityType ?: "")
                putString(KEY_COVER, bean.url ?: "")
            })
        }
    }
}
