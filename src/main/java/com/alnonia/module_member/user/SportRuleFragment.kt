/*
 * Shows the game rules as HTML in a web view inside a host activity with a back-titled header. It
 * loads the description from the shared html LiveData whenever that data changes, and requests a
 * refresh when the cached data has no about-us text. The companion launcher skips a launch when
 * this fragment is already on top or was opened less than two seconds ago.
 */
package com.alnonia.module_member.user

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentSportRuleBinding
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.user.viewmodel.SportRuleViewModel
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.livedata.AppLiveData

class SportRuleFragment : CommBindFragment<FragmentSportRuleBinding>() {


    override fun lazyInit() {
        with(viewBinding.flTitle) {
            ivBack.pressEffectAlpha()
            titleName.text = xmlToString(R.string.玩法规则)
            ivBack.click {
                mActivity.finish()
            }
        }

        //更新html页面回调
        AppLiveData.htmlLiveData.observe(this, MyObserver(success = {
            if (it != null) {
                it.footballdesc?.let {
                    viewBinding.webView.loadHtml(it)
                }
            }

        }))


        // Only a missing or blank about-us field triggers the refresh request.
        if ((AppLiveData.htmlLiveData.value?.aboutus ?: "").isBlank()) {
            MainRepository.refreshHtml()
        }
    }
    companion object{
        private var mLastOpenTime:Long = 0L
        fun startFragment(
            context: Context
        ) {
            val top = ActivityUtils.getTopActivity()
            val activity  = top
            val frg  = activity as? FragmentParentActivity
            if (frg != null) {
                // This is true when the top activity already hosts this fragment, and then no new
                // screen is opened.
                val allowRepeat  = frg.mFragmentName == SportRuleFragment::class.java.name
                if (allowRepeat) {
                    return
                }
            }
            // mLastOpenTime lives in the companion, so one timestamp covers every caller; a second
            // call 1500 ms after a launch is dropped.
            if ((System.currentTimeMillis() - mLastOpenTime) < 2000) {
                return
            }
            mLastOpenTime = System.currentTimeMillis()
            FragmentParentActivity.startFragment(context, SportRuleFragment::class.java, Bundle())
        }

    }

    private val mViewModel by lazy {
        SportRuleViewModel()
    }
    private val mAdapterList = MultiTypeAdapter()



}
