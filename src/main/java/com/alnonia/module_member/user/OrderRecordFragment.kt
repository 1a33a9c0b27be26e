/*
 * Hosts four order lists of one order type, with statuses 1 to 4, in a ViewPager2 that is linked
 * to a tab layout. currentFragment follows the selected page. The date dialog stores its chosen
 * range in mStartDate and mEndDate, then sends it to currentFragment only, so the other tabs keep
 * their earlier range. The text shown in dateView also records which quick range was picked last.
 */
package com.alnonia.module_member.user

import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.MyTimeFormat
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentOrderRecordBinding
import com.alnonia.module_member.dialog.DialogDateSelDialogNew
import com.alnonia.module_member.main.adapter.FragmentAdapter
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.widget.tablayout.ViewPager2Delegate
import obfuse.NPStringFog
import rdc.live.common.ext.click
import rdc.resource.R

/***
 * 订单记录
 */
class OrderRecordFragment(
    private val orderType: Int = 1
) : CommBindFragment<FragmentOrderRecordBinding>() {
    private var mStartDate: String = NPStringFog.decode("")
    private var mEndDate: String = NPStringFog.decode("")

    /**
     * Assigned at the end of initCenterView and on every page change; the dialog callback reads
     * it, so it must be set before a date can be chosen.
     */
    private lateinit var currentFragment: OrderListFragment

    private val fragList = arrayListOf(
        OrderListFragment(orderType, 1),
        OrderListFragment(orderType, 2),
        OrderListFragment(orderType, 3),
        OrderListFragment(orderType, 4)
    )

    override fun initCenterView() {
        super.initCenterView()
        //订单记录
        viewBinding.viewPager.adapter =
            FragmentAdapter(this, fragList)
        ViewPager2Delegate.install(viewBinding.viewPager, viewBinding.tabLayout)
        viewBinding.dateView.click {
            showDateSelDialog()
        }
        // 切换页面时记录当前列表
        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentFragment = fragList[position]
            }
        })

        // Page 0 is the starting page, and setting it here initializes currentFragment even if no
        // selection callback has fired yet.
        currentFragment = fragList[0]
    }

    /***
     * 日期选择
     */
    fun showDateSelDialog() {
        val tempDate = viewBinding.dateView.text.toString()
        // Matches the shown label against the quick-range strings, so the 本周 label gives 3, while
        // any other text, such as a custom range, gives 0.
        val tempFastType = when (tempDate) {
            xmlToString(R.string.今日) -> 1
            xmlToString(R.string.昨日) -> 2
            xmlToString(R.string.本周) -> 3
            xmlToString(R.string.本月) -> 4
            else -> 0
        }

        val startDate: String
        val endDate: String
        // 显示上次选中日期
        if (tempFastType == 0) {
            startDate = mStartDate
            endDate = mEndDate
        } else {
            startDate = NPStringFog.decode("")
            endDate = startDate
        }

        val fragmentManager = childFragmentManager
        DialogDateSelDialogNew.newInstance().apply {
            mDefaultType = tempFastType
            mDefaultStart = startDate
            mDefaultEnd = endDate
            mCallBack = { sDate, eDate, _, _, selDate ->
                this@OrderRecordFragment.mStartDate = sDate
                this@OrderRecordFragment.mEndDate = if (selDate == xmlToString(R.string.今日)) {
                    TimeUtils.millis2String(System.currentTimeMillis(), DateUtil.formatFrontOne())
                } else {
                    eDate
                }
                this@OrderRecordFragment.viewBinding.dateView.setText(selDate)
                val params = MyTimeFormat.formatParamDate(
                    this@OrderRecordFragment.mStartDate,
                    this@OrderRecordFragment.mEndDate
                )
                this@OrderRecordFragment.currentFragment.refreshData(
                    params.first.toLongMy(),
                    params.second.toLongMy()
                )
            }
            show(fragmentManager)
        }
    }

    override fun lazyInit() {
    }
}
