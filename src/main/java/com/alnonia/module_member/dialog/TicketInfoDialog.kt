package com.alnonia.module_member.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentManager
import com.cv.impl.bean.TicketInfoBean
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.databinding.DialogTicketInfoBinding
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.base.BaseBindFragmentDialog
import rdc.live.common.ext.pressEffectAlpha

/**
 * Centred ticket-info dialog. mTicketInfo must be assigned before initView runs, or the text
 * fields keep their layout defaults.
 */
class TicketInfoDialog : BaseBindFragmentDialog<DialogTicketInfoBinding>() {
    var mTicketInfo: TicketInfoBean? = null

    @SuppressLint("")
    override fun initView() {
        getViewBindingDialog().commAlertConfirm.apply {
            pressEffectAlpha()
            // The last accepted click time is kept as a view tag. First click: tag is null, so the
            // dialog closes. A second click 300 ms later fails the 600 ms check and is ignored.
            setOnClickListener {
                // ignore repeated clicks within 600 ms
                getTag(com.cv.impl.R.id.id_tag_click).let {
                    if (it == null || System.currentTimeMillis() - it.toString().toLong() > 600) {
                        setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
        mTicketInfo?.let {
            getViewBindingDialog().apply {
                // Shows couponScopeName only when couponScope is non-blank and differs from the
                // constant; otherwise the R.string.无限制 resource is shown.
                tv1.text = if (!it.couponScope.isNullOrBlank() && it.couponScope != NPStringFog.decode("")) {
                    it.couponScopeName
                } else {
                    R.string.无限制.xmlToString()
                }

                if (it.couponType != null) {
                    // Three couponType values each pick a hint text; any other value leaves
                    // tvHint1 unchanged.
                    when (it.couponType) {
                        NPStringFog.decode("") -> {
                            tvHint1.text = R.string.彩票游戏2.xmlToString()
                        }

                        NPStringFog.decode("") -> {
                            tvHint1.text = R.string.体育游戏2.xmlToString()
                        }

                        NPStringFog.decode("") -> {
                            tvHint1.text = R.string.直播间2.xmlToString() + ""
                        }
                    }
                }

            }
        }
    }

    fun show(manager: FragmentManager) {
        // Always uses the same fragment tag.
        show(manager, NPStringFog.decode(""))
    }

    companion object {
        fun newInstance(
            canTouchOutside: Boolean = true,
        ): TicketInfoDialog {
            val d = TicketInfoDialog()
            d.setCanTouchOutside(canTouchOutside)
            return d
        }
    }

}
