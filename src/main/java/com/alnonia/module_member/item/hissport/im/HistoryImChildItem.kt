/*
 * Binds one bet-history record (HistoryImBean) into a list row. It first decides whether the
 * record is a multi-leg combo and shows or hides the header, status and stake views to match. For
 * combos it builds a title from the combo type, a spanned summary of every leg and a coloured
 * status badge. Every record gets its stake, id, time and a nested MultiTypeAdapter of its legs
 * drawn by HistoryImChildChildItem. The copy, send, expand and customer-service taps each keep
 * their last accepted tap time in a tag on their own view, and the expand state is stored in
 * bean.expand.
 */
package com.alnonia.module_member.item.hissport.im

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View

import com.blankj.utilcode.util.ClipboardUtils
import com.cv.impl.R
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.R as MemberR
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.HistoryImBean
import com.alnonia.module_member.bean.net.HistoryImItemsBean
import com.alnonia.module_member.databinding.ItemHistoryMainCommChildBinding
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.SpanUtils

import obfuse.NPStringFog

import rdc.l161.R as StringR
import rdc.live.common.ext.gone
import rdc.live.common.ext.to2point
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.util.MyString
import rdc.live.coremodel.livedata.AppLiveData

/**
 * isShowBut chooses whether sendView or tvCustomerService is the visible customer-service entry.
 * Both pass the bound bean to onClickCustomerService, and when that callback is null both taps do
 * nothing.
 */
