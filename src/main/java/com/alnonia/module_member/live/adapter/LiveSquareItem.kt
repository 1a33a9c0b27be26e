/*
 * Binds one AnchorRoomBean into a live-square list cell that has two alternative layouts. Each
 * fillData call first hides every optional section, then shows either the lottery section or the
 * default section, depending on whether dataSource matches a decoded constant. The lottery section
 * picks its cover by comparing lotteryTime with systemTime. The default section shows anchor
 * details and a tag chosen by lottypeId. The defaultChannel flag only changes which cover the
 * default section loads.
 */
package com.alnonia.module_member.live.adapter

import androidx.core.view.isVisible

import com.cv.impl.ext.loadHead
import com.cv.impl.ext.loadImgHorizontal
import com.cv.impl.ext.loadMy
import com.cv.impl.ext.setNumberNo00
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemLiveSquareBinding
import com.alnonia.module_member.live.bean.AnchorRoomBean

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.visible

import rdc.live.common.ext.gone

/**
 * defaultChannel is fixed for each instance, so one registered item view applies the same cover
 * rule to every row it binds.
 */
class LiveSquareItem(private val defaultChannel: Boolean = false) :
    BaseBindItemView<AnchorRoomBean, ItemLiveSquareBinding>() {
    override fun fillData(bean: AnchorRoomBean, holder: BaseViewHolder<ItemLiveSquareBinding>) {
        val binding = holder.viewBinding

        // Hide everything first because holders are recycled; otherwise a section shown for an
        // earlier bean would stay visible on this one.
        binding.lotteryConstraint.gone()
        binding.defaultConstraint.gone()
        binding.tvLotteryName.gone()
        binding.tvLiveSports.gone()
        binding.llLiveState.gone()
        binding.tvLotteryState.gone()

        if (NPStringFog.decode("") == bean.dataSource) {
            binding.lotteryConstraint.visible()

            binding.imLotteryIcon.loadMy(bean.icon)
            binding.tvLotterySeriesName.text = bean.lotteryName ?: ""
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
        } else {
            binding.defaultConstraint.visible()
            val cover = if (defaultChannel) {
                // lotteryCover is used only when the item is in a default channel, dataSource
                // matches the decoded constant and lotteryCover is non-null; every other case
                // loads cover.
                if (bean.dataSource == NPStringFog.decode("") && bean.lotteryCover != null) {
                    bean.lotteryCover
                } else {
                    bean.cover
                }
            } else {
                bean.cover
            }
            binding.ivAnchorCover.loadImgHorizontal(cover, 1.7087379f)
            binding.tvAnchorName.text = bean.nickName
            binding.ivHead.loadHead(bean.headimg)
            binding.tvNumber.setNumberNo00(bean.hotNum)
            binding.tvTitle.text = bean.roomName
            // lottypeId 1 shows the third-party lottery name, and 2 or 3 show lotkindName. Any
            // other value leaves both tags hidden by the reset above, and each tag appears only
            // when its text is non-null and non-empty.
            when(bean.lottypeId){
                1 ->{
                    binding.tvLotteryName.isVisible = bean.thirdLottery?.lotteryName?.isNotEmpty() ?: false
                    binding.tvLotteryName.text = bean.thirdLottery?.lotteryName ?: ""
                }
                2,3 -> {
                    binding.tvLiveSports.isVisible = bean.lotkindName?.isNotEmpty() ?: false
                    binding.tvLiveSports.text = bean.lotkindName ?: ""
                }
            }

        }
    }
}
