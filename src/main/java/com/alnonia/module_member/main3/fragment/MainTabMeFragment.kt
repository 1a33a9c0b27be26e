/*
 * Builds the member account tab: a profile header with avatar, VIP level, balance and days since
 * joining, a logged-in or logged-out panel, and seven collapsible menu sections, each backed by
 * its own MultiTypeAdapter, with only one section filled at a time. initCenterView wires the
 * section headers and the unfinished-order observer. lazyInit then binds the header, subscribes to
 * app-wide LiveData and event-bus signals, registers the item binders and opens the default
 * section. Unfinished recharge or withdrawal orders from TransViewModel feed a banner whose
 * countdown is shared, through mEndExpireTime and mTextCountDownTime, by showNoFinishOrder, the
 * TimerDown ticker, onResume and onPause. Logout, version checking and two six-tap hidden gestures
 * are handled here as well.
 */
package com.alnonia.module_member.main3.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.VibrateUtils
import com.cv.impl.bean.TravelerTokenBan
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseConstants
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.UnReadLiveData
import com.cv.impl.ext.clearLoad
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toLongMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.MMkvBaseUtils
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.fm.openinstall.OpenInstall
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.alnonia.module_member.agent.MyAgentFragment
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.NoFinishOrderBean
import com.alnonia.module_member.bean.local.MeMenuBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.constants.AppConstants
import com.alnonia.module_member.databinding.FragmentMainTabMeBinding
import com.alnonia.module_member.databinding.LayoutRunningOrderBinding
import com.alnonia.module_member.databinding.LayoutRunningOrdersBinding
import com.alnonia.module_member.developer.DevelopInfoFragment
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.item.MeMenuNormalItem
import com.alnonia.module_member.item.MeMenuSettingItem
import com.alnonia.module_member.loan.LoanHomeFragment
import com.alnonia.module_member.lottery.fragment.LanguageFragment
import com.alnonia.module_member.main.ServiceActivity
import com.alnonia.module_member.personal.dialog.CheckUpdateNeedDialog
import com.alnonia.module_member.personal.page.MyWalletActivity
import com.alnonia.module_member.personal.page.ReportActivity
import com.alnonia.module_member.personal.page.WalletManagerFragment
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.user.AboutUsFragment
import com.alnonia.module_member.user.DetectionNetFragment
import com.alnonia.module_member.user.MyInfoFragment
import com.alnonia.module_member.user.MyMessageFragment
import com.alnonia.module_member.user.ShareFragment
import com.alnonia.module_member.user.SportRuleFragment
import com.alnonia.module_member.user.TicketCenterFragment
import com.alnonia.module_member.user.TransactionDetailsFragment
import com.alnonia.module_member.user.VipFragment
import com.alnonia.module_member.user.task.EventTaskFragment
import com.alnonia.module_member.user.viewmodel.TransViewModel
import com.alnonia.module_member.vip.RedEnvelopeAcquisitionFragment
import com.alnonia.module_member.widget.RotatedDrawable
import com.talvinor.utils.VersionUtil

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.launch

import obfuse.NPStringFog

import rdc.live.common.ext.checkLoginClick
import rdc.live.common.ext.click
import rdc.live.common.ext.delEnd0
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.removeParent
import rdc.live.common.ext.to2Num2
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.live.MyObserver
import rdc.live.common.util.CoinUtils
import rdc.live.common.util.MMkvUtils
import rdc.live.common.util.UIUtils
import rdc.live.coremodel.datamodel.http.entities.member.CheckVersionData
import rdc.live.coremodel.datamodel.http.entities.member.MemberInfoData
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.viewmodel.member.MemberUserViewModel

import rxhttp.onErrorReturn

/**
 * The generic argument fixes the binding type, so viewBinding exposes the views of
 * FragmentMainTabMeBinding used throughout.
 */
class MainTabMeFragment : CommBindFragment<FragmentMainTabMeBinding>() {

    /**
     * Built once, on first access, with no locking (LazyThreadSafetyMode.NONE). The same
     * MeMenuBean objects are reused each time the function section is reopened, so badge fields
     * set on them, such as hasRed and unReadNum, survive collapsing and reopening.
     */
    private val generalMenu: ArrayList<MeMenuBean> by lazy(LazyThreadSafetyMode.NONE) {

        // Order only affects display, because the click handlers find items by their localized
        // name, not by position.
        val arrayList = arrayListOf(
            MeMenuBean(xmlToString(rdc.l161.R.string.个人资料), rdc.l161.R.drawable.icon_main_me_normal18),
            MeMenuBean(xmlToString(rdc.l161.R.string.卡片管理), rdc.l161.R.drawable.icon_main_me_normal11),
            MeMenuBean(xmlToString(rdc.l161.R.string.虚拟钱包), rdc.l161.R.drawable.icon_main_me_normal21),
            MeMenuBean(xmlToString(rdc.l161.R.string.交易明细), rdc.l161.R.drawable.icon_main_me_normal14),
            MeMenuBean(xmlToString(rdc.l161.R.string.任务中心), rdc.l161.R.drawable.icon_main_me_normal12),
            MeMenuBean(xmlToString(rdc.l161.R.string.优惠活动), rdc.l161.R.drawable.icon_main_me_normal3),
            MeMenuBean(xmlToString(rdc.l161.R.string.卡券中心), rdc.l161.R.drawable.icon_main_me_normal10),
            MeMenuBean(xmlToString(rdc.l161.R.string.我的消息), rdc.l161.R.drawable.icon_main_me_normal5),
        )
        arrayList
    }

    /**
     * Unlike the lazy menus, this list is rebuilt on every open, so it follows the current base
     * config. Removal is by index, so the second check must allow for the first. With both flags
     * 0, the VIP item at index 0 goes first, leaving two items, and the borrow item has moved to
     * index 0, which the else branch removes. With only showBorrow 0, the size is still 3 and
     * index 1 is removed. When the config value is null, all three items stay.
     */
    private fun getWelfareMenu(): ArrayList<MeMenuBean> {
        val arrayList = arrayListOf(
            MeMenuBean(xmlToString(rdc.l161.R.string.VIP红包), rdc.l161.R.drawable.icon_main_me_normal1),
            MeMenuBean(xmlToString(rdc.l161.R.string.借呗), rdc.l161.R.drawable.icon_main_me_normal2),
            MeMenuBean(xmlToString(rdc.l161.R.string.我的报表), rdc.l161.R.drawable.icon_main_me_normal8),
        )

        if (AppBaseLiveData.baseConfigLiveData.value != null && AppBaseLiveData.baseConfigLiveData.value?.showVipRedEnvelope == 0) {
            arrayList.removeAt(0)
        }
        // A size of 3 shows whether the VIP removal above happened, and so where the borrow item
        // now sits.
        if (AppBaseLiveData.baseConfigLiveData.value != null && AppBaseLiveData.baseConfigLiveData.value?.showBorrow == 0) {
            if (arrayList.size == 3) {
                arrayList.removeAt(1)
            } else {
                arrayList.removeAt(0)
            }
        }
        return arrayList
    }

    /**
     * Built once and reused; these items either show a coming-soon toast or open the rules page.
     */
    private val sportsMenu: ArrayList<MeMenuBean> by lazy(LazyThreadSafetyMode.NONE) {
        val arrayList: ArrayList<MeMenuBean> = arrayListOf(
            MeMenuBean(xmlToString(rdc.l161.R.string.赛果查询), rdc.l161.R.drawable.icon_main_me_normal9),
            MeMenuBean(xmlToString(rdc.l161.R.string.玩法规则), rdc.l161.R.drawable.icon_main_me_normal17),
            MeMenuBean(xmlToString(rdc.l161.R.string.关注的专家), rdc.l161.R.drawable.icon_main_me_normal19),
        )
        arrayList
    }
    /**
     * Attached to multiAdapterLive, whose click handler does nothing; initMenu also hides its
     * llLive row.
     */
    private val liveMenu: ArrayList<MeMenuBean> by lazy(LazyThreadSafetyMode.NONE) {
        val arrayList: ArrayList<MeMenuBean> = arrayListOf(
            MeMenuBean(xmlToString(rdc.l161.R.string.礼物清单), rdc.l161.R.drawable.icon_main_me_normal15),
            MeMenuBean(xmlToString(rdc.l161.R.string.房间管理), rdc.l161.R.drawable.icon_main_me_normal16),
            MeMenuBean(xmlToString(rdc.l161.R.string.小秘书), rdc.l161.R.drawable.icon_main_me_normal13),
            MeMenuBean(xmlToString(rdc.l161.R.string.粉丝团), rdc.l161.R.drawable.icon_main_me_normal20),
        )
        arrayList
    }

