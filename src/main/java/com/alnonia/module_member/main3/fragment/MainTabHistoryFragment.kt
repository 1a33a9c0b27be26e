package com.alnonia.module_member.main3.fragment

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentMainTabHistoryBinding
import com.alnonia.module_member.main3.viewmodel.TabMainHistoryViewModel

/**
 * The history tab: the user's orders of every game (TabMainHistoryViewModel); a game's own history page
 * (e.g. HistorySportPmFragment) opens in its place through [changeTab].
 */
class MainTabHistoryFragment : CommBindFragment<FragmentMainTabHistoryBinding>() {

    companion object {
        private const val INTENT_KEY_SHOW_TITLE = "INTENT_KEY_SHOW_TITLE"

        fun startFragment(context: Context, showTitle: Boolean) {
            FragmentParentActivity.startFragment(context, MainTabHistoryFragment::class.java,
                Bundle().apply { putBoolean(INTENT_KEY_SHOW_TITLE, showTitle) })
        }
    }

    private val mViewModel by lazy { ViewModelProvider(this).get(TabMainHistoryViewModel::class.java) }

    override fun lazyInit() {
        viewBinding.tvHistoryTitle.visibility =
            if (arguments?.getBoolean(INTENT_KEY_SHOW_TITLE) == true) android.view.View.VISIBLE else android.view.View.GONE
        mViewModel.orderListLiveData.observe(viewLifecycleOwner) {
            viewBinding.tvHistoryState.text = when (it) {
                is DataState.SuccessRefresh -> it.data?.size?.toString() ?: "0"
                is DataState.FailRefresh -> it.exc.message ?: ""
                else -> ""
            }
        }
        mViewModel.getOrderList(0, "", "")
    }

    /** Shows the history page [clazz] in this tab. */
    fun changeTab(clazz: Class<out Fragment>) {
        childFragmentManager.beginTransaction()
            .replace(viewBinding.flHistoryContent.id, clazz.newInstance())
            .commitAllowingStateLoss()
    }
}
