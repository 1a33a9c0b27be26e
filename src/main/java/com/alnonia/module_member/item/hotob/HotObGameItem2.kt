package com.alnonia.module_member.item.hotob

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHotObGame2Binding
import rdc.l161.R
import rdc.live.common.ext.xmlToColor
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObPlayCollapseType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean
import rdc.live.coremodel.livedata.ObLiveData2

/**
 * A match of a sports list ([type] names the list): league, teams, start time or "live", the follow mark
 * ([onDeleteCb]), the live button ([onDateTypeCb] with true when the match is in play) and the options of its
 * first play; a click on an option hands it to [onShopCb] (selected options are highlighted).
 */
class HotObGameItem2(
    val type: ObPlayCollapseType,
    private val onDeleteCb: (ObMatchBean) -> Unit,
    private val onDateTypeCb: (ObMatchBean, Boolean) -> Unit,
    private val onShopCb: (ObMatchListHpsHlOlBean?) -> Unit,
) : BaseBindItemView<ObMatchBean, ItemHotObGame2Binding>() {

    override fun fillData(bean: ObMatchBean, holder: BaseViewHolder<ItemHotObGame2Binding>) {
        val b = holder.viewBinding
        bean.obPlayTransType = type
        b.tvLeague.text = bean.tn
        b.tvHome.text = bean.mhn
        b.tvAway.text = bean.man
        b.tvTime.text = if (bean.isInStart) "LIVE"
        else bean.mgt?.toLongOrNull()?.let { TimeUtils.millis2String(it, "MM-dd HH:mm") } ?: ""
        b.ivCollect.setImageResource(
            if (bean.isCollect) com.alnonia.module_member.R.drawable.icon_collect_sel
            else com.alnonia.module_member.R.drawable.icon_collect_normal
        )
        b.ivCollect.setOnClickListener { onDeleteCb(bean) }
        b.ivLive.setOnClickListener { onDateTypeCb(bean, bean.isInStart) }

        val selected = ObLiveData2.obShoppingListLiveData.value?.mapNotNull { it.oid }.orEmpty()
        val options = bean.hps.firstOrNull()?.let { hps -> hps.hl?.firstOrNull()?.ol ?: hps.ol }.orEmpty()
        b.llOptions.removeAllViews()
        options.forEach { ol ->
            b.llOptions.addView(TextView(b.root.context).apply {
                gravity = Gravity.CENTER
                text = if (ol.isOpen) "${ol.on ?: ""} ${String.format("%.2f", ol.oddsFinally)}" else "-"
                setTextColor((if (ol.oid != null && ol.oid in selected) R.color.color_theme_301 else R.color.color_333333).xmlToColor())
                setOnClickListener { onShopCb(ol) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
