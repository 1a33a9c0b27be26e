package com.alnonia.module_member.tuidan

import android.content.Context
import android.os.Bundle
import com.alnonia.module_member.R
import com.alnonia.module_member.bean.net.tuidan.TuiDanOrderListBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentTuidanPushSucBinding
import com.blankj.utilcode.util.GsonUtils
import com.cv.impl.ext.xmlToString
import rdc.live.common.ext.click

/** The bet plan just pushed ([TuiDanPushFragment]): its order number, amount and text; "confirm" closes it. */
class TuiDanPushSucFragment : CommBindFragment<FragmentTuidanPushSucBinding>() {

    companion object {
        private const val KEY_ORDER = "order"

        fun startFragment(context: Context, bean: TuiDanOrderListBean) {
            FragmentParentActivity.startFragment(context, TuiDanPushSucFragment::class.java, Bundle().apply {
                putString(KEY_ORDER, GsonUtils.toJson(bean))
            })
        }
    }

    override fun lazyInit() {
        val bean = GsonUtils.fromJson(arguments?.getString(KEY_ORDER), TuiDanOrderListBean::class.java)
        viewBinding.tvTitle.text = R.string.推单成功.xmlToString()
        viewBinding.tvOrderNo.text = "${R.string.订单号.xmlToString()} ${bean?.orderNo.orEmpty()}"
        viewBinding.tvAmount.text = "${R.string.投注金额.xmlToString()} ${bean?.totalAmount.orEmpty()}"
        viewBinding.tvContent.text = bean?.content
        viewBinding.tvConfirm.text = R.string.确定.xmlToString()
        viewBinding.tvConfirm.click { mActivity.finish() }
    }
}
