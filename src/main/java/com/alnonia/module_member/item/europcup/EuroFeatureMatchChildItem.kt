/*
 * Binds one match bean into a list row: both team logos, team names, date and time, the round
 * number and a nested grid of betting options. The option list and the grid's column count both
 * depend on mType, which is read on every bind, so it must be set before rows are bound. Tapping a
 * team logo or name opens EuroCountryMatchFragment for that team. Tapping an option passes the
 * match and that option to onClickOption, and tapping the more label or the whole row passes the
 * match to onClickMore.
 */
package com.alnonia.module_member.item.europcup

import android.annotation.SuppressLint

import androidx.recyclerview.widget.GridLayoutManager

import coil.load

import com.cv.impl.ext.loadCoilUrl
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.european.EuroCupMatchBean
import com.alnonia.module_member.bean.net.european.EuroCupOptionBean
import com.alnonia.module_member.bean.net.european.EuroCupOptionType
import com.alnonia.module_member.databinding.ItemFeaturedMatchChildBinding
import com.alnonia.module_member.european.EuroCountryMatchFragment

import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.visibleInvisible

/**
 * Both callbacks are optional; when one is null, the matching taps do nothing.
 */
class EuroFeatureMatchChildItem(
    private val onClickOption: ((EuroCupMatchBean, EuroCupOptionBean) -> Unit)? = null,
    private val onClickMore: ((EuroCupMatchBean) -> Unit)? = null
) :
    BaseBindItemView<EuroCupMatchBean, ItemFeaturedMatchChildBinding>() {

    @SuppressLint("")
    override fun fillData(
        bean: EuroCupMatchBean,
        holder: BaseViewHolder<ItemFeaturedMatchChildBinding>
    ) {
        val viewBinding = holder.viewBinding
        //主队
        if (bean.homeCountryLogo.isNullOrBlank()) {
            com.alnonia.module_member.R.drawable.ic_national_flag.apply {
                viewBinding.ivHomeTeamCover.load(this)
            }
        } else viewBinding.ivHomeTeamCover.loadCoilUrl(
            bean.homeCountryLogo,
            1.5384616f,
            40.dp2px(),
            circle = true,
            crossfade = false
        )
        //客队
        if (bean.awayCountryLogo.isNullOrBlank()) {
            com.alnonia.module_member.R.drawable.ic_national_flag.apply {
                viewBinding.ivAwayTeamCover.load(this)
            }
        } else viewBinding.ivAwayTeamCover.loadCoilUrl(
            bean.awayCountryLogo,
            1.5384616f,
            40.dp2px(),
            circle = true,
            crossfade = false
        )
        viewBinding.tvHomeTeamName.text = bean.homeTeamName
        viewBinding.tvAwayTeamName.text = bean.awayTeamName
        // A missing team id or name is passed to the fragment as an empty string instead of null.
        viewBinding.ivHomeTeamCover.click {
            EuroCountryMatchFragment.startFragment(
                viewBinding.root.context,
                bean.homeTeamId ?: "",
                bean.homeTeamName ?: ""
            )
        }
        viewBinding.tvHomeTeamName.click {
            EuroCountryMatchFragment.startFragment(
                viewBinding.root.context,
                bean.homeTeamId ?: "",
                bean.homeTeamName ?: ""
            )
        }
        viewBinding.ivAwayTeamCover.click {
            EuroCountryMatchFragment.startFragment(
                viewBinding.root.context,
                bean.awayTeamId ?: "",
                bean.awayTeamName ?: ""
            )
        }
        viewBinding.tvAwayTeamName.click {
            EuroCountryMatchFragment.startFragment(
                viewBinding.root.context,
                bean.awayTeamId ?: "",
                bean.awayTeamName ?: ""
            )
        }
        // timeInfo is a triple: the first two parts are joined with a space for the date label,
        // and the third part is the time.
        val timeInfo = bean.timeInfo
        viewBinding.tvDate.text = "${timeInfo.first} ${timeInfo.second}"
        viewBinding.tvTime.text = timeInfo.third
        viewBinding.tvNum.text = xmlToString(rdc.l161.R.string.第x轮).format(bean.roundNum)
        // A round number of zero or less hides the label but keeps its space, so the layout does
        // not shift.
        viewBinding.tvNum.visibleInvisible(bean.roundNum > 0)
        // The same span count goes to the option item and to the GridLayoutManager, so each cell's
        // sizing matches the grid's column count.
        val spanCount = if (mType == EuroCupOptionType._大小.type) 2 else 3
        // Each bind builds a fresh adapter and layout manager, so a recycled row never keeps the
        // options of its previous match.
        val multiTypeAdapter = MultiTypeAdapter()
        multiTypeAdapter.register(EuroCupOptionBean::class, EuroMatchOptionItem(spanCount) {
            onClickOption?.invoke(bean, it)
        })
        // A null list, or an mType outside these three, leaves the list empty, and the recycler is
        // then collapsed below.
        val items: List<EuroCupOptionBean> = when (mType) {
            EuroCupOptionType._胜平负独赢.type -> bean.spfList ?: arrayListOf()

            EuroCupOptionType._让球.type -> bean.rqList ?: arrayListOf()

            EuroCupOptionType._大小.type -> bean.bsList ?: arrayListOf()

            else -> arrayListOf()
        }
        multiTypeAdapter.items = items
        viewBinding.recycler.layoutManager = GridLayoutManager(viewBinding.root.context, spanCount)
        viewBinding.recycler.adapter = multiTypeAdapter
        viewBinding.recycler.visibleGone(multiTypeAdapter.items.isNotEmpty())
        //更多
        viewBinding.tvMore.pressEffectAlpha(0.9f)
        viewBinding.tvMore.click {
            onClickMore?.invoke(bean)
        }
        //跳转
        viewBinding.root.click {
            onClickMore?.invoke(bean)
        }
    }

    /**
     * This value is shared by every row this item binds, and a change only shows after rows are
     * bound again.
     */
    var mType = EuroCupOptionType._让球.type
}
