package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.GameLottieBean
import com.alnonia.module_member.databinding.ItemGameLottieBinding
import com.cv.impl.ext.loadCoilUrl
import rdc.live.common.ext.visibleGone

/** The header of a game hall group: its animation (asset or url) or else its picture, title, tag and description. */
class GameLottieItem : BaseBindItemView<GameLottieBean, ItemGameLottieBinding>() {
    override fun fillData(bean: GameLottieBean, holder: BaseViewHolder<ItemGameLottieBinding>) {
        holder.viewBinding.run {
            val lottie = !bean.lottieAsset.isNullOrBlank() || !bean.lottieUrl.isNullOrBlank()
            lottieView.visibleGone(lottie)
            ivImage.visibleGone(!lottie)
            when {
                !bean.lottieAsset.isNullOrBlank() -> lottieView.setAnimation(bean.lottieAsset)
                !bean.lottieUrl.isNullOrBlank() -> lottieView.setAnimationFromUrl(bean.lottieUrl)
                !bean.image.isNullOrBlank() -> ivImage.loadCoilUrl(bean.image)
            }
            if (lottie) {
                lottieView.setRepeatCount(true)
                lottieView.playAnimation()
            }
            tvTitle.text = bean.title
            tvTag.text = bean.tag
            tvDesc.text = bean.desc
        }
    }
}
