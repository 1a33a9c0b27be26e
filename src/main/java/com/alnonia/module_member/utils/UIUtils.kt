/*
 * Brings the app back to MainActivity3. If MainActivity3 is not in the activity list, it is opened
 * through ARouter and nothing else changes. Otherwise each open activity is sorted into one of
 * three cases. Login, register and reset-password pages are collected and finished after the loop.
 * AppCompatActivity instances with fragments are only logged. Activities with no fragments, and
 * any activity that is not an AppCompatActivity, are recreated.
 */
package com.alnonia.module_member.utils

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.config.AppConfig
import com.alnonia.module_member.login.page.LoginActivity
import com.alnonia.module_member.login.page.RegisterActivity
import com.alnonia.module_member.login.page.ResetPassActivity
import com.alnonia.module_member.main3.MainActivity3

import obfuse.NPStringFog

object UIUtils {
    fun openMainActivity(openFrom: String) {
        // 打印一下调用打开 MainActivity 的来源
        val openLog = NPStringFog.decode("") + openFrom
        // Logging happens only when the built message is non-blank, which is the same guard used
        // for every log below.
        if (!openLog.isNullOrBlank()) {
            AppConfig.logE(openLog)
        }

        val allActivities = ActivityUtils.getActivityList()
        val mainActivity = allActivities.firstOrNull { it is MainActivity3 }
        // The early return leaves the existing stack as it is, so no page is finished or recreated
        // when MainActivity3 is missing.
        if (mainActivity == null) {
            // 当前没有 MainActivity3，则创建它
            ARouter.getInstance().build(NPStringFog.decode("")).navigation()
            return
        }

        // 登录相关页面收集后统一关闭，其他页面重建
        val exitLoginActivity = arrayListOf<Activity>()
        allActivities.forEach {
            if (it is LoginActivity || it is RegisterActivity || it is ResetPassActivity) {
                // Finishing is deferred until every activity in the list has been classified.
                exitLoginActivity.add(it)
                val loginLog = NPStringFog.decode("") + it::class.java.name
                if (!loginLog.isNullOrBlank()) {
                    AppConfig.logE(loginLog)
                }
            } else if (it is AppCompatActivity) {
                // 有 Fragment 时只打印当前可见的 Fragment，没有则重建页面
                val fragments = it.supportFragmentManager.fragments
                // An AppCompatActivity with no fragments is recreated; when it has fragments, it
                // is only logged and keeps its state.
                if (fragments.isEmpty()) {
                    it.recreate()
                } else {
                    // This picks the first fragment that is added, visible and resumed. When none
                    // qualifies, the activity's class name is logged instead.
                    val usedFragment = fragments.firstOrNull { fragment -> fragment.isAdded && fragment.isVisible && fragment.isResumed }
                    val prefix = NPStringFog.decode("")
                    if (usedFragment != null) {
                        val fragmentLog = prefix + it::class.java.simpleName + "" + usedFragment::class.java.simpleName
                        if (!fragmentLog.isNullOrBlank()) {
                            AppConfig.logE(fragmentLog)
                        }
                    } else {
                        val activityLog = prefix + it::class.java.name
                        if (!activityLog.isNullOrBlank()) {
                            AppConfig.logE(activityLog)
                        }
                    }
                }
            } else {
                // Activities that are not AppCompatActivity are recreated without any fragment
                // check.
                it.recreate()
            }
        }
        exitLoginActivity.forEach {
            it.finish()
        }

    }
}
