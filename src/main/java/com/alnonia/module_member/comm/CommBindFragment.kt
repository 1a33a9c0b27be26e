package com.alnonia.module_member.comm

import android.app.Dialog
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.base.BaseBindFragment
import com.alnonia.module_member.base.createLoadingDialog
import com.alnonia.module_member.base.isTouchOutside

/**
 * The app's common fragment: a [BaseBindFragment] with a loading dialog, touch forwarding from the host
 * Activity ([dispatchChildTouchEvent]) and a center slot: a subclass may wrap its binding's root in a frame of
 * its own ([getCenterView]), which takes the binding's root into [getCenterContainer].
 */
abstract class CommBindFragment<VB : ViewBinding> : BaseBindFragment<VB>() {
    var mLoadingDialog: Dialog? = null

    /** A view model scoped to this fragment. */
    inline fun <reified VM : ViewModel> createViewModel(): VM = CommBindViewModel.createViewModel(this, VM::class.java)

    /** Sets up the views when they are created (before [lazyInit]); subclasses call super. */
    open fun initCenterView() {}

    /** Runs after [lazyInit], the first time the fragment is shown. */
    open fun lazyCenterInit() {}

    /** Frame that takes the binding's root, when [getCenterView] gives a frame. */
    open fun getCenterContainer(): ViewGroup? = null

    /** Outer view of the fragment around the binding's root; null: the binding's root itself. */
    open fun getCenterView(): View? = null

    override fun createContentView(): View {
        initCenterView()
        val center = getCenterView() ?: return viewBinding.root
        val root = viewBinding.root
        (root.parent as? ViewGroup)?.removeView(root)
        getCenterContainer()?.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return center
    }

    override fun onFirstShow() {
        super.onFirstShow()
        lazyCenterInit()
    }

    fun showLoadingDialog() {
        if (!isAdded) return
        val dialog = mLoadingDialog ?: createLoadingDialog(mContext).also { mLoadingDialog = it }
        if (!dialog.isShowing && !mContext.isFinishing) dialog.show()
    }

    fun hideLoadingDialog() {
        mLoadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /** A touch reaching the host Activity; true when this fragment consumed it. */
    open fun dispatchChildTouchEvent(ev: MotionEvent?): Boolean = false

    /** True when the touch [ev] falls outside [view]'s area on the screen. */
    fun isTouchViewOut(view: View, ev: MotionEvent): Boolean = isTouchOutside(view, ev)

    /** True when the touch [ev] falls outside this view's area on the screen. */
    @JvmName("isViewTouchOut")
    fun View.isTouchViewOut(ev: MotionEvent): Boolean = isTouchOutside(this, ev)

    override fun onDestroyView() {
        hideLoadingDialog()
        super.onDestroyView()
    }
}
