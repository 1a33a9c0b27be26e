package com.alnonia.module_member.game.ob

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentObPlanDetailBinding
import com.alnonia.module_member.rxhttp.repository.Ob9bDataRepository
import com.cv.impl.ext.xmlToString
import kotlinx.coroutines.launch
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible

/** A prediction plan ([KEY_ID]): its title and text. */
class ObPlanDetailFragment : CommBindFragment<FragmentObPlanDetailBinding>() {

    companion object {
        private const val KEY_ID = "planId"

        fun startFragment(context: Context, id: String) {
            FragmentParentActivity.startFragment(context, ObPlanDetailFragment::class.java, Bundle().apply {
                putString(KEY_ID, id)
            })
        }
    }

    override fun lazyInit() {
        val id = arguments?.getString(KEY_ID).orEmpty()
        viewBinding.tvLoading.text = rdc.l161.R.string.加载中.xmlToString()
        viewBinding.tvLoading.visible()
        lifecycleScope.launch {
            runCatching { Ob9bDataRepository.getPlanDetail(id).await() }
                .onSuccess {
                    viewBinding.tvLoading.gone()
                    viewBinding.tvTitle.text = it.title
                    viewBinding.tvContent.text = it.content
                }
                .onFailure { viewBinding.tvLoading.text = rdc.l161.R.string.加载失败点击屏幕重试.xmlToString() }
        }
    }
}
