/*
 * A fragment dialog with a title, a message, a confirm button and a cancel button, whose texts and
 * handlers come from mutable properties. initView copies any non-null texts onto the bound views.
 * It wires each button to dismiss the dialog and then run its own callback. onDismiss runs
 * dismissCallback on every dismissal, button taps included. Assign the properties before the
 * dialog is shown, because initView reads them only once.
 */
package com.alnonia.module_member.dialog

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.alnonia.module_member.databinding.DialogRechargeCancelBinding
import obfuse.NPStringFog
import rdc.live.common.base.BaseBindFragmentDialog
import rdc.live.common.ext.click
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.visibleGone

class RechargeCancelDialog : BaseBindFragmentDialog<DialogRechargeCancelBinding>(){
    var title: CharSequence? = null
    var content: CharSequence? = null
    var confirmTxt:CharSequence? = null
    var cancelTxt:CharSequence? = null
    var confirmCallback: (() -> Unit)? = null
    var cancelCallback: (() -> Unit)? = null
    /**
     * When false, visibleGone hides the cancel button and only confirm remains.
     */
    var showCancel: Boolean = true
    /** Called whenever the dialog goes away. */
    var dismissCallback: (() -> Unit)? = null

    companion object {
        /**
         * Outside touches may close the dialog by default. The rechargeCancelDialog builder
         * overrides this with its own argument.
         */
        fun newInstance(canTouchOutside: Boolean = true) =
            RechargeCancelDialog().apply {
                setCanTouchOutside(canTouchOutside)
            }
    }

    override fun initView() {
        viewBindingDialog.apply {
            tvCancel.pressEffectAlpha()
            tvConfirm.pressEffectAlpha()
            // A null text leaves whatever the layout already shows.
            title?.apply {
                tvTitle.text = this
            }
            content?.apply {
                tvInfo.text = this
            }
            confirmTxt?.apply {
                tvConfirm.text = this
            }

            cancelTxt?.apply {
                tvCancel.text = this
            }
            tvCancel.visibleGone(show = showCancel)
            tvConfirm.click {

                // Allowing state loss keeps a tap that arrives after the state is saved from
                // throwing. The dialog closes before the confirm callback runs.
                dismissAllowingStateLoss()
                confirmCallback?.invoke()

            }
            tvCancel.click {
                dismissAllowingStateLoss()
                cancelCallback?.invoke()
            }
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    fun show(manager: FragmentManager) {
        show(manager, NPStringFog.decode(""))
    }
}