    /**
     * isSwitchOpen reads the stored vibration setting only at first access. Later changes go
     * through the switch callback, which updates both the bean and storage.
     */
    private val settingsMenu: ArrayList<MeMenuBean> by lazy(LazyThreadSafetyMode.NONE) {
        val arrayList: ArrayList<MeMenuBean> = arrayListOf(
            MeMenuBean(xmlToString(rdc.l161.R.string.主页切换), rdc.l161.R.drawable.icon_main_me_setting1),
            MeMenuBean(xmlToString(rdc.l161.R.string.语言变更), rdc.l161.R.drawable.icon_main_me_setting2),
            MeMenuBean(xmlToString(rdc.l161.R.string.坐标选择), rdc.l161.R.drawable.icon_main_me_setting3),
            MeMenuBean(xmlToString(rdc.l161.R.string.震动设置), rdc.l161.R.drawable.icon_main_me_setting4).apply {
                isSwitchOpen = MMkvUtils.getVibration()
            },
        )
        arrayList
    }
    /**
     * Built once on first open of the service section; the version text and the initial ping value
     * are fixed at that moment.
     */
    private val serviceMenu: ArrayList<MeMenuBean> by lazy(LazyThreadSafetyMode.NONE) {
        val arrayList: ArrayList<MeMenuBean> = arrayListOf(
            MeMenuBean(xmlToString(rdc.l161.R.string.七x24客服), rdc.l161.R.drawable.icon_main_me_service1),
            MeMenuBean(xmlToString(rdc.l161.R.string.当前版本), rdc.l161.R.drawable.icon_main_me_service2).apply {
                currentVersion = "" + AppUtils.getAppVersionName() + "" + xmlToString(com.alnonia.module_member.R.string.buildVersion) + ""
            },
            MeMenuBean(xmlToString(rdc.l161.R.string.关于我们), rdc.l161.R.drawable.icon_main_me_service3),
            MeMenuBean(xmlToString(rdc.l161.R.string.网络检测), rdc.l161.R.drawable.icon_main_me_service4).apply { pingMs = mSbMS },
        )
        arrayList
    }

    // 存储交易信息
    private var mVbRunningOrderLayout1: LayoutRunningOrderBinding? = null
    /**
     * Multi-order banner binding. It and the single-order binding above are inflated at most once,
     * kept across calls, and at most one of them is attached to flRunningOrder at a time.
     */
    private var mVbRunningOrderLayout2: LayoutRunningOrdersBinding? = null
    /**
     * Wall-clock time in milliseconds at which the recharge countdown ends. 0 means no countdown,
     * which onResume checks before restarting the ticker.
     */
    private var mEndExpireTime = 0L
    /**
     * Text view the ticker writes to; null when no countdown is shown, so the null-checked calls
     * in TimerDown then do nothing.
     */
    private var mTextCountDownTime: TextView? = null
    /**
     * Latest ping text passed to updateCurrentMS, read by the network-check menu item.
     */
    private var mSbMS: SpannableStringBuilder? = null
    /**
     * A single shared ticker instance; showNoFinishOrder, hideNoFinishOrder, onResume and onPause
     * all cancel or start this same object.
     */
    private var mTimeDown: TimerDown = TimerDown()

    /**
     * One adapter per collapsible section. A section counts as collapsed when its adapter holds an
     * empty list, which several observers below rely on.
     */
    private val multiAdapterNormal = MultiTypeAdapter()
    private val welfareAdapter = MultiTypeAdapter()
    private val multiAdapterSport = MultiTypeAdapter()
    private val multiAdapterLive = MultiTypeAdapter()
    private val multiAdapterSetting = MultiTypeAdapter()
    private val multiAdapterService = MultiTypeAdapter()
    private val multiAdapterMakeMoney = MultiTypeAdapter()
    /**
     * Both view models are constructed directly on first use rather than obtained through a
     * ViewModelProvider.
     */
    private val mViewModelMemberUser: MemberUserViewModel by lazy {
        MemberUserViewModel()
    }
    private val mViewModel: TransViewModel by lazy {
        TransViewModel()
    }
    /**
     * Stops userLogout from running twice at once; it is cleared on both the failure path and the
     * success path.
     */
    private var isLogOut = false
    /**
     * Keeps the home-switch confirmation from being stacked; the dialog's dismiss callback clears
     * it.
     */
    private var hasShowDialog = false
    /**
     * While set, onBackPress and dispatchChildTouchEvent dismiss this popup before anything else
     * handles the event.
     */
    var mPopupWindow: PopupWindow? = null

    /**
     * True while a version-check result is pending; a repeat tap then only reshows the loading
     * dialog.
     */
    private var isLoading: Boolean = false
    /**
     * Set when a forced update dialog is shown. While it is true, later non-forced results open no
     * further dialog; the dialog's close callback clears it.
     */
    private var updateWaitClose = false
    private var checkUpdateNeedDialog: CheckUpdateNeedDialog? = null
    /**
     * Timestamps and counters for the two six-tap gestures; a gap of more than 500 ms restarts
     * each count.
     */
    private var mLastClickTimeDebug: Long = 0
    private var mClickDebugCount = 0
    private var mLastClickTimeLog: Long = 0
    private var mClickLogCount = 0

