/*
 * Shows a paged list of either the users the member follows or the member's fans, chosen by an int
 * type passed in the fragment arguments. lazyInit reads that type, sets the title, wires the back
 * button and pull-to-refresh/load-more, registers the row binders, starts two LiveData observers
 * and requests page one. mPage is the paging state shared by the refresh and load-more listeners
 * and the list observer. Tapping a row's follow control stores the row in mCurrentItem and sends
 * the opposite status; when that request succeeds, the second observer flips focusStatus on the
 * matching rows.
 */
package com.alnonia.module_member.heartwater

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.R
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.bean.net.MyFollowBeans
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentMyfansFollowBinding
import com.alnonia.module_member.heartwater.viewmodel.HeartWaterViewModel
import com.alnonia.module_member.item.EmptyErrorCPItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.MyFansAndFollowItem
import rdc.live.common.ext.click
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver

/**
 * @Description: 我关注的-粉丝
 **/
class MyFansAndFollowFragment : CommBindFragment<FragmentMyfansFollowBinding>() {
    /**
     * startFragment opens this screen through FragmentParentActivity, but skips the call if it is
     * already on top or was opened too recently.
     */
    companion object {
        private var mLastOpenTime = 0L
        fun startFragment(context: Context, type: Int = 0) {
            val currentFg = ActivityUtils.getTopActivity()
            if (currentFg is FragmentParentActivity && currentFg.mFragmentName == MyFansAndFollowFragment::class.java.name) {
                return
            }

            // mLastOpenTime lives in the companion, so this 2000 ms window is shared by every
            // caller in the process and resets only when an open goes ahead: a call at 0 ms opens,
            // one at 1500 ms is ignored, one at 2100 ms opens.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) {
                return
            }
            mLastOpenTime = System.currentTimeMillis()
            FragmentParentActivity.startFragment(context, MyFansAndFollowFragment::class.java, Bundle().apply {
                putInt(INTENT_KEY_TYPE, type)
            })
        }

