package com.alnonia.module_member.item.chat

import android.widget.TextView
import android.view.View
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.cv.impl.ext.loadHead
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import com.alnonia.module_member.databinding.ItemChatLeftFaqBinding

/** The service's common questions ([ObChatBean.faqList]); a tap on one goes to [onClickQuestion]. */
class ChatLeftFAQItem(
    private val onClickQuestion: ((ObChatBean) -> Unit)? = null
) : BaseBindItemView<ObChatBean, ItemChatLeftFaqBinding>() {
    override fun fillData(bean: ObChatBean, holder: BaseViewHolder<ItemChatLeftFaqBinding>) {
        with(holder.viewBinding) {
            ivHead.loadHead(bean.avatar)
            tvTitle.text = bean.title ?: bean.content
            llQuestions.removeAllViews()
            bean.faqList?.forEach { faq ->
                llQuestions.addView(TextView(root.context).apply {
                    text = faq.title
                    setOnClickListener { onClickQuestion?.invoke(faq) }
                })
            }
        }
    }
}
