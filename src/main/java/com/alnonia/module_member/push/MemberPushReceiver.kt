package com.alnonia.module_member.push

import android.content.Context
import android.util.Log
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

/** The app's receiver of the push SDK: logs registration and messages, keeps the last tag and alias results. */
class MemberPushReceiver : JPushMessageReceiver() {
    override fun onRegister(context: Context, registrationId: String) {
        Log.i(TAG, "push registration id $registrationId")
    }

    override fun onAliasOperatorResult(context: Context, message: JPushMessage) {
        lastAliasResult = message
        Log.i(TAG, "alias result $message")
    }

    override fun onTagOperatorResult(context: Context, message: JPushMessage) {
        lastTagResult = message
        Log.i(TAG, "tag result $message")
    }

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        Log.i(TAG, "notification $message")
    }

    override fun onMessage(context: Context, message: CustomMessage) {
        Log.i(TAG, "message $message")
    }

    companion object {
        private const val TAG = "MemberPush"

        @Volatile
        @JvmStatic
        var lastAliasResult: JPushMessage? = null

        @Volatile
        @JvmStatic
        var lastTagResult: JPushMessage? = null
    }
}
