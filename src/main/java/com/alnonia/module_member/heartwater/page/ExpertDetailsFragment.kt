/*
 * Shows an expert's profile page: it reads an expert id and lottery id from its arguments, asks
 * GenDanViewModel for the expert's details, and fills the header once they arrive. On success it
 * also builds three tabbed child pages. Three LiveData streams drive the UI through DataState
 * values: detail loading, follow toggling and rewarding. The last loaded ExpertDetailBean is the
 * shared state that the focus and reward click handlers read. The companion's startFragment opens
 * the page inside FragmentParentActivity and drops repeated opens.
 */
package com.alnonia.module_member.heartwater.page

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.google.android.material.tabs.TabLayoutMediator
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentExpertDetailsBinding
import com.alnonia.module_member.heartwater.dialog.RewardDialog
import com.alnonia.module_member.heartwater.viewmodel.GenDanViewModel
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.utils.fromHtml
import com.alnonia.module_member.utils.genColoredString
import obfuse.NPStringFog
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver
import rdc.live.common.util.ActuarialUtil
import rdc.live.lottery.entity.ExpertDetailBean
import rdc.res.R

/**
 *@Desc 专家详情
 */
class ExpertDetailsFragment : CommBindFragment<FragmentExpertDetailsBinding>() {

    /**
     * Constructed directly rather than taken from a ViewModelProvider, so each new instance of
     * this fragment gets its own view model.
     */
    private val mViewModel by lazy { GenDanViewModel() }

    /**
     * Stays 0 when the fragment has no arguments; it is passed unchanged to the detail request and
     * to every child tab.
     */
    var expertId: Long = 0

    var lotteryId: String = NPStringFog.decode("")

    /**
     * Null until the first successful detail load, so taps on focus or reward before then do
     * nothing.
     */
    private var expertDetailBean: ExpertDetailBean? = null

    /**
     * Reads the arguments before anything else, because requestData uses expertId and lotteryId;
     * then wires clicks and observers and sends the first request.
     */
    override fun lazyInit() {
        arguments?.let {
            expertId = it.getLong(NPStringFog.decode(""))
            // A missing string argument falls back to the decoded default instead of leaving the
            // value null.
            lotteryId = it.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        }
        addOnClick()
        addObserve()
        requestData()
    }

    private fun requestData() {
        mViewModel.requestExpertDetail(expertId, lotteryId)
    }

