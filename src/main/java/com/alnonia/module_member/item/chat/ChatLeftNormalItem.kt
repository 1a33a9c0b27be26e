/*
 * Binds one chat message to a left-side chat row, showing the avatar, nickname, VIP level and
 * message text. If the message replies to someone, the text starts with that user's name as a
 * colored span, then the message content; otherwise it shows plain content, falling back to
 * contentToHtml. Avatar taps are throttled through a timestamp kept in a view tag, and long
 * presses pass the message and its text view to the caller.
 */
package com.alnonia.module_member.item.chat

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View

import com.cv.impl.R
import com.cv.impl.ext.loadHead
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemChatLeftNormalBinding
import com.alnonia.module_member.utils.SpanUtils

import obfuse.NPStringFog

import rdc.live.coremodel.datamodel.http.chat.ObChatBean

/**
 * Both callbacks are optional; when one is null, that gesture does nothing.
 */
class ChatLeftNormalItem(
    private val clickHeader: ((ObChatBean) -> Unit)? = null,
    private val onLongClickMsg: ((ObChatBean, View, String) -> Unit)? = null
) :
    BaseBindItemView<ObChatBean, ItemChatLeftNormalBinding>() {
    @SuppressLint("")
    override fun fillData(
        bean: ObChatBean,
        holder: BaseViewHolder<ItemChatLeftNormalBinding>
    ) {
        with(holder.viewBinding) {
            //设置头像
            ivHead.loadHead(bean.avatar)
            //设置昵称
            tvUserName.text = "${bean.msgUserName}" + NPStringFog.decode("")
            //设置vip等级
            myVipView.level = bean.vipLevel.toString()
            myVipView.setBackgroundResource(rdc.l161.R.drawable.shape_user_vip_level_bg)
            // A missing replayInfo or name falls back to a default, and the blank check below
            // decides which text layout is used.
            val replayMsgUserName = bean.replayInfo?.msgUserName ?: NPStringFog.decode("")
            //被回复信息的发送者
            if (replayMsgUserName.isNotBlank()) {
                val stringBuilder = SpannableStringBuilder()
                    .append(
                        SpanUtils.getSpanSimple(
                            "$replayMsgUserName",
                            ColorUtil.parseColor(NPStringFog.decode("")), false
                        )
                    )
                    .append(NPStringFog.decode(""))
                tvMsg.text = stringBuilder.append(bean.content?.trim() ?: NPStringFog.decode(""))
            } else {
                //普通文本不为空则显示普通文本，否则显示contentToHtml
                if (bean.content.isNullOrEmpty())
                    tvMsg.text = bean.contentToHtml?.trim() ?: NPStringFog.decode("")
                else
                    tvMsg.text = bean.content?.trim() ?: NPStringFog.decode("")
            }

            // 点击头像，600ms内的重复点击忽略
            ivHead.setOnClickListener {
                // The tag holds the last accepted tap time on this view, for example: tag 1000,
                // tap at 1500 is ignored (500 ≤ 600), tap at 1700 passes and the tag becomes 1700.
                val lastClickTime = ivHead.getTag(R.id.id_tag_click)
                if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600L) {
                    ivHead.setTag(R.id.id_tag_click, System.currentTimeMillis())
                    clickHeader?.invoke(bean)
                }
            }
            tvMsg.setOnLongClickListener {
                this@ChatLeftNormalItem.onLongClickMsg?.invoke(bean, tvMsg, tvMsg.text.toString())
                // Returning true consumes the long press, so no normal click follows it.
                true
            }
        }
    }
}