        private const val INTENT_KEY_TYPE = ""
    }

    var mType: Int = 0  //type = 0 --我的关注  ==1 我的粉丝

    var mCurrentItem: MyFollowBeans? = null  //当前操作的item
    /**
     * The refresh listener resets this to 1, load-more raises it before requesting, and a
     * load-more failure lowers it again, so a failed page 3 leaves it at 2 and the next pull asks
     * for 3 again.
     */
    var mPage = 1

    val mAdapter: MultiTypeAdapter = MultiTypeAdapter()

    /**
     * Created directly on first access and owned only by this fragment.
     */
    private val mViewModel: HeartWaterViewModel by lazy { HeartWaterViewModel() }

    private fun addClickListener() {
        viewBinding.viewBack.pressEffectAlpha(0.6f)
        viewBinding.viewBack.click { mActivity.finish() }

        viewBinding.smartRefreshLayout.setOnLoadMoreListener {
            // Incremented before the call, so the request asks for the next page.
            mPage++
            mViewModel.requestUserFollowAndFans(mPage,mType)
        }
        viewBinding.smartRefreshLayout.setOnRefreshListener {
            mPage = 1
            mViewModel.requestUserFollowAndFans(mPage,mType)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        mViewModel.userFollowAndFanLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    //列表中还没有数据时才显示加载状态
                    if (mAdapter.items.any { c -> c is MyFollowBeans }.not()) {
                        // The loading row replaces the whole list, but only when no real rows
                        // exist, so a refresh keeps the current rows on screen.
                        mAdapter.items = listOf(LoadingBean())
                        mAdapter.notifyDataSetChanged()
                    }
                }
                is DataState.SuccessRefresh -> {
                    viewBinding.smartRefreshLayout.finishRefresh()
                    // A null result is treated like an empty page.
                    val data = it.data ?: ArrayList()
                    if (data.isEmpty()) {
                        // The empty placeholder is built with false, unlike the failure
                        // placeholder, which uses the default argument.
                        mAdapter.items = listOf(EmptyErrorBean(false))
                    } else {
                        mAdapter.items = data
                    }
                    mAdapter.notifyDataSetChanged()
                    // Load-more stays off when the first page is empty, so the listener cannot ask
                    // for page 2 of nothing.
                    viewBinding.smartRefreshLayout.setEnableLoadMore(!data.isEmpty())
                    if (it.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                }
                is DataState.SuccessMore -> {
                    viewBinding.smartRefreshLayout.finishLoadMore()
                    // Builds a new list of old rows plus the new page; a null page appends
                    // nothing.
                    mAdapter.items = mAdapter.items + (it.newData ?: ArrayList())
                    mAdapter.notifyDataSetChanged()
                    if (it.hasMore) {
                        viewBinding.smartRefreshLayout.hasMoreData()
                    } else {
                        viewBinding.smartRefreshLayout.noMoreData()
                    }
                }

                is DataState.FailRefresh -> {
                    //列表中还没有数据时才显示错误页
                    if (mAdapter.items.any { c -> c is MyFollowBeans }.not()) {
                        // The error row appears only if there are no real rows, so a failed
                        // refresh of a filled list shows just the toast.
                        mAdapter.items = listOf(EmptyErrorBean())
                        mAdapter.notifyDataSetChanged()
                    }
                    viewBinding.smartRefreshLayout.finishRefresh()
                    toast(it.exc)
                }
                is DataState.FailMore -> {
                    mPage-- //下一次加载更多重新请求失败的这一页
                    viewBinding.smartRefreshLayout.finishLoadMore()
                    toast(it.exc)
                }
                else -> {}
            }
        })

        mViewModel.circleUserFocusLiveData.observe(this, MyObserver {
            when(it){
                is DataState.Start -> mLoadingDialog?.show()
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    // Every row with the same memberId as the stored item is toggled: 0 becomes 1,
                    // and any other value becomes 0.
                    mAdapter.items.filterIsInstance<MyFollowBeans>().forEach { c ->
                        if (c.memberId == mCurrentItem?.memberId ?: "") {
                            c.focusStatus = if (c.focusStatus == 0) {
                                1
                            } else {
                                0
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged()
                }
                is DataState.FailRefresh->{
                    // On failure no row changes, so the shown follow state stays as it was.
                    mLoadingDialog?.dismiss()
                }
                else -> {}
            }
        })
    }

    private fun requestData() {
        mViewModel.requestUserFollowAndFans(mPage,mType)
    }

    override fun lazyInit() {
        // With no arguments the type falls back to 0.
        mType = arguments?.getInt(INTENT_KEY_TYPE) ?: 0  //type = 0 --我的关注  ==1 我的粉丝
        viewBinding.tvTitle.setText(
            if (mType==0) R.string.我的关注.xmlToString() else R.string.我的粉丝.xmlToString(
            )
        )
        // The adapter binders are registered before the observers and the first request, so every
        // item type the observers set already has a binder.
        addClickListener()
        registerAdapter()
        registerObserve()
        requestData()
    }

    fun registerAdapter() {
        // The first callback opens the member's profile, passing memberId twice along with the
        // current follow status; the second callback sends a follow change.
        mAdapter.register(MyFollowBeans::class.java, MyFansAndFollowItem({
            //去个人中心
            SharePostForumPersonFragment.startFragment(mContext,it.memberId.toLong(), it.memberId.toLong(),it.focusStatus)
        }, {
            // Stored before the request because the success observer uses it to find which rows to
            // flip.
            mCurrentItem = it
            //关注out行为
            mViewModel.setCircleUserLike(it.memberId.toLong(),if (it.focusStatus == 0)1 else 0)
        }))

        mAdapter.register(LoadingBean::class.java, LoadingItem())
        mAdapter.register(
            EmptyErrorBean::class.java, EmptyErrorCPItem {
                // Retry uses the current mPage, which is 1 after a failed first load.
                requestData()
            })

        viewBinding.recyclerview.adapter = mAdapter
    }
}
