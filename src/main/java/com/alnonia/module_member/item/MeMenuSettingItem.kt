/*
 * Binds a settings row of the "me" menu. The row can show a language label with an arrow, an
 * on/off switch, and the tvYL and tvSport labels. Icon taps, name taps and switch changes go to
 * three separate optional callbacks. On every bind, each part's visibility follows the bean's
 * flags. The switch listener is removed before the switch's checked state is restored from the
 * bean.
 */
package com.alnonia.module_member.item

import com.cv.impl.config.AppConfig
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.MeMenuBean
import com.alnonia.module_member.databinding.ItemMainMeMenuSettingBinding
import obfuse.NPStringFog
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.pressEffectDisable
import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.visibleInvisible

class MeMenuSettingItem(private val onClickIv: ((MeMenuBean) -> Unit)? = null, private val onClickTxt: ((MeMenuBean) -> Unit)? = null, private val onClickSwitch: ((MeMenuBean, Boolean) -> Unit)? = null) :
    BaseBindItemView<MeMenuBean, ItemMainMeMenuSettingBinding>() {
    override fun fillData(bean: MeMenuBean, holder: BaseViewHolder<ItemMainMeMenuSettingBinding>) {
        holder.viewBinding.apply {
            vLine.visibleGone(holder.layoutPosition != 0)
            ivIcon.setImageResource(bean.iconRes)
            tvName.text = bean.name
            tvLanguage.visibleGone(bean.isLanguage)
            ivMore.visibleGone(bean.isLanguage)
            switchView.visibleGone(bean.isSwitchView)

            // The same isChangeHome flag picks the track drawable and sets the visibility of tvYL
            // and tvSport below.
            switchView.setTrackResource(if (bean.isChangeHome) R.drawable.switch_common_track2 else R.drawable.switch_common_track)
            // Removing the listener first keeps the restore of isChecked from calling
            // onClickSwitch with a value the user never chose, as would happen when a reused
            // holder is bound again.
            switchView.setOnCheckedChangeListener(null)
            switchView.isChecked = bean.isSwitchOpen
            // The new listener captures the bean being bound now, so the callback reports the
            // current row.
            switchView.setOnCheckedChangeListener { compoundButton, checked ->
                onClickSwitch?.invoke(bean, checked)
            }

            ivIcon.setOnClickListener { onClickIv?.invoke(bean) }
            tvName.setOnClickListener { onClickTxt?.invoke(bean) }

            // Rows that are not language rows get a fixed decoded string in place of
            // bean.language.
            tvLanguage.text = if (bean.isLanguage) bean.language else NPStringFog.decode("")
            // Switch rows turn off the row's press effect. All other rows get the alpha press
            // effect.
            if (bean.isSwitchView)
                root.pressEffectDisable()
            else
                root.pressEffectAlpha()

            // Only for this channel is tvYL's text replaced with the 六合 string resource. Otherwise
            // it keeps the text from the layout.
            if (AppConfig.is9BZDRChannel()) {
                tvYL.text = rdc.l161.R.string.六合.xmlToString()
            }

            tvYL.visibleInvisible(bean.isChangeHome)
            tvSport.visibleInvisible(bean.isChangeHome)
        }
    }
}
