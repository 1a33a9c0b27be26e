/*
 * Binds one AnchorRoomBean into a reserve-list row. fillData hides every optional block, picks the
 * cover image, wires the reserve click, then chooses a layout by lottypeId. Type 1 with
 * defaultChannel fills the lottery header in constraint1. Every other case goes through
 * setViewState, which fills the anchor block in constraint2 and styles the reserve button from
 * subscribe.
 */
package com.alnonia.module_member.live.item

import android.text.TextUtils
import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.loadImgHorizontal
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemLiveReserveChildBinding
import com.alnonia.module_member.live.bean.AnchorRoomBean
import obfuse.NPStringFog
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible

/**
 * When onClickReserve is null, taps on the reserve button do nothing; defaultChannel switches
 * type-1 rows to the lottery layout.
 */
class LiveReserveChildItem(private val onClickReserve: ((AnchorRoomBean, Int) -> Unit)? = null, private val defaultChannel:Boolean=false) :
    BaseBindItemView<AnchorRoomBean, ItemLiveReserveChildBinding>() {

    override fun fillData(
        bean: AnchorRoomBean,
        holder: BaseViewHolder<ItemLiveReserveChildBinding>
    ) {
        // Holders are reused across beans, so all optional views are hidden first and each branch
        // below shows only what it fills.
        with(holder.viewBinding) {
            tvLotteryName.gone()
            tvLiveSports.gone()
            llLiveState.gone()
            tvLotteryState.gone()
            constraint.gone()
            constraint1.gone()
            constraint2.gone()
            // lotteryCover is used only when defaultChannel is set and dataSource matches; a null
            // lotteryCover falls back to cover.
            val imgUrl = if(defaultChannel && bean.dataSource == NPStringFog.decode("")) bean.lotteryCover?:bean.cover else bean.cover
            ivAnchorCover.loadImgHorizontal(imgUrl, 1.7087379f)
            llReserve.click{
                // layoutPosition is read when the tap happens, not at bind time, so the callback
                // gets the row's current position.
                onClickReserve?.invoke(bean, holder.layoutPosition)
            }
            when (bean.lottypeId) {
                1 -> {// 三方彩
                    if(defaultChannel) {
                        constraint1.visible()
                        imLotteryIcon.loadHead(bean.thirdLottery?.icon)
                        tvLotterySeriesName.text = bean.thirdLottery?.lotteryName
                        // A null issue leaves nothing between the two string resources.
                        tvLotteryIssue.text = xmlToString(rdc.res.R.string.第) + "${bean.thirdLottery?.issue ?: NPStringFog.decode("")}" + xmlToString(rdc.res.R.string.期)
                        if(bean.liveStatus==NPStringFog.decode("")) {
                            llLiveState.visible()
                            // The animation is set up and started only while imageAssetsFolder
                            // differs from the compared value; otherwise the current lottie state
                            // is kept.
                            if (lottie.imageAssetsFolder != NPStringFog.decode("")) {
                                lottie.repeatCount = LottieDrawable.INFINITE
                                lottie.imageAssetsFolder = NPStringFog.decode("")
                                lottie.setAnimation(NPStringFog.decode(""))
                                lottie.playAnimation()
                                lottie.visible()
                            }
                        }else{
                            llLiveState.gone()
                        }
                    }else{
                        setViewState(this, bean)
                        tvLotteryName.text = bean.lotkindName
                        // Only type-1 rows outside defaultChannel use tvLotteryName; types 2 and 3
                        // put lotkindName into tvLiveSports instead.
                        tvLotteryName.visibility = if (TextUtils.isEmpty(bean.lotkindName)) View.GONE else View.VISIBLE
                    }
                }

                2, 3 -> {
                    setViewState(this, bean)
                    tvLiveSports.text = bean.lotkindName
                    tvLiveSports.visibility =
                        if (TextUtils.isEmpty(bean.lotkindName)) View.GONE else View.VISIBLE
                }

                else -> {
                    setViewState(this, bean)
                }
            }
        }
    }

    private fun setViewState(viewBinding: ItemLiveReserveChildBinding, bean: AnchorRoomBean) {
        with(viewBinding) {
            constraint2.visible()
            ivHead1.loadHead(bean.headimg)
            tvAnchorName1.text = bean.nickName
            tvTitle1.text = bean.roomName
            // Subscribed rows hide the reserve icon and show the success text on the dark
            // background; other rows show the icon and the reserve prompt.
            if (bean.subscribe) {
                ivReserve.gone()
                llReserve.setBackgroundResource(R.drawable.shape_r16_333333)
                tvReserveTime.text = xmlToString(rdc.res.R.string.预约成功)
            } else {
                ivReserve.visible()
                tvReserveTime.text = xmlToString(rdc.res.R.string.预约)
                llReserve.setBackgroundResource(R.drawable.shape_reserve_cp_opening_bg)
            }
        }
    }
}
