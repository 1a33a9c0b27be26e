/*
 * Binds a normal row of the "me" menu: an icon, a name and at most one trailing indicator.
 * fillData first hides the unread count, the version text and the red dot. It then shows only the
 * first that applies, in this order: unread count, ping text, current version, red dot.
 */
package com.alnonia.module_member.item

import android.graphics.Color
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.MeMenuBean
import com.alnonia.module_member.databinding.ItemMainMeMenuBinding
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone

class MeMenuNormalItem : BaseBindItemView<MeMenuBean, ItemMainMeMenuBinding>() {

    private val 交易明细 = R.string.交易明细.xmlToString()

    override fun fillData(bean: MeMenuBean, holder: BaseViewHolder<ItemMainMeMenuBinding>) {
        holder.viewBinding.apply {
            // The divider is hidden on the first row only.
            vLine.visibleGone(holder.layoutPosition != 0)
            ivIcon.setImageResource(bean.iconRes)
            tvName.text = bean.name
            // All three indicators are reset before the branches, so a reused holder never shows
            // an indicator left over from an earlier row.
            tvUnReadNum.gone()
            tvVersion.gone()
            vRed.gone()
            tvUnReadNum.minWidth = 20.dp2px()
            tvUnReadNum.setTextColor(Color.WHITE)
            tvUnReadNum.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_half_red_point)
            if (bean.unReadNum > 0) {
                tvUnReadNum.visible()
                // Counts up to 99 show as digits, so 7 shows "7". A count of 100 or more, such as
                // 150, shows one fixed decoded string in place of the number.
                tvUnReadNum.text = if (bean.unReadNum >= 100) NPStringFog.decode("") else bean.unReadNum.toString()
            } else if (!bean.pingMs.isNullOrBlank()) {
                tvVersion.visible()
                tvVersion.text = bean.pingMs
            } else if (bean.currentVersion.isNotBlank()) {
                tvVersion.visible()
                tvVersion.text = bean.currentVersion
            } else if (bean.hasRed)
                vRed.visible()

            root.pressEffectAlpha()
        }
    }

}
