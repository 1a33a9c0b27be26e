package com.alnonia.module_member.heartwater

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.rxhttp.repository.HeartWaterRepository
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import rdc.l161.R

/**
 * A member's page in the order-sharing circle: the member's circle data ([HeartWaterRepository.getSharePostOtherInfo]),
 * a follow button (not on my own page; there, my following and my fans instead) and the member's shares ([SharePostForumFragment] type 4).
 */
class SharePostForumPersonFragment : CommBindFragment<ViewBinding>() {
    private lateinit var info: LinearLayout
    private lateinit var follow: TextView
    private var focusStatus = 0

    override fun initBinding() {
        val args = arguments ?: Bundle()
        val memberId = args.getLong(KEY_MEMBER_ID)
        focusStatus = args.getInt(KEY_FOCUS_STATUS)
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        info = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        follow = TextView(requireContext()).apply {
            setPadding(24, 24, 24, 24)
            visibility = if (memberId == args.getLong(KEY_MY_ID)) View.GONE else View.VISIBLE
            setOnClickListener { changeFocus(memberId) }
        }
        showFocus()
        val container = FrameLayout(requireContext()).apply { id = android.R.id.widget_frame }
        root.addView(info)
        root.addView(follow)
        // on my own page: my following (type 0) and my fans (type 1)
        if (memberId == UserManager.uid.toLongOrNull()) listOf(R.string.我的关注, R.string.我的粉丝).forEachIndexed { type, name ->
            root.addView(TextView(requireContext()).apply {
                text = xmlToString(name)
                setPadding(24, 24, 24, 24)
                setOnClickListener { MyFansAndFollowFragment.startFragment(mContext, type) }
            })
        }
        root.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        set_binding(ViewBinding { root })
        if (childFragmentManager.findFragmentById(container.id) == null) {
            childFragmentManager.beginTransaction()
                .add(container.id, SharePostForumFragment.newInstance(4, memberId))
                .commitAllowingStateLoss()
        }
    }

    private fun showFocus() {
        follow.text = xmlToString(if (focusStatus == 1) R.string.已关注 else R.string.关注)
    }

    private fun changeFocus(memberId: Long) {
        val status = if (focusStatus == 1) 0 else 1
        lifecycleScope.launch {
            runCatching { HeartWaterRepository.setUserFocus(memberId, status).await() }
                .onSuccess {
                    if (it.success) {
                        focusStatus = status
                        showFocus()
                    } else {
                        ToastUtils.showShort(it.msg ?: it.message)
                    }
                }
                .onFailure { ToastUtils.showShort(it.message) }
        }
    }

    override fun lazyInit() {
        val memberId = arguments?.getLong(KEY_MEMBER_ID) ?: return
        lifecycleScope.launch {
            runCatching { HeartWaterRepository.getSharePostOtherInfo(memberId).await() }.onSuccess { bean ->
                info.removeAllViews()
                // the member's circle data, each value as the server named it
                val json: JsonObject? = runCatching { GsonUtils.fromJson(GsonUtils.toJson(bean), JsonObject::class.java) }.getOrNull()
                for ((key, value) in json?.entrySet().orEmpty()) {
                    if (value.isJsonPrimitive) info.addView(TextView(requireContext()).apply { text = "$key: ${value.asString}" })
                }
            }
        }
    }

    companion object {
        private const val KEY_MEMBER_ID = "memberId"
        private const val KEY_MY_ID = "myId"
        private const val KEY_FOCUS_STATUS = "focusStatus"

        fun startFragment(context: Context, memberId: Long, myMemberId: Long, focusStatus: Int) {
            FragmentParentActivity.startFragment(context, SharePostForumPersonFragment::class.java, Bundle().apply {
                putLong(KEY_MEMBER_ID, memberId)
                putLong(KEY_MY_ID, myMemberId)
                putInt(KEY_FOCUS_STATUS, focusStatus)
            })
        }
    }
}
