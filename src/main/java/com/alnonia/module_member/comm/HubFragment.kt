package com.alnonia.module_member.comm

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.SizeUtils

/** A screen listing the screens of one area (name, then what a tap opens), for the hub screens. */
abstract class HubFragment : CommBindFragment<ViewBinding>() {
    abstract fun entries(): List<Pair<String, () -> Unit>>

    override fun initBinding() {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        entries().forEach { (name, open) ->
            list.addView(TextView(requireContext()).apply {
                text = name
                gravity = Gravity.CENTER_VERTICAL
                minHeight = SizeUtils.dp2px(48f)
                setPadding(SizeUtils.dp2px(16f), 0, SizeUtils.dp2px(16f), 0)
                setOnClickListener { open() }
            })
        }
        set_binding(ViewBinding { list })
    }

    override fun lazyInit() {}
}
