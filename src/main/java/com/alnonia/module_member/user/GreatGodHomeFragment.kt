/*
 * Builds a user's home page from three sources: a profile header with a follow button, a middle
 * list of pending orders, and the paged history list that DataListFragment loads. startFragment
 * packs the user id and play type into a Bundle and opens the page through FragmentParentActivity.
 * initCenterView then builds the header and attaches the observers. lazyInit fires the profile,
 * pending-order and first history requests, and requestCompleted rearranges headers and footers
 * after each history load. playType (1 or 2) is shared state: it drives all three adapters and the
 * request params. orderMap caches both pending lists, so switching tabs does not refetch them.
 */
package com.alnonia.module_member.user

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.collection.ArrayMap
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cv.impl.api.ApiUrl
import com.cv.impl.ext.loadMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration
import com.alnonia.module_member.bean.net.tuidan.TuiDanOrderListBean
import com.alnonia.module_member.comm.DataListFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.ItemEmptyErrorCpBinding
import com.alnonia.module_member.databinding.ViewUserHomeHeaderBinding
import com.alnonia.module_member.databinding.ViewUserHomeHistoryFooterBinding
import com.alnonia.module_member.databinding.ViewUserHomeHistoryHeadBinding
import com.alnonia.module_member.heartwater.adapter.GreatGodTuiDanResultAdapter
import com.alnonia.module_member.heartwater.adapter.GreatgodOrderAdapter
import com.alnonia.module_member.heartwater.viewmodel.GreatgodViewModel
import com.alnonia.module_member.tuidan.TuiDanDetailActivity
import com.alnonia.module_member.user.adapter.UserHomeOrderHistoryAdapter
import com.alnonia.module_member.user.viewmodel.OrderRecordViewModel
import java.util.Locale
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.visible
import rdc.live.common.ext.xmlToColor
import com.fondesa.recyclerviewdivider.dividerBuilder

/**
 * 大神主页详情fragment
 */

class GreatGodHomeFragment : DataListFragment<TuiDanOrderListBean, OrderRecordViewModel>() {

    /**需要传入的数据*/
    private var userId: String? = null

    /**
     * 1竞技
     * 2六合彩
     * */
    var playType: Int? = null
    private var isAttachHead = false
    /**
     * Becomes true once the middle order list has been inserted as the header at position 1.
     */
    var isAttachMiddle = false
    /**
     * Inflated anew in requestCompleted each time a history load comes back empty.
     */
    private var emptyView: View? = null
    /**
     * The history title and footer are created once, and the null check in requestCompleted keeps
     * them from being added twice.
     */
    private var historyTitleView: View? = null
    private var historyFooterView: View? = null
    /**
     * Keyed by play type 1 or 2 and filled from the pending-order result, so the radio listener
     * can swap the middle list without a request.
     */
    var orderMap = ArrayMap<Int, List<TuiDanOrderListBean>?>()
    /**
     * Shows the pending orders in the middle RecyclerView, separate from mAdapter, which holds the
     * history rows.
     */
    val orderAdapter = GreatgodOrderAdapter()

    companion object {
        private const val paramsKey = ""
        private const val userType = ""

        // Lives in the companion object, so the two-second guard applies across every call in the
        // process, not per page.
        private var lastClickTime: Long = 0L

        /**
         * @param context Context?
         * @param uid 用户id
         * @param type 1竞技 2六合彩
         * */
        fun startFragment(context: Context?, uid: String, type: Int) {
            val topActivity: Activity? = ActivityUtils.getTopActivity()
            // Opens nothing if the top activity already hosts this same fragment.
            if (topActivity is FragmentParentActivity && topActivity.mFragmentName == GreatGodHomeFragment::class.java.name) {
                return
            }
            // Calls at 0 ms and 1500 ms: the second returns here. A call at 2100 ms opens the page
            // and resets the timer.
            if (System.currentTimeMillis() - lastClickTime < 2_000) return
            lastClickTime = System.currentTimeMillis()

            val bundle = Bundle().apply {
                putString(paramsKey, uid)
                putInt(userType, type)
            }
            FragmentParentActivity.startFragment(context, GreatGodHomeFragment::class.java, bundle)
        }
    }


    /**
     * Holds the user id, the play type and the history API path. The radio listener later
     * overwrites the play type entry in mParams.
     */
    override fun getRequestParams(): ArrayMap<String, Any> {
        return ArrayMap<String, Any>().apply {
            put(NPStringFog.decode(""), userId)
            put(NPStringFog.decode(""), playType)
            put(NPStringFog.decode(""), ApiUrl.TuiDan.userTuiDanHistoryList)//用户陪你推胆历史的接口
        }
    }

