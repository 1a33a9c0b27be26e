package com.alnonia.module_member.main3

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentLotteryOrderDetailBinding
import rdc.live.coremodel.datamodel.http.entities.member.game.BetRecordBean

/** One lottery bet of the bet records: its game, issue, order number, play, content, odds, amounts and time. */
class LotteryOrderDetailFragment : CommBindFragment<FragmentLotteryOrderDetailBinding>() {

    companion object {
        private const val KEY_ORDER = "order"

        fun startFragment(context: Context?, bean: BetRecordBean) {
            context ?: return
            FragmentParentActivity.startFragment(context, LotteryOrderDetailFragment::class.java,
                Bundle().apply { putString(KEY_ORDER, GsonUtils.toJson(bean)) })
        }
    }

    override fun lazyInit() {
        val bean = arguments?.getString(KEY_ORDER)?.let { GsonUtils.fromJson(it, BetRecordBean::class.java) } ?: return
        viewBinding.tvTitle.text = bean.lotteryName.orEmpty()
        viewBinding.tvDetail.text = listOf(
            R.string.订单号 to bean.orderNo,
            R.string.期号 to bean.issue,
            R.string.玩法 to listOfNotNull(bean.playClassName, bean.playName).joinToString(" "),
            R.string.投注内容 to bean.betsContent,
            R.string.赔率 to bean.odds,
            R.string.投注金额 to (bean.betAmount ?: bean.amount),
            R.string.中奖金额 to bean.winAmount,
            R.string.投注时间 to if (bean.betTime > 0) TimeUtils.millis2String(bean.betTime) else null,
        ).filter { !it.second.isNullOrBlank() }
            .joinToString("\n") { "${it.first.xmlToString()}: ${it.second}" }
    }
}
