/*
 * Binds one European cup match bean to a compact row showing both teams' flags, names, date, time
 * and a group/round label. Each flag falls back to a bundled drawable when its logo URL is null or
 * blank; otherwise it is loaded from the URL at 40dp. Tapping a team's flag or name opens the
 * country match fragment for that team. Tapping the row root passes the bean to the optional
 * onClickMatch callback.
 */
package com.alnonia.module_member.item.europcup

import android.annotation.SuppressLint
import coil.load
import com.cv.impl.ext.loadCoilUrl
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.european.EuroCupMatchBean
import com.alnonia.module_member.databinding.ItemEuroContestSimpleBinding
import com.alnonia.module_member.european.EuroCountryMatchFragment
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px

/**
 * When onClickMatch is null, tapping the row does nothing.
 */
class EuroContestMatchSimpleItem(
    private val onClickMatch : ((EuroCupMatchBean) -> Unit)? = null
) : BaseBindItemView<EuroCupMatchBean, ItemEuroContestSimpleBinding>() {

    @SuppressLint("")
    override fun fillData(bean: EuroCupMatchBean, holder: BaseViewHolder<ItemEuroContestSimpleBinding>) {
        val viewBinding = holder.viewBinding
        if (bean.homeCountryLogo.isNullOrBlank()) {
            viewBinding.ivHomeTeamCover.load(R.drawable.ic_national_flag)
        } else {
            viewBinding.ivHomeTeamCover.run {
                loadCoilUrl(bean.homeCountryLogo, 1.5384616f, dp2px(40), true, crossfade = false)
            }
        }
        if (bean.awayCountryLogo.isNullOrBlank()) {
            viewBinding.ivAwayTeamCover.load(R.drawable.ic_national_flag)
        } else {
            viewBinding.ivAwayTeamCover.run {
                loadCoilUrl(bean.awayCountryLogo, 1.5384616f, dp2px(40), true, crossfade = false)
            }
        }
        viewBinding.tvHomeTeamName.text = bean.homeTeamName
        viewBinding.tvAwayTeamName.text = bean.awayTeamName
        viewBinding.ivHomeTeamCover.click {
            // A null team id or name becomes an empty string, so the fragment still opens even
            // when the team id is missing.
            EuroCountryMatchFragment.startFragment(viewBinding.root.context, bean.homeTeamId ?: "", bean.homeTeamName ?: "")
        }
        viewBinding.tvHomeTeamName.click {
            EuroCountryMatchFragment.startFragment(viewBinding.root.context, bean.homeTeamId ?: "", bean.homeTeamName ?: "")
        }
        viewBinding.ivAwayTeamCover.click {
            EuroCountryMatchFragment.startFragment(viewBinding.root.context, bean.awayTeamId ?: "", bean.awayTeamName ?: "")
        }
        viewBinding.tvAwayTeamName.click {
            EuroCountryMatchFragment.startFragment(viewBinding.root.context, bean.awayTeamId ?: "", bean.awayTeamName ?: "")
        }

        // The first two parts of timeInfo are joined with a space for the date text, and the third
        // part is the time text.
        val time = bean.timeInfo
        viewBinding.tvDate.text = time.first + " " + time.second
        viewBinding.tvTime.text = time.third
        // For example, with roundNum 3 the round format string filled with 3 is appended to
        // groupStr; when roundNum is zero or negative, only groupStr is shown.
        if (bean.roundNum > 0) {
            viewBinding.tvNum.text = bean.groupStr + "" + String.format(xmlToString(rdc.resource.R.string.第x轮), bean.roundNum)
        } else {
            viewBinding.tvNum.text = bean.groupStr
        }
        viewBinding.root.click { onClickMatch?.invoke(bean) }
    }
}