    override fun initCenterView() {
        // The arguments are read before super.initCenterView, so playType is already set if the
        // base class asks for getImpleAdapter or getRequestParams during that call. If the
        // arguments are missing, playType stays null and the playType!! below throws.
        userId = arguments?.getString(paramsKey)
        playType = arguments?.getInt(userType, 1)
        super.initCenterView()
        val binding = ViewUserHomeHeaderBinding.inflate(layoutInflater)

        // The follow button appears only when viewing someone other than the logged-in user.
        if (userId != UserManager.uid) {
            binding.followView.visible()
        }

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        //setMargins 左上右下
        params.setMargins(dp2px(10), dp2px(10), dp2px(10), params.bottomMargin)
        binding.root.layoutParams = params
        // The radio group starts on sports, so only type 2 needs an explicit check.
        if (playType == 2) {
            binding.radioGroup.check(com.alnonia.module_member.R.id.markSixView)
        }
        val adapter = GreatGodTuiDanResultAdapter().apply {
            setPlayType(playType!!)
        }
        orderAdapter.setPlayType(playType!!)
        binding.resultRecyclerView.adapter = adapter

        // A tab switch sets playType and the label, pushes the type to both adapters and the
        // request params, refetches the profile for that type, swaps in the cached middle list,
        // then reloads the history.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            playType = if (checkedId == com.alnonia.module_member.R.id.sportsView) {
                binding.labelOneView.text = xmlToString(R.string.七日命中)
                1
            } else {
                binding.labelOneView.text = xmlToString(R.string.近10期)
                2
            }
            orderAdapter.setPlayType(playType!!)
            adapter.setPlayType(playType!!)
            mParams[NPStringFog.decode("")] = playType
            userViewModel.getUserInfo(userId, playType)
            orderAdapter.setList(orderMap[playType])
            super.loadData(true, true)
        }

        mAdapter.addHeaderView(binding.root)
        //单子列表recyclerView
        val middleView = RecyclerView(requireContext()).apply {
            setPadding(dp2px(10), dp2px(10), dp2px(10), 0)
            layoutManager = LinearLayoutManager(context)
            this.adapter = orderAdapter
            addItemDecoration(spaceDecoration)
        }
        // A null planId is passed to the detail screen as an empty string.
        orderAdapter.setOnItemClickListener { _, _, position ->
            TuiDanDetailActivity.startActivity(mContext, orderAdapter.getItem(position).planId ?: "")
        }

        // Each emission refills the header. The profile is refetched on every tab switch.
        userViewModel.userDetailData.observe(this) { userDetail ->
            userDetail?.let { dto ->
                binding.userInfo = dto
                binding.avatarView.loadMy(dto.avatar)
                binding.nameView.text = dto.nickname
                //是否 已经关注
                binding.followView.text = if (dto.hasFollowed) xmlToString(R.string.已关注) else xmlToString(R.string.关注)
                val list = dto.tenTimesProfitLoss
                // visible() is called only when the ten-period list has entries, and its adapter
                // is filled only then.
                if (!list.isNullOrEmpty()) {
                    binding.resultRecyclerView.visible()
                    adapter.setList(list)
                }
                // The listener is replaced on each emission so that it captures the latest dto.
                binding.followView.setOnClickListener {
                    // 600ms 内的重复点击忽略
                    val lastClick = it.getTag(com.cv.impl.R.id.id_tag_click)
                    // The tag holds the time of the last accepted click. A click 400 ms later is
                    // ignored, and one 700 ms later goes through.
                    val delay = System.currentTimeMillis() - (lastClick?.toString()?.toLong() ?: 0)
                    if (lastClick == null || delay > 600) {
                        it.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())

                        // Sends the current follow state. When the observer fires, the flag and
                        // follower count are flipped locally instead of being reloaded.
                        userViewModel.followStatus(dto.hasFollowed, dto.guruId).observe(this) {
                            dto.hasFollowed = !dto.hasFollowed
                            binding.followView.text = if (dto.hasFollowed) {
                                val toastMessage: CharSequence = xmlToString(R.string.关注成功)
                                if (!toastMessage.isNullOrBlank() && AppUtils.isAppForeground()
                                    && toastMessage.toString().lowercase(Locale.ROOT) != NPStringFog.decode("")
                                    && !toastMessage.toString().contains("cancelled")
                                    && !toastMessage.toString().contains(NPStringFog.decode(""))
                                ) {
                                    ToastUtils.cancel()
                                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(toastMessage)
                                }
                                // The pre-increment updates the stored count and the shown count
                                // together, for example 5 becomes 6.
                                binding.followersView.text = String.format(xmlToString(R.string.粉丝数), ++dto.followersNum)
                                xmlToString(R.string.已关注)
                            } else {
                                val toastMessage: CharSequence = xmlToString(R.string.取消关注成功)
                                if (!toastMessage.isNullOrBlank() && AppUtils.isAppForeground()
                                    && toastMessage.toString().lowercase(Locale.ROOT) != NPStringFog.decode("")
                                    && !toastMessage.toString().contains("cancelled")
                                    && !toastMessage.toString().contains(NPStringFog.decode(""))
                                ) {
                                    ToastUtils.cancel()
                                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(toastMessage)
                                }
                                binding.followersView.text = String.format(
                                    xmlToString(R.string.粉丝数),
                                    if (dto.followersNum > 0L) {
                                        // The count is floored at zero: 3 becomes 2, and 0 stays
                                        // 0.
                                        --dto.followersNum
                                    } else {
                                        dto.followersNum
                                    }
                                )
                                "+" + xmlToString(R.string.关注)
                            }
                        }
                    }

                }

            }

        }
        (viewModel as OrderRecordViewModel).orderResulPendingData.observe(this) {
            // Both tab labels show their item counts, formatted from the pending-order sums.
            binding.sportsView.text = String.format(xmlToString(R.string.体育竞彩) + NPStringFog.decode(""), it?.sportsBettingSum)
            binding.markSixView.text = String.format(xmlToString(R.string.六合彩) + NPStringFog.decode(""), it?.lotteryEventsSum)
            // If the sports list is empty, the middle list is attached only when the lottery list
            // has entries and it is not attached yet. Otherwise it is attached at header position
            // 1, directly below the profile header.
            if (it?.sportsBettingList.isNullOrEmpty()) {
                if (!it?.lotteryEventsSumList.isNullOrEmpty() && !isAttachMiddle) {
                    isAttachMiddle = true
                    mAdapter.addHeaderView(middleView, 1)
                }
            } else {
                isAttachMiddle = true
                mAdapter.addHeaderView(middleView, 1)
            }
            // A null or 1 play type shows the sports list, and only 2 shows the lottery list.
            if (playType != 2) {
                orderAdapter.setList(it?.sportsBettingList)
            } else {
                orderAdapter.setList(it?.lotteryEventsSumList)
            }
            // Both lists are cached, including nulls, so the tab switch can read them back.
            orderMap[1] = it?.sportsBettingList
            orderMap[2] = it?.lotteryEventsSumList
        }
    }

    /**
     * Transparent 6 dp dividers give spacing between the middle cards. The lazy NONE mode assumes
     * access only from the main thread.
     */
    private val spaceDecoration: BaseDividerItemDecoration by lazy(LazyThreadSafetyMode.NONE) {
        requireContext().dividerBuilder().colorRes(R.color.transparent).size(dp2px(6)).build()
    }

    override fun getImpleAdapter(): UserHomeOrderHistoryAdapter {
        // The history adapter receives playType when it is constructed.
        return UserHomeOrderHistoryAdapter(playType)
    }

    override fun settingTitleText(): String {
        return xmlToString(R.string.大神主页)
    }

    val userViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Scoped to this fragment, separate from the base viewModel that handles orders.
        ViewModelProvider(this)[GreatgodViewModel::class.java]
    }


    override fun getToolbarState(): Boolean {
        return true
    }

    override fun getRecyclerViewBgColor(): Int {
        return xmlToColor(R.color.color_f7f7f7)//底色
    }

    override fun isAutoLoad(): Boolean {
        // Auto-loading is off because lazyInit starts the first load itself, once userId and
        // playType are known.
        return false
    }


    override fun getItemLineSize(): Int {
        // A zero line size means the history list gets no divider lines from the base class.
        return 0
    }

    /**
     * 显示空物页面
     */
    override fun isShowEmptyView(): Boolean {
        // The base empty view is disabled. requestCompleted adds its own empty view as a header
        // instead.
        return false
    }

    override fun isResumeRefresh(): Boolean {
        return false
    }

    override fun lazyInit() {
        // Starts three loads: the profile, the pending orders and the first history page.
        userViewModel.getUserInfo(userId, playType)
        viewModel.getOrderResulPending(userId)
        loadData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // History rows are TuiDanOrderListBean items. A null planId becomes an empty string, as in
        // the middle list.
        TuiDanDetailActivity.startActivity(mContext, (mAdapter.getItem(position) as TuiDanOrderListBean).planId ?: "")
    }

    override fun requestCompleted() {
        //如果没有数据 就展示 空api
        if (historyTitleView == null) {
            // The history title header is added on the first completed request, whatever the
            // result.
            historyTitleView = ViewUserHomeHistoryHeadBinding.inflate(layoutInflater).root
            mAdapter.addHeaderView(historyTitleView!!)
        }
        // With data, any empty-view header is removed and the footer is added once.
        if (mAdapter.data.isNotEmpty()) {
            if (emptyView != null) {
                mAdapter.removeHeaderView(emptyView!!)
            }
            if (historyFooterView == null) {
                historyFooterView = ViewUserHomeHistoryFooterBinding.inflate(layoutInflater).root
                mAdapter.addFooterView(historyFooterView!!)
            }
        } else if (mAdapter.data.isEmpty()) {
            //需要增加一个空布局
            emptyView = ItemEmptyErrorCpBinding.inflate(layoutInflater).root
            val binding = emptyView
            binding!!.rootView.updatePadding(top = dp2px(20), bottom = dp2px(20))
            mAdapter.addHeaderView(emptyView!!)
        }
    }

}
