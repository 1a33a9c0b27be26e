package com.alnonia.module_member.login.dialog

import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ScreenUtils
import com.alnonia.module_member.dialog.BaseCommDialog
import rdc.l161.R
import rdc.live.coremodel.datamodel.http.entities.member.ReginData

/** Picks a phone region (country code) from [regions]; the one whose code is [selCode] is marked. */
class SelectAreaCodeDialog : BaseCommDialog() {
    var callBackClick: ((ReginData) -> Unit)? = null
    var regions: List<ReginData> = emptyList()
    var selCode: String? = null

    override fun fill(root: LinearLayout) {
        addText(root, getString(R.string.选择), true)
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        regions.forEach { region ->
            addButton(list, "${region.city ?: ""} ${region.code ?: ""}") {
                dismissAllowingStateLoss()
                callBackClick?.invoke(region)
            }.paint.isFakeBoldText = region.code == selCode
        }
        val scroll = ScrollView(requireContext())
        scroll.addView(list)
        root.addView(scroll, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (ScreenUtils.getScreenHeight() * 0.5f).toInt()))
    }
}

fun areaCodeSelDialog(
    manager: FragmentManager,
    regions: List<ReginData>,
    selCode: String?,
    cancelable: Boolean = true,
    canTouchOutside: Boolean = true,
    callback: (SelectAreaCodeDialog) -> Unit
): SelectAreaCodeDialog = SelectAreaCodeDialog().apply {
    this.regions = regions
    this.selCode = selCode
    callback(this)
    setMWidth((ScreenUtils.getScreenWidth() * 0.8f).toInt())
    setCanTouchOutside(canTouchOutside)
    isCancelable = cancelable
    show(manager)
}
