package com.alnonia.module_member.comm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.base.BaseBindActivity
import com.alnonia.module_member.base.BaseBindFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

/**
 * Activity hosting one fragment, named by class in its start intent ([startFragment]); the fragment gets
 * the given bundle as arguments. Back presses and touches go to the hosted fragment first.
 */
class FragmentParentActivity : BaseBindActivity<ViewBinding>() {
    companion object {
        private const val KEY_FRAGMENT = "fragment_name"
        private const val KEY_ARGS = "fragment_args"
        private const val CONTAINER_ID = 0x00fa0001

        /** Without a [context] (a fragment not attached yet) it opens from the top Activity, or the app. */
        fun startFragment(context: Context?, clazz: Class<out Fragment>, bundle: Bundle? = null) {
            val context = context ?: ActivityUtils.getTopActivity() ?: Utils.getApp()
            val intent = Intent(context, FragmentParentActivity::class.java)
                .putExtra(KEY_FRAGMENT, clazz.name)
                .putExtra(KEY_ARGS, bundle)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Opens the fragment from the top Activity (or the app) when no context is at hand, e.g. during maintenance. */
        fun startFragmentByWeiHu(clazz: Class<out Fragment>, bundle: Bundle? = null) {
            startFragment(ActivityUtils.getTopActivity() ?: Utils.getApp(), clazz, bundle)
        }
    }

    /** Class name of the hosted fragment. */
    var mFragmentName: String = ""
        private set

    /** The hosted fragment. */
    var currentFragment: Fragment? = null
        private set

    private lateinit var mContainer: FrameLayout

    override fun createViewBinding(): ViewBinding {
        mContainer = FrameLayout(this).apply { id = CONTAINER_ID }
        return ViewBinding { mContainer }
    }

    override fun initView() {
        mFragmentName = intent.getStringExtra(KEY_FRAGMENT) ?: ""
        if (mFragmentName.isEmpty()) {
            finish()
            return
        }
        currentFragment = supportFragmentManager.findFragmentByTag(mFragmentName)
            ?: supportFragmentManager.fragmentFactory.instantiate(classLoader, mFragmentName).also {
                it.arguments = intent.getBundleExtra(KEY_ARGS)
                supportFragmentManager.beginTransaction().replace(CONTAINER_ID, it, mFragmentName).commitNow()
            }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if ((currentFragment as? CommBindFragment<*>)?.dispatchChildTouchEvent(ev) == true) return true
        return super.dispatchTouchEvent(ev)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if ((currentFragment as? BaseBindFragment<*>)?.onBackPress() == true) return
        super.onBackPressed()
    }
}