    /**
     * Runs before lazyInit binds the rest of the tab. Each of the seven header handlers below
     * fills its own adapter, empties the other six and sets the arrows: 180 degrees for the opened
     * header and 0 for the rest. This gives an accordion with one open section. Tapping the open
     * header again refills the same list instead of collapsing it.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initCenterView() {
        super.initCenterView()

        // When install data comes back, its channel and data are joined and stored through
        // MMkvBaseUtils; nothing is stored when appData is null.
        OpenInstall.getInstall { appData, error ->
            if (appData != null) {
                MMkvBaseUtils.setOpenInstall(appData.channel + "" + appData.data)
            }
        }

        // Function section: reuses the lazily built generalMenu objects, so their badges persist.
        viewBinding.tvFunction.click {
            multiAdapterNormal.items = generalMenu
            rotateDrawable(viewBinding.tvFunction, 180f)

            welfareAdapter.items = listOf()
            rotateDrawable(viewBinding.tvWelfare, 0f)

            multiAdapterSport.items = listOf()
            rotateDrawable(viewBinding.sportsView, 0f)

            multiAdapterLive.items = listOf()
            rotateDrawable(viewBinding.liveMenuView, 0f)

            multiAdapterSetting.items = listOf()
            rotateDrawable(viewBinding.tvSys, 0f)

            multiAdapterService.items = listOf()
            rotateDrawable(viewBinding.tvServiceClick, 0f)

            multiAdapterMakeMoney.items = listOf()
            rotateDrawable(viewBinding.tvMakeMoney, 0f)
        }

        // Welfare section: its list comes from getWelfareMenu on every open, so config flags are
        // re-read each time.
        viewBinding.tvWelfare.click {
            multiAdapterNormal.items = listOf()
            rotateDrawable(viewBinding.tvFunction, 0f)

            welfareAdapter.items = getWelfareMenu()
            rotateDrawable(viewBinding.tvWelfare, 180f)

            multiAdapterSport.items = listOf()
            rotateDrawable(viewBinding.sportsView, 0f)

            multiAdapterLive.items = listOf()
            rotateDrawable(viewBinding.liveMenuView, 0f)

            multiAdapterSetting.items = listOf()
            rotateDrawable(viewBinding.tvSys, 0f)

            multiAdapterService.items = listOf()
            rotateDrawable(viewBinding.tvServiceClick, 0f)

            multiAdapterMakeMoney.items = listOf()
            rotateDrawable(viewBinding.tvMakeMoney, 0f)
        }

        // Sports section: reuses the lazily built sportsMenu.
        viewBinding.sportsView.click {
            multiAdapterNormal.items = listOf()
            rotateDrawable(viewBinding.tvFunction, 0f)

            welfareAdapter.items = listOf()
            rotateDrawable(viewBinding.tvWelfare, 0f)

            multiAdapterSport.items = sportsMenu
            rotateDrawable(viewBinding.sportsView, 180f)

            multiAdapterLive.items = listOf()
            rotateDrawable(viewBinding.liveMenuView, 0f)

            multiAdapterSetting.items = listOf()
            rotateDrawable(viewBinding.tvSys, 0f)

            multiAdapterService.items = listOf()
            rotateDrawable(viewBinding.tvServiceClick, 0f)

            multiAdapterMakeMoney.items = listOf()
            rotateDrawable(viewBinding.tvMakeMoney, 0f)
        }

        // Live section: its container is hidden by initMenu, but the handler follows the same
        // pattern.
        viewBinding.liveMenuView.click {
            multiAdapterNormal.items = listOf()
            rotateDrawable(viewBinding.tvFunction, 0f)

            welfareAdapter.items = listOf()
            rotateDrawable(viewBinding.tvWelfare, 0f)

            multiAdapterSport.items = listOf()
            rotateDrawable(viewBinding.sportsView, 0f)

            multiAdapterLive.items = liveMenu
            rotateDrawable(viewBinding.liveMenuView, 180f)

            multiAdapterSetting.items = listOf()
            rotateDrawable(viewBinding.tvSys, 0f)

            multiAdapterService.items = listOf()
            rotateDrawable(viewBinding.tvServiceClick, 0f)

            multiAdapterMakeMoney.items = listOf()
            rotateDrawable(viewBinding.tvMakeMoney, 0f)
        }

        // Settings section: reuses settingsMenu, so the vibration switch keeps the state last set
        // through its callback.
        viewBinding.tvSys.click {
            multiAdapterNormal.items = listOf()
            rotateDrawable(viewBinding.tvFunction, 0f)

            welfareAdapter.items = listOf()
            rotateDrawable(viewBinding.tvWelfare, 0f)

            multiAdapterSport.items = listOf()
            rotateDrawable(viewBinding.sportsView, 0f)

            multiAdapterLive.items = listOf()
            rotateDrawable(viewBinding.liveMenuView, 0f)

            multiAdapterSetting.items = settingsMenu
            rotateDrawable(viewBinding.tvSys, 180f)

            multiAdapterService.items = listOf()
            rotateDrawable(viewBinding.tvServiceClick, 0f)

            multiAdapterMakeMoney.items = listOf()
            rotateDrawable(viewBinding.tvMakeMoney, 0f)
        }

        // Service section: reuses serviceMenu; updateCurrentMS can reach its network-check item
        // only while this section is open.
        viewBinding.tvServiceClick.click {
            multiAdapterNormal.items = listOf()
            rotateDrawable(viewBinding.tvFunction, 0f)

            welfareAdapter.items = listOf()
            rotateDrawable(viewBinding.tvWelfare, 0f)

            multiAdapterSport.items = listOf()
            rotateDrawable(viewBinding.sportsView, 0f)

            multiAdapterLive.items = listOf()
            rotateDrawable(viewBinding.liveMenuView, 0f)

            multiAdapterSetting.items = listOf()
            rotateDrawable(viewBinding.tvSys, 0f)

            multiAdapterService.items = serviceMenu
            rotateDrawable(viewBinding.tvServiceClick, 180f)

            multiAdapterMakeMoney.items = listOf()
            rotateDrawable(viewBinding.tvMakeMoney, 0f)
        }

        // Make-money section: its list is recomputed from the current address data on each open
        // and may be empty.
        viewBinding.tvMakeMoney.click {
            multiAdapterNormal.items = listOf()
            rotateDrawable(viewBinding.tvFunction, 0f)

            welfareAdapter.items = listOf()
            rotateDrawable(viewBinding.tvWelfare, 0f)

            multiAdapterSport.items = listOf()
            rotateDrawable(viewBinding.sportsView, 0f)

            multiAdapterLive.items = listOf()
            rotateDrawable(viewBinding.liveMenuView, 0f)

            multiAdapterSetting.items = listOf()
            rotateDrawable(viewBinding.tvSys, 0f)

            multiAdapterService.items = listOf()
            rotateDrawable(viewBinding.tvServiceClick, 0f)

            multiAdapterMakeMoney.items = makeMoneyMenu()
            rotateDrawable(viewBinding.tvMakeMoney, 180f)
        }

        // Only SuccessRefresh states are handled; any other state leaves the banner as it is. Null
        // or empty data hides the banner and clears the badge. Otherwise the first order is shown,
        // and the list size picks the single- or multi-order layout.
        mViewModel.noFinishLiveData.observe(this, MyObserver {
            if (it is DataState.SuccessRefresh) {
                val list = it.data ?: arrayListOf()
                if (list.isEmpty()) {
                    hideNoFinishOrder()
                } else {
                    showNoFinishOrder(list.first(), list.size)
                }
            }
        })
    }

    /**
     * Works on the end compound drawable, at index 2. The first call wraps it in a
     * RotatedDrawable, and later calls find the wrapper, change only its angle and invalidate. The
     * left, top and bottom drawables are replaced with null.
     */
    fun rotateDrawable(textView: TextView, rotateTo: Float) {
        val drawable = textView.compoundDrawables[2]
        if (drawable is RotatedDrawable) {
            drawable.rotate = rotateTo
            textView.postInvalidate()
        } else {
            val rotatedDrawable = RotatedDrawable(drawable, rotateTo)
            // setCompoundDrawables, unlike the WithIntrinsicBounds variant, uses the bounds
            // already set on the drawable; here they are 15 by 9 dp.
            rotatedDrawable.setBounds(0, 0, 15.dp2px(), 9.dp2px()) // 设置 bounds 否则看不到图片
            textView.setCompoundDrawables(null, null, rotatedDrawable, null)
        }
    }

