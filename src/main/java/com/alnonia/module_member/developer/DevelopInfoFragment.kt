/*
 * Shows a developer screen that lists app information in a RecyclerView, with a back button and a
 * screenshot button. Tapping the screenshot button sends the app info text through DiscordSender
 * and then asks for a permission through XXPermissions. Once it is granted, shotScreen draws the
 * RecyclerView into a bitmap on the IO dispatcher, saves it to the album as JPEG and shows a
 * centred toast with either the saved path or a failure message. mJob lets only one capture run at
 * a time. The companion's startFragment opens the screen through FragmentParentActivity, but skips
 * the call if the screen is already on top or was opened less than 2 s earlier.
 */
package com.alnonia.module_member.developer

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.DiscordSender
import com.drakeet.multitype.MultiTypeAdapter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentDeveloperBinding
import com.alnonia.module_member.item.developer.DeveloperItem
import com.alnonia.module_member.utils.DeveloperUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.pressEffectAlpha

class DevelopInfoFragment : CommBindFragment<FragmentDeveloperBinding>() {

    /**
     * Holds the current capture coroutine; shotScreen reads it so that a tap made while a save is
     * still running does nothing.
     */
    private var mJob: Job? = null

    /**
     * onGranted calls shotScreen whatever allGranted says; onDenied only shows the
     * request_permission toast.
     */
    fun checkPermission() {
        XXPermissions.with(mActivity)
            .permission(NPStringFog.decode(""))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    shotScreen()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    ToastUtils.showShort(R.string.request_permission)
                }
            })
    }

    private fun shotScreen() {
        // Returns at once while the previous capture job is still active, so two captures never
        // overlap.
        if (mJob?.isActive == true) return
        // Any throwable from the launched block, including one from the IO step, ends up here; the
        // failure text gets the throwable message appended and is shown with the same filters as
        // the success toast.
        val handler = kotlinx.coroutines.CoroutineExceptionHandler { coroutineContext, throwable ->
            val s = xmlToString(R.string.截屏失败) + "" + throwable.message
            // centred toast, skipped for texts caught by the filters
            if (s.isNotBlank() && AppUtils.isAppForeground()) {
                val lower = s.lowercase()
                if (lower != NPStringFog.decode("")
                    && !s.contains(NPStringFog.decode(""))
                    && !s.contains(NPStringFog.decode(""))
                ) {
                    ToastUtils.cancel()
                    // Gravity 17 is Gravity.CENTER, and cancel() first removes any toast still
                    // showing so the new one appears at once.
                    ToastUtils.make().setGravity(17, 0, 0).show(s)
                }
            }
        }
        // A new scope is made on each call, and the handler passed to launch catches failures from
        // the whole block.
        mJob = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(Dispatchers.Main + handler) {

            // If save2Album returns null, a fallback string is used instead; a blank result is
            // then handled as a failure below.
            val path = withContext(Dispatchers.IO) {
                ImageUtils.save2Album(
                    ImageUtils.view2Bitmap(viewBinding.recyclerview),
                    Bitmap.CompressFormat.JPEG
                )?.path ?: NPStringFog.decode("")
            }

            // A blank path shows the plain failure toast, and any other path is appended to the
            // success text.
            if (path.isBlank()) {
                xmlToast(R.string.截屏失败)
            } else {
                val s = xmlToString(R.string.截屏成功) + "" + path
                // centred toast, skipped for texts caught by the filters
                if (s.isNotBlank() && AppUtils.isAppForeground()) {
                    val lower = s.lowercase()
                    if (lower != NPStringFog.decode("")
                        && !s.contains(NPStringFog.decode(""))
                        && !s.contains(NPStringFog.decode(""))
                    ) {
                        ToastUtils.cancel()
                        ToastUtils.make().setGravity(17, 0, 0).show(s)
                    }
                }
            }
        }
    }

    override fun lazyInit() {
        val items = ArrayList<Any>()

        viewBinding.ivBack.pressEffectAlpha()
        viewBinding.tvShot.pressEffectAlpha()
        val ivBack = viewBinding.ivBack
        ivBack.setOnClickListener {
            // ignore repeated taps within 600 ms
            val lastClickTime = ivBack.getTag(com.cv.impl.R.id.id_tag_click)
            // The view tag stores the time of the last accepted tap. For example, a tap at 1000 ms
            // stores 1000, a tap at 1400 gives 400, which is not over 600, so it is ignored, and a
            // tap at 1700 gives 700 and is accepted.
            if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600L) {
                ivBack.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                mActivity.finish()
            }
        }

        val tvShot = viewBinding.tvShot
        tvShot.setOnClickListener {
            // ignore repeated taps within 600 ms
            val lastClickTime = tvShot.getTag(com.cv.impl.R.id.id_tag_click)
            if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600L) {
                tvShot.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                // The info message goes out before the permission request, so it is sent even when
                // permission is refused or the capture fails.
                DiscordSender.sendMessage(DeveloperUtils.getAppInfoStr(), NPStringFog.decode(""), true)
                checkPermission()
            }
        }

        val adapter = MultiTypeAdapter()
        adapter.register(DeveloperItem())
        arguments?.getString(NPStringFog.decode(""))
        // Each entry from DeveloperUtils.getAppInfo is drawn by the registered DeveloperItem
        // binder.
        items.addAll(DeveloperUtils.getAppInfo())
        adapter.items = items
        viewBinding.recyclerview.adapter = adapter
    }

    companion object {
        private const val INTENT_KEY_TAG = ""
        /**
         * Kept in the companion, so it is shared by every caller: the time of the last open that
         * got through.
         */
        private var mLastOpenTime: Long = 0

        fun startFragment(context: Context, tag: String) {
            val top = ActivityUtils.getTopActivity()
            if (top is FragmentParentActivity) {
                // Compares this class name with the fragment name recorded on the top
                // FragmentParentActivity.
                if (top.mFragmentName == DevelopInfoFragment::class.java.name) {
                    //已存在 不允许再开了
                    return
                }
            }

            // For example, after an open at 5000 ms, a call at 6500 gives 1500, which is under
            // 2000, so it returns; a call at 7100 goes ahead.
            if (System.currentTimeMillis() - mLastOpenTime < 2000) {
                return
            }
            mLastOpenTime = System.currentTimeMillis()

            val bundle = Bundle()
            // The caller's tag is put into the bundle that is handed to FragmentParentActivity
            // together with this class.
            bundle.putString(NPStringFog.decode(""), tag)
            FragmentParentActivity.startFragment(context, DevelopInfoFragment::class.java, bundle)
        }
    }

}
