/*
 * Shows the about-us HTML in a web view inside a FragmentParentActivity host, with a back button
 * that finishes that host activity. lazyInit wires the back button, then observes
 * AppLiveData.htmlLiveData and renders any emitted bean that has aboutus text. If the cached
 * aboutus text is blank, it asks MainRepository to refresh. The companion's startFragment opens
 * the screen, guarded by a top-activity check and a shared timestamp.
 */
package com.alnonia.module_member.user

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.R
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentAboutUsBinding
import com.alnonia.module_member.rxhttp.repository.MainRepository
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.livedata.AppLiveData

class AboutUsFragment : CommBindFragment<FragmentAboutUsBinding>() {
    override fun lazyInit() {
        viewBinding.ivBack.pressEffectAlpha()
        viewBinding.ivBack.setOnClickListener {
            // Ignore repeated clicks within 600 ms
            val tag = it.getTag(R.id.id_tag_click)
            // The tag holds the last accepted click time as a Long, and a missing tag lets the
            // first click through. For example, clicks at 1000 and 1400 ms differ by 400, which is
            // not over 600, so the second click is ignored.
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                it.setTag(R.id.id_tag_click, System.currentTimeMillis())
                mActivity.finish()
            }
        }

        AppLiveData.htmlLiveData.observe(this, MyObserver { bean ->
            bean?.aboutus?.let { viewBinding.webView.loadHtml(it) }
        })
        // A null, empty or whitespace value triggers the refresh; the observer above renders
        // whatever later reaches htmlLiveData.
        if ((AppLiveData.htmlLiveData.value?.aboutus ?: "").isBlank()) {
            MainRepository.refreshHtml()
        }
    }

    companion object {
        private var mLastOpenTime = 0L
        fun startFragment(context: Context) {
            val topActivity = ActivityUtils.getTopActivity()
            // Skip if this fragment is already on top or was opened just before
            if (topActivity !is FragmentParentActivity ||
                topActivity.mFragmentName != AboutUsFragment::class.java.name
            ) {
                // A call within 2000 ms of the last accepted open is dropped, even when another
                // screen is on top. mLastOpenTime is updated only after this check passes.
                if (System.currentTimeMillis() - mLastOpenTime < 2000L) {
                    return
                }
                mLastOpenTime = System.currentTimeMillis()
                FragmentParentActivity.startFragment(
                    context,
                    AboutUsFragment::class.java,
                    Bundle()
                )
            }
        }
    }
}
