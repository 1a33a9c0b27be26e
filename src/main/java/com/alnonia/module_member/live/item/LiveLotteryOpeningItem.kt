/*
 * Binds an AnchorRoomBean into the news-item layout and shows only its lottery section. Each call
 * hides the other sections and both state labels, then loads the lottery icon and name. It wraps
 * the issue number between two string resources and loads a cover chosen by comparing lotteryTime
 * with systemTime. The cover rule matches the lottery branch of LiveSquareItem.
 */
package com.alnonia.module_member.live.item

import com.cv.impl.ext.loadImgHorizontal
import com.cv.impl.ext.loadMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemLiveNewsBinding
import com.alnonia.module_member.live.bean.AnchorRoomBean

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.visible

import rdc.live.common.ext.gone

class LiveLotteryOpeningItem : BaseBindItemView<AnchorRoomBean, ItemLiveNewsBinding>() {

    override fun fillData(bean: AnchorRoomBean, holder: BaseViewHolder<ItemLiveNewsBinding>) {
        val binding = holder.viewBinding
        binding.tvLiveSports.gone()
        binding.constraint.gone()
        binding.constraint2.gone()

        binding.constraint1.visible()
        binding.imLotteryIcon.loadMy(bean.icon)
        binding.tvLotterySeriesName.text = bean.lotteryName ?: NPStringFog.decode("")

        binding.llLiveState.gone()
        binding.tvLotteryState.gone()

        // A null issue becomes the decoded default string, so the two resource strings still join
        // around it.
        binding.tvLotteryIssue.text =
            xmlToString(R.string.第) + (bean.issue ?: NPStringFog.decode("")) + xmlToString(R.string.期)
        binding.ivAnchorCover.loadImgHorizontal(
            if (bean.lotteryTime > bean.systemTime) {
                when {
                    bean.liveImg.isNullOrEmpty().not() -> {
                        bean.liveImg
                    }
                    bean.playImg.isNullOrEmpty().not() -> {
                        bean.playImg
                    }
                    else -> {
                        bean.icon
                    }
                }
            } else {
                when {
                    bean.playImg.isNullOrEmpty().not() -> {
                        bean.playImg
                    }
                    bean.liveImg.isNullOrEmpty().not() -> {
                        bean.liveImg
                    }
                    else -> {
                        bean.icon
                    }
                }

            },
            1.7087379f
        )
    }
}
