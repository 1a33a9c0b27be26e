/*
 * Sends one chat message to a room and reports the outcome. The message is either the given ob,
 * reused with only its send status reset, or a new bean built from the current user's data and the
 * text, image and reply arguments. The bean goes to MainRepository.pushChat, and the request's
 * onStart hook lets the view model show it as sending. Every outcome posts a pair to
 * model.chatSendResultLiveData with sysTime as the key and also calls the optional callback.
 * Non-zero server codes become error messages, and code -400 also refreshes the chat token.
 */
package com.alnonia.module_member.game.viewmodel

import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.ChatMsgType
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.cv.impl.websocket.RoomType
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.utils.DateUtil

import rdc.l161.R
import rdc.live.coremodel.datamodel.http.chat.ObChatBean

import rxhttp.onStart

private class ObSportDetailChatSend(
    private val ob: ObChatBean?,
    private val type: RoomType,
    private val mid: String,
    private val imgUrl: String,
    private val reply: ObChatBean?,
    private val msg: String,
    private val sysTime: Long,
    private val imgW: Int,
    private val imgH: Int,
    private val addSending: Boolean,
    private val model: ObSportDetailChatViewModel,
    private val callBack: ((success: Boolean, throwable: Throwable?) -> Unit)?
) {

    /**
     * Returns nothing. Observers of chatSendResultLiveData and the callback are the only way to
     * learn whether the send worked.
     */
    suspend fun run()  {
        val defaultValue = ""
        // Sender fields are taken first from the profile data, then from the login bean, then from
        // defaults. Avatar and the two VIP fields come only from the profile data.
        val myData = UserManagerApp.getMyInfoData()
        val myBean = UserManager.myLoginBean
        (ob ?: ObChatBean().apply {
            // An image takes priority over a reply. A message with both is typed as an image, but
            // replayInfo is still set below.
            val msgType = when {
                this@ObSportDetailChatSend.imgUrl.isNotBlank() -> ChatMsgType._图片类消息
                reply != null -> ChatMsgType._回复类消息
                else -> ChatMsgType._普通消息
            }
            this.msgType = msgType.type

            //发送者信息
            this.from = myData?.memberId ?: myBean?.memberId ?: defaultValue
            this.nickname = myData?.nickname ?: myBean?.nickname ?: defaultValue
            avatar = myData?.avatar ?: defaultValue
            vipLevel = myData?.vipLevel ?: 0
            vipLog = myData?.vipLog ?: defaultValue
            // Falls back to memberType 2 when neither source has a value.
            memberType = myData?.memberType ?: myBean?.memberType ?: 2
            content = AppBaseLiveData.dealSensitiveWordsMsg(msg) // 过滤敏感词
            // The id is cleared. The timestamp is sysTime, which is also posted in every result
            // pair so observers can match a result to its message.
            id = null
            timestamp = sysTime

            //图片信息
            imgW = this@ObSportDetailChatSend.imgW
            imgH = this@ObSportDetailChatSend.imgH
            imgUrl = this@ObSportDetailChatSend.imgUrl

            //回复信息
            replayInfo = reply
        }).apply {
            // This runs for both the reused bean and the new one, so a resent message is also
            // marked with status 0.
            sendStatus = 0
        }.let { chatBean ->

            val await = MainRepository.pushChat(type, mid, chatBean).onStart {
                model.onChatSendStart(addSending, chatBean)
            }
            // Exceptions from the request are caught here and handled in onFailure rather than
            // thrown out of run.
            runCatching { await.await() }
        }.onSuccess { result ->
            if (result.code == 0) {
                // Only code 0 counts as success.
                model.chatSendResultLiveData.postValue(Pair(true, sysTime))
                callBack?.invoke(true, null)
            } else {
                model.chatSendResultLiveData.postValue(Pair(false, sysTime))
                when (result.code) {
                    -400 -> {
                        callBack?.invoke(false, Throwable(xmlToString(R.string.发送失败请重试)))
                        // After reporting the failure, -400 also asks the model to refresh the
                        // chat token with empty arguments.
                        model.refreshChatToken(defaultValue, false, defaultValue)
                    }
                    -429 -> {
                        callBack?.invoke(false, Throwable(xmlToString(R.string.网络有点小问题请稍后重试)))
                    }
                    -500 -> {
                        // For codes -500 to -503, the server's msg is shown when
                        // DateUtil.isZH_CN() is true; otherwise a local string resource is used.
                        callBack?.invoke(
                            false,
                            Throwable(if (DateUtil.isZH_CN()) result.msg else xmlToString(R.string.禁言中))
                        )
                    }
                    -501 -> {
                        callBack?.invoke(
                            false,
                            Throwable(if (DateUtil.isZH_CN()) result.msg else xmlToString(R.string.您的VIP等级过低无法发言))
                        )
                    }
                    -502 -> {
                        callBack?.invoke(
                            false,
                            Throwable(if (DateUtil.isZH_CN()) result.msg else xmlToString(R.string.超出最大输入字符限制))
                        )
                    }
                    -503 -> {
                        callBack?.invoke(
                            false,
                            Throwable(if (DateUtil.isZH_CN()) result.msg else xmlToString(R.string.请先注册登录才能发言))
                        )
                    }
                    else -> {
                        // Any other non-zero code passes the server's msg through unchanged.
                        callBack?.invoke(false, Throwable(result.msg))
                    }
                }
            }
        }.onFailure { e ->
            model.chatSendResultLiveData.postValue(Pair(false, sysTime))
            // The callback receives the caught exception itself, not a converted message.
            callBack?.invoke(false, e)
        }
    }

}
