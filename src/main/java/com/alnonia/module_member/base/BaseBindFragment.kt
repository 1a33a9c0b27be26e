package com.alnonia.module_member.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment whose view is the view binding [VB] (inflated from the type argument unless [initBinding] is
 * overridden), with a lazy start: [lazyInit] runs once the fragment is first shown (resumed and not hidden),
 * and again after [isLoaded] has been set back to false.
 */
abstract class BaseBindFragment<VB : ViewBinding> : Fragment() {
    lateinit var mContext: AppCompatActivity
    lateinit var mActivity: AppCompatActivity

    @set:JvmName("setBindingField")
    protected var _binding: VB? = null
    private var mContainer: ViewGroup? = null

    val viewBinding: VB
        get() = _binding ?: throw IllegalStateException("viewBinding used outside the view's life")

    /** True once [lazyInit] has run for the current showing. */
    var isLoaded = false

    /** True while the fragment is resumed. */
    fun isOnResume(): Boolean = isResumed

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = requireActivity() as AppCompatActivity
        mContext = mActivity
    }

    fun set_binding(binding: VB) {
        _binding = binding
    }

    /** Creates [viewBinding]; by default inflates the binding class named by the type argument. */
    open fun initBinding() {
        set_binding(inflateBindingOf(this, layoutInflater, mContainer, false))
    }

    /** Builds the fragment's view once the binding exists. */
    internal open fun createContentView(): View = viewBinding.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContainer = container
        isLoaded = false
        initBinding()
        return createContentView()
    }

    override fun onResume() {
        super.onResume()
        tryLazyInit()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) tryLazyInit()
    }

    private fun tryLazyInit() {
        if (!isLoaded && !isHidden && _binding != null) {
            isLoaded = true
            onFirstShow()
        }
    }

    internal open fun onFirstShow() {
        lazyInit()
    }

    /** Loads and fills the screen the first time it is shown. */
    abstract fun lazyInit()

    /** Back key pressed while this fragment is shown; true when the fragment handled it. */
    open fun onBackPress(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
        mContainer = null
    }
}
