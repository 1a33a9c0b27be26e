package com.alnonia.module_member.dialog

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ScreenUtils
import com.alnonia.module_member.login.page.DeviceChangesFragment

/** Login from a new device: the phone check of [DeviceChangesFragment] for the account's [phone]. */
class DeviceChangesDialog : BaseCommDialog() {
    var phone: String? = null

    override fun fill(root: LinearLayout) {
        val container = FrameLayout(requireContext()).apply { id = android.R.id.widget_frame }
        root.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        childFragmentManager.beginTransaction()
            .replace(container.id, DeviceChangesFragment.newInstance(phone))
            .commitAllowingStateLoss()
    }
}

fun deviceChangesDialog(
    manager: FragmentManager,
    phone: String?,
    callback: (DeviceChangesDialog) -> Unit
): DeviceChangesDialog = DeviceChangesDialog().apply {
    this.phone = phone
    callback(this)
    setMWidth((ScreenUtils.getScreenWidth() * 0.9f).toInt())
    setCanTouchOutside(false)
    show(manager)
}
