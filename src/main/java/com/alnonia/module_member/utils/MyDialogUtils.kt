/*
 * Shows a centered login-warning dialog over the top activity, with two entry points that differ
 * only in the message text. Both share one map keyed by activity class name, which is set before
 * showing and cleared on dismiss, so a repeat call for a class whose dialog is still up returns
 * early.
 */
package com.alnonia.module_member.utils

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.login.dialog.WarningNeedLoginDialog
import rdc.l161.R

object MyDialogUtils {

    // Activity class names that currently show the login warning dialog
    private val hashMap = HashMap<String, Boolean>()

    fun showNeedLoginByTestAccount() {
        // A FragmentActivity is needed for its supportFragmentManager, so any other top activity,
        // or none, ends the call silently.
        val topActivity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return

        // Only an explicit true blocks here; a missing entry reads as null and lets the dialog
        // show.
        if (hashMap[topActivity::class.java.name] == true) {
            return
        }

        hashMap[topActivity::class.java.name] = true

        val supportFragmentManager = topActivity.supportFragmentManager
        val dialog = WarningNeedLoginDialog.newInstance()
        dialog.content = (R.string.当前为内部账号不能登录三方游戏请注册账号.xmlToString())
        // Without this reset the class name would stay true, and no later dialog would show for
        // that activity class.
        dialog.dismissCallback = {
            hashMap[topActivity::class.java.name] = false
        }
        dialog.confirmCallback = {
        }
        dialog.gotoLoginCallback = {
        }
        dialog.mGravity = Gravity.CENTER
        // This is seven ninths of the screen width, truncated: a 1080 px screen gives 840.
        dialog.mWidth = (ScreenUtils.getScreenWidth() * 0.7777778f).toInt()
        dialog.setCanTouchOutside(true)
        dialog.isCancelable = true
        dialog.show(supportFragmentManager)
    }

    /**
     * 游客
     */
    fun showNeedLoginByTravel() {
        // This shares the same map, so either message blocks the other for one activity class.
        val topActivity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return

        if (hashMap[topActivity::class.java.name] == true) {
            return
        }

        hashMap[topActivity::class.java.name] = true

        val supportFragmentManager = topActivity.supportFragmentManager
        val dialog = WarningNeedLoginDialog.newInstance()
        dialog.content = (R.string.您还未登录正式账号请注册账号.xmlToString())
        dialog.dismissCallback = {
            hashMap[topActivity::class.java.name] = false
        }
        dialog.confirmCallback = {
        }
        dialog.gotoLoginCallback = {
        }
        dialog.mGravity = Gravity.CENTER
        dialog.mWidth = (ScreenUtils.getScreenWidth() * 0.7777778f).toInt()
        dialog.setCanTouchOutside(true)
        dialog.isCancelable = true
        dialog.show(supportFragmentManager)
    }

}