    /**
     * Binds the header, login panels and app-wide observers. registerAdapter runs before initMenu
     * attaches the adapters, so each adapter already has a binder for MeMenuBean when its rows are
     * created.
     */
    @SuppressLint("", "NotifyDataSetChanged")
    override fun lazyInit() {
        // Starts with an empty banner container; showNoFinishOrder re-adds its cached bindings
        // when orders arrive.
        viewBinding.flRunningOrder.removeAllViews()
        // 用户信息
        AppLiveData.userInfoLiveData.observe(this, MyObserver {
            // Updates happen only when userInfo is present; a null user leaves the last shown
            // avatar, name and level.
            if (it?.userInfo != null) {
                viewBinding.ivHead.clearLoad()
                viewBinding.ivHead.loadHead(it.userInfo?.avatar)
                viewBinding.tvNickName.text = it.userInfo?.memberName
                viewBinding.tvLevel.text = (it.userInfo?.vipLevel ?: 0).toString()
                // The maximum level is at least 1 and defaults to 1000 when missing, so a reported
                // maxLevel of 0 becomes 1.
                viewBinding.rlvLevel.setLevel(it.userInfo?.vipLevel ?: 0, Math.max(1, it.userInfo?.maxLevel ?: 1000))
            }
        })
        viewBinding.ivHead.pressEffectAlpha()
        viewBinding.tvLoginOut.pressEffectAlpha()
        viewBinding.llVip.pressEffectAlpha(0.9f)
        viewBinding.tvWallet.pressEffectAlpha(0.9f)
        viewBinding.tvRecharge.pressEffectAlpha(0.9f)
        viewBinding.tvWithdraw.pressEffectAlpha(0.9f)
        viewBinding.tvVip.pressEffectAlpha(0.9f)
        viewBinding.ivAddWallet.pressEffectAlpha(0.9f)

        viewBinding.llVip.click {
            // checkLoginIntent opens the login screen and returns false for logged-out users, so
            // the VIP page opens only after login.
            if (checkLoginIntent()) {
                VipFragment.startFragment(mContext)
            }
        }

        viewBinding.ivHead.click {
            if (checkLoginIntent()) {
                MyInfoFragment.startFragment(mContext)
            }
        }

        // Both message icons open their pages without a login check.
        viewBinding.ivMessage1.click {
            ServiceActivity.startActivity()
        }

        viewBinding.ivMessage2.click {
            MyMessageFragment.startFragment(mContext)
        }

        viewBinding.vCoinChange.click {
            if (checkLoginIntent()) {
                startActivity(Intent(mContext, MyWalletActivity::class.java))
            }
        }

        // Opens the wallet with the view's own context and no login check.
        viewBinding.ivAddWallet.click {
            it.context.startActivity(Intent(it.context, MyWalletActivity::class.java))
        }

        viewBinding.tvLogin.click {
            UIUtils.openLoginActivity()
        }
        viewBinding.tvRegister.click {
            UIUtils.openLoginActivity()
        }

        // Besides the checkLoginClick wrapper, the body itself checks login and falls back to the
        // login screen.
        viewBinding.tvWallet.checkLoginClick {
            if (UserManager.isLogin()) {
                startActivity(Intent(mContext, MyWalletActivity::class.java))
            } else {
                UIUtils.openLoginActivity()
            }
        }

        // One button serves for both logout and login; the login-state blocks below switch its
        // text.
        viewBinding.tvLoginOut.click {
            if (UserManager.isLogin()) {
                userLogout()
            } else {
                UIUtils.openLoginActivity()
            }
        }

        viewBinding.tvRecharge.checkLoginClick {
            it.context.startActivity(Intent(it.context, MyWalletActivity::class.java))
        }

        viewBinding.tvWithdraw.checkLoginClick {
            it.context.startActivity(Intent(it.context, MyWalletActivity::class.java))
        }
        viewBinding.tvVip.checkLoginClick {
            VipFragment.startFragment(mContext)
        }

        // The balance and coin-type observers re-render whenever the shared LiveData changes.
        AppBaseLiveData.balanceLiveData.observe(this, MyObserver {
            CoinUtils.showBalance(viewBinding.tvBalance, it!!)
        })
        AppBaseLiveData.coinTypeLiveData.observe(this, MyObserver {
            CoinUtils.loadIcon(viewBinding.ivMoney, it!!)
        })

        // On this event the tab switches to the logged-in layout: logged-in panels shown,
        // pull-to-refresh enabled, scroll reset to the top, and the unread badge recounted.
        LiveEventBus.get<Boolean>(NPStringFog.decode("")).observe(this, MyObserver {
            viewBinding.clLogin.visibleGone(true)
            viewBinding.clManager.visibleGone(true)
            viewBinding.clNoLogin.visibleGone(false)
            viewBinding.refreshLayout.setEnableRefresh(true)
            viewBinding.tvLoginOut.text = xmlToString(rdc.l161.R.string.退出登录)
            viewBinding.nsv.scrollTo(0, 0)
            // The badge shows notices plus letters, for example 3 + 2 shows 5; a total of 0 hides
            // it.
            val msgNum = UnReadLiveData.unReadNoticeNum + UnReadLiveData.unReadLetterNum
            viewBinding.tvMsgNum.text = msgNum.toString()
            viewBinding.tvMsgNum.visibleGone(msgNum > 0)
        })

        // On this event the tab switches to the logged-out layout, clears the level and balance
        // text and hides the banner.
        LiveEventBus.get<Boolean>(NPStringFog.decode("")).observe(this, MyObserver {
            viewBinding.clLogin.visibleGone(false)
            viewBinding.clManager.visibleGone(false)
            viewBinding.clNoLogin.visibleGone(true)
            viewBinding.refreshLayout.setEnableRefresh(false)
            viewBinding.tvLoginOut.text = xmlToString(rdc.l161.R.string.登录)
            viewBinding.nsv.scrollTo(0, 0)
            viewBinding.tvLevel.text = NPStringFog.decode("")
            viewBinding.tvBalance.text = NPStringFog.decode("")
            hideNoFinishOrder()
            // Posting an empty SuccessRefresh makes the transaction-details item fall back to tab
            // 0, and it also makes the initCenterView observer hide the banner again.
            mViewModel.noFinishLiveData.value = DataState.SuccessRefresh(arrayListOf(), false)
        })
        // Sets the initial panels, button text and refresh ability from the current login status,
        // independent of the event-bus signals above.
        viewBinding.clLogin.visibleGone(UserManager.isLogin())
        viewBinding.clManager.visibleGone(UserManager.isLogin())
        viewBinding.clNoLogin.visibleGone(UserManager.isLogin().not())
        viewBinding.tvLoginOut.text = xmlToString(if (UserManager.isLogin()) rdc.l161.R.string.退出登录 else rdc.l161.R.string.登录)
        viewBinding.refreshLayout.setEnableRefresh(UserManager.isLogin())
        viewBinding.refreshLayout.setEnableLoadMore(false)
        // Pull-to-refresh reloads member info and, for logged-in users, the unfinished orders;
        // refreshMyInfo's observer ends the refresh animation.
        viewBinding.refreshLayout.setOnRefreshListener {
            refreshMyInfo()
            if (UserManager.isLogin()) {
                mViewModel.noFinishOrderList()
            }
        }
        registerAdapter()
        initMenu()
        // Fetches at once only when logged in with no cached user info; onResume also calls
        // refreshMyInfo for logged-in users.
        if (UserManager.isLogin() && AppLiveData.userInfoLiveData.value == null) {
            refreshMyInfo()
        }

        // The task-center item is looked up by localized name in the function adapter's current
        // items. The red dot is therefore applied only while that section is open, since a
        // collapsed section holds an empty list.
        UnReadLiveData.unDoTask.observe(this, Observer { hasRed ->
            if (hasRed != null) {
                (multiAdapterNormal.items.find { it is MeMenuBean && it.name == xmlToString(rdc.l161.R.string.任务中心) } as? MeMenuBean)?.run {
                    this.hasRed = hasRed
                    multiAdapterNormal.notifyDataSetChanged()
                }
            }
        })

        // Null address data is ignored. Otherwise the make-money row is hidden when there are no
        // entries. The list is replaced only when the section is already open, and a collapsed
        // section gets the new list on its next header tap.
        AppLiveData.addressLiveData.observe(this, MyObserver {
            if (it == null) {
                return@MyObserver
            }
            var tempList = makeMoneyMenu()
            if (tempList.isEmpty()) {
                viewBinding.llMakeMoney.gone()
            } else {
                viewBinding.llMakeMoney.visible()
                // An empty items list here means the section is collapsed.
                if (multiAdapterMakeMoney.items.isNotEmpty()) {
                    multiAdapterMakeMoney.items = tempList
                    multiAdapterMakeMoney.notifyDataSetChanged()
                }
            }
        })

        // Notices and letters trigger the same recount, which uses the stored counters in
        // UnReadLiveData rather than the emitted value.
        UnReadLiveData.unreadNotice.observe(this, Observer {
            val msgNum = UnReadLiveData.unReadNoticeNum + UnReadLiveData.unReadLetterNum
            viewBinding.tvMsgNum.text = msgNum.toString()
            viewBinding.tvMsgNum.visibleGone(msgNum > 0)
        })
        UnReadLiveData.unreadLetter.observe(this, Observer {
            val msgNum = UnReadLiveData.unReadNoticeNum + UnReadLiveData.unReadLetterNum
            viewBinding.tvMsgNum.text = msgNum.toString()
            viewBinding.tvMsgNum.visibleGone(msgNum > 0)
        })
        // The promotions badge takes the stored unread event count; like the task dot, it is
        // applied only while the function section is open.
        UnReadLiveData.unreadEvent.observe(this, Observer {
            multiAdapterNormal.items.filterIsInstance<MeMenuBean>().find { it.name == xmlToString(rdc.l161.R.string.优惠活动) }?.run {
                unReadNum = UnReadLiveData.unReadEventNum
                multiAdapterNormal.notifyDataSetChanged()
            }
        })

        // 用户订单状态变化
        AppLiveData.orderStatusLiveData.observe(this, MyObserver {
            // Any order status change reloads the unfinished orders for logged-in users, and that
            // result then updates or hides the banner.
            if (UserManager.isLogin()) {
                mViewModel.noFinishOrderList()
            }
        })

        // Shows the value from cached member info first, then follows later updates.
        changeDays(UserManagerApp.myInfoData)
        UserManagerApp.memberInfoLiveData.observe(this, Observer {
            changeDays(it)
        })

    }

