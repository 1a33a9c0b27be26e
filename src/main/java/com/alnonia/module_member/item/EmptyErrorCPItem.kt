package com.alnonia.module_member.item

import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.databinding.ItemEmptyErrorBinding
import com.alnonia.module_member.utils.NetUtils
import com.blankj.utilcode.util.NetworkUtils
import rdc.l161.R
import rdc.live.common.util.StringUtils

/** Empty / error row of the lottery lists; a click on an error row calls [callRetry]. */
class EmptyErrorCPItem(private val callRetry: (() -> Unit)? = null) :
    BaseBindItemView<EmptyErrorBean, ItemEmptyErrorBinding>() {
    override fun fillData(bean: EmptyErrorBean, holder: BaseViewHolder<ItemEmptyErrorBinding>) {
        holder.viewBinding.run {
            itemEmptyErrorTv.text = when {
                !bean.msg.isNullOrBlank() -> bean.msg
                !bean.isError -> StringUtils.getString2(R.string.暂无数据)
                NetworkUtils.isConnected() -> StringUtils.getString2(R.string.加载失败点击屏幕重试)
                else -> StringUtils.getString2(R.string.网络异常点击屏幕重试)
            }
            if (callRetry != null && bean.isError) {
                root.setOnClickListener { if (NetUtils.checkNetToast()) callRetry.invoke() }
            } else {
                root.setOnClickListener(null)
            }
        }
    }
}
