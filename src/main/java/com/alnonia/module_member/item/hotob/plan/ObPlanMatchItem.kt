/*
 * Binds one plan-detail row of a match list: match status or countdown, a date line, follow
 * button, teams, score, the recommended plan options and the head-to-head history. fillData drives
 * everything and rebuilds three child MultiTypeAdapters on every bind through registerAdapter,
 * then fills them and hands the history to fillFlight. A running CountDownTimer is kept in the
 * tvTimeStart view tag under R.id.id_item_time, so cancelTimer can find it again when the holder
 * is rebound or detached. Plan groups shown only after purchase go into RecyclerViews created at
 * bind time inside llRecyclerParent; both fillData and onViewDetachedFromWindow clear that
 * container.
 */
package com.alnonia.module_member.item.hotob.plan

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.ext.loadImgSquare
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.b9.Ob9bZhanJiHistoryBean
import com.alnonia.module_member.bean.net.ob.ObPlanDetailListBean
import com.alnonia.module_member.bean.net.ob.ObPlanOptionsBean
import com.alnonia.module_member.bean.net.ob.ObPlanOptionsOtherBean
import com.alnonia.module_member.databinding.ItemPlanDetailBinding
import com.alnonia.module_member.item.hotob.HotObMatchFlightItem
import com.alnonia.module_member.utils.DateUtil
import obfuse.NPStringFog
import rdc.live.common.ext.click
import rdc.live.common.ext.disableScrollV
import rdc.live.common.ext.gone
import rdc.live.common.ext.to2Num2
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone

/**
 * Item binder for ObPlanDetailListBean rows; the optional callback is invoked with the row's bean
 * when the follow-match area is tapped, and nothing happens if it is null.
 */
