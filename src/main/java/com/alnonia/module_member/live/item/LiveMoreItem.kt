/*
 * Binds one anchor room bean into a live-list row. fillData first hides every optional view,
 * because a recycled row may still show views from its last bean. It then loads a cover and takes
 * one of two paths. When the item's own dataSource matches a decoded constant, it shows the
 * lottery block and picks a second cover image from the bean's times. Otherwise it branches on
 * lottypeId, and each listed type calls setViewState plus an optional lottery or sport label.
 */
package com.alnonia.module_member.live.item

import android.view.View
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.loadImgHorizontal
import com.cv.impl.ext.loadMy
import com.cv.impl.ext.setNumberNo00
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemLiveNewsBinding
import com.alnonia.module_member.live.bean.AnchorRoomBean
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible

class LiveMoreItem(
    private val defaultChannel: Boolean = false,
    private val dataSource: String = NPStringFog.decode(""),
) : BaseBindItemView<AnchorRoomBean, ItemLiveNewsBinding>() {


    /**
     * Shows the main anchor block and fills its name, head image, hot number and title. Each
     * lottypeId branch in fillData calls this before adding its own label.
     */
    private fun setViewState(binding: ItemLiveNewsBinding, bean: AnchorRoomBean) {
        binding.constraint.visible()
        binding.tvAnchorName.text = bean.nickName
        binding.ivHead.loadHead(bean.headimg)
        binding.tvNumber.setNumberNo00(bean.hotNum)
        binding.tvTitle.text = bean.roomName
    }

    override fun fillData(bean: AnchorRoomBean, holder: BaseViewHolder<ItemLiveNewsBinding>) {
        holder.viewBinding.apply {
            //基础View属性默认
            tvLotteryName.gone()
            tvLiveSports.gone()
            llLiveState.gone()
            tvLotteryState.gone()
            constraint1.gone()
            constraint2.gone()
            constraint.gone()


            // The bean's own dataSource, not the constructor's, picks the cover here. A match
            // prefers lotteryCover and falls back to cover; any other value uses cover.
            val cover = if (bean.dataSource == NPStringFog.decode("")) {
                bean.lotteryCover ?: bean.cover
            } else {
                bean.cover
            }

            //设置主播封面
            ivAnchorCover.loadImgHorizontal(cover, 1.7087379f)
            // Compares the constructor's dataSource. On a match, the cover loaded just above is
            // replaced at the end of this branch, and constraint stays hidden.
            if (dataSource == NPStringFog.decode("")) {
                constraint1.visible()
                imLotteryIcon.loadMy(bean.icon)
                tvLotterySeriesName.text = bean.lotteryName ?: NPStringFog.decode("")
                //第~期~
                tvLotteryIssue.text = "${R.string.第.xmlToString()}${bean.issue ?: NPStringFog.decode("")}${R.string.期.xmlToString()}"
                // Picks the second image by which time is later. If lotteryTime is after
                // systemTime, it tries liveImg, then playImg, then icon. Otherwise it tries
                // playImg, then liveImg, then icon. For example, with lotteryTime 2000, systemTime
                // 1000, an empty liveImg and a playImg "p", the result is "p".
                val nextImgUrl = if (bean.lotteryTime > bean.systemTime) {
                    if (!bean.liveImg.isNullOrEmpty()) {
                        bean.liveImg
                    } else {
                        if (bean.playImg.isNullOrEmpty()) {
                            bean.icon
                        } else {
                            bean.playImg
                        }
                    }
                } else {
                    if (!bean.playImg.isNullOrEmpty()) {
                        bean.playImg
                    } else {
                        if (bean.liveImg.isNullOrEmpty()) {
                            bean.icon
                        } else {
                            bean.liveImg
                        }
                    }
                }
                // Loads into the same view with the same factor as the first load, so this image
                // wins.
                ivAnchorCover.loadImgHorizontal(nextImgUrl, 1.7087379f)
            } else {
                // A lottypeId outside 1 to 4 calls nothing, so the row shows only the cover.
                when (bean.lottypeId) {
                    4 -> {
                        setViewState(this, bean)
                    }

                    1 -> {//彩票
                        setViewState(this, bean)
                        //显示彩种名称
                        val lotteryName = bean.thirdLottery?.lotteryName ?: NPStringFog.decode("")
                        // The label shows only when the resolved name is non-empty. A missing
                        // thirdLottery or name falls back to the decoded constant first.
                        tvLotteryName.visibility = if (lotteryName.isNotEmpty()) {//有彩种名称 才显示
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        tvLotteryName.text = lotteryName

                    }

                    2, 3 -> {//体育
                        setViewState(this, bean)
                        val lotkindName = bean.lotkindName ?: NPStringFog.decode("")
                        // Like the lottery name, the sport kind label is shown only when the
                        // resolved text is non-empty.
                        tvLiveSports.visibility = if (lotkindName.isNotEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        //显示体育名称
                        tvLiveSports.text = lotkindName
                    }

                }
            }
        }
    }

}