    /**
     * The joining day counts as day 1. With createTime 0 and serviceTime 90,000,000 ms, 90,000,000
     * / 86,400,000 = 1 (integer division drops the part day), plus 1 gives day 2. When data is
     * null or serviceTime is not after createTime, days stays 1.
     */
    private fun changeDays(data: MemberInfoData?) {
        var days = 1L
        if (data != null) {
            val createTime = data.createTime.toLongMy()
            val serviceTime = AppBaseLiveData.serviceTime
            // Without this check, a server time earlier than createTime would give a negative
            // difference.
            if (serviceTime > createTime) {
                days = (serviceTime - createTime) / 86400000 + 1L
            }
        }
        val text = String.format(
            xmlToString(rdc.l161.R.string.加入s第s天),
            StringUtils.getString(com.alnonia.module_member.R.string.app_name),
            days
        )
        viewBinding.tvLevelHint.text = text
    }

    /**
     * Returns the make-money entries and may return none; it is used both by the header tap and by
     * the address observer. The share entry is added when needShowMakeMoney() is true or when
     * there is no address data yet, because of the elvis default.
     */
    fun makeMoneyMenu(): List<MeMenuBean> {
        var tempList = mutableListOf<MeMenuBean>()
        if (AppLiveData.addressLiveData.value?.needShowMakeMoney() ?: true) {
            tempList.add(MeMenuBean(xmlToString(rdc.l161.R.string.share_money), rdc.l161.R.drawable.icon_main_me_normal6))
        }
        // When address data is null, a fixed constant stands in for shareAgentShow, and the agent
        // entry is added only if the value equals the constant in the check below.
        val shareAgentShow = AppLiveData.addressLiveData.value?.shareAgentShow ?: NPStringFog.decode("")
        if (shareAgentShow == NPStringFog.decode("")) {
            tempList.add(MeMenuBean(xmlToString(rdc.l161.R.string.我的代理), rdc.l161.R.drawable.icon_main_me_normal7))
        }
        return tempList
    }

    /**
     * Sets the default state: only the function section is open, with its arrow at 180 degrees.
     * The make-money adapter has just been emptied, so llMakeMoney starts hidden until the address
     * observer shows it.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initMenu() {
        multiAdapterNormal.items = generalMenu
        welfareAdapter.items = arrayListOf()
        multiAdapterSport.items = arrayListOf()
        multiAdapterLive.items = arrayListOf()
        multiAdapterSetting.items = arrayListOf()
        multiAdapterService.items = arrayListOf()
        multiAdapterMakeMoney.items = arrayListOf()

        rotateDrawable(viewBinding.tvFunction, 180f)
        rotateDrawable(viewBinding.tvWelfare, 0f)
        rotateDrawable(viewBinding.sportsView, 0f)
        rotateDrawable(viewBinding.liveMenuView, 0f)
        rotateDrawable(viewBinding.tvSys, 0f)
        rotateDrawable(viewBinding.tvServiceClick, 0f)
        rotateDrawable(viewBinding.tvMakeMoney, 0f)
        viewBinding.recyclerNormal.adapter = multiAdapterNormal
        viewBinding.recyclerSport.adapter = multiAdapterSport
        viewBinding.recyclerLive.adapter = multiAdapterLive
        viewBinding.recyclerSetting.adapter = multiAdapterSetting
        viewBinding.recyclerService.adapter = multiAdapterService
        viewBinding.recyclerWelfare.adapter = welfareAdapter
        viewBinding.recyclerMakeMoney.adapter = multiAdapterMakeMoney
        viewBinding.llMakeMoney.visibleGone(multiAdapterMakeMoney.items.isNotEmpty())
        // The live section row is always hidden here, and nothing in this class shows it again.
        viewBinding.llLive.gone()
    }

    /**
     * Returns true for logged-in users; otherwise it opens the login screen as a side effect and
     * returns false.
     */
    private fun checkLoginIntent(): Boolean {
        if (UserManager.isLogin()) {
            return true
        }
        UIUtils.openLoginActivity()
        return false
    }

    /**
     * Registers an observer on appMember that ends the pull-to-refresh animation when member data
     * arrives, then asks MainRepository to refresh the balance and the chat token.
     */
    private fun refreshMyInfo() {
        mViewModelMemberUser.appMember.observe(this, MyObserver {
            viewBinding.refreshLayout.finishRefresh()
        })
        MainRepository.refreshMyBalanceNew()
        MainRepository.refreshChatToken(NPStringFog.decode(""))
    }

    /**
     * Gives each adapter one binder for MeMenuBean. Click handlers dispatch on the item's
     * localized name, so those names must match the strings used when the menus are built; items
     * carry no separate id.
     */
    private fun registerAdapter() {
        multiAdapterNormal.register(MeMenuBean::class.java, MeMenuNormalItem().apply {
            setOnItemClick {
                when (it.name) {
                    xmlToString(rdc.l161.R.string.个人资料) -> {
                        if (checkLoginIntent()) {
                            MyInfoFragment.startFragment(mContext)
                        }
                    }
                    // Opens transaction details on a tab chosen from the first unfinished order's
                    // type: one type selects 1, another 2, and anything else, including no orders,
                    // selects 0.
                    xmlToString(rdc.l161.R.string.交易明细) -> {
                        if (checkLoginIntent()) {
                            // The cast is unchecked; a value that is not a DataState, or null
                            // data, gives an empty list.
                            val orderDataList = (mViewModel.noFinishLiveData.value as? DataState<List<NoFinishOrderBean>>)?.data ?: arrayListOf()
                            val transType = if (orderDataList.isEmpty()) null else orderDataList.firstOrNull()?.transactionType
                            when (transType) {
                                NPStringFog.decode("") -> TransactionDetailsFragment.startFragment(mContext, 1)
                                NPStringFog.decode("") -> TransactionDetailsFragment.startFragment(mContext, 2)
                                else -> TransactionDetailsFragment.startFragment(mContext, 0)
                            }
                        }
                    }
                    // Navigates through ARouter to a route given by a string constant, with one
                    // int extra set to 1.
                    xmlToString(rdc.l161.R.string.卡片管理) -> {
                        if (checkLoginIntent()) {
                            ARouter.getInstance().build(NPStringFog.decode("")).withInt(NPStringFog.decode(""), 1).navigation()
                        }
                    }
                    xmlToString(rdc.l161.R.string.虚拟钱包) -> {
                        if (checkLoginIntent()) {
                            WalletManagerFragment.startFragment(mContext)
                        }
                    }
                    xmlToString(rdc.l161.R.string.我的消息) -> {
                        MyMessageFragment.startFragment(mContext)
                    }
                    // The ticket center needs both login and the IS_OPEN_TICKET flag; without the
                    // flag, the 即将开放 toast is shown.
                    xmlToString(rdc.l161.R.string.卡券中心) -> {
                        if (checkLoginIntent()) {
                            if (!AppConfig.IS_OPEN_TICKET) {
                                xmlToast(rdc.l161.R.string.即将开放)
                            } else {
                                TicketCenterFragment.startFragment(mContext, 1)
                            }
                        }
                    }
                    // Gated on the same IS_OPEN_TICKET flag, but with no login check.
                    xmlToString(rdc.l161.R.string.任务中心) -> {
                        if (AppConfig.IS_OPEN_TICKET) {
                            EventTaskFragment.startFragment(mContext, true, NPStringFog.decode(""))
                        } else {
                            xmlToast(rdc.l161.R.string.即将开放)
                        }
                    }
                    xmlToString(rdc.l161.R.string.优惠活动) -> {
                        EventTaskFragment.startFragment(mContext, false, NPStringFog.decode(""))
                    }
                    // The share and agent entries are handled here with the same login checks as
                    // in the make-money adapter.
                    xmlToString(rdc.l161.R.string.share_money) -> {
                        if (checkLoginIntent()) {
                            ShareFragment.startFragment(mContext)
                        }
                    }
                    xmlToString(rdc.l161.R.string.我的代理) -> {
                        if (checkLoginIntent()) {
                            MyAgentFragment.startFragment(mContext)
                        }
                    }
                }
            }
        })
        // Every welfare entry requires login; only entries that getWelfareMenu kept are present to
        // be tapped.
        welfareAdapter.register(MeMenuBean::class.java, MeMenuNormalItem().apply {
            setOnItemClick {
                when (it.name) {
                    xmlToString(rdc.l161.R.string.VIP红包) -> {
                        if (checkLoginIntent()) {
                            RedEnvelopeAcquisitionFragment.startFragment(context, 1)
                        }
                    }
                    xmlToString(rdc.l161.R.string.借呗) -> {
                        if (checkLoginIntent()) {
                            LoanHomeFragment.startFragment(mContext)
                        }
                    }
                    xmlToString(rdc.l161.R.string.我的报表) -> {
                        if (checkLoginIntent()) {
                            ReportActivity.startActivity(mContext)
                        }
                    }
                }
            }
        })
        // Two of the three sports entries only show the 即将开放 toast.
        multiAdapterSport.register(MeMenuBean::class.java, MeMenuNormalItem().apply {
            setOnItemClick {
                when (it.name) {
                    xmlToString(rdc.l161.R.string.赛果查询) -> {
                        xmlToast(rdc.l161.R.string.即将开放)
                    }
                    xmlToString(rdc.l161.R.string.玩法规则) -> {
                        SportRuleFragment.startFragment(mContext)
                    }
                    xmlToString(rdc.l161.R.string.关注的专家) -> {
                        xmlToast(rdc.l161.R.string.即将开放)
                    }
                }
            }
        })
        // Live items accept taps but do nothing.
        multiAdapterLive.register(MeMenuBean::class.java, MeMenuNormalItem().apply {
            setOnItemClick { }
        })

        // The settings binder has three callbacks. Tapping the vibration item's icon or its text
        // feeds the two hidden tap gestures, and switch changes go to the home-switch dialog or to
        // vibration handling.
        multiAdapterSetting.register(MeMenuBean::class.java, MeMenuSettingItem(onClickIv = {
            when (it.name) {
                xmlToString(rdc.l161.R.string.震动设置) -> {
                    clickHideDebug()
                }
            }
        }, onClickTxt = {
            when (it.name) {
                xmlToString(rdc.l161.R.string.震动设置) -> {
                    clickHideLog()
                }
            }
        }, onClickSwitch = { bean, isChecked ->
            when (bean.name) {
                xmlToString(rdc.l161.R.string.主页切换) -> {
                    showChangeHomeDialog(bean, isChecked)
                }
                // Stores the new state; turning vibration on gives a 100 ms vibration as feedback.
                xmlToString(rdc.l161.R.string.震动设置) -> {
                    bean.isSwitchOpen = isChecked
                    MMkvUtils.setVibration(bean.isSwitchOpen)
                    if (bean.isSwitchOpen) {
                        VibrateUtils.vibrate(100)
                    }
                }
            }
        }).apply {
            // Only the language item reacts to a plain row tap.
            setOnItemClick {
                when (it.name) {
                    xmlToString(rdc.l161.R.string.语言变更) -> {
                        LanguageFragment.startFragment(mContext)
                    }
                }
            }
        })

        multiAdapterService.register(MeMenuBean::class.java, MeMenuNormalItem().apply {
            setOnItemClick {
                when (it.name) {
                    xmlToString(rdc.l161.R.string.七x24客服) -> {
                        ServiceActivity.startActivity()
                    }
                    // Tapping the current-version row starts a version check instead of opening a
                    // page.
                    xmlToString(rdc.l161.R.string.当前版本) -> {
                        checkVersionStatus()
                    }
                    xmlToString(rdc.l161.R.string.关于我们) -> {
                        AboutUsFragment.startFragment(mContext)
                    }
                    xmlToString(rdc.l161.R.string.网络检测) -> {
                        DetectionNetFragment.startFragment(mContext)
                    }
                }
            }
        })

        multiAdapterMakeMoney.register(MeMenuBean::class.java, MeMenuNormalItem().apply {
            setOnItemClick {
                when (it.name) {
                    xmlToString(rdc.l161.R.string.share_money) -> {
                        if (checkLoginIntent()) {
                            ShareFragment.startFragment(mContext)
                        }
                    }
                    xmlToString(rdc.l161.R.string.我的代理) -> {
                        if (checkLoginIntent()) {
                            MyAgentFragment.startFragment(mContext)
                        }
                    }
                }
            }
        })

    }

