/*
 * Binds one chat message bean into a list item. It fills the avatar, sender name and VIP level,
 * then picks the title, icon, card background and button label from three status flags read from
 * the bean. The title checks isReceive, then isFull, then isExpired, so a message that is both
 * received and expired shows the received text. Card and avatar taps go to the optional
 * constructor callbacks. Each tap is throttled by a timestamp tag on the tapped view, and card
 * taps in travel mode show a login dialog instead.
 */
package com.alnonia.module_member.item.chat

import android.annotation.SuppressLint
import android.view.View
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemChatLeftRedBinding
import com.alnonia.module_member.utils.MyDialogUtils
import com.cv.impl.utils.UserManager
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.coremodel.datamodel.http.chat.ObChatBean

class ChatLeftRedItem(
	private val clickHeader: ((ObChatBean) -> Unit)? = null,
	private val onClickRed: ((ObChatBean, Boolean) -> Unit)? = null,
) : BaseBindItemView<ObChatBean, ItemChatLeftRedBinding>() {

	@SuppressLint("")
	override fun fillData(bean: ObChatBean, holder: BaseViewHolder<ItemChatLeftRedBinding>) {
		val beanV = bean
		holder.viewBinding.apply {
			ivHead.loadHead(beanV.avatar)
			tvUserName.text = "${beanV.msgUserName}${NPStringFog.decode("")}"
			myVipView.level = beanV.vipLevel.toString()
			// A missing extras title falls back to the trimmed content and then to the default
			// string. A non-null but blank extras title is kept here and only replaced at the else
			// branch below.
			var redTitle = beanV.extrasBean?.redTitle ?: beanV.content?.trim() ?: R.string.恭喜发财大吉大利.xmlToString()
			val isFull = beanV.红包是否被领完()
			val isExpired = beanV.红包是否过期()
			val isReceive = beanV.我是否领取()
			tvTitle.text = when {
				isReceive -> R.string.红包已领取.xmlToString()
				isFull -> R.string.红包已被领完.xmlToString()
				isExpired -> R.string.红包已过期.xmlToString()
				else -> {
					redTitle.ifBlank { R.string.恭喜发财大吉大利.xmlToString() }
				}
			}
			// The icon has three states, but the background below has only two: any one of the
			// three flags selects the light shape.
			ivRed.setImageResource(
				when {
					isFull || isReceive -> com.alnonia.module_member.R.drawable.icon_sign_date_cen_has
					isExpired -> com.alnonia.module_member.R.drawable.icon_sign_date_cen_no_red_expired
					else -> com.alnonia.module_member.R.drawable.icon_sign_date_cen_no_red
				}
			)
			clRed.setBackgroundResource(
				if (isFull|| isReceive||isExpired){
					com.alnonia.module_member.R.drawable.shape_r6_yellow_light
				}else{
					com.alnonia.module_member.R.drawable.shape_r6_yellow
				}
			)

			tvReceive.text = (
				if (isFull || isReceive||isExpired) R.string.查看详情 else R.string.领取红包
			).xmlToString()
			// a tag holds the last click time so that clicks within 600 ms are ignored
			clRed.setOnClickListener(fun(it: View) {
				val tag = it.getTag(com.cv.impl.R.id.id_tag_click)
				// The timestamp is refreshed only on accepted taps. For example, with the last
				// accepted tap at 1000 ms, a tap at 1500 is ignored and a tap at 1700 passes and
				// resets the tag.
				if (tag == null || System.currentTimeMillis().toString().toLong() - tag.toString().toLong() > 600) {
					it.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
					if (UserManager.isTravelMode()) {
						MyDialogUtils.showNeedLoginByTravel()
					} else {
						// The Boolean is the same combined flag that chose the details label, so
						// the callback can tell a finished item from a claimable one.
						onClickRed?.invoke(bean, isFull||isReceive||isExpired)
					}
				}
			})
			// This uses its own tag on the avatar view, so it is throttled apart from the card,
			// and it has no travel-mode check.
			ivHead.setOnClickListener {
				val tag = it.getTag(com.cv.impl.R.id.id_tag_click)
				if (tag == null || System.currentTimeMillis().toString().toLong() - tag.toString().toLong() > 600) {
					it.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
					clickHeader?.invoke(bean)
				}
			}
		}
	}
}
