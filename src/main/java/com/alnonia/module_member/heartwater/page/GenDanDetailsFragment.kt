package com.alnonia.module_member.heartwater.page

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.rxhttp.repository.HeartWaterRepository
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/** A follow-bet plan's details ([HeartWaterRepository.requestProgramDetail]; [KEY_TYPE] picks plan or follow detail). */
class GenDanDetailsFragment : CommBindFragment<ViewBinding>() {
    private lateinit var content: LinearLayout

    override fun initBinding() {
        content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
        }
        val scroll = NestedScrollView(requireContext()).apply { addView(content) }
        set_binding(ViewBinding { scroll })
    }

    override fun lazyInit() {
        val args = arguments ?: return
        showLoadingDialog()
        lifecycleScope.launch {
            runCatching {
                HeartWaterRepository.requestProgramDetail(args.getLong(KEY_PLAN_ID), args.getString(KEY_TYPE) ?: "").await()
            }.onSuccess { bean ->
                content.removeAllViews()
                // each value of the plan, as the server named it
                val json: JsonObject? = runCatching { GsonUtils.fromJson(GsonUtils.toJson(bean), JsonObject::class.java) }.getOrNull()
                for ((key, value) in json?.entrySet().orEmpty()) {
                    content.addView(TextView(requireContext()).apply {
                        text = "$key: ${if (value.isJsonPrimitive) value.asString else value.toString()}"
                    })
                }
            }.onFailure { ToastUtils.showShort(it.message) }
            hideLoadingDialog()
        }
    }

    companion object {
        private const val KEY_PLAN_ID = "planId"
        private const val KEY_TYPE = "type"

        fun startFragment(context: Context, planId: Long, type: String) {
            FragmentParentActivity.startFragment(context, GenDanDetailsFragment::class.java, Bundle().apply {
                putLong(KEY_PLAN_ID, planId)
                putString(KEY_TYPE, type)
            })
        }
    }
}
