/*
 * Shows a maintenance screen built from a message in a shared LiveData, with a button that leads
 * to support. The companion's startActivity refuses to open the screen twice: it checks the top
 * activity and all running activities, then, under a lock, enforces a five-second gap, cancels
 * pending RxHttp requests, finishes all activities and launches this one. initView shows the
 * message either as HTML or as plain text, and the screen finishes itself when paused.
 */
package com.alnonia.module_member.main3

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.R
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.openOutLink
import com.alnonia.module_member.comm.CommBindActivity
import com.alnonia.module_member.constants.AppConstants
import com.alnonia.module_member.databinding.ActivityWeihuBinding
import com.alnonia.module_member.main.ServiceActivity
import obfuse.NPStringFog
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.coremodel.livedata.AppLiveData
import rxhttp.RxHttpPlugins

class WeiHuActivity : CommBindActivity<ActivityWeihuBinding>() {

    companion object {
        fun startActivity(context: Context) {
            val mTop = ActivityUtils.getTopActivity()
            if (mTop is WeiHuActivity)
                return
            // A null activity list is treated as empty, so the launch goes ahead.
            val activityList = ActivityUtils.getActivityList() ?: mutableListOf()
            if (activityList.any { it is WeiHuActivity }) {
                return
            }
            synchronized(this) {
                val currentTimeMillis = System.currentTimeMillis()
                // Checked inside the lock so two near-simultaneous callers can't both launch. If
                // the last launch was at 10000, a call at 13000 returns and one at 15001 proceeds;
                // the initial value of 0 lets the first call through.
                if (currentTimeMillis - INTENT_LAST_TIME < 5000) {
                    return
                }
                // Rechecked under the lock because the top activity may have changed since the
                // first check.
                if (ActivityUtils.getTopActivity() is WeiHuActivity){
                    return
                }
                RxHttpPlugins.cancelAll()
                // The time is recorded before the launch, so any caller that reaches the lock
                // afterwards is rejected by the five-second window.
                INTENT_LAST_TIME = System.currentTimeMillis()
                val intent = Intent(context, WeiHuActivity::class.java)
                ActivityUtils.finishAllActivities()
                context.startActivity(intent)
            }
        }

        private var INTENT_LAST_TIME: Long = 0

    }

    override fun initView() {
        viewBinding.iv98Com.setImageResource(AppConfig.getTopIconSel())
        AppConfig.changeTopIconSize(viewBinding.iv98Com)
        val weiHuMsg = AppLiveData.weihuLiveData.value ?: NPStringFog.decode("")
        // An empty message hides the whole maintenance block.
        if (TextUtils.isEmpty(weiHuMsg)) {
            viewBinding.llWeiHu.gone()
        } else {
            viewBinding.llWeiHu.visible()
            // A message with the expected start and end markers is rendered as HTML in the web
            // view. Any other text goes to the text view, with the hint shown.
            if (weiHuMsg.startsWith(NPStringFog.decode("")) && weiHuMsg.endsWith(NPStringFog.decode(""))) {
                viewBinding.webView.visible()
                viewBinding.tvMsg.gone()
                viewBinding.tvHint.gone()
                viewBinding.webView.loadHtml(weiHuMsg)
            } else {
                viewBinding.webView.gone()
                viewBinding.tvMsg.visible()
                viewBinding.tvHint.visible()
                viewBinding.tvMsg.text = weiHuMsg
            }
        }
        viewBinding.tvService.setOnClickListener {
            // Ignore clicks within 600 ms of the previous one
            val mTag = it.getTag(R.id.id_tag_click)
            // Same 600 ms debounce as the bottom-sheet listener, with the time stored on the
            // clicked view.
            if (null != mTag) {
                if (System.currentTimeMillis() - mTag.toString().toLong() <= 600) {
                    return@setOnClickListener
                }
            }
            it.setTag(R.id.id_tag_click, System.currentTimeMillis())
            val mMaintainBean = AppConstants.mMaintainBean
            if (mMaintainBean == null) {
                ServiceActivity.startActivity()
                return@setOnClickListener
            }
            // The in-app service screen opens when there is no maintenance data or when its
            // hasMaintain flag differs from the expected value.
            if (mMaintainBean.hasMaintain != NPStringFog.decode("")) {
                ServiceActivity.startActivity()
                return@setOnClickListener
            }
            val maintain = mMaintainBean.maintain
            // Only a maintain value with the expected prefix is opened as an external link;
            // anything else, including null, falls back to the service screen.
            if (maintain?.startsWith(NPStringFog.decode("")) == true) {
                maintain.openOutLink()
            } else {
                ServiceActivity.startActivity()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Finishes this activity class whenever the screen is paused, so it does not stay in the
        // background.
        ActivityUtils.finishActivity(WeiHuActivity::class.java)
    }
}
