package com.alnonia.module_member.european

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.european.EuroCupMatchBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentEuroCountryMatchBinding
import com.alnonia.module_member.european.viewmodel.EuroCupGlobalVM
import com.alnonia.module_member.item.europcup.EuroContestMatchSimpleItem
import com.drakeet.multitype.MultiTypeAdapter
import rdc.live.common.ext.visibleGone

/** The matches of one team of the European championship ([teamId]; [countryID] is the name shown). */
class EuroCountryMatchFragment : CommBindFragment<FragmentEuroCountryMatchBinding>() {

    companion object {
        private const val KEY_TEAM_ID = "teamId"
        private const val KEY_COUNTRY = "countryID"

        fun startFragment(context: Context, teamId: String?, countryID: String?) {
            FragmentParentActivity.startFragment(context, EuroCountryMatchFragment::class.java, Bundle().apply {
                putString(KEY_TEAM_ID, teamId)
                putString(KEY_COUNTRY, countryID)
            })
        }
    }

    private val adapter = MultiTypeAdapter()

    override fun initCenterView() {
        viewBinding.tvTitle.text = arguments?.getString(KEY_COUNTRY)
        adapter.register(EuroCupMatchBean::class.java, EuroContestMatchSimpleItem {
            EuroCupDetailActivity.startActivity(mContext, it.matchId ?: "")
        })
        viewBinding.recycler.layoutManager = LinearLayoutManager(context)
        viewBinding.recycler.adapter = adapter
    }

    override fun lazyInit() {
        val teamId = arguments?.getString(KEY_TEAM_ID)
        EuroCupGlobalVM.mLiveDataAllMatchList.observe(this) { state ->
            if (state is DataState.Start && state.data.isNullOrEmpty()) return@observe
            val list = state.data.orEmpty().filter { it.homeTeamId == teamId || it.awayTeamId == teamId }
            adapter.items = list
            adapter.notifyDataSetChanged()
            viewBinding.tvLoading.visibleGone(list.isEmpty())
        }
        EuroCupGlobalVM.startLunXun()
    }
}
