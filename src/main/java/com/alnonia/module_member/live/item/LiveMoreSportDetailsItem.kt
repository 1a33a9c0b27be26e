/*
 * Binds an anchor room bean into a sport-details row with a reserve button and live animations.
 * fillData fills the basic fields and resets the reserve and live views to hidden. It then wires
 * the reserve click to the optional callback and branches on lottypeId. For any type other than 1
 * it calls liveStatus, which may show the reserve button or start the live animations.
 */
package com.alnonia.module_member.live.item

import com.cv.impl.ext.loadHead
import com.cv.impl.ext.loadImgHorizontal
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemLiveMoreSportDetailsBinding
import com.alnonia.module_member.live.bean.AnchorRoomBean
import obfuse.NPStringFog
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.invisible
import rdc.live.common.ext.visible

class LiveMoreSportDetailsItem @JvmOverloads constructor(
    private val onClickReserve: ((item: AnchorRoomBean, position: Int) -> Unit)? = null
) : BaseBindItemView<AnchorRoomBean, ItemLiveMoreSportDetailsBinding>() {

    private fun liveStatus(bean: AnchorRoomBean, binding: ItemLiveMoreSportDetailsBinding) {
        // A null status returns early, so the reserve and live views keep the hidden state set in
        // fillData.
        val liveStatus = bean.liveStatus ?: return
        //按直播状态分支
        when (liveStatus.hashCode()) {
            49 -> if (liveStatus == NPStringFog.decode("")) {
                binding.llReserve.visible()
                // subscribe picks between two states. When true, it hides the icon and shows the
                // success text and the subscribed background. When false, it shows the icon with
                // the reserve text and the opening background.
                if (bean.subscribe) {
                    binding.ivReserve.gone()
                    //已预约
                    binding.llReserve.setBackgroundResource(R.drawable.shape_r16_7fb000)
                    binding.tvReserveTime.text = rdc.l161.R.string.预约成功.xmlToString()
                } else {
                    //可预约
                    binding.ivReserve.visible()
                    binding.tvReserveTime.text = rdc.l161.R.string.预约.xmlToString()
                    binding.llReserve.setBackgroundResource(R.drawable.shape_reserve_cp_opening_bg)

                }
            }

            // This status changes nothing, leaving the views as fillData reset them.
            50 -> {
            }

            51 -> if (liveStatus == NPStringFog.decode("")) {
                binding.llLiveState.visible()
                val assetsFolder = NPStringFog.decode("")
                // The setup runs only when the assets folder differs from a decoded constant, so a
                // recycled row already set up skips the restart. A repeatCount of -1 loops
                // forever. The lottie view is made visible only inside this check.
                if (binding.lottie.imageAssetsFolder != NPStringFog.decode("")) {
                    binding.lottie.repeatCount = -1
                    binding.lottie.imageAssetsFolder = assetsFolder
                    binding.lottie.setAnimation(NPStringFog.decode(""))
                    binding.lottie.playAnimation()
                    binding.lottie.visible()
                }
                // Unlike lottie, this view is made visible whatever its current folder is.
                binding.animLiveBg.visible()
                if (binding.animLiveBg.imageAssetsFolder != NPStringFog.decode("")) {
                    binding.animLiveBg.repeatCount = -1
                    binding.animLiveBg.imageAssetsFolder = assetsFolder
                    binding.animLiveBg.setAnimation(NPStringFog.decode(""))
                    binding.animLiveBg.playAnimation()
                }
            }

            // This runs after fillData has shown the sport label for types 2 and 3, so it
            // overrides that.
            52 -> if (liveStatus == NPStringFog.decode("")) {
                binding.tvLiveSports.gone()
            }
        }
    }

    override fun fillData(bean: AnchorRoomBean, holder: BaseViewHolder<ItemLiveMoreSportDetailsBinding>) {
        holder.viewBinding.apply {
            tvAnchorName.text = bean.nickName
            // Prefers cover over lotteryCover, which is the reverse of the lottery branch in
            // LiveMoreItem.
            ivAnchorCover.loadImgHorizontal(bean.cover ?: bean.lotteryCover ?: NPStringFog.decode(""), 1.7087379f)
            ivHead.loadHead(bean.headimg)
            tvTitle.text = bean.roomName

            //隐藏预约
            llReserve.gone()

            //隐藏直播
            llLiveState.gone()
            // Uses invisible rather than gone, so the background keeps its layout space.
            animLiveBg.invisible()

            //预约按钮点击
            llReserve.click {
                // The listener is set again on each bind and captures this bean. layoutPosition is
                // read when the click happens.
                onClickReserve?.invoke(bean, holder.layoutPosition)
            }

            when (bean.lottypeId) {
                // Type 1 never calls liveStatus, so its reserve and live views stay hidden.
                1 -> {//彩票
                    tvLiveSports.gone()
                }

                2, 3 -> {//体育
                    //显示体育
                    tvLiveSports.visible()
                    liveStatus(bean, this)
                }

                else -> {
                    tvLiveSports.gone()
                    liveStatus(bean, this)
                }
            }
        }
    }
}
