/*
 * Builds a lottery home screen whose header shows the latest draw numbers, a countdown to the next
 * draw, banners, a marquee, menu shortcuts, year chips and series cards, above a paged image list.
 * Two lottery types, CpEnumType._新澳门6H and CpEnumType._香港6H, share one header and one image
 * adapter, and the sign of vBgFrameType.scaleX records which one is active. Each
 * HeartWaterViewModel fetches one type, and every observer checks that sign before drawing, so
 * late replies for the hidden type are kept but not shown. Draw numbers travel through the shared
 * CpOpenLiveData triples: the refresh methods publish into them, and the observers registered in
 * addObserve redraw through updateLhc. A TimerDown ticks once a second off
 * AppBaseLiveData.serviceTime and the cached next-open times.
 */
package com.alnonia.module_member.main3.fragment

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.CPUtils2
import com.cv.impl.widget.MyCircleIndicator
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.R
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.zdr.ZdrMenuBean
import com.alnonia.module_member.bean.net.zdr.ZdrTuKuSeriesBean
import com.alnonia.module_member.buycp.CPBaseFragment
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentHotZdrBinding
import com.alnonia.module_member.databinding.HeaderZdrBinding
import com.alnonia.module_member.heartwater.LiuHeTuKuDetailsActivity
import com.alnonia.module_member.heartwater.adapter.Last6HHistoryAdapter
import com.alnonia.module_member.heartwater.beans.Last6HHistoryBean
import com.alnonia.module_member.heartwater.beans.NoauthRecordOneBeans
import com.alnonia.module_member.heartwater.beans.SixPictureBean
import com.alnonia.module_member.heartwater.viewmodel.HeartWaterViewModel
import com.alnonia.module_member.item.zdr.ZdrJinGangItem
import com.alnonia.module_member.item.zdr.ZdrTuKuSeriesItem
import com.alnonia.module_member.item.zdr.ZdrYearItem
import com.alnonia.module_member.main3.viewmodel.HotZdrViewModel
import com.alnonia.module_member.user.MyMessageFragment
import com.alnonia.module_member.utils.ClickBannerEvent
import com.alnonia.module_member.utils.SpanUtils
import com.alnonia.module_member.zdr.TuKuSeriesGridFragment
import com.alnonia.module_member.zdr.TuKuSeriesImgFragment
import com.alnonia.module_member.zdr.TuKuSidebarActivity
import com.alnonia.module_member.zdr.ZdrImgListAdapter
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.hasMoreData
import rdc.live.common.ext.noMoreData
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.cp.CpEnumType
import rdc.live.coremodel.datamodel.http.entities.member.Banner
import rdc.live.coremodel.datamodel.http.entities.member.Notice
import rdc.live.coremodel.livedata.CpOpenLiveData
import rdc.live.lottery.utils.LotteryDataUtils
import rdc.live.lottery.utils.LotteryUtils

/**
 * The fragment works lazily: lazyInit inflates the header, wires the adapters, registers the
 * observers and fires the first requestData, so no member that touches mHeaderZdrBinding may run
 * before lazyInit.
 */
class HotFragmentZDR : CommBindFragment<FragmentHotZdrBinding>() {
    internal lateinit var mHeaderZdrBinding: HeaderZdrBinding
    internal val mViewModel by lazy { HotZdrViewModel() }
    /**
     * Draw history and image pages for CpEnumType._新澳门6H are requested through this instance in
     * requestData, in the cancel-open handler and on load-more.
     */
    internal val mViewModelXS by lazy { HeartWaterViewModel() }
    /**
     * A second, separate instance used for CpEnumType._香港6H, so each type keeps its own paging
     * state and its own LiveData stream.
     */
    internal val mViewModelXS2 by lazy { HeartWaterViewModel() }

    /**
     * Next draw times in milliseconds, compared against AppBaseLiveData.serviceTime. Zero means
     * not yet known, and TimerDown skips its tick while the active type's value is zero.
     */
    internal var mNextNMOpenTime: Long = 0
    internal var mNextHkOpenTime: Long = 0
    /**
     * Holds the hasMore flag of the last first page loaded for each type, stored next to the
     * cached first-page lists below.
     */
    internal var mFirstMoreNMImg = false
    internal var mFirstMoreHKImg = false


    private val mAdapterLastNumAdapter = MultiTypeAdapter()
    private val mAdapterJinGang = MultiTypeAdapter()
    private val mAdapterYear = MultiTypeAdapter()
    private val mAdapterTuKuSeries = MultiTypeAdapter()
    /**
     * A single image adapter shared by both types; its contents are swapped on refresh only when
     * the reply belongs to the active tab.
     */
    internal val mZdrImgListAdapter = ZdrImgListAdapter()
    internal var mFirstPageNMImg: MutableList<SixPictureBean> = mutableListOf()
    internal var mFirstPageHKImg: MutableList<SixPictureBean> = mutableListOf()
    /**
     * Last successful history bean for each type, replayed by changeTab and by FailRefresh so the
     * header can be redrawn without a network reply. It is null until the first success.
     */
    private var mLastNMBean: NoauthRecordOneBeans? = null
    private var mLastHKBean: NoauthRecordOneBeans? = null
    /**
     * The current issue of each type only moves forward, while the last issue is simply
     * overwritten. The current issue is shown once a draw is due, and the last issue while
     * counting down.
     */
    private lateinit var mIssueNMCurrent: String
    private lateinit var mIssueNMLast: String

    private lateinit var mIssueHKCurrent: String
    private lateinit var mIssueHKLast: String
    /**
     * Created once and reused; updateLhc and onResume restart it, and onPause cancels it.
     */
    private var mTimeDown: TimerDown = TimerDown()

    /**
     * Seeding the lateinit issue fields here means their isBlank checks can never hit an
     * uninitialised property, even if an observer fires before any issue has arrived.
     */
    init {
        mIssueNMCurrent = ""
        mIssueNMLast = ""

        mIssueHKCurrent = ""
        mIssueHKLast = ""
    }

