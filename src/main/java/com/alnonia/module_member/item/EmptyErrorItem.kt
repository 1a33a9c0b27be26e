/*
 * Binds an empty or error placeholder row: it sizes the root view, picks the message text and
 * decides whether tapping retries. Sizes from the bean take priority over the constructor's width
 * and height. The click listener is either set or cleared on every bind, so a reused view never
 * keeps an old retry handler. The layout size is left as it was when neither source gives a
 * positive value.
 */
package com.alnonia.module_member.item

import com.blankj.utilcode.util.NetworkUtils
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.databinding.ItemEmptyErrorBinding
import com.alnonia.module_member.utils.NetUtils
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.pressEffectDisable
import rdc.live.common.util.StringUtils

class EmptyErrorItem(
    private val width: Int = 0,
    private val height: Int = 0,
    private val callRetry: (() -> Unit)? = null
) : BaseBindItemView<EmptyErrorBean, ItemEmptyErrorBinding>() {
    override fun fillData(bean: EmptyErrorBean, holder: BaseViewHolder<ItemEmptyErrorBinding>) {
        holder.viewBinding.run {
            val params = root.layoutParams
            // Example: if bean.width is 0 and the constructor width is 300, the result is 300; if
            // bean.width is 200, the result is 200; if both are 0 or less, the existing width is
            // kept. Height follows the same rule.
            if (bean.width > 0) {
                params.width = bean.width
            } else {
                if (width > 0) {
                    params.width = width
                }
            }
            if (bean.height > 0) {
                params.height = bean.height
            } else {
                if (height > 0) {
                    params.height = height
                }
            }
            // A non-blank bean.msg overrides everything else. Otherwise a bean that is not an
            // error shows one resource, and an error bean chooses between two resources depending
            // on whether NetworkUtils reports a connection at bind time.
            itemEmptyErrorTv.text = if (!bean.msg.isNullOrBlank()) {
                bean.msg
            } else {
                if (!bean.isError) {
                    StringUtils.getString2(R.string.暂无数据)
                } else {
                    if (NetworkUtils.isConnected()) {
                        StringUtils.getString2(R.string.加载失败点击屏幕重试)
                    } else {
                        StringUtils.getString2(R.string.网络异常点击屏幕重试)
                    }
                }
            }
            // Retry is offered only for error beans that have a callback, and the callback runs
            // only when NetUtils.checkNetToast() returns true.
            if (callRetry != null && bean.isError) {
                root.pressEffectAlpha(0.9f)
                root.click {
                    if (NetUtils.checkNetToast()) {
                        callRetry.invoke()
                    }
                }
            } else {
                // Both the press effect and the listener are removed, so a reused view does not
                // react to taps.
                root.pressEffectDisable()
                root.setOnClickListener(null)
            }
        }
    }
}