    /**
     * Confirm keeps the new switch state on the bean. Cancel reverts it and refreshes the settings
     * list so the switch shows the old value again. The dialog ignores outside touches and cannot
     * be cancelled. Its width is 0.7777778 of the screen width, for example 840 px on a 1080 px
     * screen.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showChangeHomeDialog(bean: MeMenuBean, isChecked: Boolean) {
        if (hasShowDialog) {
            return
        }
        hasShowDialog = true

        val noticeDialog = NoticeDialog.newInstance().apply {
            this.title = xmlToString(rdc.l161.R.string.hintTitle)
            this.content = xmlToString(rdc.l161.R.string.确定变更主页后APP将重新启动)
            this.jsonName1 = NPStringFog.decode("")
            this.jsonName2 = NPStringFog.decode("")
            this.showCancel = true
            // Resetting the guard on dismiss allows the next toggle to open a dialog again.
            this.dismissCallback = { hasShowDialog = false }
            this.confirmCallback = {
                bean.isSwitchOpen = isChecked
            }
            this.cancelCallback = {
                bean.isSwitchOpen = !isChecked
                multiAdapterSetting.notifyDataSetChanged()
            }
            this.mGravity = Gravity.CENTER
            this.mWidth = (ScreenUtils.getScreenWidth() * 0.7777778f).toInt()
            this.canTouchOutside = false
            this.isCancelable = false
        }
        noticeDialog.show(childFragmentManager)
    }

    /**
     * 用户登陆时 显示未完成订单信息
     */
    @SuppressLint("", "NotifyDataSetChanged")
    private fun showNoFinishOrder(bean: NoFinishOrderBean, size: Int) {
        // Logged-out users never see the banner, even if an order list arrives. The
        // transaction-details badge shows the number of unfinished orders, but only while the
        // function section is open.
        if (!UserManager.isLogin()) {
            hideNoFinishOrder()
            return
        }
        (multiAdapterNormal.items.find { it is MeMenuBean && it.name == xmlToString(rdc.l161.R.string.交易明细) } as? MeMenuBean)?.unReadNum = size
        multiAdapterNormal.notifyDataSetChanged()

        viewBinding.flRunningOrder.visible()
        // One order (or fewer) uses the single-order layout, and larger counts use the multi-order
        // one. The other layout is detached first, so only one sits in the container. A layout
        // inflated earlier but detached is re-added rather than inflated again.
        if (size <= 1) {
            mVbRunningOrderLayout2?.root?.removeParent()
            if (mVbRunningOrderLayout1 == null) {
                mVbRunningOrderLayout1 = LayoutRunningOrderBinding.inflate(LayoutInflater.from(mContext), viewBinding.flRunningOrder, true)
            } else {
                mVbRunningOrderLayout1?.root?.apply {
                    if (parent == null) {
                        viewBinding.flRunningOrder.addView(this)
                    }
                }
            }
        } else {
            mVbRunningOrderLayout1?.root?.removeParent()
            if (mVbRunningOrderLayout2 == null) {
                mVbRunningOrderLayout2 = LayoutRunningOrdersBinding.inflate(LayoutInflater.from(mContext), viewBinding.flRunningOrder, true)
            } else {
                mVbRunningOrderLayout2?.root?.apply {
                    if (parent == null) {
                        viewBinding.flRunningOrder.addView(this)
                    }
                }
            }
        }
        // Views are taken from whichever layout is attached; if neither is attached, nothing more
        // is bound.
        val layout1 = mVbRunningOrderLayout1
        val layout2 = mVbRunningOrderLayout2
        val tvTitle: TextView
        val tvTitleSub: TextView
        val tvTitleStatus: TextView
        val tvTitleTime: TextView
        val tvOrder: TextView
        val tvService: View
        val ivCopy: View
        val vBg: View
        if (layout1?.root?.parent != null) {
            tvTitle = layout1.tvTitle
            tvTitleSub = layout1.tvTitleSub
            tvTitleStatus = layout1.tvTitleStatus
            tvTitleTime = layout1.tvTitleTime
            tvOrder = layout1.tvOrder
            tvService = layout1.tvService
            ivCopy = layout1.ivCopy
            vBg = layout1.vBg
        } else {
            if (layout2?.root?.parent == null) {
                return
            }
            tvTitle = layout2.tvTitle
            tvTitleSub = layout2.tvTitleSub
            tvTitleStatus = layout2.tvTitleStatus
            tvTitleTime = layout2.tvTitleTime
            tvOrder = layout2.tvOrder
            tvService = layout2.tvService
            ivCopy = layout2.ivCopy
            vBg = layout2.vBg
        }

        tvService.pressEffectAlpha(0.9f)
        ivCopy.pressEffectAlpha(0.9f)

        // Copies the shown order number only when it is non-empty, then confirms with a toast.
        ivCopy.click {
            val tvNumber1 = tvOrder.text.toString()
            if (tvNumber1.isNotEmpty()) {
                ClipboardUtils.copyText(tvNumber1)
                xmlToast(rdc.l161.R.string.复制成功)
            }
        }

        tvService.click {
            ServiceActivity.startActivity()
        }

        // The background tap opens transaction details on tab 1 for one transaction type and on
        // tab 2 for all others.
        vBg.click {
            when (bean.transactionType) {
                NPStringFog.decode("") -> TransactionDetailsFragment.startFragment(mContext, 1)
                else -> TransactionDetailsFragment.startFragment(mContext, 2)
            }
        }

        tvOrder.text = bean.orderNo ?: NPStringFog.decode("")
        // Any earlier countdown is stopped and cleared before the new order is bound, so a
        // withdrawal or a short-expiry recharge leaves no ticker running.
        mTimeDown.cancel()
        mEndExpireTime = 0L
        mTextCountDownTime = null
        // Only this transaction type gets a countdown. expireTime is treated as the remaining
        // milliseconds, so the end time is now plus that amount.
        if (bean.transactionType == NPStringFog.decode("")) {
            mEndExpireTime = System.currentTimeMillis() + bean.expireTime
            tvTitle.text = xmlToString(rdc.l161.R.string.充值) + " " + bean.amount.delEnd0() + NPStringFog.decode("")
            tvTitleSub.text = NPStringFog.decode("")
            // Status codes map to string resources; an unknown status shows 审核中.
            tvTitleStatus.text = xmlToString(
                when (bean.status) {
                    NPStringFog.decode("") -> rdc.l161.R.string.充值成功
                    NPStringFog.decode("") -> rdc.l161.R.string.支付失败
                    NPStringFog.decode("") -> rdc.l161.R.string.审核成功
                    NPStringFog.decode("") -> rdc.l161.R.string.充值失败
                    else -> rdc.l161.R.string.审核中
                }
            )
            // Example: expireTime 3,725,000 ms gives hour = 3,725,000 / 3,600,000 = 1. It gives
            // minutes = (3,725,000 mod 3,600,000 = 125,000) / 60,000 = 2 and sec = (3,725,000 mod
            // 60,000 = 5,000) / 1000 = 5. Each part passes through to2Num2 before joining. At 1000
            // ms or less, the time view is hidden and no ticker starts.
            if (bean.expireTime > 1000L) {
                val hour = bean.expireTime / (1000 * 3600).toLong()
                val minutes = (bean.expireTime % (1000 * 3600).toLong()) / (1000 * 60).toLong()
                val sec = (bean.expireTime % (1000 * 60).toLong()) / 1000
                tvTitleTime.visible()
                // Writes the first value at once so the banner does not wait a second for the
                // first tick.
                tvTitleTime.text = hour.to2Num2() + "" + minutes.to2Num2() + "" + sec.to2Num2()
                mTextCountDownTime = tvTitleTime
                mTimeDown.start()
            } else {
                tvTitleTime.gone()
                tvTitleTime.text = NPStringFog.decode("")
            }
        } else {
            // Withdrawals get no countdown; the subtitle is built from the receiving bank and
            // card.
            tvTitle.text = xmlToString(rdc.l161.R.string.提现) + " " + bean.amount.delEnd0() + NPStringFog.decode("")

            val bankName = bean.receivingBank
            val cardNumber = bean.receivingCardNo
            // A blank bank name gives a constant text. A bank without a card number shows the bank
            // alone. Otherwise the bank is followed by the card number's last four characters, for
            // example 123456789 gives 6789; takeLast returns the whole string when it is shorter.
            val subText = if (bankName.isNullOrBlank()) {
                NPStringFog.decode("")
            } else {
                if (cardNumber.isNullOrBlank()) {
                    "" + bankName + ""
                } else {
                    "" + bankName + cardNumber.takeLast(4) + ""
                }
            }
            tvTitleSub.text = subText

            tvTitleTime.text = NPStringFog.decode("")
            tvTitleTime.gone()
            // Two different codes both map to 审核中, and an unknown code shows 提现进行中.
            tvTitleStatus.text = xmlToString(
                when (bean.status) {
                    NPStringFog.decode("") -> rdc.l161.R.string.审核中
                    NPStringFog.decode("") -> rdc.l161.R.string.审核不通过
                    NPStringFog.decode("") -> rdc.l161.R.string.审核通过
                    NPStringFog.decode("") -> rdc.l161.R.string.审核中
                    NPStringFog.decode("") -> rdc.l161.R.string.提现成功
                    NPStringFog.decode("") -> rdc.l161.R.string.提现失败
                    else -> rdc.l161.R.string.提现进行中
                }
            )
        }
    }

