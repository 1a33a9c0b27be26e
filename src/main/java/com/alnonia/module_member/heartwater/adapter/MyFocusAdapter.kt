/*
 * Binds one row of a ranked list to an ItemExpertBinding view. It sets a rank badge, follow state,
 * profit and win figures, a live countdown to bets closing, and plan content whose visibility
 * depends on ownership and the row's visibility flags. The countdown timer is kept in the tag of
 * tvTime under R.id.id_item_time. Both fillData and onViewRecycled cancel that timer before the
 * view is reused, so only one timer ever writes to a given TextView. Taps on the follow and reward
 * views are debounced and passed to the optional callbacks.
 */
package com.alnonia.module_member.heartwater.adapter

import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.TextView

import com.cv.impl.ext.loadHead
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemExpertBinding
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.fromHtml
import com.alnonia.module_member.utils.genColoredString

import obfuse.NPStringFog

import rdc.live.common.ext.gone
import rdc.live.common.ext.invisible
import rdc.live.common.ext.visible
import rdc.live.common.util.ActuarialUtil
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.lottery.entity.MyGuanzhuBean

/**
 * Both callbacks are optional; when one is null, its tap is still debounced but does nothing else.
 */
class MyFocusAdapter(private val onClickReward: ((bean: MyGuanzhuBean) -> Unit)? = null, private val onClickFollow: ( ((bean: MyGuanzhuBean, position: Int) -> Unit))? = null) :BaseBindItemView<MyGuanzhuBean, ItemExpertBinding>() {


    /**
     * A recycled view may still have a live timer that would keep writing another row's countdown
     * into it, so the timer is stopped here.
     */
    override fun onViewRecycled(holder: BaseViewHolder<ItemExpertBinding>) {
        super.onViewRecycled(holder)
        // The lookup goes through findViewById, and the cancel runs only when a view is found.
        val tvTime: TextView? = holder.viewBinding.root.findViewById(R.id.tv_time)
        tvTime?.let {
            cancelTimer(it)
        }
    }

    private fun cancelTimer(tvTime: TextView){
        // The tag is cleared after cancelling, so a second call finds nothing and does no work.
        val timer: CountDownTimer? = tvTime.getTag(R.id.id_item_time) as? CountDownTimer
        timer?.let {
            it.cancel()
            tvTime.setTag(R.id.id_item_time, null)
        }
    }


