/*
 * Binds a child comment, a reply nested inside a comment, from a TuiDanDetailCommentBean to its
 * row: avatar, nickname, comment text, relative time and a reply button. When the bean names a
 * reply target, the comment text is built as a span of the reply label, the coloured target
 * nickname, a separator and the content. The reply button passes the bean to the optional
 * onClickReply callback.
 */
package com.alnonia.module_member.item.tuidan

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import android.text.SpannableStringBuilder

import com.cv.impl.ext.loadHead
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.tuidan.TuiDanDetailCommentBean
import com.alnonia.module_member.databinding.ItemTuidanDetailCommentChildBinding
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.SpanUtils

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.click

/**
 * @describe 评论里的子评论
 */
class TuiDanDetailCommentChildItem(
    private val onClickReply: ((TuiDanDetailCommentBean) -> Unit)? = null
) :
    BaseBindItemView<TuiDanDetailCommentBean, ItemTuidanDetailCommentChildBinding>() {

    override fun fillData(
        bean: TuiDanDetailCommentBean,
        holder: BaseViewHolder<ItemTuidanDetailCommentChildBinding>
    ) {
        val viewBinding = holder.viewBinding
        viewBinding.ivHead.loadHead(bean.avatar)
        viewBinding.tvNickName.text = bean.nickname

        // The plain content is shown unless both targetMemberId and targetNickname are non-blank.
        // If either one is missing, the reply prefix is dropped.
        if (bean.targetMemberId.isNullOrBlank() || bean.targetNickname.isNullOrBlank()) {
            viewBinding.tvComment.text = bean.content
        } else {
            // For a target "A" with content "ok", the text becomes the 回复 string, then "A"
            // coloured by SpanUtils.getSpanSimple, then the decoded separator, then "ok".
            val textSpannable = SpannableStringBuilder()
            textSpannable.append("${R.string.回复.xmlToString()}")
                .append(
                    SpanUtils.getSpanSimple(
                        "${bean.targetNickname}",
                        ColorUtil.parseColor(NPStringFog.decode(""))
                    )
                ).append(NPStringFog.decode("")).append(bean.content)
            viewBinding.tvComment.text = textSpannable
        }

        // createTime is turned into descriptive time text by DateUtil rather than printed as a raw
        // timestamp.
        viewBinding.tvTime.text = DateUtil.getDescriptionTimeFromTimestamp(bean.createTime)

        // The whole bean is handed over so the caller knows which comment is being replied to. A
        // null callback makes the tap do nothing.
        viewBinding.tvReply.click { onClickReply?.invoke(bean) }
    }
}
