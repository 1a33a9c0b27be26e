/*
 * Shows a dialog listing candidate base URLs ("lines") and lets the user switch to one. It merges
 * lines from AppLiveData, AppConfig defaults and AppConfig.jsonBaseHots, normalizes and dedups
 * them, and marks the one matching AppConfig.getMyBaseUrl() as selected. Each line is then
 * speed-tested, and a row becomes selectable only once its ms is above 0. Confirming a line whose
 * host differs from the current one saves it, uploads the change and relaunches the app;
 * cancelling or confirming the same host just runs cancelCallback.
 */
package com.alnonia.module_member.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.bean.LianLuBean
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.delEndXieGang
import com.cv.impl.ext.getHost
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.R
import com.alnonia.module_member.databinding.DialogLianluBinding
import com.alnonia.module_member.item.LianLuItem
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.ping.PingMsKtUtils
import com.alnonia.module_member.ping.PingMsUtils
import obfuse.NPStringFog
import rdc.live.common.base.BaseBindFragmentDialog
import rdc.live.common.ext.clearFlashing
import rdc.live.coremodel.livedata.AppLiveData

/**
 * 选择线路
 */
class LianLuDialog : BaseBindFragmentDialog<DialogLianluBinding>() {

    companion object {
        //线路快速切换
        fun newInstance(): LianLuDialog {
            return LianLuDialog()
        }
    }

    fun show(manager: FragmentManager) {
        super.show(manager, NPStringFog.decode(""))
    }

    /**
     * Run after Cancel, and after Confirm when the chosen host equals the current one; it is not
     * run when the app relaunches.
     */
    var cancelCallback: (() -> Unit)? = null

    val multiAdapter = MultiTypeAdapter()

