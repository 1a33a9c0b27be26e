/*
 * Binds an ObChatBean into an image message row: avatar, an image sized from its stored width and
 * height, a send-status indicator that spins or offers retry, and caller-supplied click callbacks.
 * onCreateViewHolder sets avatar visibility once per holder, while fillData runs on every bind and
 * resets all bean-dependent state, so recycled rows keep nothing from earlier messages.
 */
package com.alnonia.module_member.item.chat

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintSet

import com.blankj.utilcode.util.Utils
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.loadImgHorizontal
import com.cv.impl.ext.loadImgVertical
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemChatRightImgBinding

import obfuse.NPStringFog

import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.chat.ObChatBean

class ChatRightImgItem(
    private val onClickImg: ((bean: ObChatBean, v: View) -> Unit)? = null,
    private val onClickRetry: ((bean: ObChatBean) -> Unit)? = null,
    private val showAvatar: Boolean = true
) : BaseBindItemView<ObChatBean,  ItemChatRightImgBinding>() {

    //系统方法填充数据
    @SuppressLint("")
    override fun fillData(bean: ObChatBean, holder: BaseViewHolder< ItemChatRightImgBinding>) {
        val vb = holder.viewBinding
        vb.ivHead.loadHead(bean.avatar)
        // Missing size extras default to 2 by 1, which takes the landscape branch below.
        var imgW = bean.extrasBean?.imgW ?: 2
        var imgH = bean.extrasBean?.imgH ?: 1

        // The longer side is pinned to 140dp and the other set to 0 so the constraint ratio fills
        // it; e.g. 300 by 400 fixes the height and passes 0.75 to loadImgVertical.
        if (imgW >= imgH) {
            vb.ivMsg.layoutParams.width = dp2px(140)
            vb.ivMsg.layoutParams.height = 0
        } else {
            vb.ivMsg.layoutParams.width = 0
            vb.ivMsg.layoutParams.height = dp2px(140)
        }
        val set = ConstraintSet()
        set.clone(vb.root)
        set.setDimensionRatio(vb.ivMsg.id, imgW.toString() + "" + imgH);
        set.applyTo(vb.root)
        // The image view is shown only when content matches a fixed decoded string, ignoring case.
        val isImg = bean.content?.equals(NPStringFog.decode(""), true) == true
        vb.ivMsg.visibleGone(isImg)
        if (isImg) {
            if (imgW >= imgH) {
                vb.ivMsg.loadImgHorizontal(bean.content, 1f * imgW / imgH)
            } else {
                vb.ivMsg.loadImgVertical(bean.content, 1f * imgW / imgH)
            }
        }
        // Any positive status shows the indicator; only status 1 spins it.
        vb.ivRetry.visibleGone(bean.sendStatus > 0)
        if (bean.sendStatus == 1) {
            // The animation is cached in the view tag so a recycled view reuses it instead of
            // loading a new one.
            val tagAnim = vb.ivRetry.getTag(R.id.id_item_anim)
            if (tagAnim == null) {
                val animation = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.rotate)
                // -1 repeats forever, the same as Animation.INFINITE.
                animation.repeatCount = -1
                val interpolator = LinearInterpolator() //设置匀速旋转
                animation.interpolator = interpolator
                vb.ivRetry.setTag(R.id.id_item_anim, animation)
                vb.ivRetry.startAnimation(animation)
            } else if (tagAnim is Animation) {
                vb.ivRetry.startAnimation(tagAnim)
            }
        } else {
            vb.ivRetry.clearAnimation()
            // Clears any angle left behind by a stopped spin.
            vb.ivRetry.rotation = 0f
        }
        // Listeners are set on each bind so they capture the current bean.
        vb.ivRetry.click {
            onClickRetry?.invoke(bean)
        }
        vb.ivMsg.click {
            onClickImg?.invoke(bean, vb.ivMsg)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseViewHolder<ItemChatRightImgBinding> {
        val onCreateViewHolder = super.onCreateViewHolder(inflater, parent)
        // Avatar visibility is fixed here once per holder, not per bind.
        onCreateViewHolder.viewBinding.ivHead.visibility = if (showAvatar) View.VISIBLE else View.GONE
        return onCreateViewHolder
    }
}
