/*
 * Builds a network diagnostics screen with two lists: one of device and app facts, and one of
 * server lines whose latency is measured live. `lazyInit` builds both lists, binds each to its own
 * `MultiTypeAdapter`, then starts speed tests. Each test callback writes `ms` into its
 * `LianLuBean` and refreshes only that row. Tapping a line with a positive latency opens a confirm
 * dialog that stores the line as the base URL and starts `MainActivity3`. The shot button requests
 * a permission, then renders the root view to a bitmap on an IO dispatcher and saves it to the
 * album.
 */
package com.alnonia.module_member.user

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.bean.LianLuBean
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.openOutLink
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.MMkvBaseUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.alnonia.module_member.bean.local.DeviceInfoBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentDetectionNetworkBinding
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.item.DeviceInfoNet1Item
import com.alnonia.module_member.item.DeviceInfoNet2Item
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.ping.PingMsKtUtils
import com.alnonia.module_member.utils.DateUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.coremodel.livedata.AppLiveData

/**
 * Each instance owns two separate adapters. The first holds `DeviceInfoBean` rows and the second
 * holds `LianLuBean` rows, so each type is registered only on its own adapter.
 */
class DetectionNetFragment : CommBindFragment<FragmentDetectionNetworkBinding>() {
    private val multiTypeAdapter1: MultiTypeAdapter = MultiTypeAdapter()
    val multiTypeAdapter2: MultiTypeAdapter = MultiTypeAdapter()

    /**
     * Counts taps on the title. Only the tap that brings it to exactly 10 toggles the setting, and
     * nothing in this class resets it, so later taps do nothing.
     */
    private var clickCountChangeLog = 0

    companion object {
        /**
         * Kept in the companion, so it is shared by every instance and lasts as long as the
         * process, not a single fragment.
         */
        private var mLastOpenTime = 0L
        fun startFragment(context: Context) {
            val activity = ActivityUtils.getTopActivity()
            // Skips opening when the top activity already hosts this fragment, so repeated
            // requests don't stack copies.
            if (activity is FragmentParentActivity && activity.mFragmentName == DetectionNetFragment::class.java.name) {
                return
            }
            // Ignores a second open within 2000 ms of the last one. For example, an open at
            // t=10000 blocks a call at t=11500 but allows one at t=12001.
            if ((System.currentTimeMillis() - mLastOpenTime) < 2000) {
                return
            }
            mLastOpenTime = System.currentTimeMillis()
            FragmentParentActivity.startFragmentByWeiHu(DetectionNetFragment::class.java, Bundle())
        }
    }

    @SuppressLint("NotifyDataSetChanged", "")
    override fun lazyInit() {
        viewBinding.apply {
            ivBack.pressEffectAlpha(0.9f)
            tvShot.pressEffectAlpha(0.9f)
            llGoService.pressEffectAlpha(0.9f)
            llGoWeb.pressEffectAlpha(0.9f)

            // 点击间隔超过600ms才响应
            ivBack.setOnClickListener {
                // The last accepted click time is stored in the view's tag, read back as text and
                // parsed to Long. A click at 1500 after one at 1000 gives 500, which is not above
                // 600, so it is ignored.
                val lastClick = ivBack.getTag(com.cv.impl.R.id.id_tag_click)
                if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                    ivBack.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                    mActivity.finish()
                }
            }

            tvShot.setOnClickListener {
                val lastClick = tvShot.getTag(com.cv.impl.R.id.id_tag_click)
                if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                    tvShot.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                    checkPermission()
                }
            }