    @SuppressLint("", "NotifyDataSetChanged")
    override fun initView() {
        viewBindingDialog.tvVersion.text = "${AppUtils.getAppVersionName()}${R.string.buildVersion.xmlToString()}"

        var items = mutableListOf<LianLuBean>()
        // The first element of the live-data value holds the fetched lines; a null value leaves
        // items empty here.
        var value = AppLiveData.apiLianLu.value
        items.addAll(value?.first ?: arrayListOf())
        if (items.isEmpty()) {
            // Default lines are used only when no fetched lines exist, but jsonBaseHots entries
            // below are always appended.
            AppConfig.getDefaultLianLus().forEach {
                items.add(LianLuBean(it.one, it.three, it.two))
            }
        }
        AppConfig.jsonBaseHots.forEach {
            items.add(LianLuBean(it.one, it.three, it.two))
        }
        // Each domainUrl is normalized in place before dedup, so URLs that differ only by the
        // missing prefix or a trailing suffix collapse into one entry.
        items = items.map {
            //防止丢失写入时没有经过AppConfig.setMyBaseUrl();
            if (it.domainUrl.isNullOrBlank().not() && it.domainUrl!!.startsWith(NPStringFog.decode("")).not()) {
                it.domainUrl = NPStringFog.decode("") + it.domainUrl
            }
            if (it.domainUrl.orEmpty().endsWith(NPStringFog.decode(""))) {
                it.domainUrl = it.domainUrl.delEndXieGang()
            }
            it
        }.toMutableList()
        // distinctBy keeps the first occurrence, so fetched or default entries win over later
        // jsonBaseHots duplicates.
        items = items.distinctBy { it.domainUrl }.toMutableList()//去重
        if (items.size > 1) {
            // Sorting on a Boolean puts false first, so entries named BASE_URL_USING_NAME move to
            // the front; the sort is stable, so the others keep their order.
            items.sortBy {
                //原始线路排在最前
                it.domainName != AppConfig.BASE_URL_USING_NAME
            }
        }
        var index = -1
        items.forEach {
            // Only an exact string match with the saved base URL is selected; a blank saved URL
            // selects nothing.
            it.isSel = (AppConfig.getMyBaseUrl().isBlank().not() && AppConfig.getMyBaseUrl() == it.domainUrl)
            if (it.isSel) {
                if (it.domainName != AppConfig.BASE_URL_USING_NAME) {
                    //添加一次
                    AppConfig.setMyBaseUrl(it, false)
                }
                index = items.indexOf(it)
            }
            // ms is reset so that no row can be picked until its speed test below reports a value.
            it.ms = 0
        }
        // With no match, a synthetic original entry is inserted at position 0 and preselected;
        // index stays -1, so no scroll happens.
        if (index < 0) {
            //选中还是默认的
            val bean = LianLuBean(AppConfig.BASE_URL_USING_ID, AppConfig.BASE_URL_USING_NAME, AppConfig.getMyBaseUrl())
            bean.isSel = true
            if (items.isEmpty()) {
                items.add(bean)
            } else items.add(0, bean)
        }

        val view1 = LianLuItem()
        view1.setOnItemClick {
            if (it.isSel) {
                //已经选中啦
            } else if (it.ms > 0) {
                items.forEach { item ->
                    item.isSel = false
                }
                it.isSel = true;
                multiAdapter.notifyDataSetChanged()
            } else {
                //不可用
                val msg = rdc.l161.R.string.请选择可用线路.xmlToString()
                if (msg.isNullOrBlank().not()) {
                    ToastUtils.cancel()
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(msg)
                }
            }
        }
        multiAdapter.register(LianLuBean::class.java, view1)

        multiAdapter.items = items
        viewBindingDialog.recycler.clearFlashing()
        viewBindingDialog.recycler.adapter = multiAdapter
        // Index 0 is already visible; the scroll is posted so that it runs after the adapter has
        // laid out rows.
        if (index > 0) {
            //需要调到当前的位置
            viewBindingDialog.recycler.post {
                (viewBindingDialog.recycler.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
            }
        }

        val tvCancel = viewBindingDialog.tvCancel
        tvCancel.setOnClickListener {
            //600ms内的重复点击不处理
            val lastClickTime = tvCancel.getTag(com.cv.impl.R.id.id_tag_click)
            // The view tag holds the last accepted click time; for example, a click 400 ms after
            // the previous one is ignored, while one 700 ms after it goes through.
            if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600L) {
                tvCancel.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                dismissAllowingStateLoss()
                cancelCallback?.invoke()
            }
        }

        val tvConfirm = viewBindingDialog.tvConfirm
        tvConfirm.setOnClickListener {
            //600ms内的重复点击不处理
            val lastClickTime = tvConfirm.getTag(com.cv.impl.R.id.id_tag_click)
            if (lastClickTime == null || System.currentTimeMillis() - lastClickTime.toString().toLong() > 600L) {
                tvConfirm.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                // At most one item is selected at a time, so the first selected one is the choice.
                val newBean = items.firstOrNull { it.isSel }
                if (newBean == null) {
                    //没选择
                    val msg = rdc.l161.R.string.请选择线路.xmlToString()
                    if (msg.isNullOrBlank().not()) {
                        ToastUtils.cancel()
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(msg)
                    }
                    return@setOnClickListener
                }
                dismissAllowingStateLoss()
                val host1 = AppConfig.getMyBaseUrl().getHost()
                val host2 = newBean.domainUrl.getHost()
                // Hosts, not full URLs, are compared, so a change of path alone counts as no
                // change.
                if (host1 != host2) {
                    AppConfig.setMyBaseUrl(newBean, true)
                    PingMsUtils.uploadChange()//改变一下
                    AppUtils.relaunchApp()
                } else {
                    //没有改变
                    cancelCallback?.invoke()
                }
            }
        }

        items.forEach {
            PingMsKtUtils.testAppSpeedByOk(it.domainUrl) {url, ms ->
                it.ms = ms
                // The row is looked up by the bean itself, because items can be reordered relative
                // to the loop.
                val index = multiAdapter.items.indexOf(it)
                multiAdapter.notifyItemChanged(index)
                // Only the result for the currently saved URL also updates the ms display on a
                // running MainActivity3.
                if (AppConfig.getMyBaseUrl() == url) {
                    //当前的。需要更新app右上角的ms--start
                    val activit = ActivityUtils.getActivityList()?.firstOrNull {it is MainActivity3} as? MainActivity3
                    activit?.updateCurrentMS(ms)
                    //当前的。需要更新app右上角的ms--end
                }
            }
        }
    }
}