class HistoryImChildItem constructor(
    private val isShowBut: Boolean = false, private val onClickCustomerService: ((HistoryImBean) -> Unit)? = null
) : BaseBindItemView<HistoryImBean, ItemHistoryMainCommChildBinding>() {
    @SuppressLint("")
    override fun fillData(bean: HistoryImBean, holder: BaseViewHolder<ItemHistoryMainCommChildBinding>) {
        holder.viewBinding.apply {
            // Hidden first on every bind because the row may be reused; only the serviceLiveData
            // block at the end can show it again.
            tvCustomerService.gone()
            sendView.visibility = if (isShowBut) View.VISIBLE else View.GONE
            vLineTop.visibleGone(bean.showLine == true)
            // A record counts as a combo only when wagerType matches the decoded constant and it
            // has more than one leg. A single-leg record of that type is laid out as a plain bet,
            // and orEmpty makes a null leg list count as zero legs.
            val mIsParlay = bean.wagerType == NPStringFog.decode("") && bean.detailItems2.orEmpty().size > 1
            val mSettled = bean.isSettled == NPStringFog.decode("")
            val mExpand = bean.expand
            val mIsZH_CN = DateUtil.isZH_CN()
            if (mIsParlay) {
                ivIconParlay.visible()
                tvTitle.visible()
                ivMore.visible()
                tvWinLoseMoney.visibleGone(mSettled)
                // The collapsed summary and the leg list are shown as opposites, so exactly one of
                // them is visible, chosen by the saved expand flag.
                clCollapse.visibleGone(mExpand != true)
                recycler.visibleGone(mExpand == true)
                ivMore.setImageResource(
                    if (bean.expand == true) MemberR.drawable.icon_more_gray_v2
                    else MemberR.drawable.icon_more_gray_v
                )
            } else {
                ivIconParlay.gone()
                tvTitle.gone()
                ivMore.gone()
                tvWinLoseMoney.gone()
                clCollapse.gone()
                // Non-combo rows always show the leg list, whatever expand holds, and have no
                // collapsed summary.
                recycler.visible()
            }
            if (mSettled) {
                tvBetHint1.gone()
                ivBetMoney1.gone()
                tvBetMoney1.gone()
            } else {
                tvBetHint1.visible()
                ivBetMoney1.visible()
                tvBetMoney1.visible()
                // Unsettled bets show stake plus payoutAmount, added as doubles before formatting;
                // for example 10 and 25.5 give 35.5.
                tvBetMoney1.text = (bean.stakeAmount.toDoubleMy() + bean.payoutAmount.toDoubleMy()).toString().to2point()
            }
            // Resource id 0 clears the icon on non-combo rows, so a reused row doesn't keep a
            // combo icon.
            ivIconParlay.setImageResource(if (mIsParlay) MemberR.drawable.icon_188_chuan else 0)
            if (mIsParlay) {
                // 串关
                val (mComboName, mStageNum) = when (bean.comboType) {
                    NPStringFog.decode("") -> xmlToString(StringR.string.八串一) to 1
                    NPStringFog.decode("") -> xmlToString(StringR.string.九串一) to 1
                    NPStringFog.decode("") -> xmlToString(StringR.string.十串一) to 1
                    NPStringFog.decode("") -> xmlToString(StringR.string.二串一) to 1
                    NPStringFog.decode("") -> xmlToString(StringR.string.三串一) to 1
                    NPStringFog.decode("") -> xmlToString(StringR.string.三串4) to 4
                    NPStringFog.decode("") -> xmlToString(StringR.string.四串一) to 1
                    NPStringFog.decode("") -> xmlToString(StringR.string.四串11) to 11
                    NPStringFog.decode("") -> xmlToString(StringR.string.五串一) to 1
                    NPStringFog.decode("") -> xmlToString(StringR.string.五串26) to 26
                    NPStringFog.decode("") -> xmlToString(StringR.string.六串一) to 1
                    NPStringFog.decode("") -> xmlToString(StringR.string.六串57) to 57
                    NPStringFog.decode("") -> xmlToString(StringR.string.七串一) to 1
                    NPStringFog.decode("") -> xmlToString(StringR.string.七串120) to 120
                    NPStringFog.decode("") -> xmlToString(StringR.string.八串247) to 247
                    NPStringFog.decode("") -> xmlToString(StringR.string.九串502) to 502
                    NPStringFog.decode("") -> xmlToString(StringR.string.十串1013) to 1013
                    else -> NPStringFog.decode("") to 1
                }
                // The title joins the 串场 label, the stake count and a locale-dependent separator.
                // It then adds 注s when the count is above 1 and 注d otherwise, so 四串11 (11) takes
                // 注s and 二串一 (1) takes 注d. The combo name and odds come last, with a decoded
                // fallback when oddsValue is null.
                tvTitle.text = xmlToString(StringR.string.串场) + NPStringFog.decode("") + mStageNum +
                        (if (mIsZH_CN) NPStringFog.decode("") else NPStringFog.decode("")) +
                        (if (mStageNum > 1) xmlToString(StringR.string.注s) else xmlToString(StringR.string.注d)) +
                        " " + mComboName + NPStringFog.decode("") + (bean.oddsValue?.to2point() ?: NPStringFog.decode(""))
                // The sign prefix is chosen only for a positive winLoss; zero and negative amounts
                // take the other constant.
                val moneyWinLose = bean.winLoss.toDoubleMy()
                tvWinLoseMoney.text = (if (moneyWinLose > 0.0) NPStringFog.decode("") else NPStringFog.decode("")) +
                        MyString.valueOf(moneyWinLose).to2point()
                ivMore.setImageResource(
                    if (bean.expand == true) MemberR.drawable.icon_more_gray_v2
                    else MemberR.drawable.icon_more_gray_v
                )
                // Builds one text summary of all legs for tvTitleSub.
                val sle = SpannableStringBuilder()
                bean.detailItems2?.forEach {
                    // The separator goes in only once the builder holds text, so the first leg
                    // starts without one.
                    if (!sle.isBlank()) sle.append(NPStringFog.decode(""))
                    (it.betTypeDesc ?: NPStringFog.decode("")).apply {
                        // A blank betTypeDesc is skipped together with its trailing separator.
                        if (isNotBlank()) sle.append(this).append(NPStringFog.decode(""))
                    }
                    // Selection codes matching the four constants become the 大 or 小 label or the
                    // away or home team name; any other selection is shown as given.
                    sle.append(
                        when (it.selection) {
                            NPStringFog.decode("") -> xmlToString(StringR.string.大)
                            NPStringFog.decode("") -> xmlToString(StringR.string.小)
                            NPStringFog.decode("") -> it.awayTeamName
                            NPStringFog.decode("") -> it.homeTeamName
                            else -> it.selection
                        }
                    )
                    // A handicap is added only when it is non-blank and doesn't start, ignoring
                    // case, with the decoded prefix. Its text is then adjusted by the selection:
                    // for the first matching selection a contained marker is removed. The second
                    // matching selection gets a marker stripped only when the handicap lacks
                    // another marker, and all other selections use the raw value.
                    if (!it.handicap.isNullOrBlank() && !it.handicap.startsWith(NPStringFog.decode(""), true)) {
                        val handicap = if (it.selection == NPStringFog.decode("")) {
                            if (it.handicap.contains(NPStringFog.decode(""))) it.handicap.replace(NPStringFog.decode(""), "")
                            else if (it.handicap == NPStringFog.decode("") || it.handicap == NPStringFog.decode("")) NPStringFog.decode("")
                            else "" + it.handicap
                        } else if (it.selection == NPStringFog.decode("") && !it.handicap.contains(NPStringFog.decode(""))) {
                            "" + it.handicap.replace(NPStringFog.decode(""), "")
                        } else {
                            it.handicap
                        }
                        // The handicap is appended as a coloured span from
                        // SpanUtils.getSpanSimple, so it stands out from the plain leg text.
                        sle.append(NPStringFog.decode(""))
                            .append(SpanUtils.getSpanSimple(handicap, ColorUtil.parseColor(NPStringFog.decode(""))))
                    }
                    sle.append(NPStringFog.decode("")).append(it.odds?.to2point() ?: NPStringFog.decode(""))
                    // The full-time score is added only for settled records where both scores are
                    // non-blank and neither matches the decoded placeholder after lowercasing.
                    if (mSettled && !it.homeTeamFTScore.isNullOrBlank() && !it.awayTeamFTScore.isNullOrBlank() && it.homeTeamFTScore.lowercase() != NPStringFog.decode("") && it.awayTeamFTScore.lowercase() != NPStringFog.decode("")) {
                        sle.append(NPStringFog.decode("")).append(it.homeTeamFTScore).append(NPStringFog.decode(""))
                            .append(it.awayTeamFTScore).append(NPStringFog.decode(""))
                    }
                }
                tvTitleSub.text = sle
                // Picks the badge text and a style index. Settled records are checked first: a
                // positive winLoss gives index 1 and anything else gives 2. Cancelled records come
                // next with 2, then a non-matching isConfirmed with 3, and anything left falls to
                // 已取消 with 2. Because of this order, a record flagged both settled and cancelled
                // shows its settled result.
                val (mBet, mIndex) = when {
                    bean.isSettled == NPStringFog.decode("") -> {
                        if (bean.winLoss.toDoubleMy() > 0.0) xmlToString(StringR.string.赢) to 1
                        else if (bean.winLoss.toDoubleMy() <= 0.0) xmlToString(StringR.string.输) to 2
                        else xmlToString(StringR.string.已结算) to 3

                    }

                    bean.isCancelled == NPStringFog.decode("") -> {
                        xmlToString(StringR.string.已取消) to 2
                    }

                    bean.isConfirmed != NPStringFog.decode("") -> {
                        (if (bean.isConfirmed == NPStringFog.decode("")) xmlToString(StringR.string.确认中) else if (bean.isConfirmed == NPStringFog.decode("")) xmlToString(
                                StringR.string.未结算
                            )
                        else if (bean.isSettled == NPStringFog.decode("")) xmlToString(StringR.string.未结算)
                        else xmlToString(StringR.string.未知)) to 3
                    }

                    else -> xmlToString(StringR.string.已取消) to 2
                }
                // Index 1 and 2 get their own background and text colour; every other index uses
                // the green style.
                when (mIndex) {
                    1 -> {
                        tvStatus.setBackgroundResource(MemberR.drawable.shape_half_stroke1_only_red)
                        tvStatus.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                    }

                    2 -> {
                        tvStatus.setBackgroundResource(MemberR.drawable.shape_half_stroke1_gray_light)
                        tvStatus.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                    }

                    else -> {
                        tvStatus.setBackgroundResource(MemberR.drawable.shape_half_green_s1)
                        tvStatus.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                    }
                }
                tvStatus.text = mBet
            }

            // These fields are filled for every record, combo or not; the creation time is read as
            // a long and formatted by DateUtil.formatUTC.
            tvBetMoney.text = bean.stakeAmount.to2point()
            tvOrderNum.text = bean.betId ?: NPStringFog.decode("")
            tvTime.text = DateUtil.formatUTC(
                bean.wagerCreationDateTime.toLongMy(), DateUtil.formatOverallSeven()
            )
            // A fresh adapter is built on every bind, so nested state is never shared between
            // rows.
            val adapterChild = MultiTypeAdapter().apply {
                register(HistoryImItemsBean::class.java, HistoryImChildChildItem())
            }
            // The map changes each leg object in place and returns it, so the bean's own
            // detailItems2 entries keep the parent's profit, odds type and status flags. A null
            // leg list gives an empty adapter.
            adapterChild.items = bean.detailItems2?.map {
                it.profit = bean.winLoss
                it.oddsType = bean.oddsType
                it.settled = bean.isSettled
                it.confirmed = bean.isConfirmed
                it.cancelled = bean.isCancelled
                it.parlay = mIsParlay
                it
            } ?: emptyList()
            recycler.adapter = adapterChild //单子

            // taps within 600 ms of the last handled one are ignored
            tvCopy.setOnClickListener {
                // The tag holds the time of the last accepted tap; it is read back through
                // toString().toLong().
                val tag = tvCopy.getTag(R.id.id_tag_click)
                if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                    tvCopy.setTag(R.id.id_tag_click, System.currentTimeMillis())
                    // Copies the displayed order number, not bean.betId, so a null betId copies
                    // the fallback text; blank text copies nothing and shows no toast.
                    val copy = tvOrderNum.text.toString()
                    if (copy.isNotBlank()) {
                        ClipboardUtils.copyText(copy)
                        xmlToast(StringR.string.复制成功)
                    }
                }
            }
            // sendView is shown only when isShowBut is true, so this path runs only in that mode.
            sendView.setOnClickListener {
                val tag = sendView.getTag(R.id.id_tag_click)
                if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                    sendView.setTag(R.id.id_tag_click, System.currentTimeMillis())
                    onClickCustomerService?.invoke(bean)
                }
            }
            root.setOnClickListener {
                val tag = root.getTag(R.id.id_tag_click)
                // Only combo rows toggle. For other rows the whole condition fails, so their tag
                // is never written.
                if (mIsParlay && (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L)) {
                    root.setTag(R.id.id_tag_click, System.currentTimeMillis())
                    // The flag is flipped on the bean itself, so a later rebind restores the same
                    // state. The views are updated here directly instead of being rebound.
                    bean.expand = !bean.expand
                    if (bean.expand == true) {
                        ivMore.setImageResource(MemberR.drawable.icon_more_gray_v2)
                        clCollapse.gone()
                        recycler.visible()
                    } else {
                        ivMore.setImageResource(MemberR.drawable.icon_more_gray_v)
                        clCollapse.visible()
                        recycler.gone()
                    }
                }
            }
            // Customer service is offered only when the live data holds a value whose serviceShow
            // matches. The record must also be unsettled or cancelled, and the view is shown only
            // when isShowBut is false. Otherwise it stays hidden from the start of the bind.
            AppLiveData.serviceLiveData.value?.apply {
                if (NPStringFog.decode("") == serviceShow) {
                    if (!mSettled || bean.isCancelled == NPStringFog.decode("")) {
                        tvCustomerService.visibility = if (!isShowBut) View.VISIBLE else View.GONE
                        tvCustomerService.setOnClickListener {
                            val tag = tvCustomerService.getTag(R.id.id_tag_click)
                            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                                tvCustomerService.setTag(R.id.id_tag_click, System.currentTimeMillis())
                                onClickCustomerService?.invoke(bean)
                            }
                        }
                    }
                }
            }
        }
    }
}
