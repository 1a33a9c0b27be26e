/*
 * Fills one bet-history row from a HistoryPmItemsBean. fillData formats beginTime into a weekday
 * and a date, writes the match text, shows a win or lose label with the final odds, and shows the
 * live score. It also builds the play, option and odds line. That line is split around a separator
 * only when playId is in one of the id sets that ObSpanCountUtil gives for the bean's sport.
 * onCreateViewHolder shows the result column and widens the play column once per holder.
 */
package com.alnonia.module_member.user.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.HistoryPmItemsBean
import com.alnonia.module_member.databinding.ItemGameBethistoryBinding
import com.alnonia.module_member.utils.DateUtil

import java.text.SimpleDateFormat
import java.util.Locale

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.visible
import rdc.live.common.ext.xmlToColor
import rdc.live.common.util.SpannUtils
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObOptionsType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSpanCountUtil
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType

class UserHomeGrounderPlanAdapter : BaseBindItemView<HistoryPmItemsBean, ItemGameBethistoryBinding>() {

    override fun fillData(bean: HistoryPmItemsBean, holder: BaseViewHolder<ItemGameBethistoryBinding>) {
        holder.viewBinding.apply {
            // Even layout positions get white and odd positions get light gray. The color is set
            // on every bind because rows are reused.
            if (holder.layoutPosition % 2 == 0) {
                root.setBackgroundColor(Color.WHITE)
            } else {
                root.setBackgroundColor(R.color.color_f7f7f7.xmlToColor())
            }
            // DateUtil.isZH_CN() chooses which pattern is used, and both formatters use Locale.US.
            val simpleDateFormat = if (DateUtil.isZH_CN()) {
                SimpleDateFormat(NPStringFog.decode(""), Locale.US)
            } else {
                SimpleDateFormat(NPStringFog.decode(""), Locale.US)
            }
            // beginTime is read as epoch milliseconds.
            val timeText = TimeUtils.millis2String(bean.beginTime, simpleDateFormat)
            // The split must give at least two pieces: the first is the weekday token and the
            // second the date. Otherwise list[1] throws.
            val list = timeText.split(NPStringFog.decode(""))
            val date = list[1]
            // In the zh-CN case the weekday token is mapped through this table. Otherwise it is
            // shown as formatted.
            val week = if (DateUtil.isZH_CN()) {
                when (list[0]) {
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    NPStringFog.decode("") -> NPStringFog.decode("")
                    else -> NPStringFog.decode("")
                }
            } else {
                list[0]
            }
            val clazz = when (bean.sportId) {
                ObSportType._足球.type -> {
                    "${R.string.足球.xmlToString()}"
                }
                ObSportType._篮球.type -> {
                    "${R.string.篮球.xmlToString()}"
                }
                ObSportType._网球.type -> {
                    "${R.string.网球.xmlToString()}"
                }
                ObSportType._棒球.type -> {
                    "${R.string.棒球.xmlToString()}"
                }
                else -> {
                    "${R.string.其他.xmlToString()}"
                }
            }
            //赛事
            playView.text = String.format(
                NPStringFog.decode(""),
                bean.matchName,
                week,
                date,
                bean.matchInfo?.replace(NPStringFog.decode(""), "")
            )
            //赛果
            var betResultNew = bean.betResult!!
           // bean.betResult must be non-null, because the !! above throws otherwise. _赢 and _赢一半
           // both give the 胜 label, and _输 and _输一半 give the 输 label. Any other value takes the
           // else text.
           var resultText:String = when {
                betResultNew == ObOptionsType._赢.type || bean.betResult == ObOptionsType._赢一半.type -> {
                    "${R.string.胜.xmlToString()}"
                }
                bean.betResult == ObOptionsType._输.type || bean.betResult == ObOptionsType._输一半.type -> {
                    R.string.输.xmlToString()
                }
                else -> {
                    NPStringFog.decode("")
                }
            }
            // A label followed by oddFinally is shown only when the label text is non-empty. For
            // example, the win label with odds 1.95 shows the label and then 1.95.
            if(resultText.isNotEmpty()){
                bonusView.text  = resultText+""+bean.oddFinally
                SpannUtils.getBuilder(moneyView).append("\n${R.string.下注.xmlToString()}${bean.betAmount}")
                    .setTextColor(R.color.color_FFA767.xmlToColor()).build()
            }else{
                bonusView.text  = NPStringFog.decode("")
            }
            // liveScore is shown exactly as received.
            resultView.text = bean.liveScore

            val sb = SpannableStringBuilder()
            // A null playName becomes the fallback text. The name and its separator are appended
            // only when it is not blank.
            val playName = bean.playName ?: NPStringFog.decode("")
            if (playName.isNotBlank()) {
                sb.append(playName).append(NPStringFog.decode(""))
            }
            // The option name wins over the trimmed market value when present
            val playOptionName = bean.playOptionName?.takeIf { it.isNotBlank() } ?: bean.marketValue?.trim() ?: NPStringFog.decode("")

            // Only the four listed sports can be true. For each of them the check passes when
            // playId is in either of that sport's two id sets. A null playId is replaced before
            // the lookup.
            val canSplit = when(bean.sportId){
                ObSportType._足球.type -> {
                    ObSpanCountUtil.get_ids足球_让球().contains(bean.playId ?: NPStringFog.decode(""))
                            || ObSpanCountUtil.get_ids足球_大小().contains(bean.playId ?: NPStringFog.decode(""))
                }
                ObSportType._篮球.type -> {
                    ObSpanCountUtil.get_ids篮球_让分().contains(bean.playId ?: NPStringFog.decode(""))
                            || ObSpanCountUtil.get_ids篮球_大小().contains(bean.playId ?: NPStringFog.decode(""))
                }
                ObSportType._网球.type -> {
                    ObSpanCountUtil.get_ids网球_让盘让局().contains(bean.playId ?: NPStringFog.decode(""))
                            || ObSpanCountUtil.get_ids网球_大小().contains(bean.playId ?: NPStringFog.decode(""))
                }
                ObSportType._棒球.type -> {
                    ObSpanCountUtil.get_ids棒球_让分().contains(bean.playId ?: NPStringFog.decode(""))
                            || ObSpanCountUtil.get_ids棒球_大小().contains(bean.playId ?: NPStringFog.decode(""))
                }
                else -> false
            }

            if (canSplit) {
                // index > 0 is required. If the separator is missing (-1) or comes first (0), the
                // option name is appended whole. If the separator is at index 3, the prefix is
                // characters 0 to 2, and the suffix starts at the separator and keeps it; both are
                // trimmed.
                val index = playOptionName.indexOf(NPStringFog.decode(""))
                if (index > 0) {
                    val prefix = playOptionName.substring(0, index).trim()
                    val suffix = playOptionName.substring(index).trim()
                    sb.append(prefix).append(NPStringFog.decode("")).append(suffix)
                } else {
                    sb.append(playOptionName)
                }
                // In both branches the final odds come last, and a null oddFinally is replaced by
                // the fallback text.
                sb.append(NPStringFog.decode("")).append(bean.oddFinally ?: NPStringFog.decode(""))
            } else {
                sb.append(playOptionName).append(NPStringFog.decode("")).append(bean.oddFinally ?: NPStringFog.decode(""))
            }
            // This assignment replaces anything written to moneyView earlier in this bind.
            moneyView.text = sb

        }
    }

    /**
     * As in the football row, the result column is made visible and the play column gets weight
     * 2.5 inside its LinearLayout.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<ItemGameBethistoryBinding> {
        val holder = super.onCreateViewHolder(inflater, parent)
        holder.viewBinding.resultView.visible()
        val playParams =
            (holder.viewBinding.playView.layoutParams) as LinearLayout.LayoutParams
        playParams.weight = 2.5f
        return holder
    }
}
