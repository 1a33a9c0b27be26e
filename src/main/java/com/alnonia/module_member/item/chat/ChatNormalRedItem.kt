/*
 * Fills one text view with a claim notice. It picks one of four string resources by comparing the
 * sender and receiver member IDs from the bean's extras with the current user ID. Names longer
 * than ten characters are cut to nine, HTML-escaped, inserted with String.format, and the whole
 * result is parsed as HTML.
 */
package com.alnonia.module_member.item.chat

import android.annotation.SuppressLint
import android.text.TextUtils
import com.cv.impl.ext.toHtml
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemChatNormalRedBinding
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.coremodel.datamodel.http.chat.ObChatBean

class ChatNormalRedItem() : BaseBindItemView<ObChatBean, ItemChatNormalRedBinding>() {

	@SuppressLint("")
	override fun fillData(bean: ObChatBean, holder: BaseViewHolder<ItemChatNormalRedBinding>) {
		val beanV = bean
		holder.viewBinding.apply {
			val currentUserId = UserManager.uid
			val sendUserId = beanV.extrasBean?.sendMemberId
			val lookUserId = beanV.extrasBean?.receiveMemberId
			var sendName = beanV.extrasBean?.sendNickName ?: NPStringFog.decode("")
			var lookName = beanV.extrasBean?.receiveNickName ?: NPStringFog.decode("")
			// An 11-character name becomes its first 9 characters, while a name of exactly 10 is
			// kept whole.
			if (sendName.length > 10) {
				sendName = "${sendName.substring(0, 9)}"
			}
			if (lookName.length > 10) {
				lookName = "${lookName.substring(0, 9)}"
			}
			// Escaping runs after truncation so an entity is never cut in half, and characters
			// such as < or & in a name show as text after toHtml.
			sendName = TextUtils.htmlEncode(sendName)
			lookName = TextUtils.htmlEncode(lookName)
			// The branch where both IDs match must come first, because either single-match branch
			// below would also catch it.
			this.tvMsg.text = when {
				sendUserId == currentUserId && lookUserId == currentUserId -> //自己领了自己的红包
					R.string.你领取了自己发的红包.xmlToString().toHtml()

				sendUserId == currentUserId -> //别人领取了我的红包
					String.format(
						R.string.s领取了你发的红包.xmlToString(),
						lookName
					).toHtml()

				lookUserId == currentUserId -> //我领取了别人的红包
					String.format(R.string.你领取了s发的红包.xmlToString(), sendName).toHtml()

				else -> String.format(R.string.s领取了s发的红包.xmlToString(), lookName, sendName)
					.toHtml()
			}
		}
	}
}
