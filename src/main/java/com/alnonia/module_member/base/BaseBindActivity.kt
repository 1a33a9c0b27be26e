package com.alnonia.module_member.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Activity whose content is the view binding [VB], inflated from the type argument; [initView] fills it.
 * [mLoadingDialog] is the Activity's loading indicator, shown and dismissed by its screens and helpers.
 */
abstract class BaseBindActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var viewBinding: VB
    var mLoadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = createViewBinding()
        mLoadingDialog = createLoadingDialog(this)
        setContentView(createContentView())
        initView()
    }

    /** Creates the binding; by default inflates the binding class named by the type argument. */
    open fun createViewBinding(): VB = inflateBindingOf(this, layoutInflater, null, false)

    internal open fun createContentView(): View = viewBinding.root

    abstract fun initView()

    /** True when the touch [ev] falls outside [view]'s area on the screen. */
    fun isTouchViewOut(view: View?, ev: MotionEvent): Boolean = view != null && isTouchOutside(view, ev)

    override fun onDestroy() {
        mLoadingDialog?.takeIf { it.isShowing }?.dismiss()
        super.onDestroy()
    }
}

/** A small non-cancelable dialog showing a spinner. */
internal fun createLoadingDialog(context: Context): Dialog = Dialog(context).apply {
    setContentView(ProgressBar(context))
    setCancelable(false)
    setCanceledOnTouchOutside(false)
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
}

internal fun isTouchOutside(view: View, ev: MotionEvent): Boolean {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    val x = ev.rawX
    val y = ev.rawY
    return x < location[0] || x > location[0] + view.width || y < location[1] || y > location[1] + view.height
}
