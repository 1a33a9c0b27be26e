/*
 * Binds one tab of an event-type strip. A selected bean shows main-colour text, the underline and
 * a looping Lottie animation loaded from bean.jsonUrl. An unselected bean shows the static icon
 * instead. Every bind first cancels any running animation, so a reused view stops a previous tab's
 * playback. Clicks report the bean and the root view to onClickItem.
 */
package com.alnonia.module_member.item

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import android.view.View
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.loadImgHorizontal
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.EventTypeBean
import com.alnonia.module_member.databinding.ItemEventTypeBinding
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import obfuse.NPStringFog

class EventTypeItem(
    private val onClickItem: ((EventTypeBean, View) -> Unit)? = null
) : BaseBindItemView<EventTypeBean, ItemEventTypeBinding>() {
    override fun fillData(bean: EventTypeBean, holder: BaseViewHolder<ItemEventTypeBinding>) {
        holder.viewBinding.run {
            tvType.text = bean.eventName
            lottieView.cancelAnimation()
            // The icon is loaded on every bind, even when the selected branch hides it straight
            // away.
            ivIcon.loadImgHorizontal(bean.iconUrl, 1.08f, true)
            if (bean.isSel) {
                tvType.setTextColor(AppConfig.APP_MAIN_COLOR)
                vLine.visible()
                lottieView.clearAnimation()
                lottieView.visible()
                ivIcon.gone()
                lottieView.setAnimationFromUrl(bean.jsonUrl)
                // A failed animation load is only logged, and only when the built message is not
                // blank. The Lottie view stays visible with nothing playing.
                lottieView.setFailureListener {
                    val msg = NPStringFog.decode("") + it.message
                    if (msg.isNotBlank()) {
                        AppConfig.logE(msg)
                    }
                }
                // loop(true) and a repeat count of -1 both ask for endless playback.
                lottieView.loop(true)
                lottieView.setRepeatCount(-1)
                lottieView.playAnimation()
            } else {
                tvType.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                vLine.gone()
                ivIcon.visible()
                lottieView.gone()
            }
            // The listener is replaced on every bind so that it captures the current bean; with a
            // null onClickItem a click does nothing.
            root.click {
                onClickItem?.invoke(bean, root)
            }
        }
    }
}
