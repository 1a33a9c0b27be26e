/*
 * A dialog fragment that shows a title, main text, optional second text, cancel and confirm
 * buttons, a go-to-login button and two animations that play one after the other. Callers assign
 * the public fields before showing it, because initView reads them once to build the view. Each of
 * the three buttons ignores rapid repeat taps, dismisses the dialog and then invokes its own
 * callback. Any dismissal also reaches dismissCallback through onDismiss. The first animation
 * plays once, then hides itself and starts the second, which loops forever.
 */
package com.alnonia.module_member.login.dialog

import rdc.live.common.util.ColorUtil
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Color
import androidx.fragment.app.FragmentManager
import com.cv.impl.R as CvR
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.databinding.DialogNeedLoginBinding
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.base.BaseBindFragmentDialog
import rdc.live.common.ext.gone
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone

class WarningNeedLoginDialog :
    BaseBindFragmentDialog<DialogNeedLoginBinding>() {
    companion object {
        /**
         * Only the outside-touch flag is set here; every other field must be assigned on the
         * returned instance before its view is built.
         */
        fun newInstance(canTouchOutside: Boolean = true): WarningNeedLoginDialog {
            return WarningNeedLoginDialog().apply {
                setCanTouchOutside(canTouchOutside)
            }
        }
    }

    var confirmCallback: (() -> Unit)? = null
    /**
     * Invoked on cancel with the current value of temp, passed through unchanged.
     */
    var cancelCallback: ((String?) -> Unit)? = null
    var gotoLoginCallback: (() -> Unit)? = null
    /**
     * Runs from onDismiss, so it fires after a button dismissal as well as alongside that button's
     * own callback.
     */
    var dismissCallback: (() -> Unit)? = null
    var cancelText: CharSequence? = null
    var confirmText: CharSequence? = null
    var content: CharSequence? = null
    var content2: CharSequence? = null
    var temp: String? = null
    /**
     * Resolved once, when the dialog object is constructed.
     */
    var title: String? = xmlToString(R.string.温馨提示)

    /**
     * Passed as the multiplier to setLineSpacing with zero extra spacing, so 1.0f keeps the
     * default line height.
     */
    var lineMultiplier: Float = 1.0f
    /**
     * Only used as the cancel button's text color; the content text never receives it.
     */
    var contentColor: Int = ColorUtil.parseColor(NPStringFog.decode(""))

    var jsonName1: String = NPStringFog.decode("")
    var jsonName2: String = NPStringFog.decode("")
    /**
     * When null, the matching animation view keeps its existing image asset folder.
     */
    var imageFolder1: String? = null
    var imageFolder2: String? = null

    var showCancel: Boolean = true
    /**
     * When true, areadyCount and gotologin are hidden; content2 is still applied either way.
     */
    var showContext2 = false
    var showClose = false

    override fun initView() {
        // A null text field leaves the layout's own text in place.
        cancelText?.let {
            viewBindingDialog.commAlertCancel.text = it
        }
        confirmText?.let {
            viewBindingDialog.commAlertConfirm.text = it
        }
        content2?.let {
            viewBindingDialog.commAlertContent2.text = it
        }

        viewBindingDialog.commAlertCancel.setTextColor(contentColor)
        viewBindingDialog.commAlertCancel.visibleGone(showCancel)
        viewBindingDialog.areadyCount.visibleGone(!showContext2)
        viewBindingDialog.gotologin.visibleGone(!showContext2)

        viewBindingDialog.commAlertConfirm.pressEffectAlpha()
        viewBindingDialog.commAlertCancel.pressEffectAlpha()

        // Clicks within 600 ms of the last handled one are ignored
        val commAlertConfirm = viewBindingDialog.commAlertConfirm
        commAlertConfirm.setOnClickListener {
            val lastClick = commAlertConfirm.getTag(CvR.id.id_tag_click)
            // The tag holds the millis of the last handled tap and is updated only when a tap is
            // handled. For example, a tap at 1000 stores 1000, a tap at 1500 is ignored (500 ≤
            // 600) and a tap at 1700 is handled (700 > 600).
            if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                commAlertConfirm.setTag(CvR.id.id_tag_click, System.currentTimeMillis())
                // The dialog is dismissed before the callback runs; the state-loss variant lets
                // dismissal go ahead even after the host's state has been saved.
                dismissAllowingStateLoss()
                confirmCallback?.invoke()
            }
        }
        val commAlertCancel = viewBindingDialog.commAlertCancel
        commAlertCancel.setOnClickListener {
            val lastClick = commAlertCancel.getTag(CvR.id.id_tag_click)
            if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                commAlertCancel.setTag(CvR.id.id_tag_click, System.currentTimeMillis())
                dismissAllowingStateLoss()
                cancelCallback?.invoke(temp)
            }
        }
        val gotologin = viewBindingDialog.gotologin
        gotologin.setOnClickListener {
            val lastClick = gotologin.getTag(CvR.id.id_tag_click)
            if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                gotologin.setTag(CvR.id.id_tag_click, System.currentTimeMillis())
                dismissAllowingStateLoss()
                gotoLoginCallback?.invoke()
            }
        }


        viewBindingDialog.commAlertTitle.text = title
        viewBindingDialog.commAlertContent.text = content
        viewBindingDialog.commAlertContent.setLineSpacing(0f, lineMultiplier)
        imageFolder1?.let {
            viewBindingDialog.lottieView1.imageAssetsFolder = it
        }
        imageFolder2?.let {
            viewBindingDialog.lottieView2.imageAssetsFolder = it
        }
        viewBindingDialog.lottieView1.setAnimation(jsonName1)
        viewBindingDialog.lottieView2.setAnimation(jsonName2)
        // The first animation plays once, while the second is set to repeat without end.
        viewBindingDialog.lottieView1.loop(false)
        viewBindingDialog.lottieView2.loop(true)
        viewBindingDialog.lottieView2.repeatCount = ValueAnimator.INFINITE
        // 设置动画更新监听器
        viewBindingDialog.lottieView1.apply {
            addAnimatorUpdateListener { valueAnimator ->
                val percentage = valueAnimator.animatedFraction
                // The handover happens once the fraction reaches 1.0, so the second animation
                // starts only after the first has finished.
                if (percentage >= 1.0f) {
                    viewBindingDialog.lottieView1.gone()
                    viewBindingDialog.lottieView1.cancelAnimation()
                    viewBindingDialog.lottieView2.visible()
                    viewBindingDialog.lottieView2.playAnimation()
                }
            }
        }
        // Started after the listener is attached, so the end of the animation cannot be missed.
        viewBindingDialog.lottieView1.playAnimation()

    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after the base dismissal work has completed.
        dismissCallback?.invoke()
    }

    fun show(manager: FragmentManager) {
        show(manager, NPStringFog.decode(""))
    }
}