    /**
     * 隐藏未完成订单信息
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun hideNoFinishOrder() {
        // Stops the countdown and clears its end time and target view, so onResume will not
        // restart it. The transaction-details badge goes back to 0 if the function section is
        // open.
        viewBinding.flRunningOrder.gone()
        mEndExpireTime = 0L
        mTextCountDownTime = null
        mTimeDown.cancel()
        (multiAdapterNormal.items.find { it is MeMenuBean && it.name == xmlToString(rdc.l161.R.string.交易明细) } as? MeMenuBean)?.unReadNum = 0
        multiAdapterNormal.notifyDataSetChanged()
    }

    /**
     * Ticks every second for a nominal Long.MAX_VALUE duration, so it never finishes on its own
     * schedule. Each tick recomputes the time left from mEndExpireTime rather than from the tick
     * argument, which keeps the display correct after the ticker is stopped in onPause and started
     * again in onResume.
     */
    @SuppressLint("")
    inner class TimerDown : CountDownTimer(Long.MAX_VALUE, 1000L) {
        /**
         * Example: with mEndExpireTime 125,000 ms ahead, this shows 0 h, 2 min, 5 s. Once 1000 ms
         * or less remain, the ticker cancels itself and calls onFinish directly, because its own
         * finish would never come.
         */
        override fun onTick(p0: Long) {
            val timeLast = mEndExpireTime - System.currentTimeMillis()
            if (timeLast > 1000L) {
                val hour = timeLast / (1000 * 3600).toLong()
                val minutes = (timeLast % (1000 * 3600).toLong()) / (1000 * 60).toLong()
                val sec = (timeLast % (1000 * 60).toLong()) / 1000
                mTextCountDownTime?.visible()
                mTextCountDownTime?.text = hour.to2Num2() + "" + minutes.to2Num2() + "" + sec.to2Num2()
            } else {
                cancel()
                onFinish()
            }
        }

        /**
         * Hides the time and, for logged-in users, reloads unfinished orders so the banner
         * reflects the order's new status.
         */
        override fun onFinish() {
            mTextCountDownTime?.gone()
            mTextCountDownTime?.text = NPStringFog.decode("")

            if (UserManager.isLogin()) {
                mViewModel.noFinishOrderList()
            }
        }

    }

    /**
     * Each return to the tab reloads member info and unfinished orders for logged-in users. The
     * ticker restarts only if a countdown was set and at least 1000 ms remain. A countdown that
     * ran out while paused is not finished here; the reloaded orders rebind the banner instead.
     */
    override fun onResume() {
        super.onResume()
        if (UserManager.isLogin()) {
            refreshMyInfo()
            mViewModel.noFinishOrderList()
            if (mEndExpireTime > 0L) {
                if (mEndExpireTime - System.currentTimeMillis() >= 1000L) {
                    mTimeDown.start()
                }
            }
        }
    }

    /**
     * Stops ticking while the tab is not in front; mEndExpireTime is kept so onResume can start
     * the ticker again.
     */
    override fun onPause() {
        super.onPause()
        mTimeDown.cancel()
    }

    /**
     * While a popup is set, the back press only dismisses it and is consumed. Otherwise false lets
     * the default back handling run.
     */
    override fun onBackPress(): Boolean {
        mPopupWindow?.run {
            dismiss()
            return true
        }
        return false
    }

