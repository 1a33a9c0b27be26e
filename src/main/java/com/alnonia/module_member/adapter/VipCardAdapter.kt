/*
 * Supplies the cards of a VIP level banner, one VipWelfareBean per card. The cached level of the
 * current user is read once, when the adapter is built. onCreateHolder inflates item_vip_card and
 * rotates the arrow on the welfare link, and CardViewHolder caches every child view. onBindView
 * treats position 0 as the user's current card, which is highlighted and shows progress, the
 * upgrade condition and the next level. Every later card is greyed and shows the recharge, play
 * and keep-level requirements instead. When the current level equals the level of the last item,
 * the first card switches to a max-level layout.
 */
package com.alnonia.module_member.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView

import com.cv.impl.ext.xmlToString
import com.noober.background.view.BLImageView
import com.noober.background.view.BLTextView
import com.alnonia.module_member.bean.net.VipWelfareBean
import com.alnonia.module_member.vip.VIPWelfareRecordsFragment
import com.alnonia.module_member.widget.RotatedDrawable
import com.youth.banner.adapter.BannerAdapter

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.formatMoney
import rdc.live.common.ext.gone
import rdc.live.common.ext.invisible
import rdc.live.common.ext.loadDrawable
import rdc.live.common.ext.visible
import rdc.live.common.ext.xmlToColor
import rdc.live.common.util.SpannUtils
import rdc.live.coremodel.util.MMkvCoreUtils

/**
 * vip卡片适配器
 */
class VipCardAdapter : BannerAdapter<VipWelfareBean, VipCardAdapter.CardViewHolder>(null) {
    /**
     * This value is read only once, so a level change after the adapter exists is not seen until a
     * new adapter is built. It is 0 when no user info is cached.
     */
    private val currentLevel = MMkvCoreUtils.myInfoData?.vipLevel ?: 0