            llGoService.setOnClickListener {
                val lastClick = llGoService.getTag(com.cv.impl.R.id.id_tag_click)
                if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                    llGoService.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                    openOutLink(AppConfig.getWeiHuService(false))
                }
            }

            llGoWeb.setOnClickListener {
                val lastClick = llGoWeb.getTag(com.cv.impl.R.id.id_tag_click)
                if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                    llGoWeb.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                    openOutLink(AppConfig.getH5OfficialWebsite())
                }
            }

            // Shows the current time formatted by `TimeUtils`, followed by the time zone held in
            // `AppConfig`.
            tvTime.text =
                TimeUtils.millis2String(System.currentTimeMillis(), NPStringFog.decode("")) +
                        "" + AppConfig.当前时区 + ""

            //第一列
            val list1: MutableList<DeviceInfoBean> = mutableListOf()
            // Manufacturer and brand are each added only when the lowercase model does not already
            // contain them. Brand is also skipped when it equals the manufacturer, and the model
            // is always appended. For manufacturer "M", brand "B" and model "B 10", only M is
            // added before the model.
            val phoneName = StringBuilder().let { builder ->
                val manufacturerLower = Build.MANUFACTURER.lowercase()
                val brandLower = Build.BRAND.lowercase()
                val modelLower = Build.MODEL.lowercase()
                if (!modelLower.contains(manufacturerLower)) {
                    if (!builder.isBlank()) builder.append(NPStringFog.decode(""))
                    builder.append(Build.MANUFACTURER)
                }
                if (!modelLower.contains(brandLower) && manufacturerLower != brandLower) {
                    if (!builder.isBlank()) builder.append(NPStringFog.decode(""))
                    builder.append(Build.BRAND)
                }

                if (!builder.isBlank()) builder.append(NPStringFog.decode(""))
                builder.append(Build.MODEL)
                builder.toString()
            }
            list1.add(DeviceInfoBean(xmlToString(R.string.设备型号), phoneName))
            val systemVersion = NPStringFog.decode("") + Build.VERSION.RELEASE
            list1.add(DeviceInfoBean(xmlToString(R.string.系统版本), systemVersion))
            // Starts as the "detecting" text and is replaced further down once `COUNTRY_IP` is
            // known.
            list1.add(DeviceInfoBean(xmlToString(R.string.访问IP), xmlToString(R.string.检测中)))
            list1.add(
                DeviceInfoBean(
                    xmlToString(R.string.设备网络),
                    NetworkUtils.getNetworkOperatorName() + "" + NetworkUtils.getNetworkType().name.replace(NPStringFog.decode(""), "")
                )
            )
            // Joins the version name, the tenant code, the build version resource and a text
            // chosen by the debug flag into one string.
            val appVersion = buildString {
                append(NPStringFog.decode(""))
                append(AppUtils.getAppVersionName())
                append(NPStringFog.decode(""))
                append(AppConfig.APP_ZUHU_CODE)
                append(StringUtils.getString(com.alnonia.module_member.R.string.buildVersion))
                append(if (AppConfig.isDebug) NPStringFog.decode("") else NPStringFog.decode(""))
                append(NPStringFog.decode(""))
            }
            list1.add(DeviceInfoBean(xmlToString(R.string.应用版本), appVersion))
            //第二列
            val list2 = mutableListOf<LianLuBean>()
            // Mutates the live-data beans in place, setting `isOther` to false, and adds those
            // same objects to `list2`.
            AppLiveData.apiLianLu.value?.first?.map {
                it.isOther = false
                it
            }?.let { list2.addAll(it) }

            // Falls back to the default lines only when the live data is null or gave no lines.
            if (list2.isEmpty()) {
                //默认官方线路
                AppConfig.getDefaultLianLus().forEach {
                    list2.add(LianLuBean(it.one, it.three, it.two))
                }
            }

            // The `jsonBaseHots` entries are appended in every case, after either the live or the
            // default lines.
            AppConfig.jsonBaseHots.forEach {
                list2.add(LianLuBean(it.one, it.three, it.two).apply {
                    this.isOther = false
                })
            }
            // When no line matches the current base URL, a bean for it is inserted at index 0.
            // This lets it survive the `distinctBy` below, which keeps the first occurrence.
            if (!list2.any { it.domainUrl == AppConfig.getMyBaseUrl() }) {
                //当前域名加一起进来
                list2.let {
                    val b = LianLuBean(
                        AppConfig.BASE_URL_USING_ID,
                        AppConfig.BASE_URL_USING_NAME,
                        AppConfig.getMyBaseUrl()
                    ).apply {
                        this.isOther = false
                    }
                    if (it.isEmpty()) {
                        it.add(b)
                    } else {
                        it.add(0, b)
                    }
                }
            }
            //去重
            val lineList = list2.distinctBy { it.domainUrl }.toMutableList().let {
                it.sortBy { lianLu -> lianLu.ms }
                // Any line whose domain contains one of these entries is filtered out. Each entry
                // is then appended as a fresh bean, numbered from the size at that moment.
                val blackList = listOf(
                    NPStringFog.decode(""),
                    "",
                    NPStringFog.decode(""),
                    ""
                )
                it.filter { s ->
                    !blackList.map { l -> l.replace(NPStringFog.decode(""), "") }
                        .any { l -> s.domainUrl?.contains(l) == true }
                }.toMutableList().apply {
                    DateUtil.isZH_CN()
                    // Because each `add` grows the list, numbering moves on per entry. With 5
                    // lines left after filtering, the first appended bean gets id "10006" and
                    // number 6, and the next gets "10007" and 7.
                    blackList.forEach { url ->
                        add(
                            LianLuBean(
                                (10000 + this.size + 1).toString(),
                                xmlToString(R.string.线路) + NPStringFog.decode("") + (this.size + 1),
                                url
                            )
                        )
                    }
                }
            }

            multiTypeAdapter1.register(
                DeviceInfoBean::class.java,
                DeviceInfoNet1Item()
            )
            // The item click callback hands the tapped bean to `showDialog`, which decides whether
            // switching is allowed.
            multiTypeAdapter2.register(
                LianLuBean::class.java,
                DeviceInfoNet2Item { lianLuBean ->
                    showDialog(lianLuBean)
                })

            // The lists are assigned before the speed tests start, so the `indexOf` lookups in the
            // callbacks search these same objects.
            multiTypeAdapter1.items = list1
            multiTypeAdapter2.items = lineList
            recycler1.adapter = multiTypeAdapter1
            recycler2.adapter = multiTypeAdapter2


            //去掉周围的亮光特效
            recycler1.clearFlashing()
            recycler2.clearFlashing()

            // The IP row's content is changed in place on the bean already held by the adapter.
            // This is why the whole adapter is refreshed right after.
            if (!AppConfig.COUNTRY_IP.isNullOrBlank()) {
                list1.find { it.title == xmlToString(R.string.访问IP) }?.let {
                    it.content = AppConfig.COUNTRY_IP.let {
                        if (it.isBlank()) xmlToString(R.string.未知) else it
                    }
                }
                multiTypeAdapter1.notifyDataSetChanged()
            }

            // Lines with `isOther == false` go through `testAppSpeedByOk`. Each callback stores
            // the result in `ms` and refreshes the row found by `indexOf` in the adapter's current
            // items.
            val other2 = lineList.filter { it.isOther == false }
            other2.forEach {
                PingMsKtUtils.testAppSpeedByOk(it.domainUrl) { s, n ->
                    it.ms = n
                    multiTypeAdapter2.notifyItemChanged(multiTypeAdapter2.items.indexOf(it))
                }
            }
            // Lines with `isOther == true` use `testOtherSpeedByOk`. When the tested URL `s`
            // equals the current base URL, the result is also pushed to a running `MainActivity3`
            // through `updateCurrentMS`.
            lineList.filter { it.isOther == true }.forEach {
                PingMsKtUtils.testOtherSpeedByOk(it.domainUrl) { s, n ->
                    it.ms = n
                    multiTypeAdapter2.notifyItemChanged(multiTypeAdapter2.items.indexOf(it))
                    if (AppConfig.getMyBaseUrl() == s) {
                        //测试完当前线路要更新到主页
                        (ActivityUtils.getActivityList()
                            ?.firstOrNull { it is MainActivity3 } as? MainActivity3)?.updateCurrentMS(
                            n
                        )
                    }
                }
            }

            // Flips the flag stored by `MMkvBaseUtils`. Each branch then tries to show a centered
            // toast with its own text.
            titleName.setOnClickListener {
                clickCountChangeLog += 1
                if (clickCountChangeLog == 10) {
                    if (MMkvBaseUtils.getOpenReleaseChuck()) {
                        MMkvBaseUtils.setOpenReleaseChuck(false)
                        NPStringFog.decode("").apply {
                            // A toast is shown only when the text is not blank, the app is in the
                            // foreground and the text passes the content checks. Any previous
                            // toast is cancelled first.
                            if (this.isNotBlank() && AppUtils.isAppForeground()) {
                                val tempLower = this.lowercase()
                                if (tempLower != NPStringFog.decode("")
                                    && !this.contains("")
                                    && !this.contains(NPStringFog.decode(""))
                                ) {
                                    ToastUtils.cancel()
                                    ToastUtils.make()
                                        .setGravity(Gravity.CENTER, 0, 0)
                                        .show(this)
                                }
                            }
                        }
                    } else {
                        MMkvBaseUtils.setOpenReleaseChuck(true)
                        NPStringFog.decode("").apply {
                            if (this.isNotBlank() && AppUtils.isAppForeground()) {
                                val tempLower = this.lowercase()
                                if (tempLower != NPStringFog.decode("")
                                    && !this.contains("")
                                    && !this.contains(NPStringFog.decode(""))
                                ) {
                                    ToastUtils.cancel()
                                    ToastUtils.make()
                                        .setGravity(Gravity.CENTER, 0, 0)
                                        .show(this)
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun showDialog(lianLuBean: LianLuBean) {
        // Lines whose `ms` is zero or negative are rejected with a toast, so only lines that got a
        // positive result can be chosen.
        if (lianLuBean.ms <= 0) {
            xmlToast(R.string.仅支持可用线路切换)
            return
        }

        NoticeDialog.newInstance().apply {
            this.title = xmlToString(R.string.hintTitle)
            this.content = xmlToString(R.string.确定变更线路将重新启动)
            this.jsonName1 = NPStringFog.decode("")
            this.jsonName2 = NPStringFog.decode("")
            this.showCancel = true
            this.dismissCallback = { hasShowDialog = false }
            // Confirming saves the chosen line through `AppConfig.setMyBaseUrl` and then starts
            // `MainActivity3`.
            this.confirmCallback = {
                AppConfig.setMyBaseUrl(lianLuBean, true)
                MainActivity3.startActivity()
            }
            this.cancelCallback = {}
            this.mGravity = Gravity.CENTER
            // The dialog width is a fraction of the screen width. For example, 1080 px × 0.7777778
            // gives 840 px after truncation.
            this.mWidth = (ScreenUtils.getScreenWidth() * 0.7777778f).toInt()
            // With both touch-outside and back cancelling disabled, only the dialog's buttons can
            // close it.
            this.canTouchOutside = false
            this.isCancelable = false
        }.show(childFragmentManager)
    }

    private var hasShowDialog = false

    /**
     * Asks for the permission through `XXPermissions`. When granted, `shotScreen` runs; when
     * denied, a short toast asks the user for permission.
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

    private var mJob: Job? = null
    private fun shotScreen() {
        if (mJob?.isActive == true) return
        // Catches any exception thrown inside the launched coroutine and shows "screenshot failed"
        // plus the exception message. It uses the same toast checks as the success path.
        val throwable = CoroutineExceptionHandler { _, throwable ->
            (xmlToString(R.string.截屏失败) + "" + throwable.message).apply {
                if (this.isNotBlank() && AppUtils.isAppForeground()) {
                    val tempLower = this.lowercase()
                    if (tempLower != NPStringFog.decode("")
                        && !this.contains(NPStringFog.decode(""))
                        && !this.contains(NPStringFog.decode(""))
                    ) {
                        ToastUtils.cancel()
                        ToastUtils.make()
                            .setGravity(Gravity.CENTER, 0, 0)
                            .show(this)
                    }
                }
            }
        }

        // A new scope is made on every call. The launch context replaces the scope's dispatcher
        // with `Dispatchers.Main` and adds the handler above.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + throwable,
            start = CoroutineStart.DEFAULT
        ) {
            //耗时操作一个协程
            withContext(Dispatchers.IO) {
                // The root view is rendered and saved to the album as JPEG on the IO dispatcher. A
                // null result from `save2Album` falls back to the value after `?:`.
                ImageUtils.view2Bitmap(viewBinding.root).let {
                    ImageUtils.save2Album(it, Bitmap.CompressFormat.JPEG)
                }?.path ?: NPStringFog.decode("")
            }.let {
                // Back on the main dispatcher, a blank path gives the failure toast. Otherwise the
                // success text with the saved path goes through the toast checks.
                if (it.isBlank()) {
                    xmlToast(R.string.截屏失败)
                } else {
                    (xmlToString(R.string.截屏成功) + "" + it).apply {
                        if (this.isNotBlank() && AppUtils.isAppForeground()) {
                            val tempLower = this.lowercase()
                            if (tempLower != NPStringFog.decode("")
                                && !this.contains(NPStringFog.decode(""))
                                && !this.contains(NPStringFog.decode(""))
                            ) {
                                ToastUtils.cancel()
                                ToastUtils.make()
                                    .setGravity(Gravity.CENTER, 0, 0)
                                    .show(this)
                            }
                        }
                    }
                }
            }
        }
    }
}
