package rdc.live.common.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import rdc.live.common.ext.getClassImpl

/**
 * A dialog whose content is the view binding named by its type argument (inflated by its static inflate method);
 * subclasses fill it in [initView]. [setMWidth] sets the width in px (default: as wide as the content), [setMGravity] its place, and
 * [setCanTouchOutside] whether a touch outside closes it.
 */
abstract class BaseBindFragmentDialog<VB : ViewBinding> : DialogFragment() {

    private var binding: VB? = null
    @set:JvmName("assignMWidth")
    var mWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /** Where the window stands on the screen (a [Gravity] value). */
    @set:JvmName("assignMGravity")
    var mGravity: Int = Gravity.CENTER
    private var canTouchOutside = true

    @get:JvmName("viewBindingDialogOrThrow")
    val viewBindingDialog: VB
        get() = binding ?: throw IllegalStateException("The dialog's view is not created")

    fun getViewBindingDialog(): VB = viewBindingDialog

    abstract fun initView()

    fun setMWidth(width: Int) {
        mWidth = width
    }

    fun setMGravity(gravity: Int) {
        mGravity = gravity
    }

    fun setCanTouchOutside(can: Boolean) {
        canTouchOutside = can
        dialog?.setCanceledOnTouchOutside(can)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val type = getClassImpl<VB>(this, 0)
        val inflate = type.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        val vb = inflate.invoke(null, inflater, container, false) as VB
        binding = vb
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(canTouchOutside)
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(mGravity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
