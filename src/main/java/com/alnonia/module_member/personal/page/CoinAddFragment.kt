/*
 * Lists every known coin type in a searchable list and marks as selected those whose ids appear in
 * CoinTypeManager.mCoinTypeList. Tapping an item marks it, refreshes the list and records its id
 * with MMkvUtils. Typing filters by name, ignoring case, after an 800 ms pause, and a blank query
 * restores the full list. The companion opens the screen inside FragmentParentActivity and skips
 * the call if it is already on top or was opened less than two seconds ago.
 */
package com.alnonia.module_member.personal.page

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.constant.AppBaseLiveData
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentCoinAdd2Binding
import com.alnonia.module_member.item.CoinAddItem

import obfuse.NPStringFog

import rdc.live.common.ext.click
import rdc.live.common.ext.onDebounceTextChanges
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.util.MMkvUtils
import rdc.live.coremodel.manager.CoinTypeManager

class CoinAddFragment : CommBindFragment<FragmentCoinAdd2Binding>() {

    private val mAdapter = MultiTypeAdapter()

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {

        viewBinding.ivBack.pressEffectAlpha()
        viewBinding.ivBack.click {
            mActivity.finish()
        }

        // Tapping an item sets isSel to true, redraws the whole list and saves the id; a null id
        // falls back to a fixed string.
        mAdapter.register(CoinTypeBean::class.java, CoinAddItem {
            it.isSel = true
            mAdapter.notifyDataSetChanged()
            MMkvUtils.addCoinSortIds(it.id ?: NPStringFog.decode(""))
        })

        // With no value in the live data the list is empty; the same item objects back both the
        // full and filtered lists, so isSel changes show in both.
        val allCoinList = AppBaseLiveData.allCoinTypeLiveData.value ?: ArrayList()
        val addCoinList = CoinTypeManager.mCoinTypeList.mapNotNull { it.id }.toList()
        // Each item's isSel is overwritten, so ids not in the manager's list are shown as
        // unselected.
        allCoinList.forEach { it.isSel = addCoinList.contains(it.id ?: NPStringFog.decode("")) }
        mAdapter.items = allCoinList
        viewBinding.recycler.adapter = mAdapter

        // Throws ClassCastException if mContext is not an AppCompatActivity; that activity's
        // lifecycle bounds the debounce.
        viewBinding.etSearch.onDebounceTextChanges((mContext as AppCompatActivity).lifecycle, 800L) { text ->
            if (text.isBlank()) {
                mAdapter.items = allCoinList
                mAdapter.notifyDataSetChanged()
            } else {
                // Items with a null name never match.
                val filterList = allCoinList.filter { it.name?.contains(text, true) == true }
                mAdapter.items = filterList
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    companion object {

        /**
         * Kept on the companion, so the time of the last opening is shared by every startFragment
         * call.
         */
        private var mLastOpenTime = 0L

        fun startFragment(context: Context) {
            val curActivity = ActivityUtils.getTopActivity()
            if (curActivity is FragmentParentActivity && curActivity.mFragmentName == CoinAddFragment::class.java.name) return
            // A second call 1500 ms after an opening returns early, and one at 2000 ms goes ahead;
            // the time is only updated when the screen opens.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) return
            mLastOpenTime = System.currentTimeMillis()
            FragmentParentActivity.startFragment(context, CoinAddFragment::class.java, Bundle())
        }
    }
}
