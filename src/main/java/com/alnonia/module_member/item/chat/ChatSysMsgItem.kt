/*
 * Shows a system notice in chat. A synchronized-delete message becomes a formatted "recalled a
 * message" line with the sender's nickname, shortened when it is long. Every other message type
 * shows its trimmed content.
 */
package com.alnonia.module_member.item.chat

import android.annotation.SuppressLint

import com.cv.impl.constant.ChatMsgType
import com.cv.impl.ext.toHtml
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemChatSysMsgBinding

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.coremodel.datamodel.http.chat.ObChatBean

/* 聊天系统提示消息 */
class ChatSysMsgItem() :
    BaseBindItemView<ObChatBean, ItemChatSysMsgBinding>() {

    @SuppressLint("")
    override fun fillData(item: ObChatBean, holder: BaseViewHolder<ItemChatSysMsgBinding>) {
        val vb = holder.viewBinding
        vb.let { v ->
            when (item.typeMsg) {
                ChatMsgType._同步删除消息.type -> {
                    //删除消息 撤回消息
                    var name = item.nickname ?: NPStringFog.decode("")//用户昵称
                    // A name longer than 10 characters keeps its first 9, so a 12-character
                    // nickname is cut to 9 before the suffix is added.
                    if (name.length > 10) {
                        name = name.substring(0, 9) + ""//昵称超过10个字时截断
                    }
                    // The nickname is inserted with String.format, and the result is then parsed
                    // as HTML.
                    v.tvMsg.text = xmlToString(R.string.s撤回了一条消息).format(name).toHtml()
                }
                else -> {
                    // A null content falls back to a fixed string instead of leaving the text
                    // unset.
                    v.tvMsg.text = item.content?.trim() ?: NPStringFog.decode("")
                }
            }
        }
    }
}
