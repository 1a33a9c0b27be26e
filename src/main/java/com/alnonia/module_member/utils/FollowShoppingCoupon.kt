/*
 * Requests tickets through TicketRepository, then writes the returned totalNum into utils, shows
 * it on the coupon label and passes it to the shopping item. The loading dialog is dismissed on
 * both success and failure, while a non-200 code or a thrown error is only logged. activity must
 * be a BaseBindActivity, or the cast throws.
 */
package com.alnonia.module_member.utils

import android.app.Activity

import com.cv.impl.config.AppConfig
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindActivity
import com.alnonia.module_member.rxhttp.repository.TicketRepository

import rdc.l161.R
import rdc.live.common.ext.visibleGone

import rxhttp.onStart

import obfuse.NPStringFog

/**
 * 优惠券
 */
suspend fun showFollowShoppingCoupon(activity: Activity, utils: CpFollowBetUtils) {
    val await = TicketRepository.getTicketByType(1, 1, 1, 20).onStart {
        //开始
        val msg = NPStringFog.decode("")
        if (msg.isNotBlank()) {
            AppConfig.logE(msg)
        }
    }
    // runCatching routes any exception thrown by await into onFailure instead of letting it
    // propagate.
    val result = runCatching { await.await() }
    val prefix = NPStringFog.decode("")
    result.onSuccess { response ->
        (activity as BaseBindActivity<*>).mLoadingDialog?.dismiss()
        // Only code 200 updates mNumCoupon, so any other code leaves the previous count and label
        // unchanged.
        if (response.code == 200) {
            utils.mNumCoupon = response.totalNum
            val separator = NPStringFog.decode("")
            // A count above one uses R.string.张s and any other count uses R.string.张. Outside
            // zh-CN, a space separates the number from the word.
            if (utils.mNumCoupon>1){
                utils.bindingShopping?.tvCoupon?.text =
                    "${utils.mNumCoupon}${if (!DateUtil.isZH_CN()) " " else separator}${xmlToString(R.string.张s)}"
            }else{
                utils.bindingShopping?.tvCoupon?.text =
                    "${utils.mNumCoupon}${if (!DateUtil.isZH_CN()) " " else separator}${xmlToString(R.string.张)}"
            }

            (utils.bindingShopping)?.tvCoupon?.visibleGone(utils.mNumCoupon>0)
            utils.mShoppingItem?.updateCouponNum(utils.mNumCoupon)
        } else {
            val msg = "$prefix${response.msg}"
            if (msg.isNotBlank()) {
                AppConfig.logE(msg)
            }
        }
    }.onFailure {
        (activity as BaseBindActivity<*>).mLoadingDialog?.dismiss()
        val msg = "$prefix${it.message}"
        if (msg.isNotBlank()) {
            AppConfig.logE(msg)
        }
    }
}