    /**
     * Registers every LiveData observer with the fragment as owner. It takes the header binding so
     * the closures can read the active tab from vBgFrameType.scaleX at delivery time, not at
     * registration time.
     */
    @SuppressLint("NotifyDataSetChanged", "")
    private fun addObserve(binding: HeaderZdrBinding) {
        /**收到封盘通知刷新当前彩种最新一期信息*/
        val classTag = HotFragmentZDR::class.java.name
        // The tag is added to whatever value is already held before observing, so the replay
        // delivered on observe finds the tag and triggers nothing. Only a later value whose set
        // lacks the tag causes one history refresh.
        AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(classTag)
        AppBaseLiveData.cancelOpenLiveData.observe(this) {
            val hasDoneInfo = it?.hasDoneInfo ?: return@observe
            if (!hasDoneInfo.contains(classTag)) {
                hasDoneInfo.add(classTag)
                // Only the active type is refetched; the hidden type is refreshed again by
                // requestData after a tab switch.
                if (binding.vBgFrameType.scaleX == 1f) {
                    mViewModelXS.getLotteryHistory(CpEnumType._新澳门6H.id)
                } else {
                    mViewModelXS2.getLotteryHistory(CpEnumType._香港6H.id)
                }
            }
        }
        /**更新下期开奖时间*/
        CpOpenLiveData.run {
            // Caches next-open times for both types whatever the active tab, so a later switch
            // already has a countdown target.
            updateCPOpenNum.observe(this@HotFragmentZDR, MyObserver {
                when (it.彩种ID) {
                    CpEnumType._新澳门6H.id -> {
                        mNextNMOpenTime = it.下期开奖时间
                    }

                    CpEnumType._香港6H.id -> {
                        mNextHkOpenTime = it.下期开奖时间
                    }
                }
            })
            //当前彩种开奖通知 一些数据也会在此更新
            hongkongCPOpenNum.observe(
                this@HotFragmentZDR, MyObserver {
                    // Draws only while the 香港6H side is active (scaleX not 1). The triple supplies
                    // issue, last draw time and numbers, and updateLhc recomputes the countdown
                    // from mNextHkOpenTime.
                    if (binding.vBgFrameType.scaleX != 1f) {
                        updateLhc(
                            CpEnumType._香港6H.id,
                            mNextHkOpenTime,
                            it.first,
                            it.first,
                            it.second,
                            it.third,
                            binding
                        )
                    }
                }
            )
            // The mirror of the observer above for the 新澳门6H side (scaleX 1), using
            // mNextNMOpenTime as the countdown target.
            newMacaoCPOpenNum.observe(
                this@HotFragmentZDR, MyObserver {
                    if (binding.vBgFrameType.scaleX == 1f) {
                        updateLhc(
                            CpEnumType._新澳门6H.id,
                            mNextNMOpenTime,
                            it.first,
                            it.first,
                            it.second,
                            it.third,
                            binding
                        )
                    }
                }
            )
        }
        // Either view model can deliver a bean of either type, so the branch is chosen by the
        // bean's lotteryId and not by which view model sent it.
        mViewModelXS.authRecordOneLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {

                }

                is DataState.SuccessRefresh -> {
                    // Any successful header reply takes the page out of the loading state shown in
                    // lazyInit.
                    viewBinding.root.showContent()
                    if (it.data?.lotteryId == CpEnumType._新澳门6H.id) {
                        mLastNMBean = it.data
                        mLastNMBean?.let { res ->
                            if (mIssueNMCurrent.isBlank()) {
                                if (!res.issue.isNullOrBlank())
                                    mIssueNMCurrent = res.issue ?: ""
                            } else if (res.issue.toLongMy() > mIssueNMCurrent.toLongMy()) {
                                mIssueNMCurrent = res.issue ?: ""
                            }
                            if (!res.lastIssue.isNullOrBlank()) mIssueNMLast =
                                res.lastIssue ?: ""
                        }
                        // The open-time label of this type is updated even when its tab is hidden,
                        // so both labels stay current.
                        mHeaderZdrBinding.tvOpenTimeNM.text = "${
                            TimeUtils.millis2String(
                                it.data?.lotteryTime.toLongMy(), ""
                            ).replace("", "")
                        }"
                        // The numbers and countdown are drawn only for the active tab; the hidden
                        // type's bean is just cached in mLastNMBean.
                        if (mHeaderZdrBinding.vBgFrameType.scaleX == 1f) {
                            refreshMacau(it)
                        }
                    } else if (it.data?.lotteryId == CpEnumType._香港6H.id) {
                        // Same bookkeeping as the 新澳门6H branch above, applied to the 香港6H fields
                        // and label.
                        mLastHKBean = it.data
                        mLastHKBean?.let { res ->
                            if (mIssueHKCurrent.isBlank()) {
                                if (!res.issue.isNullOrBlank()) mIssueHKCurrent =
                                    res.issue ?: ""
                            } else if (res.issue.toLongMy() > mIssueHKCurrent.toLongMy()) {
                                mIssueHKCurrent = res.issue ?: ""
                            }
                            if (!res.lastIssue.isNullOrBlank()) mIssueHKLast =
                                res.lastIssue ?: ""
                        }
                        mHeaderZdrBinding.tvOpenTimeHK.text = "${
                            TimeUtils.millis2String(
                                it.data?.lotteryTime.toLongMy(), ""
                            ).replace("", "")
                        }"
                        if (mHeaderZdrBinding.vBgFrameType.scaleX != 1f) {
                            refreshHongKong(it)
                        }
                    }
                }

                is DataState.FailRefresh -> {
                    // On failure the active tab is redrawn from its cached bean. If that bean is
                    // still null, the refresh method falls back to the shared CpOpenLiveData value
                    // or seeds an empty one.
                    if (binding.vBgFrameType.scaleX == 1f) {
                        refreshMacau(DataState.SuccessRefresh(mLastNMBean, false))
                    } else if (binding.vBgFrameType.scaleX != 1f) {
                        refreshHongKong(DataState.SuccessRefresh(mLastHKBean, false))
                    }
                }

                is DataState.FailMore -> {

                }

                is DataState.SuccessMore -> {

                }
                else -> {}
            }
        })
        // Identical handling to the observer above, registered on the second view model so replies
        // from either instance update the same cached beans and issues.
        mViewModelXS2.authRecordOneLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {

                }

                is DataState.SuccessRefresh -> {
                    viewBinding.root.showContent()
                    if (it.data?.lotteryId == CpEnumType._新澳门6H.id) {
                        mLastNMBean = it.data
                        mLastNMBean?.let { res ->
                            if (mIssueNMCurrent.isBlank()) {
                                if (!res.issue.isNullOrBlank())
                                    mIssueNMCurrent = res.issue ?: ""
                            } else if (res.issue.toLongMy() > mIssueNMCurrent.toLongMy()) {
                                mIssueNMCurrent = res.issue ?: ""
                            }
                            if (!res.lastIssue.isNullOrBlank()) mIssueNMLast =
                                res.lastIssue ?: ""
                        }
                        mHeaderZdrBinding.tvOpenTimeNM.text = "${
                            TimeUtils.millis2String(
                                it.data?.lotteryTime.toLongMy(), ""
                            ).replace("", "")
                        }"
                        if (mHeaderZdrBinding.vBgFrameType.scaleX == 1f) {
                            refreshMacau(it)
                        }
                    } else if (it.data?.lotteryId == CpEnumType._香港6H.id) {
                        mLastHKBean = it.data
                        mLastHKBean?.let { res ->
                            if (mIssueHKCurrent.isBlank()) {
                                if (!res.issue.isNullOrBlank()) mIssueHKCurrent =
                                    res.issue ?: ""
                            } else if (res.issue.toLongMy() > mIssueHKCurrent.toLongMy()) {
                                mIssueHKCurrent = res.issue ?: ""
                            }
                            if (!res.lastIssue.isNullOrBlank()) mIssueHKLast =
                                res.lastIssue ?: ""
                        }
                        mHeaderZdrBinding.tvOpenTimeHK.text = "${
                            TimeUtils.millis2String(
                                it.data?.lotteryTime.toLongMy(), ""
                            ).replace("", "")
                        }"
                        if (mHeaderZdrBinding.vBgFrameType.scaleX != 1f) {
                            refreshHongKong(it)
                        }
                    }
                }

                is DataState.FailRefresh -> {
                    // Same fallback as in the first history observer: a failed refresh redraws the
                    // active tab from the cached bean.
                    if (binding.vBgFrameType.scaleX == 1f) {
                        refreshMacau(DataState.SuccessRefresh(mLastNMBean, false))
                    } else if (binding.vBgFrameType.scaleX != 1f) {
                        refreshHongKong(DataState.SuccessRefresh(mLastHKBean, false))
                    }
                }

                is DataState.FailMore -> {

                }

                is DataState.SuccessMore -> {

                }
                else -> {}
            }
        })

        // One banner reply feeds two sections: the carousel filtered by fillBanner and the HTML
        // block picked by fullBannerGrid.
        mViewModel.bannerLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.SuccessRefresh -> {
                    fillBanner(it.data)
                    fullBannerGrid(it.data)
                    // Content is revealed only if the section actually became visible, so an empty
                    // reply does not end the loading state.
                    if (mHeaderZdrBinding.clBanner.isVisible) {
                        viewBinding.root.showContent()
                    }
                }
                else -> {}
            }
        })

        mViewModel.marqueeLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.SuccessRefresh -> {
                    fillMarqueeView(it.data)
                    if (mHeaderZdrBinding.llMarquee.isVisible) {
                        viewBinding.root.showContent()
                    }
                }
                else -> {}
            }
        })

        mViewModel.jinGangLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.SuccessRefresh -> {
                    // A null list is treated as empty, which clears the adapter and hides the
                    // shortcut row.
                    val data = it.data ?: mutableListOf()
                    mAdapterJinGang.items = data
                    mAdapterJinGang.notifyDataSetChanged()
                    mHeaderZdrBinding.recyclerInnerLink.visibleGone(data.isNotEmpty())
                    if (mHeaderZdrBinding.recyclerInnerLink.isVisible) {
                        viewBinding.root.showContent()
                    }
                }

                else -> {}
            }
        })
        mViewModel.tukuSeriesLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.SuccessRefresh -> {
                    // The series list must belong to the tab that is active now. A reply for the
                    // other tab (its first item's loId differs) is dropped, so a slow reply cannot
                    // overwrite the list after a switch.
                    val lhcType = if (mHeaderZdrBinding.vBgFrameType.scaleX == 1f) {
                        CpEnumType._新澳门6H
                    } else {
                        CpEnumType._香港6H
                    }
                    if (it.data?.firstOrNull()?.loId == lhcType.id) {
                        val data = mutableListOf<ZdrTuKuSeriesBean>()
                        data.addAll(it.data.orEmpty())
                        // Appends one bean with no fields set as the last card. The click handler
                        // in lazyInit sees its blank id, categoryName and loId and opens the grid
                        // page for that card.
                        data.add(ZdrTuKuSeriesBean())
                        mAdapterTuKuSeries.items = data
                        mAdapterTuKuSeries.notifyDataSetChanged()
                        mHeaderZdrBinding.recyclerSeries.visible()
                        viewBinding.root.showContent()
                    } else {
                        // A non-empty list for the other tab leaves the current cards untouched;
                        // only an empty or null reply clears and hides the row.
                        if (it.data.isNullOrEmpty()) {
                            mAdapterTuKuSeries.items = mutableListOf()
                            mAdapterTuKuSeries.notifyDataSetChanged()
                            mHeaderZdrBinding.recyclerSeries.gone()
                        }
                    }
                }

                else -> {}
            }
        })

        mViewModelXS.pictureListLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {

                }

                is DataState.SuccessRefresh -> {
                    // The pull-to-refresh spinner is stopped before the tab check, so it never
                    // stays spinning when the reply belongs to the hidden tab.
                    viewBinding.refreshLayout.finishRefresh()
                    if (mHeaderZdrBinding.vBgFrameType.scaleX != 1f) {
                        return@MyObserver
                    }
                    // The first page is copied into mFirstPageNMImg as well as shown, so that list
                    // and mFirstMoreNMImg keep the latest 新澳门6H first page.
                    it.data?.let { resList ->
                        mFirstPageNMImg.clear()
                        mFirstPageNMImg.addAll(resList)
                        mFirstMoreNMImg = it.hasMore
                        mZdrImgListAdapter.setNewInstance(resList)
                        mZdrImgListAdapter.notifyDataSetChanged()
                    }
                    if (it.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                }

                is DataState.FailRefresh -> {
                    it.exc?.message
                    viewBinding.refreshLayout.finishRefresh()
                }

                is DataState.FailMore -> {
                    viewBinding.refreshLayout.finishLoadMore()
                }

                is DataState.SuccessMore -> {
                    // Extra pages are appended only while the 新澳门6H tab is active; otherwise they
                    // are dropped, but the load-more state below is still finished.
                    if (mHeaderZdrBinding.vBgFrameType.scaleX == 1f) {
                        it.newData?.let { res ->
                            mZdrImgListAdapter.addData(res)
                            mZdrImgListAdapter.notifyDataSetChanged()
                        }
                        if (it.hasMore) {
                            viewBinding.refreshLayout.hasMoreData()
                        } else {
                            viewBinding.refreshLayout.noMoreData()
                        }
                    }
                    viewBinding.refreshLayout.finishLoadMore()
                }
                else -> {}
            }
        })
        mViewModelXS2.pictureListLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {

                }

                is DataState.SuccessRefresh -> {
                    viewBinding.refreshLayout.finishRefresh()
                    // Mirror of the observer above for the 香港6H side: replies apply only while
                    // scaleX is not 1.
                    if (mHeaderZdrBinding.vBgFrameType.scaleX == 1f) {
                        return@MyObserver
                    }
                    it.data?.let { resList ->
                        mFirstPageHKImg.clear()
                        mFirstPageHKImg.addAll(resList)
                        mFirstMoreHKImg = it.hasMore
                        mZdrImgListAdapter.setNewInstance(resList)
                        mZdrImgListAdapter.notifyDataSetChanged()
                    }
                    if (it.hasMore) {
                        viewBinding.refreshLayout.hasMoreData()
                    } else {
                        viewBinding.refreshLayout.noMoreData()
                    }
                }

                is DataState.FailRefresh -> {
                    it.exc?.message
                    viewBinding.refreshLayout.finishRefresh()
                }

                is DataState.FailMore -> {
                    viewBinding.refreshLayout.finishLoadMore()
                }

                is DataState.SuccessMore -> {
                    // Extra 香港6H pages are appended only while that tab is active, and
                    // finishLoadMore runs in either case.
                    if (mHeaderZdrBinding.vBgFrameType.scaleX != 1f) {
                        it.newData?.let { res ->
                            mZdrImgListAdapter.addData(res)
                            mZdrImgListAdapter.notifyDataSetChanged()
                        }
                        if (it.hasMore) {
                            viewBinding.refreshLayout.hasMoreData()
                        } else {
                            viewBinding.refreshLayout.noMoreData()
                        }
                    }
                    viewBinding.refreshLayout.finishLoadMore()
                }
                else -> {}
            }
        })
    }

    /**香港 / 新澳门 切换；vBgFrameType 的 scaleX 为 1 表示新澳门，-1 表示香港*/
    internal fun changeTab(isHK: Boolean) {
        // Writing scaleX is what switches the tab: every observer, click handler and timer tick
        // reads it, so it must be set before any redraw or request.
        mHeaderZdrBinding.vBgFrameType.scaleX = if (isHK) -1f else 1f
        mHeaderZdrBinding.tvTypeHK.setTextColor(ColorUtil.parseColor(if (isHK) "" else ""))
        mHeaderZdrBinding.tvOpenTimeHK.setTextColor(ColorUtil.parseColor(if (isHK) "" else ""))
        // The selected label gets the half background and no bottom margin; the other label gets
        // no background and a 5dp margin, and the NM label below mirrors this.
        mHeaderZdrBinding.tvOpenTimeHK
            .setBackgroundResource(if (isHK) R.drawable.shape_half_edf6ff else 0)
        (mHeaderZdrBinding.tvOpenTimeHK.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            bottomMargin = if (isHK) 0 else 5.dp2px()
        }
        mHeaderZdrBinding.tvTypeNM.setTextColor(ColorUtil.parseColor(if (isHK) "" else ""))
        mHeaderZdrBinding.tvOpenTimeNM.setTextColor(ColorUtil.parseColor(if (isHK) "" else ""))
        mHeaderZdrBinding.tvOpenTimeNM
            .setBackgroundResource(if (isHK) 0 else R.drawable.shape_half_edf6ff)
        (mHeaderZdrBinding.tvOpenTimeNM.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            bottomMargin = if (isHK) 5.dp2px() else 0
        }

        // Redraws the header at once from the cached bean for the new tab, before requestData's
        // replies arrive.
        if (mHeaderZdrBinding.vBgFrameType.scaleX == 1f) {
            refreshMacau(DataState.SuccessRefresh(mLastNMBean, false))
        } else if (mHeaderZdrBinding.vBgFrameType.scaleX != 1f) {
            refreshHongKong(DataState.SuccessRefresh(mLastHKBean, false))
        }
    }

    /**
     * Only banners with position 15 go to the carousel. The adapter and listeners are set even
     * when the list is empty; in that case the section is just hidden.
     */
    private fun fillBanner(bannerList: List<Banner.Data>?) {
        val data = bannerList?.filter {
            it.position == 15
        }?.toMutableList()
        mHeaderZdrBinding.run {
            if (data.isNullOrEmpty()) {
                clBanner.gone()
            } else {
                clBanner.visible()
            }
            banner.setAdapter(object : BannerImageAdapter<Banner.Data>(data) {
                override fun onBindView(holder: BannerImageHolder, item: Banner.Data, position: Int, size: Int) {
                    Glide.with(holder.itemView).load(item.image).into(holder.imageView)
                }
            })
            banner.addBannerLifecycleObserver(this@HotFragmentZDR)
            // Clicks are forwarded only for Banner.Data items, and each one opens its link through
            // ClickBannerEvent.
            banner.setOnBannerListener { item, _ ->
                if (item is Banner.Data) ClickBannerEvent.startBannerLink(item)
            }.setIndicator(MyCircleIndicator(mContext))
        }
    }

    /**
     * Builds the marquee from notices that pass the detailType filter and have non-null content;
     * with no text left the row is hidden. Both the marquee callback and the row open the message
     * page.
     */
    private fun fillMarqueeView(marqueeList: List<Notice.Data>?) {
        val data = marqueeList?.filter {
            it.detailType != ""
        }?.mapNotNull {
            it.content
        }?.toMutableList() ?: mutableListOf()
        mHeaderZdrBinding.llMarquee.visibleGone(data.isNotEmpty())
        mHeaderZdrBinding.marqueeView.setTextColorBg(0)
        mHeaderZdrBinding.marqueeView.setTextColor(ColorUtil.parseColor(""))
        mHeaderZdrBinding.marqueeView.setTextSize(13f)
        mHeaderZdrBinding.marqueeView.setNewDatas(data)
        mHeaderZdrBinding.marqueeView.setMCall {
            MyMessageFragment.startFragment(mContext)
        }
        mHeaderZdrBinding.llMarquee.setOnClickListener {
            MyMessageFragment.startFragment(mContext)
        }
    }

    /**
     * Picks one HTML block: among position-16 banners that pass the detailType filter and have
     * non-blank richText, the one with the highest sort wins. Example: sorts 3, 7 and 5 give the
     * banner with sort 7.
     */
    private fun fullBannerGrid(bannerList: List<Banner.Data>?) {
        val data = bannerList?.filter {
            it.position == 16
        }?.filter {
            it.detailType == ""
        }?.filter {
            !it.richText.isNullOrBlank()
        }?.sortedByDescending {
            it.sort
        }?.firstOrNull()?.richText
        // The block is hidden when nothing qualified, and loadHtml runs only for a non-null
        // string.
        mHeaderZdrBinding.clOutLink.visibleGone(!data.isNullOrBlank())
        if (data != null) mHeaderZdrBinding.webView.loadHtml(data)
    }

    /**
     * Turns a 香港6H history bean, or its absence, into a header redraw. It does so either by
     * publishing into CpOpenLiveData.hongkongCPOpenNum, whose observer then calls updateLhc, or by
     * calling updateLhc directly when nothing changed.
     */
    private fun refreshHongKong(refresh: DataState.SuccessRefresh<NoauthRecordOneBeans>) {
        if (refresh.data == null) {
            // With no bean but an existing shared value, the header is redrawn from that value,
            // with mNextHkOpenTime as the countdown target.
            if (CpOpenLiveData.hongkongCPOpenNum.value != null) {
                val value = CpOpenLiveData.hongkongCPOpenNum.value
                    ?: Triple("", 0L, mutableListOf<String>())
                updateLhc(
                    CpEnumType._香港6H.id,
                    mNextHkOpenTime,
                    value.first,
                    value.first,
                    value.second,
                    value.third,
                    mHeaderZdrBinding
                )
            } else {
                // With neither bean nor shared value, the LiveData is seeded with an empty issue,
                // time zero and one filler per element of getEmptyNums(7). The observer registered
                // in addObserve then draws the blank header.
                val temp = mutableListOf<String>()
                CPUtils2.getEmptyNums(7).map {
                    temp.add("")
                }
                CpOpenLiveData.hongkongCPOpenNum.value = Triple("", 0L, temp)
            }
        } else {
            // The bean's lotteryTime becomes the countdown target before anything is published, so
            // the observer's updateLhc call already sees the new time.
            mNextHkOpenTime = refresh.data.lotteryTime.toLongMy()

            if (CpOpenLiveData.hongkongCPOpenNum.value == null) {
                val temp = if (refresh.data.lastLotteryNo != null) {
                    refresh.data.lastLotteryNo.split("")
                        .filter { item -> item.isNotBlank() }
                } else {
                    mutableListOf<String>()
                }
                val nums = temp.toMutableList()
                // Pads the numbers to seven. Example: 3 numbers get 4 fillers, while 9 numbers
                // give repeat(-2), which runs zero times, so the list stays at 9.
                repeat(7 - temp.size) {
                    nums.add("")
                }
                CpOpenLiveData.hongkongCPOpenNum.value =
                    Triple(refresh.data.lastIssue ?: "", refresh.data.lastLotteryTime, nums)
            } else {
                val oldIssue = CpOpenLiveData.hongkongCPOpenNum.value?.first ?: ""
                val oldStr = CpOpenLiveData.hongkongCPOpenNum.value?.third?.toString() ?: ""
                // A new issue or changed numbers are republished so that every observer of the
                // shared LiveData redraws. A null lastLotteryNo never equals oldStr, so it always
                // takes this branch.
                if (oldIssue != refresh.data.lastIssue || refresh.data.lastLotteryNo != oldStr) {
                    val temp = if (refresh.data.lastLotteryNo != null) {
                        refresh.data.lastLotteryNo.split("")
                            .filter { item -> item.isNotBlank() }
                    } else {
                        mutableListOf<String>()
                    }
                    val nums = temp.toMutableList()
                    repeat(7 - temp.size) {
                        nums.add("")
                    }
                    CpOpenLiveData.hongkongCPOpenNum.value =
                        Triple(refresh.data.lastIssue ?: "", refresh.data.lastLotteryTime, nums)
                } else {
                    // Reached only when the issue and numbers match what is already published, so
                    // lastLotteryNo is non-null here. The header is redrawn directly, since
                    // republishing an equal value would add nothing.
                    val temp = refresh.data.lastLotteryNo.split("")
                    updateLhc(
                        CpEnumType._香港6H.id,
                        refresh.data.lotteryTime.toLongMy(),
                        refresh.data.issue ?: "",
                        refresh.data.lastIssue ?: "",
                        refresh.data.lastLotteryTime,
                        temp.toMutableList(),
                        mHeaderZdrBinding
                    )
                }
            }
        }
    }

    /**
     * Same flow as refreshHongKong, applied to CpOpenLiveData.newMacaoCPOpenNum, mNextNMOpenTime
     * and CpEnumType._新澳门6H.
     */
    private fun refreshMacau(refresh: DataState.SuccessRefresh<NoauthRecordOneBeans>) {
        if (refresh.data == null) {
            if (CpOpenLiveData.newMacaoCPOpenNum.value != null) {
                val value = CpOpenLiveData.newMacaoCPOpenNum.value
                    ?: Triple("", 0L, mutableListOf<String>())
                updateLhc(
                    CpEnumType._新澳门6H.id,
                    mNextNMOpenTime,
                    value.first,
                    value.first,
                    value.second,
                    value.third,
                    mHeaderZdrBinding
                )
            } else {
                val temp = mutableListOf<String>()
                CPUtils2.getEmptyNums(7).map {
                    temp.add("")
                }
                CpOpenLiveData.newMacaoCPOpenNum.value = Triple("", 0L, temp)
            }
        } else {
            // Updated first so that the updateLhc call caused by publishing below counts down to
            // the new draw.
            mNextNMOpenTime = refresh.data.lotteryTime.toLongMy()

            if (CpOpenLiveData.newMacaoCPOpenNum.value == null) {
                val temp = if (refresh.data.lastLotteryNo != null) {
                    refresh.data.lastLotteryNo.split("")
                        .filter { item -> item.isNotBlank() }
                } else {
                    mutableListOf<String>()
                }
                val nums = temp.toMutableList()
                // Same padding to seven entries as in refreshHongKong; a list that is already
                // longer is left as it is.
                repeat(7 - temp.size) {
                    nums.add("")
                }
                CpOpenLiveData.newMacaoCPOpenNum.value =
                    Triple(refresh.data.lastIssue ?: "", refresh.data.lastLotteryTime, nums)
            } else {
                val oldIssue = CpOpenLiveData.newMacaoCPOpenNum.value?.first ?: ""
                val oldStr = CpOpenLiveData.newMacaoCPOpenNum.value?.third?.toString() ?: ""
                // A changed issue or changed numbers go through the LiveData, and the observer on
                // newMacaoCPOpenNum redraws only while scaleX is 1.
                if (oldIssue != refresh.data.lastIssue || refresh.data.lastLotteryNo != oldStr) {
                    val temp = if (refresh.data.lastLotteryNo != null) {
                        refresh.data.lastLotteryNo.split("")
                            .filter { item -> item.isNotBlank() }
                    } else {
                        mutableListOf<String>()
                    }
                    val nums = temp.toMutableList()
                    repeat(7 - temp.size) {
                        nums.add("")
                    }
                    CpOpenLiveData.newMacaoCPOpenNum.value =
                        Triple(refresh.data.lastIssue ?: "", refresh.data.lastLotteryTime, nums)
                } else {
                    // Equal data takes this direct path; lastLotteryNo is non-null because a null
                    // value would have failed the comparison above.
                    val temp = refresh.data.lastLotteryNo.split("")
                    updateLhc(
                        CpEnumType._新澳门6H.id,
                        refresh.data.lotteryTime.toLongMy(),
                        refresh.data.issue ?: "",
                        refresh.data.lastIssue ?: "",
                        refresh.data.lastLotteryTime,
                        temp.toMutableList(),
                        mHeaderZdrBinding
                    )
                }
            }
        }
    }

    /**
     * Draw history is fetched for both types every time, so both open-time labels stay current.
     * Series and image pages are fetched only for the active tab, so changeTab must run before
     * this.
     */
    private fun requestData() {
        mViewModel.requestBanner()
        mViewModel.requestMarquee()
        mViewModelXS.getLotteryHistory(CpEnumType._新澳门6H.id)
        mViewModelXS2.getLotteryHistory(CpEnumType._香港6H.id)
        mViewModel.requestJinGang()
        mViewModel.requestTukuSeries(
            if (mHeaderZdrBinding.vBgFrameType.scaleX == 1f)
                CpEnumType._新澳门6H.id
            else
                CpEnumType._香港6H.id
        )
        if (mHeaderZdrBinding.vBgFrameType.scaleX == 1f) {
            // The image list restarts from its first page; the matching observer replaces the
            // adapter contents on SuccessRefresh.
            mViewModelXS.getPictureList(CpEnumType._新澳门6H.id, "")
        } else {
            mViewModelXS2.getPictureList(CpEnumType._香港6H.id, "")
        }
    }

    /**
     * Redraws the draw row and the issue and countdown texts for one type. It also advances that
     * type's stored issue and next-open time, and it restarts or stops mTimeDown.
     */
    @SuppressLint("NotifyDataSetChanged", "")
    internal fun updateLhc(
        loId: String,
        lotteryTime: Long,
        issue: String,
        lastIssue: String,
        lastLotteryTime: Long,
        lastLotteryNo: List<String>,
        binding: HeaderZdrBinding
    ) {
        // Works on a copy, so padding below never grows the caller's list, which may be the list
        // held inside a CpOpenLiveData triple.
        val lastLotteryNo = lastLotteryNo.toMutableList()
        if (loId == CpEnumType._新澳门6H.id) {
            if (mIssueNMCurrent.isBlank()) {
                mIssueNMCurrent = issue
            } else if (issue.toLongMy() > mIssueNMCurrent.toLongMy()) {
                mIssueNMCurrent = issue
            }
            // The last issue is taken as given, even when it is blank or older, unlike the current
            // issue above.
            mIssueNMLast = lastIssue
        } else {
            if (mIssueHKCurrent.isBlank()) {
                mIssueHKCurrent = issue
            } else if (issue.toLongMy() > mIssueHKCurrent.toLongMy()) {
                mIssueHKCurrent = issue
            }
            mIssueHKLast = lastIssue
        }

        // The lunar year of the last draw time is used for every zodiac and element label below.
        val year = LotteryUtils.getLunarYearByTime(lastLotteryTime)
        val nums = mutableListOf<Last6HHistoryBean>()
        val count = 7 - lastLotteryNo.size
        repeat(count) {
            lastLotteryNo.add("")
        }
        lastLotteryNo.forEachIndexed { index: Int, s: String ->
            if (s.isEmpty()) {
                nums.add(Last6HHistoryBean("", ""))
            } else {
                // Each non-empty entry must parse as an Int, since s.toInt() throws otherwise. Its
                // label is formatted from the zodiac and element for that number and year.
                val sx: String = String.format(
                    xmlToString(rdc.base.R.string.ss), LotteryDataUtils.getZodiac(s.toInt(), year)
                    , LotteryDataUtils.setWuxin(mContext, s, year)
                )
                nums.add(Last6HHistoryBean(s, sx))
            }
        }
        // Despite its name this is milliseconds until the next draw. Example: 3,725,000 gives 1
        // hour, 2 minutes and 5 seconds in the lines below.
        var seconds = lotteryTime - AppBaseLiveData.serviceTime
        if (loId == CpEnumType._新澳门6H.id) {
            // The stored next-open time only moves later, so an older time passed in here cannot
            // pull the countdown back.
            if (lotteryTime > mNextNMOpenTime) {
                mNextNMOpenTime = lotteryTime
            }
        } else {
            if (lotteryTime > mNextHkOpenTime) {
                mNextHkOpenTime = lotteryTime
            }
        }
        val tempData1 = ""
        val tempData2 = ""
        val tempData3 = ""
        val tempData4 = ""
        // More than one second left counts as waiting: the last issue and the time left are shown
        // and the timer is restarted. Exactly 1000 ms falls to the else branch here, while
        // TimerDown still counts it down.
        if (seconds > 1000) {
            val builder = SpannableStringBuilder()
            builder.append(tempData3)
                .append(
                    SpanUtils.getSpanSimple(
                        if (loId == CpEnumType._新澳门6H.id) mIssueNMLast else mIssueHKLast,
                        ColorUtil.parseColor(""),
                        true
                    )
                )
                .append(tempData4)
            binding.tvIssue.text = builder

            var hour: Long = seconds / (60 * 60 * 1000)
            // Example with 3,725,000 ms: hour 1 leaves 125,000, so minute is 125,000 / 60,000 = 2,
            // and second is (125,000 - 120,000) / 1000 = 5.
            var minute: Long = (seconds - hour * 60 * 60 * 1000) / (60 * 1000)
            var second: Long = (seconds - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000

            val builder2 = StringBuilder()
            builder2.append(if (hour < 10) "" + hour else hour)
            builder2.append(tempData1)
            builder2.append(if (minute < 10) "" + minute else minute)
            builder2.append(tempData1)
            builder2.append(if (second < 10) "" + second else second)

            binding.tvTime.text = tempData2 + builder2

            // Cancelling first means the timer restarts from this call, whether or not it was
            // already running.
            mTimeDown.cancel()
            mTimeDown.start()
        } else {
            // With the draw due or past, the current issue is shown, falling back to the last
            // issue while the current one is still blank. The countdown is cleared and the timer
            // stopped.
            val builder = SpannableStringBuilder()
            builder.append(tempData3)
                .append(
                    SpanUtils.getSpanSimple(
                        if ((if (loId == CpEnumType._新澳门6H.id)
                                mIssueNMCurrent
                            else
                                mIssueHKCurrent).isBlank()
                        )
                            if (loId == CpEnumType._新澳门6H.id) {
                                mIssueNMLast
                            } else {
                                mIssueHKLast
                            }
                        else if (loId == CpEnumType._新澳门6H.id)
                            mIssueNMCurrent
                        else
                            mIssueHKCurrent,
                        ColorUtil.parseColor(""),
                        true
                    )
                )
                .append(tempData4)
            binding.tvIssue.text = builder
            binding.tvTime.text = ""
            mTimeDown.cancel()
        }
        // The draw row is replaced last, with one bean per entry, blank beans included.
        mAdapterLastNumAdapter.items = nums
        mAdapterLastNumAdapter.notifyDataSetChanged()
    }


    /**
     * Runs once when the fragment is first shown: inflates the header, registers adapters and
     * click handlers, then observers, then shows loading and requests data. Observers come after
     * inflation because their closures write to the header.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        mHeaderZdrBinding = HeaderZdrBinding.inflate(layoutInflater)
        val binding = mHeaderZdrBinding
        mAdapterLastNumAdapter.register(
            Last6HHistoryBean::class.java, Last6HHistoryAdapter()
                .apply {
                    // Each click handler reads scaleX when it fires, so it always opens the game
                    // page of the tab active at that moment.
                    setOnItemClick {
                        CPBaseFragment.startFragment(
                            mContext,
                            if (binding.vBgFrameType.scaleX == 1f) CpEnumType._新澳门6H.id else CpEnumType._香港6H.id,
                            GameSeriesType._六合彩.id ?: ""
                        )
                    }
                }
        )
        mHeaderZdrBinding.recyclerLastOpen.adapter = mAdapterLastNumAdapter

        mAdapterJinGang.register(ZdrMenuBean::class.java, ZdrJinGangItem()
            .apply {
                setOnItemClick {
                    CPBaseFragment.startFragment(
                        mContext,
                        if (binding.vBgFrameType.scaleX == 1f) CpEnumType._新澳门6H.id else CpEnumType._香港6H.id,
                        GameSeriesType._六合彩.id ?: ""
                    )
                }
            })
        mHeaderZdrBinding.recyclerInnerLink.adapter = mAdapterJinGang

        mAdapterYear.register(Int::class.javaObjectType, ZdrYearItem()
            .apply {
                setOnItemClick {
                    // The chosen year goes as text, and the active type id is converted with
                    // toInt, so that id must be numeric.
                    TuKuSidebarActivity.startActivity(
                        mContext, it.toString(), (if (mHeaderZdrBinding.vBgFrameType.scaleX == 1f)
                            CpEnumType._新澳门6H.id
                        else CpEnumType._香港6H.id).toInt()
                    )
                }
            })
        // Fills the year chips with one of two fixed four-year lists, chosen by a check on the
        // formatted server time.
        if (TimeUtils.millis2String(AppBaseLiveData.serviceTime, "").contains("")) {
            mAdapterYear.items = mutableListOf(2025, 2024, 2023, 2022)
        } else {
            mAdapterYear.items = mutableListOf(2024, 2023, 2022, 2021)
        }
        mHeaderZdrBinding.recyclerYear.adapter = mAdapterYear

        mAdapterTuKuSeries.register(ZdrTuKuSeriesBean::class.java, ZdrTuKuSeriesItem()
            .apply {
                setOnItemClick { item ->
                    if (!item.id.isNullOrBlank() || !item.categoryName.isNullOrBlank() || !item.loId.isNullOrBlank()) {
                        TuKuSeriesImgFragment.startFragment(mContext, item,
                            if (mHeaderZdrBinding.vBgFrameType.scaleX == 1f)
                                mIssueNMCurrent else mIssueHKCurrent
                        )
                    } else {
                        TuKuSeriesGridFragment.startFragment(
                            mContext, if (mHeaderZdrBinding.vBgFrameType.scaleX == 1f)
                                CpEnumType._新澳门6H.id else
                                CpEnumType._香港6H.id,
                            if (mHeaderZdrBinding.vBgFrameType.scaleX == 1f)
                                mIssueNMCurrent else mIssueHKCurrent
                        )
                    }
                }
            })
        mHeaderZdrBinding.recyclerSeries.adapter = mAdapterTuKuSeries
        mHeaderZdrBinding.recyclerYear.visible()

        // The header is attached as a header view of the image adapter, so it scrolls with the
        // image grid as one list.
        mZdrImgListAdapter.addHeaderView(mHeaderZdrBinding.root)
        viewBinding.recycler.adapter = mZdrImgListAdapter
        mZdrImgListAdapter.setOnItemClickListener { _, _, position ->
            val item = mZdrImgListAdapter.data[position]
            LiuHeTuKuDetailsActivity.startActivity(
                mContext,
                item.issue.orEmpty(),
                if (mHeaderZdrBinding.vBgFrameType.scaleX == 1f)
                    CpEnumType._新澳门6H.id
                else
                    CpEnumType._香港6H.id,
                item.name.orEmpty(), item.pictureTag
            )
        }
        // Load-more starts switched off. When it is used, it asks whichever view model matches the
        // active tab for the next page.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setOnRefreshListener {
            requestData()
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            if (binding.vBgFrameType.scaleX == 1f)
                mViewModelXS.loadMorePictureList(CpEnumType._新澳门6H.id, "")
            else
                mViewModelXS2.loadMorePictureList(CpEnumType._香港6H.id, "")
        }

        // A tab click switches the flag first and then reloads, so requestData picks the series
        // and image pages of the new tab.
        mHeaderZdrBinding.vTypeNM.setOnClickListener {
            changeTab(false)
            requestData()
        }
        mHeaderZdrBinding.vTypeHK.setOnClickListener {
            changeTab(true)
            requestData()
        }

        mHeaderZdrBinding.llLiveOpen.setOnClickListener {
            CPBaseFragment.startFragment(
                mContext,
                if (binding.vBgFrameType.scaleX == 1f) CpEnumType._新澳门6H.id else CpEnumType._香港6H.id,
                GameSeriesType._六合彩.id ?: ""
            )
        }
        // Observers are registered before the first request, so replies cannot arrive with no one
        // listening.
        addObserve(binding)
        viewBinding.root.showLoading()
        requestData()
    }

    override fun onPause() {
        super.onPause()
        // The countdown runs only while the fragment is resumed; onResume starts it again.
        mTimeDown.cancel()
    }

    override fun onResume() {
        super.onResume()
        mTimeDown.start()
    }

    /**
     * Refreshes the countdown once a second for the active tab. With a Long.MAX_VALUE duration it
     * never runs out on its own and stops only through cancel(), so onFinish is never reached in
     * practice.
     */
    @SuppressLint("")
    inner class TimerDown : CountDownTimer(Long.MAX_VALUE, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Reads the server time on each tick instead of counting down locally, so any update
            // to AppBaseLiveData.serviceTime shows up on the next tick.
            val serviceTime: Long = AppBaseLiveData.serviceTime
            val tempData1 = ""
            val tempData2 = ""
            val tempData3 = ""
            val tempData4 = ""
            if (mHeaderZdrBinding.vBgFrameType.scaleX == 1f) {
                // Ticks are ignored until a next-open time is known; the timer keeps running and
                // picks the time up once it is set.
                if (mNextNMOpenTime == 0L) return
                val seconds = mNextNMOpenTime - serviceTime
                if (seconds >= 1000) {
                    val hour: Long = seconds / (60 * 60 * 1000)
                    // Uses modulo instead of subtraction but gives the same split. Example:
                    // 3,725,000 % 3,600,000 = 125,000, which gives 2 minutes and 5 seconds.
                    val minute: Long = (seconds % (60 * 60 * 1000)) / (60 * 1000)
                    val second: Long = (seconds % (60 * 60 * 1000) % (60 * 1000)) / 1000

                    val builder = StringBuilder()
                    builder.append(if (hour < 10) "" + hour else hour)
                    builder.append(tempData1)
                    builder.append(if (minute < 10) "" + minute else minute)
                    builder.append(tempData1)
                    builder.append(if (second < 10) "" + second else second)

                    mHeaderZdrBinding.tvTime.text = tempData2 + builder
                } else {
                    // Under one second left, the header switches to the current issue (or the last
                    // issue if the current one is blank), clears the time and stops itself until
                    // updateLhc or onResume starts it again.
                    val builder = SpannableStringBuilder()
                    builder.append(tempData3)
                        .append(
                            SpanUtils.getSpanSimple(
                                if (mIssueNMCurrent.isBlank()) mIssueNMLast
                                else mIssueNMCurrent,
                                ColorUtil.parseColor(""),
                                true
                            )
                        )
                        .append(tempData4)
                    mHeaderZdrBinding.tvIssue.text = builder

                    mHeaderZdrBinding.tvTime.text = ""

                    cancel()
                }
            } else {
                // Mirror of the 新澳门6H branch for the 香港6H side, using mNextHkOpenTime and the HK
                // issue fields.
                if (mNextHkOpenTime == 0L) return
                val seconds = mNextHkOpenTime - serviceTime
                if (seconds >= 1000) {
                    val hour: Long = seconds / (60 * 60 * 1000)
                    val minute: Long = (seconds % (60 * 60 * 1000)) / (60 * 1000)
                    val second: Long = (seconds % (60 * 60 * 1000) % (60 * 1000)) / 1000

                    val builder = StringBuilder()
                    builder.append(if (hour < 10) "" + hour else hour)
                    builder.append(tempData1)
                    builder.append(if (minute < 10) "" + minute else minute)
                    builder.append(tempData1)
                    builder.append(if (second < 10) "" + second else second)

                    mHeaderZdrBinding.tvTime.text = tempData2 + builder
                } else {
                    val builder = SpannableStringBuilder()
                    builder.append(tempData3)
                        .append(
                            SpanUtils.getSpanSimple(
                                if (mIssueHKCurrent.isBlank()) mIssueHKLast
                                else mIssueHKCurrent,
                                ColorUtil.parseColor(""),
                                true
                            )
                        )
                        .append(tempData4)
                    mHeaderZdrBinding.tvIssue.text = builder

                    mHeaderZdrBinding.tvTime.text = ""
                    // Stops the ticks once the 香港6H draw is due; the next updateLhc or onResume
                    // starts them again.
                    cancel()
                }
            }
        }

        override fun onFinish() {

        }
    }
}
