package com.alnonia.module_member.tuidan

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.bean.net.tuidan.TuiDanFollowUserResultBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanRankBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentRankingSortBinding
import com.alnonia.module_member.item.tuidan.TuiDanRankUserItem
import com.alnonia.module_member.livedata.TuiDanLiveData
import com.alnonia.module_member.rxhttp.repository.TuiDanRepository
import com.alnonia.module_member.user.GreatGodHomeFragment
import rdc.live.common.live.MyObserver

/**
 * The whole of one ranking opened from its card's "more" on the bet-plan home (TuiDanFragment): every expert
 * of the card's list with place, head (opens the expert) and follow button.
 */
class TuiDanRankFragment : CommBindFragment<FragmentRankingSortBinding>() {
    private val mAdapter = MultiTypeAdapter()
    private var mList: List<TuiDanRankBean> = listOf()

    @SuppressLint("NotifyDataSetChanged")
    private val followObserver = MyObserver<TuiDanFollowUserResultBean> { result ->
        if (result.apiSuc) {
            mList.filter { it.guruId == result.followUid }.forEach { it.hasFollowed = result.isAddFollow }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun lazyInit() {
        val args = requireArguments()
        val type = args.getInt(KEY_TYPE, 1)
        mList = args.getString(KEY_LIST)?.let {
            GsonUtils.fromJson<List<TuiDanRankBean>>(it, object : TypeToken<List<TuiDanRankBean>>() {}.type)
        } ?: listOf()
        mAdapter.register(TuiDanRankBean::class.java, TuiDanRankUserItem({
            GreatGodHomeFragment.startFragment(context, it.guruId ?: "", type)
        }, {
            TuiDanRepository.followTuiDanUser(TuiDanRankFragment::class.java.name, it.guruId ?: "", !it.是否关注())
        }))
        mAdapter.items = mList
        viewBinding.recyclerView.adapter = mAdapter
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableLoadMore(false)
        TuiDanLiveData.tuiDanFollowUserLiveData.observe(viewLifecycleOwner, followObserver)
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_LIST = "list"

        /**
         * @param type 1: sports experts, 2: Mark Six experts
         * @param list the ranking's experts ([childType]: its time span, [childChildType]: which ranking, as the card
         * holds them)
         */
        fun startFragment(context: Context?, type: Int, childType: Int, childChildType: Int, list: List<TuiDanRankBean>) {
            FragmentParentActivity.startFragment(context, TuiDanRankFragment::class.java, Bundle().apply {
                putInt(KEY_TYPE, type)
                putString(KEY_LIST, GsonUtils.toJson(list))
            })
        }
    }
}
