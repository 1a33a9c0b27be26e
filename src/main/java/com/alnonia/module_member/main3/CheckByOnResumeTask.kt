/*
 * Runs the resume-time refresh sequence for MainActivity3 as a suspending extension. It fires
 * three request helpers, waits one second, then refreshes game status, banners, services,
 * addresses, config, HTML, balance, tokens and menus through the repositories. Timestamps kept on
 * the activity, mLastRefreshFullStatus and mLastRefreshHtml, throttle several of these refreshes.
 * Others are skipped when their live data already holds a value. isFirstResume gates the full-data
 * download and the coin list, which run only while it is false.
 */
package com.alnonia.module_member.main3

import android.view.View
import com.cv.impl.config.AppConfig
import com.cv.impl.config.SportInPlayType
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.ping.PingMsUtils
import com.alnonia.module_member.rxhttp.repository.CPRepository
import com.alnonia.module_member.rxhttp.repository.GameRepository
import com.alnonia.module_member.rxhttp.repository.GreatgodRepository
import com.alnonia.module_member.rxhttp.repository.HeartWaterRepository
import com.alnonia.module_member.rxhttp.repository.HomeRepository
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.rxhttp.repository.RedEnvelopeRepository
import kotlinx.coroutines.delay
import obfuse.NPStringFog
import rdc.live.coremodel.livedata.AppLiveData

internal suspend fun MainActivity3.checkByOnResumeTask() {


    请求APP更新()
    请求公告弹窗()
    请求红包活动弹窗数据()
    // delay suspends this coroutine, so every step below waits the full second, and cancelling the
    // calling scope during the wait stops the rest.
    delay(1000)

    if (!isFirstResume) {
        checkAndDownloadFullData(NPStringFog.decode(""), false)
    }

    // Reloads when the cached status is empty or more than 30 s have passed. With the last refresh
    // at 0 and now at 31000 ms, 31000 > 30000, so it reloads.
    if (GameRepository.mOriginFullStatus.isEmpty() || System.currentTimeMillis() - mLastRefreshFullStatus > 30 * 1000) {
        mLastRefreshFullStatus = System.currentTimeMillis()
        GameRepository.refreshGameStatus(false) { _, _ -> }
    }
    MainRepository.refreshBanner()
    PingMsUtils.refreshLianLuInfo(false, NPStringFog.decode(""))
    MainRepository.refreshService(false)
    refreshCrashlyticsIp()
    MainRepository.refreshAddress()
    CPRepository.refreshAnimalUrls()

    val currentBaseConfigBean = AppBaseLiveData.baseConfigLiveData.value
    // A missing config, or one still marked as app cache, is reloaded here with false. A
    // non-cached config is instead reloaded with true inside the 5 s block below.
    if (currentBaseConfigBean == null || currentBaseConfigBean.isAppCache) {
        MainRepository.refreshBaseConfig(false)
    }
    // Runs only when more than 5000 ms have passed since mLastRefreshHtml. The stamp is updated
    // even when none of the inner refreshes fire.
    if (System.currentTimeMillis() - mLastRefreshHtml > 5000) {
        if (AppLiveData.htmlLiveData.value == null) {
            MainRepository.refreshHtml()
        }
        if (currentBaseConfigBean != null && !currentBaseConfigBean.isAppCache) {
            MainRepository.refreshBaseConfig(true)
        }
        mLastRefreshHtml = System.currentTimeMillis()
        if (UserManager.isLogin()) {
            MainRepository.refreshMyBalanceNew()
        }
        //判断token是否有效
        if (AppLiveData.wssTokenLiveData.value == null) {
            HomeRepository.resetCpOpenWssToken()
        }
        // 交互式用的数据
        if (AppLiveData.interactiveConfigLiveData.value == null) {
            HeartWaterRepository.refreshInteractiveConfig()
        }
    }
    if (!isFirstResume) {
        if (MainRepository.mOriginCoinList.isEmpty()) {
            MainRepository.refreshCoinList()
        }
    }

    //ob源进入前台后检查一下 token 是否失效
    if (AppBaseLiveData.isObInMaintenance() && AppConfig.BASE_URL_OB_URL.isBlank() && AppConfig.SPORT_IN_PLAY_TYPE == SportInPlayType._PM数据源) {
        // The reset runs only when maintenance is reported, the matching base URL is blank and the
        // selected source type matches. Both branches pass the same arguments.
        HomeRepository.resetObToken(NPStringFog.decode(""), true) { }
    } else if (AppBaseLiveData.isObInMaintenance() && AppConfig.BASE_URL_FB_URL.isBlank() && AppConfig.SPORT_IN_PLAY_TYPE == SportInPlayType._FB数据源) {
        HomeRepository.resetObToken(NPStringFog.decode(""), true) { }
    }

    GreatgodRepository.检查是否是大神(false)
    GreatgodRepository.大神配置查询()

    RedEnvelopeRepository.refreshConfig()

    mViewModel.refreshOpeningHkCp()
    mViewModel.refreshOpeningNewMacaoCp()
    if (AppConfig.useHappy6()) {
        mViewModel.refreshOpeningHappy6Cp()
    }
    if (AppConfig.is9BZDRChannel()) {
        if (viewBinding.moreMenuLayout.visibility != View.VISIBLE || menusZdrAdapter.data.isEmpty()) {
            mViewModel.getMoreMenus()
        }
    } else {
        if (viewBinding.moreMenuLayout.visibility != View.VISIBLE || menusAdapter.data.isEmpty()) {
            mViewModel.getMoreMenus()
        }
    }
    // Cleared only after all the work above, so the earlier isFirstResume checks in this call
    // still see the first-resume value.
    isFirstResume = false
    updateFirebaseUid(UserManager.myLoginBean?.memberId ?: NPStringFog.decode(""))
    checkRedPoint()
}
