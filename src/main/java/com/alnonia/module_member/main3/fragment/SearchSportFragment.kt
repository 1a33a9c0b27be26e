/*
 * Hosts a search screen for sports teams inside FragmentParentActivity, with a text field, a back
 * button, a delete icon and a list of recent search terms. Recent terms are read from MMkvUtils
 * when the view is lazily initialised and shown through historyAdapter. Each submitted search
 * rewrites that list in both the adapter and storage. Submitting a search or tapping a history
 * entry opens SearchResultSportFragment with the term. The delete icon opens a confirmation dialog
 * whose confirm empties the displayed list.
 */
package com.alnonia.module_member.main3.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.R
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.bean.local.SportTeamBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentSearchSportBinding
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.item.SportSearchHistoryItem
import com.alnonia.module_member.item.SportTeamItem
import obfuse.NPStringFog
import rdc.live.common.bean.SportSearchHistoryBean
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.common.util.MMkvUtils

//搜索体育赛事fragment
class SearchSportFragment : CommBindFragment<FragmentSearchSportBinding>() {
    companion object {

        /**
         * Lives in the companion object, so one timestamp is shared by every call to startFragment
         * in the process.
         */
        private var mLastOpenTime = 0L

        fun startFragment(context: Context) {
            (ActivityUtils.getTopActivity() as? FragmentParentActivity)?.let {
                // If the top activity already hosts this fragment, opening it again is skipped.
                if (it.mFragmentName == SearchSportFragment::class.java.name) return
            }
            // Throttles opens to one per 2000 ms. For example, a call at 5000 ms after one at 4000
            // ms gives 1000 < 2000 and returns.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) return
            mLastOpenTime = System.currentTimeMillis()
            FragmentParentActivity.startFragment(
                context,
                SearchSportFragment::class.java,
                Bundle()
            )
        }
    }

    private var hasShowDialog = false
    private val mListAdapter = MultiTypeAdapter()//列表adapter,搜索时匹配的列表
    private val historyAdapter = MultiTypeAdapter()//搜索历史向下的列表adapter
    private var teamName = NPStringFog.decode("")

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {

        //600ms 内的重复点击忽略
        val ivBack = viewBinding.ivBack
        ivBack.setOnClickListener {
            // The view tag holds the last accepted click time. A click at 1400 ms after one at
            // 1000 ms differs by 400, not above 600, so it is ignored.
            val lastClickTime = ivBack.getTag(R.id.id_tag_click)
            if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600L) {
                ivBack.setTag(R.id.id_tag_click, System.currentTimeMillis())
                mActivity.finish()
            }
        }

        //点击删除图标响应事件
        val iconDelete = viewBinding.iconDelete
        iconDelete.setOnClickListener {
            val lastClickTime = iconDelete.getTag(R.id.id_tag_click)
            if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600L) {
                iconDelete.setTag(R.id.id_tag_click, System.currentTimeMillis())
                showDeleteSearchHistory()
            }
        }

        //初始化匹配列表
        mListAdapter.register(SportTeamBean::class.java, SportTeamItem())

        //初始化搜索历史列表
        historyAdapter.register(
            SportSearchHistoryBean::class.java,
            SportSearchHistoryItem()
        )
        viewBinding.rcylvSearchHistory.adapter = historyAdapter

        //跳转列表
        historyAdapter.register(
            SportSearchHistoryBean::class.java,
            SportSearchHistoryItem().apply {
                // Tapping a history row opens the result page with that row's teamName, without
                // touching the stored history.
                setOnItemClick {
                    SearchResultSportFragment.startFragment(mContext, it.teamName)
                }
            })
        // Each stored term is wrapped in a SportSearchHistoryBean with false as its first
        // argument, keeping the stored order.
        val datas = MMkvUtils.getSportSearchHistory()
        val list = arrayListOf<SportSearchHistoryBean>()
        datas.forEach { list.add(SportSearchHistoryBean(false, it)) }
        historyAdapter.items = list

        //处理搜索事件, 如果能搜索到就显示搜索结果页面,
        viewBinding.editSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val content = viewBinding.editSearch.text.toString().trim()
                // Returning false for a blank entry leaves the IME action unhandled, so nothing is
                // saved or opened.
                if (content.isBlank()) {
                    return@setOnEditorActionListener false
                } else {
                    //显示删除图标
                    viewBinding.iconDelete.visible()
                    teamName = content

                    //当前页面去除出现的重复的情况
                    val list = historyAdapter.items.mapNotNull { it as? SportSearchHistoryBean }
                        .toMutableList().apply {
                            add(SportSearchHistoryBean(false, teamName))
                        }.distinctBy { it.teamName }.take(4)
                    historyAdapter.items = list
                    historyAdapter.notifyDataSetChanged()
                    val l2 = list.map { it.teamName }
                    // Persists the same capped, de-duplicated list that is displayed, so storage
                    // and screen match after a search.
                    MMkvUtils.setSportSearchHistory(l2)

                    SearchResultSportFragment.startFragment(mContext, teamName)

                    // True marks the search action as consumed. Any other action id falls through
                    // to false.
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        viewBinding.editSearch.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Hides the soft keyboard whenever the search field loses focus.
                KeyboardUtils.hideSoftInput(v)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun showDeleteSearchHistory() {
        // The flag blocks a second dialog while one is showing. The dismiss callback clears it
        // again.
        if (hasShowDialog) return
        hasShowDialog = true
        val dialog = NoticeDialog.newInstance()
        dialog.setTitle(rdc.l161.R.string.delete_data.xmlToString())
        dialog.setContent(rdc.l161.R.string.delete_the_search_history.xmlToString())
        dialog.setJsonName1(NPStringFog.decode(""))
        dialog.setJsonName2(NPStringFog.decode(""))
        dialog.isShowCancel = true
        dialog.setDismissCallback {
            hasShowDialog = false
        }
        dialog.setConfirmCallback {
            // Confirming hides the delete icon and empties the adapter's list.
            viewBinding.iconDelete.gone()
            historyAdapter.items = arrayListOf()
            historyAdapter.notifyDataSetChanged()
        }
        dialog.mGravity = Gravity.CENTER
        // The dialog is about 7/9 of the screen width. On a 1080 px wide screen, 1080 × 0.7777778
        // truncates to 840 px.
        dialog.mWidth = (ScreenUtils.getScreenWidth() * 0.7777778F).toInt()
        dialog.canTouchOutside = true
        dialog.isCancelable = true
        dialog.show(childFragmentManager)
    }
}
