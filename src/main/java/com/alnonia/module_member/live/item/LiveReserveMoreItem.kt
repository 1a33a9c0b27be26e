/*
 * Binds an AnchorRoomBean into an ItemLiveNewsBinding row and picks one of three content layouts
 * from the bean's lottypeId and the defaultChannel flag. fillData first hides every optional view,
 * so a reused holder keeps nothing from an earlier bean. It then chooses a cover, shows one layout
 * and wires the reserve button. setViewState fills the second layout with the anchor's head image,
 * name, title and subscribed state. Every branch calls it except the type-1 row in the default
 * channel.
 */
package com.alnonia.module_member.live.item

import android.text.TextUtils
import android.view.View

import com.cv.impl.ext.loadHead
import com.cv.impl.ext.loadImgHorizontal
import com.cv.impl.ext.loadMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemLiveNewsBinding
import com.alnonia.module_member.live.bean.AnchorRoomBean

import obfuse.NPStringFog

import rdc.live.common.ext.gone
import rdc.live.common.ext.visible

/**
 * onClickReserve may be null, and then taps are still throttled but do nothing. defaultChannel
 * changes both the cover choice and the layout used for type 1.
 */
class LiveReserveMoreItem(
    private val onClickReserve: ((AnchorRoomBean, Int) -> Unit)? = null,
    private val defaultChannel: Boolean = false
) : BaseBindItemView<AnchorRoomBean, ItemLiveNewsBinding>() {

    // 显示布局2 并设置预约状态
    private fun ItemLiveNewsBinding.setViewState(bean: AnchorRoomBean) {
        constraint2.visible()
        ivHead1.loadHead(bean.headimg)
        tvAnchorName1.setText(bean.nickName)
        tvTitle1.setText(bean.roomName)
        // A subscribed room hides the reserve icon and uses the dark background with the success
        // text. Any other room shows the icon with the booking background and text.
        if (bean.subscribe) {
            ivReserve.gone()
            llReserve.setBackgroundResource(R.drawable.shape_r16_333333)
            tvReserveTime.setText(rdc.l161.R.string.预约成功.xmlToString())
        } else {
            ivReserve.visible()
            tvReserveTime.setText(rdc.l161.R.string.预约.xmlToString())
            llReserve.setBackgroundResource(R.drawable.shape_reserve_cp_opening_bg)
        }
    }

    override fun fillData(bean: AnchorRoomBean, holder: BaseViewHolder<ItemLiveNewsBinding>) {
        holder.viewBinding.apply {
            tvLotteryName.gone()
            tvLiveSports.gone()
            llLiveState.gone()
            tvLotteryState.gone()
            constraint.gone()
            constraint1.gone()
            constraint2.gone()
            // 封面处理
            val cover = if (defaultChannel && bean.dataSource == NPStringFog.decode("")) {
                // lotteryCover is preferred only in the default channel and only when dataSource
                // equals the fixed decoded value. A null lotteryCover falls back to the regular
                // cover.
                bean.lotteryCover ?: bean.cover
            } else {
                bean.cover
            }
            ivAnchorCover.loadImgHorizontal(cover, 1.7087379f)
            // 1 彩票
            when (bean.lottypeId) {
                1 -> {
                    // The default channel shows the first layout with the third-party lottery icon
                    // and name. The issue text is the 第 string, then the issue, then the 期 string.
                    // A missing thirdLottery field falls back to the decoded default string.
                    if (defaultChannel) {
                        constraint1.visible()
                        imLotteryIcon.loadMy(bean.thirdLottery?.icon ?: NPStringFog.decode(""))
                        tvLotterySeriesName.setText(bean.thirdLottery?.lotteryName ?: NPStringFog.decode(""))
                        tvLotteryIssue.setText(rdc.l161.R.string.第.xmlToString() + (bean.thirdLottery?.issue ?: NPStringFog.decode("")) + rdc.l161.R.string.期.xmlToString())
                    } else {
                        // 其他渠道
                        setViewState(bean)
                        tvLotteryName.setText(bean.lotkindName)
                        // TextUtils.isEmpty is true for both null and "", so the kind label is
                        // hidden in either case.
                        tvLotteryName.setVisibility(if (TextUtils.isEmpty(bean.lotkindName)) View.GONE else View.VISIBLE)
                    }
                }
                // Types 2 and 3 put the kind name in tvLiveSports instead of tvLotteryName.
                2, 3 -> {
                    // 体育
                    setViewState(bean)
                    tvLiveSports.setText(bean.lotkindName)
                    tvLiveSports.setVisibility(if (TextUtils.isEmpty(bean.lotkindName)) View.GONE else View.VISIBLE)
                }
                else -> {
                    setViewState(bean)
                    tvLotteryName.setText(bean.lotkindName)
                    tvLotteryName.setVisibility(if (TextUtils.isEmpty(bean.lotkindName)) View.GONE else View.VISIBLE)
                }
            }
            // 点击事件，600ms 内重复点击忽略
            llReserve.setOnClickListener {
                val lastClick = llReserve.getTag(com.cv.impl.R.id.id_tag_click)
                // The tag holds the time in milliseconds of the last accepted tap, stored as a
                // Long and read back through toString. For example, after an accepted tap at
                // 10000, a tap at 10400 (400 ≤ 600) is ignored, while one at 10700 (700 > 600) is
                // accepted and resets the tag.
                if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                    llReserve.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                    // layoutPosition is read when the tap happens, not at bind time, so it matches
                    // the row's current place in the list.
                    onClickReserve?.invoke(bean, holder.layoutPosition)
                }
            }
        }
    }
}
