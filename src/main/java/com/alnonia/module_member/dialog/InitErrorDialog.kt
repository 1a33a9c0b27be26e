/*
 * Shows an error dialog with a title, a message and two Lottie animations that play one after the
 * other, plus a restart button and a network check button. Callers set the public fields before
 * showing the dialog, because initView reads them once to fill the views. A long press on the
 * message dismisses the dialog and runs the debug callback. The restart button dismisses it and
 * runs the restart callback. The first animation plays once and then hands over to the second,
 * which loops.
 */
package com.alnonia.module_member.dialog

import rdc.live.common.util.ColorUtil
import android.graphics.Color

import androidx.fragment.app.FragmentManager

import com.airbnb.lottie.LottieDrawable
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.databinding.DialogInitErrorBinding
import com.alnonia.module_member.user.DetectionNetFragment

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.base.BaseBindFragmentDialog
import rdc.live.common.ext.gone
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.visible

class InitErrorDialog: BaseBindFragmentDialog<DialogInitErrorBinding>() {
    /**
     * Defaults to the string resource and is copied into the title view by initView.
     */
    var title: String? = xmlToString(R.string.温馨提示)

    var content: CharSequence? = null

    /**
     * Applied as the message text color when initView runs.
     */
    var contentColor = ColorUtil.parseColor(NPStringFog.decode(""))

    var debugCallback: (() -> Unit)? = null
    var restartCallback: (() -> Unit)? = null

    /**
     * Animation asset names handed to each Lottie view's setAnimation. The image folders below are
     * applied only when they are non-null; otherwise each view's folder is left unchanged.
     */
    var jsonName1: String = NPStringFog.decode("")
    var jsonName2: String = NPStringFog.decode("")
    var imageFolder1: String? = null
    var imageFolder2: String? = null

    var temp: String? = null

    // 行距
    var lineMultiplier: Float = 1f

    override fun initView() {
        viewBindingDialog.commAlertContent.setTextColor(contentColor)
        // The dialog is dismissed before the debug callback runs, and returning true consumes the
        // long press.
        viewBindingDialog.commAlertContent.setOnLongClickListener {
            dismissAllowingStateLoss()
            debugCallback?.invoke()
            true
        }

        viewBindingDialog.tvRestart.apply {
            pressEffectAlpha()
        }
        viewBindingDialog.tvNet.apply {
            pressEffectAlpha()
        }

        viewBindingDialog.tvRestart.visible()
        viewBindingDialog.tvNet.visible()

        // Clicks within 600 ms of the last accepted one are ignored
        viewBindingDialog.tvRestart.setOnClickListener {
            val lastClick = it.getTag(com.cv.impl.R.id.id_tag_click)
            // Suppose the tag holds 10000. A click at 10500 gives 500, so it is ignored. A click
            // at 10700 gives 700, so it is accepted and the tag becomes 10700.
            if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                it.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                dismissAllowingStateLoss()
                restartCallback?.invoke()
            }
        }
        viewBindingDialog.tvNet.setOnClickListener {
            val lastClick = it.getTag(com.cv.impl.R.id.id_tag_click)
            if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                it.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                // Unlike restart, this leaves the dialog open while the network check screen
                // starts.
                DetectionNetFragment.startFragment(viewBindingDialog.root.context)
            }
        }

        viewBindingDialog.commAlertTitle.text = title
        viewBindingDialog.commAlertContent.text = content
        // This adds no extra spacing and multiplies the line height by lineMultiplier, so 1.5
        // gives one and a half line heights.
        viewBindingDialog.commAlertContent.setLineSpacing(0f, lineMultiplier)

        imageFolder1?.let {
            viewBindingDialog.lottieView1.imageAssetsFolder = it
        }
        imageFolder2?.let {
            viewBindingDialog.lottieView2.imageAssetsFolder = it
        }

        viewBindingDialog.lottieView1.setAnimation(jsonName1)
        viewBindingDialog.lottieView2.setAnimation(jsonName2)

        viewBindingDialog.lottieView1.repeatCount = 0
        viewBindingDialog.lottieView2.repeatCount = LottieDrawable.RESTART

        // This INFINITE value replaces the one set just above, so the second animation repeats
        // without end.
        viewBindingDialog.lottieView2.repeatCount = LottieDrawable.INFINITE
        // When the first animation reaches its end, it is hidden and stopped, and the second is
        // shown and started.
        viewBindingDialog.lottieView1.addAnimatorUpdateListener { animation ->

            if (animation.animatedFraction >= 1f) {
                viewBindingDialog.lottieView1.gone()
                viewBindingDialog.lottieView1.cancelAnimation()
                viewBindingDialog.lottieView2.visible()
                viewBindingDialog.lottieView2.playAnimation()
            }
        }
        viewBindingDialog.lottieView1.playAnimation()
    }

    fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager, NPStringFog.decode(""))
    }

    companion object {

        /**
         * Passes canTouchOutside to the base dialog; the initErrorDialog helper sets it again from
         * its own parameter.
         */
        fun newInstance(canTouchOutside: Boolean = true) : InitErrorDialog {
            val f = InitErrorDialog()
            f.setCanTouchOutside(canTouchOutside)
            return f
        }
    }
}