    private fun userLogout() {

        if (isLogOut) {
            return
        }
        isLogOut = true
        showLoadingDialog()
        lifecycleScope.launch {
            val logoutResult = MainRepository.userLogout().onErrorReturn { it }.await()
            // A thrown error becomes the result itself, so its string form is checked the same way
            // and normally fails the comparison.
            if (logoutResult.toString().toDoubleMy() != 1.0) {
                val errorText = NPStringFog.decode("") + logoutResult
                if (errorText.isNotBlank()) {
                    AppConfig.logE(errorText)
                }
                xmlToast(rdc.l161.R.string.操作失败请重试)
                isLogOut = false
                hideLoadingDialog()
                return@launch
            }
            // Errors become a TravelerTokenBan carrying the throwable, so the blank-token branch
            // below can log its message.
            val tokenBan = MainRepository.getDeviceTokenAfterLogout()
                .onErrorReturn { TravelerTokenBan().apply { throwable = it } }
                .await()
            // A non-blank token is stored through UserManager and in AppConstants. A flag in
            // AppBaseConstants records whether a web public key came with it.
            if (!tokenBan.token.isNullOrBlank()) {
                UserManager.updateTravelerTokenInfo(tokenBan)
                AppBaseConstants.非登录拿到Token信息 = NPStringFog.decode("") + !tokenBan.webPublicKey.isNullOrBlank()
                AppConstants.mTravelerTokenBan = tokenBan
            } else {
                val errorText = NPStringFog.decode("") + (tokenBan.throwable?.message ?: NPStringFog.decode(""))
                if (errorText.isNotBlank()) {
                    AppConfig.logE(errorText)
                }
            }

            // Runs after either token outcome, so the local logout happens even when no new token
            // was obtained.
            UserManagerApp.loginOut(false, NPStringFog.decode(""))

            isLogOut = false
            hideLoadingDialog()
        }
    }

    /**
     * While a popup exists, every child touch is consumed by returning true and never reaches the
     * views below. An ACTION_DOWN outside the popup's content view, as judged by isTouchViewOut,
     * dismisses it. Masking the action with 0xff keeps only the action code, the same as
     * MotionEvent.ACTION_MASK.
     */
    override fun dispatchChildTouchEvent(ev: MotionEvent?): Boolean {
        if (mPopupWindow == null) {
            return super.dispatchChildTouchEvent(ev)
        }
        val contentView: View? = mPopupWindow?.contentView
        if (ev != null && contentView != null && (ev.action and 0xff) == MotionEvent.ACTION_DOWN && isTouchViewOut(contentView, ev)) {
            mPopupWindow?.dismiss()
        }
        return true
    }

    // 快速连点6次切换 Chuck 调试开关
    private fun clickHideDebug() {
        // Taps more than 500 ms apart restart the count. Example: taps at 0, 300, 600, 900, 1200
        // and 1500 ms reach 6 on the last one and flip the stored flag. A seventh quick tap makes
        // 7 and does nothing; only a pause over 500 ms starts a new sequence.
        if (System.currentTimeMillis() - mLastClickTimeDebug > 500L) {
            mClickDebugCount = 0
        }
        mClickDebugCount++
        mLastClickTimeDebug = System.currentTimeMillis()

        // Flips the flag stored through MMkvBaseUtils. The toast appears only in debug builds, and
        // only when its text is non-blank and passes the two further comparisons.
        if (mClickDebugCount == 6) {
            if (MMkvBaseUtils.getOpenReleaseChuck()) {
                MMkvBaseUtils.setOpenReleaseChuck(false)
                val toastText = NPStringFog.decode("")
                if (toastText.isNotBlank() && AppUtils.isAppDebug()) {
                    val lowerText = toastText.lowercase(Locale.ROOT)
                    if (lowerText != NPStringFog.decode("") && !toastText.contains("") && !toastText.contains(NPStringFog.decode(""))) {
                        ToastUtils.cancel()
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(toastText)
                    }
                }
            } else {
                MMkvBaseUtils.setOpenReleaseChuck(true)
                val toastText = NPStringFog.decode("")
                if (toastText.isNotBlank() && AppUtils.isAppDebug()) {
                    val lowerText = toastText.lowercase(Locale.ROOT)
                    if (lowerText != NPStringFog.decode("") && !toastText.contains("") && !toastText.contains(NPStringFog.decode(""))) {
                        ToastUtils.cancel()
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(toastText)
                    }
                }
            }
        }
    }

    // 快速连点6次打开开发者信息页
    private fun clickHideLog() {
        // Uses the same timing rule as clickHideDebug: the sixth quick tap on the vibration item's
        // text opens the developer info page.
        if (System.currentTimeMillis() - mLastClickTimeLog > 500L) {
            mClickLogCount = 0
        }
        mClickLogCount++
        mLastClickTimeLog = System.currentTimeMillis()
        if (mClickLogCount == 6) {
            DevelopInfoFragment.startFragment(mContext, NPStringFog.decode(""))
        }
    }

    /**
     * Returns early while an update dialog is already shown.
     */
    private fun checkVersionStatus() {
        if (checkUpdateNeedDialog?.isShow == true) {
            return
        }
        // A repeat tap during a pending check only shows the loading dialog again.
        if (isLoading) {
            mLoadingDialog?.show()
            return
        }
        isLoading = true
        mLoadingDialog?.show()

        // The result arrives through versionStatus, which gets a new observer on each check that
        // passes the guards above. Loading state is cleared before the result is examined.
        mViewModelMemberUser.versionStatus.observe(this, MyObserver {
            mLoadingDialog?.dismiss()
            isLoading = false
            it?.run {
                // Only a matching success code with non-null data goes on; anything else shows the
                // server message as a short toast.
                if (NPStringFog.decode("") == code && it.data != null) {
                    // checkComplexVersion compares the installed version name with data.version,
                    // and true means an update is offered.
                    val hasVersion = VersionUtil.checkComplexVersion(AppUtils.getAppVersionName(), data.version)
                    when (hasVersion) {
                        true -> {
                            // A forced update always shows its dialog, and updateWaitClose blocks
                            // later non-forced prompts until the dialog's close callback clears
                            // it.
                            if (data.force == NPStringFog.decode("")) {
                                updateWaitClose = true
                                needUpdate(data)
                            } else {
                                if (!updateWaitClose) {
                                    needUpdate(data)
                                }
                            }
                        }

                        else -> {
                            // When the app is already up to date, the toast with the current
                            // version appears only in debug builds and only if the text passes the
                            // same checks.
                            val toastText = xmlToString(rdc.l161.R.string.当前已是最新版本) + NPStringFog.decode("") + AppUtils.getAppVersionName()
                            if (toastText.isNotBlank() && AppUtils.isAppDebug()) {
                                val lowerText = toastText.lowercase(Locale.ROOT)
                                if (lowerText != NPStringFog.decode("") && !toastText.contains(NPStringFog.decode("")) && !toastText.contains(NPStringFog.decode(""))) {
                                    ToastUtils.cancel()
                                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(toastText)
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        })
    }

    /**
     * Synchronized on the fragment. Null data shows nothing. Any existing update dialog is
     * dismissed before the new one is created, and the new dialog's close callback clears
     * updateWaitClose.
     */
    private fun needUpdate(data: CheckVersionData?) {
        synchronized(this) {
            if (data == null) return
            checkUpdateNeedDialog?.dismiss()
            checkUpdateNeedDialog = CheckUpdateNeedDialog(mContext, data).apply {
                dialogClose = {
                    updateWaitClose = false
                }
            }

            // A forced update also cannot be dismissed with back; both variants ignore outside
            // touches.
            if (data.force == NPStringFog.decode("")) {
                XPopup.Builder(mContext).dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(checkUpdateNeedDialog)
                    .show()
            } else {
                XPopup.Builder(mContext).dismissOnTouchOutside(false)
                    .asCustom(checkUpdateNeedDialog)
                    .show()
            }
        }
    }

    /**
     * Stores the ping text for serviceMenu's lazy initializer first. Once the fragment has loaded,
     * the text is also written to the network-check item, which is found only while the service
     * section is open, since a collapsed section holds an empty list.
     */
    fun updateCurrentMS(mSbMS: SpannableStringBuilder) {
        this.mSbMS = mSbMS
        if (!isLoaded) return
        val meNetMenu = multiAdapterService.items.firstOrNull { it is MeMenuBean && it.name == xmlToString(rdc.l161.R.string.网络检测) }
        if (meNetMenu != null) {
            (meNetMenu as MeMenuBean).pingMs = mSbMS
        }
    }
}