class ObPlanMatchItem(
    private val onClickFollowMatch: ((bean:ObPlanDetailListBean) -> Unit)? = null,
) : BaseBindItemView<ObPlanDetailListBean, ItemPlanDetailBinding>() {


    /**
     * Read during each bind, both by registerAdapter (passed to ObPlanOptionsItem) and by
     * fillData, so it must be set before rows are bound; a change only shows on rows bound after
     * it.
     */
    var hasBuyPlan = true


    @SuppressLint("", "NotifyDataSetChanged")
    private fun fillFlight(viewBinding:ItemPlanDetailBinding,data:List<Ob9bZhanJiHistoryBean>,adapter: MultiTypeAdapter){
        // Mutates the last history bean so its row draws no separator line; an empty list leaves
        // this as a no-op.
        data.lastOrNull()?.showLine = false
        adapter.items = data
        adapter.notifyDataSetChanged()
        // Counts treat panLuResult 1 as a win and 2 as a loss, and anything else as a draw;
        // results [1, 2, 3, 1] give x2, x1 and x1.
        viewBinding.tvFightWinNum.text = "x"+data.count { it.panLuResult == 1 }
        viewBinding.tvFightDrawNum.text = "x"+data.count { it.panLuResult != 1 && it.panLuResult != 2}
        viewBinding.tvFightLoseNum.text = "x"+data.count { it.panLuResult == 2 }

        // With no history the whole head-to-head section, titles and counters included, is hidden
        // rather than shown as zeros.
        if (data.isEmpty()) {
            viewBinding.tvFlight.gone()
            viewBinding.tvHomeName.gone()
            viewBinding.tvAwayName.gone()
            viewBinding.tvFightWin.gone()
            viewBinding.tvFightWinNum.gone()
            viewBinding.tvFightDraw.gone()
            viewBinding.tvFightDrawNum.gone()
            viewBinding.tvFightLose.gone()
            viewBinding.tvFightLoseNum.gone()
            viewBinding.recyclerFlight.gone()
            viewBinding.clTitleFlight.gone()
        }else{
            viewBinding.tvFlight.visible()
            viewBinding.tvHomeName.visible()
            viewBinding.tvAwayName.visible()
            viewBinding.tvFightWin.visible()
            viewBinding.tvFightWinNum.visible()
            viewBinding.tvFightDraw.visible()
            viewBinding.tvFightDrawNum.visible()
            viewBinding.tvFightLose.visible()
            viewBinding.tvFightLoseNum.visible()
            viewBinding.recyclerFlight.visible()
            viewBinding.clTitleFlight.visible()
        }
    }

    /**
     * Registers each item binder on a fresh adapter and attaches it; because fillData creates new
     * adapters on every bind, registration runs once per bind and never stacks on an old adapter.
     */
    private fun registerAdapter(viewBinding:ItemPlanDetailBinding,adapter1: MultiTypeAdapter,adapter2: MultiTypeAdapter,adapter3: MultiTypeAdapter){
        adapter1.register(ObPlanOptionsBean::class.java, ObPlanOptionsItem(hasBuyPlan))
        adapter2.register(ObPlanOptionsBean::class.java, ObPlanOptionsTypeItem())
        adapter3.register(Ob9bZhanJiHistoryBean::class.java, HotObMatchFlightItem())

        viewBinding.recyclerPlan1.adapter = adapter1
        viewBinding.recyclerPlan2Type.adapter = adapter2
        viewBinding.recyclerFlight.adapter = adapter3

        // The three lists are configured through disableScrollV with different arguments; the
        // options list is set up with four spans.
        viewBinding.recyclerPlan1.disableScrollV(spanCount = 4)
        viewBinding.recyclerPlan2Type.disableScrollV(0)
        viewBinding.recyclerFlight.disableScrollV()
    }

    /**
     * 取消时间的倒数
     *
     */
    private fun cancelTimer(tvTimeStart: TextView) {
        // The timer is found through the view tag, not a field, so each recycled TextView owns at
        // most one live countdown.
        val timer = tvTimeStart.getTag(R.id.id_item_time)
        if (timer is CountDownTimer) {
            timer.cancel()
            // Clearing the tag stops a second cancelTimer call from cancelling an already finished
            // timer.
            tvTimeStart.setTag(R.id.id_item_time, null)
        }
    }

    @SuppressLint("", "NotifyDataSetChanged")
    override fun fillData(bean: ObPlanDetailListBean, holder: BaseViewHolder<ItemPlanDetailBinding>) {
        val viewBinding:ItemPlanDetailBinding = holder.viewBinding

        // Fresh adapters each bind mean no items or registrations carry over from the bean this
        // holder showed before.
        val adapter1 = MultiTypeAdapter()
        val adapter2 = MultiTypeAdapter()
        val adapter3 = MultiTypeAdapter()

        registerAdapter(viewBinding,adapter1,adapter2,adapter3)

        val homeName = bean.homeTeamName?:NPStringFog.decode("")
        val awayName = bean.awayTeamName?:NPStringFog.decode("")
        val homePic = bean.homeTeamLogo?:NPStringFog.decode("")
        val awayPic = bean.awayTeamLogo?:NPStringFog.decode("")
        // Drops RecyclerViews added by an earlier bind; without this, groups would pile up each
        // time the holder is reused.
        viewBinding.llRecyclerParent.removeAllViews()
        // Must run before a new timer is stored, otherwise the old timer keeps ticking and writes
        // the previous match's countdown into the same TextView.
        cancelTimer(viewBinding.tvTimeStart)
        // The finished state is decided by comparing isFinishMatch with a decoded constant; only
        // otherwise does the start time decide between started and countdown.
        if (bean.isFinishMatch == NPStringFog.decode("")){
            viewBinding.tvTimeStart.text = rdc.l161.R.string.已结束.xmlToString()
        } else {
            if (System.currentTimeMillis() >= bean.matchTime){
                viewBinding.tvTimeStart.text = rdc.l161.R.string.已开赛.xmlToString()
            }else{
                // The text is recomputed from matchTime on each one-second tick, so the timer's
                // own duration only limits how long ticks keep coming, not what is shown.
                val countDownTimer = object : CountDownTimer(7500000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Once the start time is reached the label switches to started and the
                        // timer cancels itself and clears the tag, so later binds find no stale
                        // timer.
                        val timeLong = bean.matchTime!!-System.currentTimeMillis()
                        if (timeLong<=0){
                            viewBinding.tvTimeStart.text = rdc.l161.R.string.已开赛.xmlToString()
                            this.cancel()
                            viewBinding.tvTimeStart.setTag(R.id.id_item_time, null)
                            return
                        }
                        // Example: 3,725,000 ms left gives hour 1, minute (3,725,000 % 3,600,000)
                        // / 60,000 = 2 and second (3,725,000 % 60,000) / 1000 = 5, each passed
                        // through to2Num2 and joined with colons.
                        val hour:Long = timeLong / (60*60*1000) // 获取小时数
                        val minute:Long = (timeLong % (60*60*1000)) / (1000 * 60) // 获取分钟数
                        val second:Long = (timeLong % (1000 * 60)) / 1000
                        viewBinding.tvTimeStart.text = rdc.l161.R.string.距开始.xmlToString() + "" +
                                hour.to2Num2() + ":" + minute.to2Num2() + ":" + second.to2Num2()
                    }

                    // Only the tag is cleared here; the label keeps the last tick's text.
                    override fun onFinish() {
                        viewBinding.tvTimeStart.setTag(R.id.id_item_time, null)
                    }
                }
                viewBinding.tvTimeStart.setTag(R.id.id_item_time,countDownTimer)
                countDownTimer.start()
            }
        }

        // Formats matchTime with a decoded pattern; the result is split below and indexes 0 to 4
        // are read, so the pattern must yield at least five parts or the bind throws.
        val timePair:String = TimeUtils.millis2String(bean.matchTime, NPStringFog.decode(""))
        //玩法的提示信息
        viewBinding.tvPlayOptionsHint.text =
            if (hasBuyPlan) rdc.l161.R.string.专家已为您推荐最佳方案.xmlToString() else rdc.l161.R.string.购买后可查看专家推荐方案.xmlToString()


        val builder = StringBuilder()
        // Pieces are reassembled in a locale-dependent order: for Chinese parts 1, 2, 3 are
        // appended in that order, otherwise reversed as 3, 2, 1, with part 4 last in both cases.
        val timeS = timePair.split(NPStringFog.decode(""))

        builder.append(timeS[0])
        // The issue number and its locale-specific prefix appear only when issueNum is neither
        // null nor blank.
        if (!bean.issueNum.isNullOrBlank()){
            builder.append(if (DateUtil.isZH_CN()) NPStringFog.decode("") else NPStringFog.decode(""))
            builder.append(bean.issueNum)
        }
        builder.append(NPStringFog.decode(""))
        // matchType equal to one decoded constant picks one competition label, every other value
        // the other.
        builder.append(if (bean.matchType == NPStringFog.decode("")) rdc.l161.R.string.竞足.xmlToString() else rdc.l161.R.string.国际.xmlToString())
        builder.append(NPStringFog.decode(""))
        builder.append(bean.competitionName)
        builder.append(NPStringFog.decode(""))
        if (DateUtil.isZH_CN()) builder.append(timeS[1]).append(NPStringFog.decode("")).append(timeS[2]).append(NPStringFog.decode("")).append(timeS[3])
        else builder.append(timeS[3]).append(NPStringFog.decode("")).append(timeS[2]).append(NPStringFog.decode("")).append(timeS[1])
        builder.append(NPStringFog.decode("")).append(timeS[4])
        viewBinding.tvDateInfo.text = builder

        // Following state comes from comparing isInterest with a decoded constant; it sets the
        // label, shows the plus icon only when not yet followed, and picks the background.
        val isAttention = bean.isInterest==NPStringFog.decode("")
        //关注比赛
        viewBinding.tvFollowMatch.text = if (isAttention) rdc.l161.R.string.已关注比赛.xmlToString() else rdc.l161.R.string.关注比赛.xmlToString()
        viewBinding.tvFollowMatchAdd.visibleGone(!isAttention)
        viewBinding.llFollowMatch.setBackgroundResource(if (isAttention) R.drawable.shape_half_999 else rdc.l161.R.drawable.shape_half_333)
        // The listener is replaced on each bind, so a tap always reports the bean currently bound.
        viewBinding.llFollowMatch.click {
            onClickFollowMatch?.invoke(bean)
        }

        //队伍主客信息
        viewBinding.tvHome.text = homeName
        viewBinding.tvHomeName.text = rdc.l161.R.string.主场.xmlToString() + "" + homeName
        viewBinding.tvAway.text = awayName
        viewBinding.tvAwayName.text = rdc.l161.R.string.客场.xmlToString() + "" + awayName

        viewBinding.ivHome.loadImgSquare(homePic)
        viewBinding.ivAway.loadImgSquare(awayPic)
        //分数
        viewBinding.tvScoreHome.text = bean.homeScore.toIntMy().toString()
        viewBinding.tvScoreAway.text = bean.awayScore.toIntMy().toString()

        //玩法1
        val dataPlay1:MutableList<ObPlanOptionsBean> = mutableListOf()
        // Options are split into two groups by comparing each item's type with two decoded
        // constants; a null attr gives empty groups.
        val dataPlay1Rang = bean.attr?.filter { it.type == NPStringFog.decode("") }?.toMutableList() ?: mutableListOf()
        val dataPlay1Spf = bean.attr?.filter { it.type == NPStringFog.decode("") }?.toMutableList() ?: mutableListOf()
        val p = bean.plate.toIntMy()
        // Each non-empty group is preceded by a header ObPlanOptionsBean, so adapter1 holds header
        // and option items in one flat list.
        if (dataPlay1Rang.isNotEmpty()){
            dataPlay1.add(ObPlanOptionsBean(playName = rdc.l161.R.string.让球.xmlToString(), typeName = NPStringFog.decode("")))
            dataPlay1.addAll(dataPlay1Rang)
        }

        // The second group is shown only when plate converts through toIntMy to a non-zero value;
        // its header's typeName is that number, for example "1" for a plate that converts to 1.
        if (dataPlay1Spf.isNotEmpty() && p != 0){
            dataPlay1.add(ObPlanOptionsBean(playName = rdc.l161.R.string.让球.xmlToString(), typeName = bean.plate.toIntMy().toString()))
            dataPlay1.addAll(dataPlay1Spf)
        }

        adapter1.items = dataPlay1
        adapter1.notifyDataSetChanged()
        //玩法2
        val dataPlay2:MutableList<ObPlanOptionsBean> = mutableListOf()

        // After purchase, each non-empty extra group gets a header in adapter2 plus its own
        // RecyclerView in llRecyclerParent, in the order score, total goals, half/full time.
        if (hasBuyPlan){
            viewBinding.recyclerPlan2Type.disableScrollV(1)
            // additionalGift is split into three groups by typeName matched against decoded
            // constants; a null list gives three empty groups.
            val dataPlay2Bf = bean.additionalGift?.filter { it.typeName == NPStringFog.decode("") }?.toMutableList() ?: mutableListOf()
            val dataPlay2Ball = bean.additionalGift?.filter { it.typeName == NPStringFog.decode("") }?.toMutableList() ?: mutableListOf()
            val dataPlay2HF = bean.additionalGift?.filter { it.typeName == NPStringFog.decode("") }?.toMutableList() ?: mutableListOf()

            if (dataPlay2Bf.isNotEmpty()){
                dataPlay2.add(ObPlanOptionsBean(playName = rdc.l161.R.string.比分.xmlToString(), typeName = NPStringFog.decode("")))

                val dataPlay2BfList = dataPlay2Bf.toMutableList()
                val dataPlay2BfAdapter = MultiTypeAdapter()
                // Score and total-goals groups use ObPlanOptionsSpan1Item, while the
                // half/full-time group below uses ObPlanOptionsSpan2Item.
                dataPlay2BfAdapter.register(ObPlanOptionsOtherBean::class.java, ObPlanOptionsSpan1Item())

                dataPlay2BfList.let { dataPlay2BfAdapter.items = it }
                val recyclerPlay2Bf = RecyclerView(viewBinding.root.context)
                val llParentBf = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                recyclerPlay2Bf.disableScrollV(0)
                recyclerPlay2Bf.adapter = dataPlay2BfAdapter
                viewBinding.llRecyclerParent.addView(recyclerPlay2Bf,llParentBf)
            }

            if (dataPlay2Ball.isNotEmpty()){
                dataPlay2.add(ObPlanOptionsBean(playName = rdc.l161.R.string.总进球数.xmlToString(), typeName = NPStringFog.decode("")))

                val dataPlay2Ball = dataPlay2Ball.toMutableList()
                val dataPlay2GallAdapter = MultiTypeAdapter()
                dataPlay2GallAdapter.register(ObPlanOptionsOtherBean::class.java, ObPlanOptionsSpan1Item())

                dataPlay2Ball.let { dataPlay2GallAdapter.items = it }
                val recyclerPlay2Ball = RecyclerView(viewBinding.root.context)
                val llParentBall = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                recyclerPlay2Ball.disableScrollV(0)
                recyclerPlay2Ball.adapter = dataPlay2GallAdapter
                viewBinding.llRecyclerParent.addView(recyclerPlay2Ball,llParentBall)
            }

            if (dataPlay2HF.isNotEmpty()){
                dataPlay2.add(ObPlanOptionsBean(playName = rdc.l161.R.string.半全场.xmlToString(), typeName = NPStringFog.decode("")))

                val dataPlay2HFList = dataPlay2HF.toMutableList()
                val dataPlay2HFAdapter = MultiTypeAdapter()
                dataPlay2HFAdapter.register(ObPlanOptionsOtherBean::class.java, ObPlanOptionsSpan2Item())

                dataPlay2HFList.let { dataPlay2HFAdapter.items = it }
                val recyclerPlay2HF = RecyclerView(viewBinding.root.context)
                val llParentHF = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                recyclerPlay2HF.disableScrollV(0)
                recyclerPlay2HF.adapter = dataPlay2HFAdapter
                viewBinding.llRecyclerParent.addView(recyclerPlay2HF,llParentHF)
            }

            // With no extra groups after purchase, the section and its container are hidden
            // instead of showing an empty header.
            if (dataPlay2.isEmpty()){
                viewBinding.tvPlayOther.gone()
                viewBinding.tvPlayOtherHint.gone()
                viewBinding.recyclerPlan2Type.gone()
                viewBinding.llRecyclerParent.gone()
            }else{
                viewBinding.tvPlayOther.visible()
                viewBinding.tvPlayOtherHint.visible()
                viewBinding.recyclerPlan2Type.visible()
                viewBinding.llRecyclerParent.visible()
            }
        }else{
            // Before purchase all three headers always appear as a teaser, while the container
            // that would hold the actual options stays hidden.
            viewBinding.recyclerPlan2Type.disableScrollV(0)
            dataPlay2.add(ObPlanOptionsBean(playName = rdc.l161.R.string.比分.xmlToString(), typeName = NPStringFog.decode("")))
            dataPlay2.add(ObPlanOptionsBean(playName = rdc.l161.R.string.总进球数.xmlToString(), typeName = NPStringFog.decode("")))
            dataPlay2.add(ObPlanOptionsBean(playName = rdc.l161.R.string.半全场.xmlToString(), typeName = NPStringFog.decode("")))
            viewBinding.tvPlayOther.visible()
            viewBinding.tvPlayOtherHint.visible()
            viewBinding.recyclerPlan2Type.visible()
            viewBinding.llRecyclerParent.gone()
        }

        adapter2.items = dataPlay2
        adapter2.notifyDataSetChanged()
        // A null history is treated as an empty list, which makes fillFlight hide the head-to-head
        // section.
        val dataZhanJi = bean.vsHistoryList?: arrayListOf()
        fillFlight(viewBinding,dataZhanJi,adapter3)
    }

    /**
     * Ends the countdown and drops the dynamically built lists when the row leaves the screen, so
     * no timer keeps updating a detached view.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder<ItemPlanDetailBinding>) {
        super.onViewDetachedFromWindow(holder)
        // The TextView is looked up by id under the root, and the cancel is skipped if the lookup
        // returns null.
        val tvTimeStart = holder.viewBinding.root.findViewById<TextView>(R.id.tvTimeStart)
        tvTimeStart?.let {
            cancelTimer(tvTimeStart)
        }
        // The child RecyclerViews are built again by the next fillData for this holder.
        holder.viewBinding.llRecyclerParent.removeAllViews()
    }


}