    /**
     * If less than one second is left, the ended text is shown and no timer is created. Otherwise
     * a timer ticks each second, recomputing the time left from the wall clock rather than from
     * millisUntilFinished. For example, with 65,000 ms left the first tick shows DateUtil's text
     * for 65,000, the next about 64,000, and so on.
     */
    private fun countDown(binding: ItemExpertBinding, bean: MyGuanzhuBean){
        val end = bean.stopBetsTime
        if (end - System.currentTimeMillis() < 1 * 1000) {
            binding.tvTime.text = String.format(xmlToString(R.string.跟单截止), genColoredString(xmlToString(R.string.已结束), R.color.color_333333)).fromHtml()
        } else {
            // A Long.MAX_VALUE duration means the timer never runs out on its own; onTick stops
            // it.
            val timer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    var time = end - System.currentTimeMillis()
                    if (time > 1 * 1000) {
                        binding.tvTime.text = String.format(xmlToString(R.string.跟单截止), genColoredString(DateUtil.getCountTimeByLong(time), R.color.color_333333)).fromHtml()
                    }else{
                        binding.tvTime.text = String.format(xmlToString(R.string.跟单截止), genColoredString(xmlToString(R.string.已结束), R.color.color_333333)).fromHtml()
                        // Cancelling from inside onTick stops further ticks once the ended text is
                        // shown.
                        this.cancel()
                    }
                }
                // onFinish runs only when the full duration elapses, not after cancel().
                override fun onFinish() {
                    binding.tvTime.setTag(R.id.id_item_time, null)
                }
            }
            // The timer is stored before it starts so that cancelTimer can find it from the view.
            binding.tvTime.setTag(R.id.id_item_time, timer)
            timer.start()
        }
    }

    override fun fillData(bean: MyGuanzhuBean, holder: BaseViewHolder<ItemExpertBinding>) {
        val binding = holder.viewBinding
        // Any timer from this view's previous bean is stopped before the new bean's timer starts.
        binding.tvTime.let {  cancelTimer(it) }


        // The rank is one-based from the holder position. For example, layoutPosition 0 gives
        // index 1 and the gold crown, while positions 3 and up show the number instead.
        val index = holder.layoutPosition + 1
        binding.tvPaiming.text = NPStringFog.decode("") + index

        when (index) {
            1 -> {
                binding.tvPaiming.invisible()
                binding.ivHuangguan.visible()
                binding.ivHuangguan.setImageResource(R.drawable.icon_crown_gold)
            }
            2 -> {
                binding.tvPaiming.invisible()
                binding.ivHuangguan.visible()
                binding.ivHuangguan.setImageResource(R.drawable.icon_crown_silver)
            }
            3 -> {
                binding.tvPaiming.invisible()
                binding.ivHuangguan.visible()
                binding.ivHuangguan.setImageResource(R.drawable.icon_crown_bronze)
            }
            else -> {
                binding.tvPaiming.visible()
                binding.ivHuangguan.invisible()
            }
        }
        // 1(关注)，2(取消关注)
        binding.tvFoucs.text = xmlToString(if (bean.attention == 2)R.string.disfocus else R.string.focus)
        // The background uses the same attention check as the text, so the two always agree.
        binding.tvFoucs.setBackgroundResource(if (bean.attention == 2) R.drawable.shape_disfocus_bg else R.drawable.shape_focus_bg)


        binding.ivHead.loadHead(bean.expertIcon)
        binding.tvName.text = bean.expertName
        binding.tvDashangRenshu.text = String.format(xmlToString(R.string.已有人打赏), bean.rewardPeopleNumber)
        binding.tvYingli.text = (xmlToString(R.string.总盈利) + genColoredString(bean.totalProfit.toString() + xmlToString(R.string.元), R.color.color_333333)).fromHtml()
        // The rate is multiplied by 100, so 0.25 is shown as 25.0.
        binding.tvPlan.text = String.format(xmlToString(R.string.盈s), ActuarialUtil.mul(bean.profitRate.toDoubleMy(), 100.0) .toString() + "")
        // With two or more pieces, the second piece fills the first placeholder and the first
        // piece fills the second. Otherwise both placeholders get the same fallback value.
        val split = bean.even.split(NPStringFog.decode(""))
        if (split.size > 1) {
            binding.tvLianzhong.text = String.format(xmlToString(R.string.s中s), split[1], split[0])

        } else {
            binding.tvLianzhong.text = String.format(xmlToString(R.string.s中s), NPStringFog.decode(""), NPStringFog.decode(""))

        }
        // Here the double is passed to format directly, while tvPlan gets a string.
        binding.tvShenglv.text = String.format(xmlToString(R.string.胜s), ActuarialUtil.mul(bean.winRate.toDoubleMy(), 100.0)) + ""
        binding.tvGendanrenshu.text = String.format(xmlToString(R.string.当前人跟单), bean.rewardPeopleNumber.toString())
        countDown(binding, bean)
        // When isHavePlan is 1, the no-plan text is shown and the class and type texts are
        // cleared.
        if(bean.isHavePlan == 1){
            binding.tvPlanName.text = xmlToString(R.string.暂无在投计划)
            binding.tvClassName.text = ""
            binding.tvType.text = ""
            binding.view1.gone()
            binding.layout.visible()
            binding.group.gone()
        }else {
            binding.tvPlanName.text = xmlToString(R.string.在投计划)
            // With no user loaded, mine is an empty string, so the id check below fails.
            val mine = AppLiveData.userInfoLiveData.value?.userInfo?.memberId ?: ""
            if (TextUtils.equals(bean.expertId.toString(),mine)){//如果是本人的 直接展示
                binding.tvClassName.text = bean.playClassName
                binding.tvType.text = bean.betsContent
                binding.layout.visible()
                binding.group.gone()
            }else {
                // For visible 1, content shows only when exist is 2, and exist 1 shows a hint.
                // Visible 2 always shows a hint, and any other value shows the content.
                when (bean.visible) {
                    1 -> {//1 自己跟过才可见 2 开奖后公开
                        if (bean.exist == 1) {
                            binding.layout.gone()
                            binding.group.visible()
                            binding.tvHint.text = xmlToString(R.string.跟单后可见)
                        } else if (bean.exist == 2) {
                            binding.tvClassName.text = bean.playClassName
                            binding.tvType.text = bean.betsContent
                            binding.view1.visible()
                            binding.layout.visible()
                            binding.group.gone()
                        }
                    }
                    2 -> {
                        binding.layout.gone()
                        binding.group.visible()
                        binding.tvHint.text = xmlToString(R.string.开奖后公开)
                    }
                    else -> {
                        binding.layout.visible()
                        binding.group.gone()
                        binding.tvClassName.text = bean.playClassName
                        binding.tvType.text = bean.betsContent
                    }
                }
            }
        }


        // The last click time is kept in the view's tag. A tap within 600 ms of the last one is
        // ignored. The position is read at tap time, so it reflects moves since binding.
        binding.tvFoucs.setOnClickListener {
            if (System.currentTimeMillis() - ( it.getTag(com.cv.impl.R.id.id_tag_click)?.toString()?.toLong()?: 0L) > 600) {
                it.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                onClickFollow?.invoke(bean, holder.layoutPosition)
            }
        }

        // Same 600 ms debounce as the follow button, kept in this view's own tag.
        binding.viewReward.setOnClickListener {
            if (System.currentTimeMillis() - ( it.getTag(com.cv.impl.R.id.id_tag_click)?.toString()?.toLong()?: 0L) > 600) {
                it.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                onClickReward?.invoke(bean)
            }
        }
    }


}
