/*
 * Fills one bet-history row from a sport order record. The row shows the match line, the bet text,
 * the parsed score and a win or lose label, and alternate rows get different backgrounds.
 * onCreateViewHolder shows the result column and widens the play column when a holder is created.
 * fillData then rewrites every text and color on each bind, so a recycled row keeps nothing from
 * its last record. The label depends on status codes 5 and 6.
 */
package com.alnonia.module_member.user.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.gson.Gson
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.BetResultBean
import com.alnonia.module_member.bean.net.SportOrderDetailBean
import com.alnonia.module_member.databinding.ItemGameBethistoryBinding
import com.alnonia.module_member.utils.SportTypeConvert

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.visible
import rdc.live.common.ext.xmlToColor
import rdc.live.common.util.StringUtils

class UserHomeFootballPlanAdapter : BaseBindItemView<SportOrderDetailBean.RecordListBean, ItemGameBethistoryBinding>() {

    /**
     * Only the first character of number picks the weekday string, and any other prefix falls to
     * the else text. number must be non-empty or substring(0, 1) throws.
     */
    private fun getWeekValue(number: String): String {
        return when (number.substring(0, 1)) {
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周一)
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周二)
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周三)
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周四)
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周五)
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周六)
            NPStringFog.decode("") -> StringUtils.getString2(R.string.周日)
            else -> NPStringFog.decode("")
        }
    }

    @SuppressLint("")
    override fun fillData(bean: SportOrderDetailBean.RecordListBean,
                          holder: BaseViewHolder<ItemGameBethistoryBinding>) {
        // The first character of matchNumber becomes the weekday and substring(1) keeps the rest.
        // For example, a number of four characters shows the weekday followed by its last three.
        // The team names go on a second line.
        holder.viewBinding.apply {
            //联赛
            playView.text = "${bean.competitionName}\t" +
                    getWeekValue(bean.matchNumber) +
                    bean.matchNumber.substring(1) +
                    "\n${bean.homeTeamName}${NPStringFog.decode("")}${bean.awayTeamName}"
            // SportTypeConvert builds the bet text from betContent together with betContentExt.
            moneyView.text = SportTypeConvert.getBetInfo(bean.betContent, bean.betContentExt)
                //赛果

            val resultObject  =  if (!TextUtils.isEmpty(bean.betResult)){
                // betResult holds JSON, which is parsed only when it is non-empty. An empty or
                // null value leaves resultObject null.
                Gson().fromJson(bean.betResult,BetResultBean::class.java)
            } else null
            // A parsed result formats homeScore and awayScore. The run branch covers the null
            // case.
            resultObject?.apply {
                resultView.text = String.format(NPStringFog.decode(""),homeScore,awayScore)
            }?:kotlin.run {
                resultView.text =  NPStringFog.decode("")
            }


            //中奖
            bonusView.setTextColor(R.color.text_gray.xmlToColor())

            // Gray is set before this check so a recycled row that showed a win does not stay red.
            // Status 5 gives the lose label, 6 gives the win label in red, and any other status
            // gets the else text.
            if (bean.status == 5) {
                //未中奖
                bonusView.text = rdc.live.common.util.StringUtils.getString(R.string.输)
            }else if (bean.status == 6){
                bonusView.text = rdc.live.common.util.StringUtils.getString(R.string.赢)
                bonusView.setTextColor(R.color.color_C62430.xmlToColor())
            }
            else{
                bonusView.text = NPStringFog.decode("")
            }

        }

        // Position 0 gets white, position 1 gets light gray, and so on.
        if (holder.layoutPosition % 2 == 0) {
            holder.viewBinding.root.setBackgroundColor(Color.WHITE)
        } else {
            holder.viewBinding.root.setBackgroundColor(R.color.color_f7f7f7.xmlToColor())
        }
    }

    /**
     * The weight of 2.5 is relative to the other weighted children of the row's LinearLayout.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater,
                                    parent: ViewGroup): BaseViewHolder<ItemGameBethistoryBinding> {
        val holder = super.onCreateViewHolder(inflater, parent)
        holder.viewBinding.resultView.visible()
        val playParams =
            (holder.viewBinding.playView.layoutParams) as LinearLayout.LayoutParams
        playParams.weight = 2.5f
        return holder
    }

}