    override fun onBindView(holder: CardViewHolder, bean: VipWelfareBean, position: Int, size: Int) {
        holder.vipLevelView.text = bean.vipLevel.toString()
        holder.empiricView.text = bean.totalAwardAmount.formatMoney(false)
        holder.labelOneView.text = NPStringFog.decode("") + bean.vipLevel
        // Fills the upgrade-condition string resource with the remaining recharge amount and the
        // remaining play amount, in that order.
        holder.labelThreeView.text = String.format(
            xmlToString(R.string.VIP升级条件),
            bean.nextLevelDifferenceRechargeAmount.formatMoney(false),
            bean.nextLevelDifferencePlayAmount.formatMoney(false)
        )
        // Position 0 is the only card marked selected. It is also the only card that keeps the
        // welfare link, progress bar, labels and current-level badge visible; later cards keep
        // those views invisible so their layout space is kept.
        val isFirst = position == 0
        holder.bgView.isSelected = isFirst
        holder.welfareView.isInvisible = !isFirst
        holder.progressView.isInvisible = !isFirst
        holder.labelOneView.isInvisible = !isFirst
        holder.labelThreeView.isInvisible = !isFirst
        holder.depositView.isGone = isFirst
        holder.statementView.isGone = isFirst
        holder.statementView2.isGone = isFirst
        holder.currentLevelView.isInvisible = !isFirst
        // upgradeLevelPercent is a fraction, so 0.45 becomes progress 45 on a bar whose max is
        // 100.
        holder.progressView.progress = (bean.upgradeLevelPercent * 100).toInt()
        val welfareView: AppCompatTextView = holder.welfareView
        // Opens the welfare records screen from the card's own context. The listener is attached
        // on every card, even though only the first shows this view.
        welfareView.click {
            VIPWelfareRecordsFragment.startFragment(holder.itemView.context)
        }
        // 升级提示
        holder.depositView.gone()
        holder.statementView.gone()
        holder.statementView2.gone()
        holder.depositView.text = null
        // Each requirement line is rebuilt from empty text: the formatted amount followed by a
        // fixed suffix at text size 10.
        SpannUtils.getBuilder(holder.depositView).append(bean.rechargeUpgradeAmount?.formatMoney(false))
            .append(NPStringFog.decode("")).setTextSize(10).build()
        holder.statementView.text = null
        SpannUtils.getBuilder(holder.statementView)
            .append(bean.upgradeLevelMinPlayAmount?.formatMoney(false))
            .append(NPStringFog.decode("")).setTextSize(10).build()
        holder.statementView2.text = null
        SpannUtils.getBuilder(holder.statementView2).append(bean.keepLevelMinPlayAmount?.formatMoney(false))
            .append(NPStringFog.decode("") + bean.keepLevelDays + NPStringFog.decode(""))
            .setTextSize(10).build()

        when {
            isFirst -> {
                holder.vipLevelView.setTextColor(R.color.color_theme_314.xmlToColor())
                holder.vipLevelView.loadDrawable(R.drawable.bg_vip2_level, 0, 50, 15)
                // 最高等级
                if (currentLevel == getData(realCount - 1).vipLevel) {
                    holder.maxLevelView.visible()
                    holder.labelOneView.gone()
                    holder.labelThreeView.gone()
                    holder.progressView.gone()
                    holder.labelTowView.gone()
                    holder.depositView.visible()
                    holder.statementView.visible()
                    holder.statementView2.visible()
                }
            }
            else -> {
                holder.depositView.visible()
                holder.statementView.visible()
                holder.statementView2.visible()
                // Non-first cards replace the award total written at the start of the method with
                // fixed text.
                holder.empiricView.text = NPStringFog.decode("")
                holder.vipLevelView.loadDrawable(com.alnonia.module_member.R.drawable.bg_vip2_level_grey, 0, 50, 15)
                holder.vipLevelView.setTextColor(R.color.color_999999.xmlToColor())
            }
        }

        // The next level is shown only on the first card, and only if another item follows it. For
        // example, with size 3 at position 0, nextPosition is 1 and the level of item 1 is shown.
        // On every other card the label is invisible but keeps its space.
        val nextPosition = position + 1
        when {
            nextPosition < size && isFirst -> {
                holder.labelTowView.visible()
                val nextBean = getData(nextPosition)
                holder.labelTowView.text = NPStringFog.decode("") + nextBean.vipLevel
            }
            else -> holder.labelTowView.invisible()
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // The view is inflated with attachToRoot false, because the RecyclerView adds it itself.
        val inflate = LayoutInflater.from(parent.context)
            .inflate(com.alnonia.module_member.R.layout.item_vip_card, parent, false)
        // 详情图标旋转
        val welfareView: AppCompatTextView = inflate.findViewById(com.alnonia.module_member.R.id.welfareView)
        // Takes the right-hand compound drawable (index 2), wraps it in a RotatedDrawable turned
        // 90 degrees and sizes it to 12dp square. setCompoundDrawables uses each drawable's own
        // bounds, so setBounds must run first. The left, top and bottom drawables are cleared.
        welfareView.compoundDrawables[2].let {
            val rotatedDrawable = RotatedDrawable(it, 90f)
            rotatedDrawable.setBounds(0, 0, 12.dp2px(), 12.dp2px())
            welfareView.setCompoundDrawables(null, null, rotatedDrawable, null)
        }
        return CardViewHolder(inflate)
    }

    /**
     * Looks up each child view once per holder, so binding does not repeat findViewById.
     */
    inner class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bgView: BLImageView = view.findViewById(com.alnonia.module_member.R.id.bgView)
        val maxLevelView: AppCompatTextView = view.findViewById(com.alnonia.module_member.R.id.maxLevelView)

        val depositView: AppCompatTextView = view.findViewById(com.alnonia.module_member.R.id.depositView)
        val statementView: AppCompatTextView = view.findViewById(com.alnonia.module_member.R.id.statementView)
        val statementView2: AppCompatTextView = view.findViewById(com.alnonia.module_member.R.id.statementView2)

        val welfareView: AppCompatTextView = view.findViewById(com.alnonia.module_member.R.id.welfareView)
        val currentLevelView: BLTextView = view.findViewById(com.alnonia.module_member.R.id.currentLevelView)
        val vipLevelView: AppCompatTextView = view.findViewById(com.alnonia.module_member.R.id.vipLevelView)
        val empiricView: AppCompatTextView = view.findViewById(com.alnonia.module_member.R.id.empiricView)
        val labelOneView: BLTextView = view.findViewById(com.alnonia.module_member.R.id.labelOneView)
        val labelTowView: BLTextView = view.findViewById(com.alnonia.module_member.R.id.labelTowView)
        val labelThreeView: AppCompatTextView = view.findViewById(com.alnonia.module_member.R.id.labelThreeView)

        /**
         * progressView is bound to the id vipProgressView.
         */
        val progressView: ProgressBar = view.findViewById(com.alnonia.module_member.R.id.vipProgressView)
    }
}