    private fun addObserve() {

        // A Start state shows the loading label, a success hides it and fills the page, and a
        // failure turns the label into a retry prompt.
        mViewModel.expertDetailLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    viewBinding.tvLoading.text = xmlToString(R.string.加载中)
                    viewBinding.tvLoading.visible()
                }
                is DataState.SuccessRefresh -> {
                    viewBinding.tvLoading.gone()
                    it.data?.let { bean ->
                        expertDetailBean = bean

                        viewBinding.ivHead.loadHead(bean.expertIcon)

                        viewBinding.tvName.text = bean.expertName
                        viewBinding.tvProfit.text = "${xmlToString(R.string.总盈利)}${bean.totalProfit}"

                        // Trims the resource text and removes the decoded substring before using
                        // it as the prefix of the reward total.
                        val hz =
                            xmlToString(R.string.合计2).trim()
                                .replace(NPStringFog.decode(""), "")
                        // The count goes into the resource's format placeholder, and the amount is
                        // wrapped in colour markup by genColoredString; fromHtml at the assignment
                        // renders both as one styled line.
                        val rewardPeopleNumber = "${String.format(xmlToString(R.string.已有人打赏), bean.rewardPeopleNumber)}"
                        val rewardAmount =
                            "${hz} ${genColoredString(bean.rewardAmount, R.color.white)}${genColoredString(xmlToString(R.string.元), R.color.white)}"

                        viewBinding.tvReward.text = (rewardPeopleNumber + rewardAmount).fromHtml()

                        // Each rate and 100.0 go through ActuarialUtil.mul; the displayed text is
                        // whatever that call returns.
                        viewBinding.tvTotalProfitValue.text = "${ActuarialUtil.mul(bean.profitRate.toDoubleMy(), 100.0)}"
                        viewBinding.tvWinValue.text = "${ActuarialUtil.mul(bean.winRate.toDoubleMy(), 100.0)}"
                        // The parts are shown in reverse order: if the split gives [a, b], the
                        // format receives b first and a second. With fewer than two parts, both
                        // slots get the decoded default.
                        val ss = bean.even.split(NPStringFog.decode(""))
                        if (ss.size > 1) {
                            viewBinding.tvEvenValue.text = String.format(xmlToString(R.string.s中s), ss[1], ss[0])
                        } else viewBinding.tvEvenValue.text =
                            String.format(xmlToString(R.string.s中s), NPStringFog.decode(""), NPStringFog.decode(""))

                        // Only certification == 1 picks the 未通过平台认证 text in grey (color_999999);
                        // every other value picks 已通过平台认证 in white.
                        val certification = if (bean.certification == 1) {
                            xmlToString(R.string.专家认证) + NPStringFog.decode("") + genColoredString(
                                xmlToString(R.string.未通过平台认证), R.color.color_999999
                            )
                        } else {
                            xmlToString(R.string.专家认证) + NPStringFog.decode("") + genColoredString(
                                xmlToString(R.string.已通过平台认证), R.color.white
                            )
                        }
                        viewBinding.tvCertification.text = certification.fromHtml()

                        // Only attention == 2 shows the disfocus label; any other value shows
                        // focus. The attention observer below keeps the same mapping.
                        if (bean.attention == 2)
                            viewBinding.tvFocus.text = xmlToString(R.string.disfocus)
                        else viewBinding.tvFocus.text = xmlToString(R.string.focus)

                        val titles =
                            arrayOf(
                                xmlToString(R.string.推荐中),
                                xmlToString(R.string.已结束),
                                xmlToString(R.string.打赏明细),
                            )
                        // The adapter and tabs are rebuilt on every successful load, including
                        // retries. The two ExpertGenDanFragment pages differ only in the type
                        // argument, 1 or 2.
                        val fragments = arrayListOf<Fragment>()
                        fragments.add(ExpertGenDanFragment.newInstance(expertId, 1, bean.expertName.orEmpty()))
                        fragments.add(ExpertGenDanFragment.newInstance(expertId, 2, bean.expertName.orEmpty()))
                        fragments.add(ExpertRewardDetailsFragment.newInstance(expertId, bean.rewardPeopleNumber, bean.rewardAmount))
                        initViewPager(fragments, titles)
                    }
                }
                is DataState.FailRefresh -> {
                    // The text depends on connectivity at the moment of failure. The label stays
                    // tappable, and a tap re-sends the request.
                    if (NetworkUtils.isConnected()) viewBinding.tvLoading.text = xmlToString(R.string.加载失败点击屏幕重试)
                    else viewBinding.tvLoading.text = xmlToString(R.string.网络异常点击屏幕重试)
                    toast(it.exc)
                }
                else -> {}
            }
        })

        mViewModel.attentionLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> mLoadingDialog?.show()
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    // The bean is flipped locally rather than reloaded: 2 becomes 1 with the focus
                    // label, and anything else becomes 2 with the disfocus label.
                    expertDetailBean?.let { bean ->
                        if (bean.attention == 2) {
                            bean.attention = 1
                            viewBinding.tvFocus.text = xmlToString(R.string.focus)
                        } else {
                            bean.attention = 2
                            viewBinding.tvFocus.text = xmlToString(R.string.disfocus)
                        }
                    }
                }
                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    toast(it.exc)
                }
                else -> {}
            }
        })

        mViewModel.expertRewardLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> mLoadingDialog?.show()
                is DataState.SuccessRefresh -> {
                    mLoadingDialog?.dismiss()
                    ToastUtils.showShort(R.string.打赏成功)
                    // Refreshes the balance after a successful reward so that other screens show
                    // the reduced amount.
                    MainRepository.refreshMyBalanceNew()
                }
                is DataState.FailRefresh -> {
                    mLoadingDialog?.dismiss()
                    toast(it.exc)
                }
                else -> {}
            }
        })
    }

    private fun addOnClick() {

        viewBinding.tvFocus.pressEffectAlpha()
        viewBinding.tvReward.pressEffectAlpha()
        viewBinding.tvFocus.click {
            expertDetailBean?.let {
                // Sends the current attention value, so the view model can tell which way to
                // toggle.
                mViewModel.requestAttention(it.expertId, it.attention)
            }
        }
        viewBinding.tvReward.click {
            // Read at tap time from interactiveConfig; if the config, its data or the field is
            // null, the limit passed to the dialog is 0.
            val maxRewardAmount =
                mViewModel.interactiveConfig.value?.data?.maxRewardAmount?.intValueExact() ?: 0

            expertDetailBean?.let { expert ->
                RewardDialog.newInstance().apply {
                    // The dialog returns the chosen amount and the extra value; both go straight
                    // into requestReward with the expert's id as a string.
                    mCallBack = CallBack@{ amount, blank ->
                        mViewModel.requestReward(amount, expert.expertId.toString(), blank)
                    }
                    name = expert.expertName
                    this.maxRewardAmount = maxRewardAmount
                }.show(childFragmentManager)
            }
        }
        viewBinding.viewBack.click {
            mActivity.finish()
        }

        viewBinding.tvLoading.click {
            requestData()
        }
    }

    private fun initViewPager(
        fragments: MutableList<Fragment>,
        titles: Array<String>,
    ) {
        // With no pages the adapter and tab mediator are never attached.
        if (fragments.isEmpty()) return
        // Returns the prebuilt instances, so each position always maps to the same fragment object
        // from the list.
        val mAdapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }

        viewBinding.vp.adapter = mAdapter

        // Titles are indexed by pager position, so titles must have at least as many entries as
        // fragments.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.vp, false) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    companion object {
        /**
         * Kept in the companion, so the 2-second window is shared by every call in the process,
         * whatever expert is being opened.
         */
        private var mLastOpenTime = 0L
        fun startFragment(
            context: Context,
            expertId: Long,
            lotteryId: String,
        ) {
            // Skip when this page is already on top or was opened less than 2s ago
            val activity = ActivityUtils.getTopActivity()
            if (activity is FragmentParentActivity && activity.mFragmentName == ExpertDetailsFragment::class.java.name) return
            // Example: after an open at 10000 ms, a call at 11500 ms is dropped (1500 < 2000),
            // while a call at 12000 ms goes through and resets the time.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) return
            mLastOpenTime = System.currentTimeMillis()
            FragmentParentActivity.startFragment(
                context,
                ExpertDetailsFragment::class.java,
                Bundle().apply {
                    putLong(NPStringFog.decode(""), expertId)
                    putString(NPStringFog.decode(""), lotteryId)
                },
            )
        }
    }
}
