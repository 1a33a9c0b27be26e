/*
 * Awaits a batch of history chat messages and enriches each one in place, returning them in their
 * original order. Content passes through the sensitive-word filter. Then the extras JSON, when
 * present, sets the type: a specific key marks a reply, chatType 3 attaches order data by type,
 * and chatType 1 parses an image bean. A message that throws anywhere is dropped rather than
 * failing the batch.
 */
package com.alnonia.module_member.game.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.ChatMsgType

import obfuse.NPStringFog

import org.json.JSONObject

import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import rdc.live.coremodel.datamodel.http.chat.TaskBean
import rdc.live.coremodel.datamodel.http.entities.hotob.LotteryOrderBean

import rxhttp.wrapper.coroutines.Await

internal suspend fun processHistoryChat(await: Await<List<ObChatBean>>): List<ObChatBean> {
    // 返回打包好的对象集合
    val chatList = await.await()
    val newChatList = mutableListOf<ObChatBean>()

    for (i in chatList) {
        try {
            i.content = AppBaseLiveData.dealSensitiveWordsMsg(i.content)
            val extras = i.extras
            // The replaced copy is discarded; the original extras are parsed below
            extras?.replace(NPStringFog.decode(""), "")?.replace(
                NPStringFog.decode(""), ""
            )?.replace(NPStringFog.decode(""), "")?.replace(NPStringFog.decode(""), "")
            // Extras that are not valid JSON make JSONObject throw, which drops the message; null
            // extras leave it unchanged but still returned.
            extras?.let { extra ->
                val jsonObject = JSONObject(extra)
                // Checked before chatType, so a message with this key is handled as a reply even
                // when chatType is 3 or 1.
                if (jsonObject.has(NPStringFog.decode(""))) {
                    val bean = GsonUtils.fromJson(
                        extra, ObChatBean::class.java
                    )
                    // 回复类聊天引用内容
                    i.replayInfo = bean.replayInfo
                    i.msgType = bean.msgType
                } else if (i.chatType == 3) {// 订单类型
                    // optInt gives 0 when the key is absent, so msgType then becomes 0.
                    i.msgType = jsonObject.optInt(NPStringFog.decode(""))
                    when (i.msgType) {
                        ChatMsgType._订单咨询_任务.type -> {// 订单
                            i.order = GsonUtils.fromJson(
                                extra, TaskBean::class.java
                            )
                        }

                        ChatMsgType._彩票订单分享消息.type -> {// 彩票订单分享
                            val bean = GsonUtils.fromJson(
                                extra, ObChatBean::class.java
                            )
                            // Round-tripping through JSON makes orderBean a LotteryOrderBean built
                            // from the parsed fields.
                            i.orderBean = GsonUtils.fromJson(
                                GsonUtils.toJson(bean.orderBean),
                                LotteryOrderBean::class.java
                            )
                            i.msgType = bean.msgType
                        }

                        // These consultation types keep only the msgType read above, with no
                        // further parsing.
                        ChatMsgType._订单咨询_彩票.type -> {
                            // 彩票
                        }

                        ChatMsgType._订单咨询_足球.type -> {
                            // 足球
                        }

                        ChatMsgType._订单咨询_游戏.type -> {
                            // 游戏
                        }

                        ChatMsgType._订单咨询_充值.type -> {
                            // 充值
                        }

                        ChatMsgType._订单咨询_提现.type -> {
                            // 提现
                        }

                        else -> {
                            // Other order types parse the whole extras into extrasBean, which the
                            // 213 check below reads.
                            i.extrasBean = GsonUtils.fromJson(
                                extra, ObChatBean::class.java
                            )
                        }
                    }

                    // memberAccno gets the extras content, or null when extrasBean is unset.
                    if (i.msgType == 213) {
                        i.memberAccno = i.extrasBean?.content
                    }
                } else if (i.chatType == 1) {// 图片类型
                    i.extrasBean = GsonUtils.fromJson(
                        extra,
                        ObChatBean::class.java
                    )
                    // The nested bean is forced to the image type whatever its JSON said; the
                    // outer msgType stays as received.
                    i.extrasBean?.msgType = ChatMsgType._图片类消息.type
                }
            }
            newChatList.add(i)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return newChatList
}
