/*
 * Binds an outgoing chat message row: the text, an @mention prefix when replying, and a retry icon
 * that spins while sendStatus is 1 and stays still for other positive statuses. Because fillData
 * runs again each time a view is reused, the spin animation and last click time live in view tags
 * rather than fields.
 */
package com.alnonia.module_member.item.chat

import android.annotation.SuppressLint
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.blankj.utilcode.util.Utils
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemChatRightNormal2Binding
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import com.cv.impl.R as ImplR

class ChatRightNormalItem2(
    private val onLongClickMsg: ((ObChatBean, View, String) -> Unit)? = null,
    private val onClickRetry: ((ObChatBean) -> Unit)? = null
) : BaseBindItemView<ObChatBean, ItemChatRightNormal2Binding>() {

    @SuppressLint("")
    override fun fillData(
        item: ObChatBean,
        holder: BaseViewHolder<ItemChatRightNormal2Binding>
    ) {
        with(holder.viewBinding) {
            // The icon is hidden when sendStatus is zero or negative.
            ivRetry.visibleGone(item.sendStatus > 0)
            if (item.sendStatus == 1) {
                val animTag = ivRetry.getTag(R.id.id_item_anim)
                // The loaded animation is cached on the view, so later binds restart the same
                // object instead of loading a new one.
                if (animTag == null) {
                    val mBottomOutAnim = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.rotate)
                    mBottomOutAnim.repeatCount = Animation.INFINITE
                    mBottomOutAnim.interpolator = LinearInterpolator()
                    ivRetry.setTag(R.id.id_item_anim, mBottomOutAnim)
                    ivRetry.startAnimation(mBottomOutAnim)
                } else if (animTag is Animation) {
                    ivRetry.startAnimation(animTag)
                }
            } else {
                // Stopping the spin and resetting the angle keeps a reused view from a sending row
                // from going on spinning or staying tilted.
                ivRetry.clearAnimation()
                ivRetry.rotation = 0f
            }

            var userName = item.replayInfo?.msgUserName ?: ""
            // A name of only spaces counts as blank and shows plain content.
            if (userName.isBlank().not()) {
                tvMsg.text = "@${userName} ${item.content?.trim() ?: ""}"
            } else {
                tvMsg.text = item.content?.trim() ?: ""
            }
            ivRetry.setOnClickListener {
                // ignore repeated clicks within 600 ms
                val lastClick = ivRetry.getTag(ImplR.id.id_tag_click)
                // With the last click at 1000 ms, a click at 1500 ms is dropped (500 is not over
                // 600), while one at 1700 ms goes through.
                if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                    ivRetry.setTag(ImplR.id.id_tag_click, System.currentTimeMillis())
                    onClickRetry?.invoke(item)
                }
            }
            tvMsg.setOnLongClickListener {
                onLongClickMsg?.invoke(item, tvMsg, tvMsg.text.toString())
                // Returning true consumes the long press.
                true
            }
        }
    }
}
