/*
 * Shows a modal confirm dialog whose title, message and button labels come from the constructor.
 * Tapping cancel or confirm dismisses it first and then runs the matching optional callback. The
 * close button only dismisses. Touching outside does not close it, and the width is set to three
 * quarters of the screen before the view is created.
 */
package rdc.live.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import lib3.common.databinding.DialogNormalAlertBinding
import obfuse.NPStringFog
import rdc.live.common.ext.click

class NormalAlertDialog(
    private val dialogTitle: String = NPStringFog.decode(""),private val showContent: String = NPStringFog.decode(""),
    private val cancelText: String = NPStringFog.decode(""),private val confirmText: String = NPStringFog.decode(""),
    private val isShowCancel: Boolean = true,
) : BaseBindFragmentDialog<DialogNormalAlertBinding>() {

    /**
     * Set these before the user taps. While null, the button only dismisses the dialog.
     */
    var cancelCallback: (() -> Unit)? = null
    var confirmCallback: (() -> Unit)? = null


    override fun initView() {
        setCanTouchOutside(false)
        var binding = getViewBindingDialog()
        binding.tvTitle.text = dialogTitle
        binding.btnCancel.text = cancelText
        binding.btnConfirm.text = confirmText
        binding.tvContent.text = showContent
        //点击取消
        binding.btnCancel.click {
            dismissAllowingStateLoss()
            cancelCallback?.invoke()
        }
        //叉子关闭
        binding.btnClose.click {
            dismissAllowingStateLoss()
        }
        //点击确认
        binding.btnConfirm.click {
            dismissAllowingStateLoss()
            confirmCallback?.invoke()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The width is truncated to whole pixels, so a 1080-pixel-wide screen gives 810.
        setMWidth((ScreenUtils.getScreenWidth() * .75).toInt())
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
