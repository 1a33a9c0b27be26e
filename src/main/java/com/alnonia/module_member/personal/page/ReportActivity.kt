package com.alnonia.module_member.personal.page

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.comm.CommBindActivity
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

/** My profit and loss report ([MainRepository.getBaoBiao]) for today, the last 7 or the last 30 days. */
class ReportActivity : CommBindActivity<ViewBinding>() {
    private lateinit var content: LinearLayout

    override fun createViewBinding(): ViewBinding {
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val tabs = LinearLayout(this)
        listOf(0, 7, 30).forEach { days ->
            tabs.addView(TextView(this).apply {
                text = if (days == 0) getString(com.alnonia.module_member.R.string.今日) else "$days"
                setPadding(24, 24, 24, 24)
                setOnClickListener { request(days) }
            })
        }
        root.addView(tabs)
        content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(content)
        return ViewBinding { root }
    }

    override fun initView() {
        request(0)
    }

    private fun request(days: Int) {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val end = TimeUtils.millis2String(System.currentTimeMillis(), format)
        val start = TimeUtils.millis2String(System.currentTimeMillis() - days * 86_400_000L, format)
        mLoadingDialog?.show()
        lifecycleScope.launch {
            runCatching { MainRepository.getBaoBiao(start, end).await() }
                .onSuccess { response ->
                    content.removeAllViews()
                    // each value of the report, as the server named it
                    val json = runCatching { GsonUtils.fromJson(GsonUtils.toJson(response.data), JsonObject::class.java) }.getOrNull()
                    json?.entrySet()?.forEach { (key, value) ->
                        content.addView(TextView(this@ReportActivity).apply {
                            text = "$key: ${if (value.isJsonPrimitive) value.asString else value.toString()}"
                        })
                    }
                    if (!response.success) ToastUtils.showShort(response.msg ?: response.message)
                }
                .onFailure { ToastUtils.showShort(it.message) }
            mLoadingDialog?.dismiss()
        }
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ReportActivity::class.java))
        }
    }
}
