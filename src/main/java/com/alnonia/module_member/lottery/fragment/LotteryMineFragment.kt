/*
 * Builds the lottery "mine" page: a header with the user's name and avatar, the balance and coin
 * type, shortcuts to recharge, withdraw and wallet, a menu list and a seven-day win/loss amount.
 * lazyInit wires the clicks and registers LiveData observers that redraw the views whenever the
 * coin type, balance or user info changes. onResume fetches the win/loss amount in a coroutine and
 * keeps it in winLoseMoney, which the coin-type observer reads again to convert it for a new coin.
 * One coin popup, held in mPopupWindow, is shared by touch dispatch, the balance click and back
 * handling: while it exists, touches are swallowed and back closes it.
 */
package com.alnonia.module_member.lottery.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.clearLoad
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toDoubleMy2
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.MoneyShowUtils
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alnonia.module_member.R
import com.alnonia.module_member.bean.local.MyLotMenuBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentLotteryMineBinding
import com.alnonia.module_member.item.MyLotMenuItem
import com.alnonia.module_member.personal.page.MyWalletActivity
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.utils.CoinPopUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import obfuse.NPStringFog
import rdc.live.common.base.ARouterPathMember
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.logE
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.live.MyObserver
import rdc.live.common.util.CoinUtils
import rdc.live.common.util.UIUtils
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.manager.CoinTypeManager
import rdc.live.coremodel.viewmodel.member.MemberUserViewModel
import rxhttp.await
import rxhttp.onStart

/**
 * 我的
 */
class LotteryMineFragment : CommBindFragment<FragmentLotteryMineBinding>() {

    /**
     * Created lazily; only its appMember LiveData is used, and only when the user is logged in but
     * no user info is cached yet.
     */
    private val mViewModelMemberUser by lazy { MemberUserViewModel() }

    /**
     * Non-null only while the coin popup is open; the dismiss callback passed in the balance click
     * sets it back to null.
     */
    var mPopupWindow: PopupWindow? = null

    /**
     * While the popup exists, every child touch is consumed; masking the action drops the pointer
     * bits, so only a first-finger ACTION_DOWN outside the popup content closes it.
     */
    override fun dispatchChildTouchEvent(ev: MotionEvent?): Boolean {
        if (mPopupWindow != null) {
            val mView: View? = mPopupWindow?.contentView
            val action = ev?.action
            if ((action?.and(MotionEvent.ACTION_MASK)) == MotionEvent.ACTION_DOWN) {
                if (ev != null && mView != null) {
                    if (isTouchViewOut(mView, ev)) {
                        mPopupWindow?.dismiss()
                    }
                }
            }
            // Returned even when the popup was just dismissed, so the closing tap never reaches
            // the views beneath.
            return true
        } else {
            return super.dispatchChildTouchEvent(ev)
        }
    }

    @SuppressLint("")
    override fun lazyInit() {
        viewBinding.apply {
            flHead.pressEffectAlpha()
            flRecharge.pressEffectAlpha()
            flWithdraw.pressEffectAlpha()
            flWallet.pressEffectAlpha()
            tvClose.pressEffectAlpha()

            flHead.click {
                LotteryHeadFragment.startFragment(mContext)
            }
            flRecharge.click { //充值
                ARouter.getInstance().build(NPStringFog.decode("")).navigation()
            }
            flWithdraw.click {
                //提现
                ARouter.getInstance().build(ARouterPathMember.ActivityWithDrawNews).navigation()
            }
            flWallet.click { //钱包
                startActivity(Intent(mContext, MyWalletActivity::class.java))

            }
            tvClose.click {
                mActivity.finish()
            }
            vTop.click {
                LiveEventBus.get<String>(NPStringFog.decode("")).post(NPStringFog.decode(""))
            }

            tvVersion.text = rdc.language.R.string.版本号.xmlToString() + " " + com.blankj.utilcode.util.AppUtils.getAppVersionName()
            // Scales the stored win/loss by the coin's typeRate, with a zero rate treated as 1;
            // for example "50" with rate "2" gives 100 before formatting, and with rate "0" gives
            // 50.
            AppBaseLiveData.coinTypeLiveData.observe(
                this@LotteryMineFragment,
                MyObserver {
                    it?.let {
                        val winLoseFan =
                            if (it.typeRate.toDoubleMy2() == 0.0) 1.0 else it.typeRate.toDoubleMy2()
                        val result: String = MoneyShowUtils.getShowMoney3(winLoseMoney.toDoubleMy() * winLoseFan)
                        tvWinMoney.text =
                            (it.name + " " + if (result.contains(NPStringFog.decode("")) || result.contains(NPStringFog.decode(""))) result else "$result")
                    }
                }
            )
            AppBaseLiveData.balanceLiveData.observe(
                this@LotteryMineFragment,
                MyObserver {
                    // Balance formatting for the current coin is left to CoinUtils.
                    CoinUtils.showBalance(tvBalance, it!!)
                }
            )

            AppLiveData.userInfoLiveData.observe(
                this@LotteryMineFragment,
                MyObserver {
                    // With no user info the name and avatar are cleared; otherwise the nickname
                    // and avatar come from the profile.
                    if (it?.userInfo == null) {
                        tvName.text = NPStringFog.decode("")
                        ivHead.setImageDrawable(null)
                    } else {
                        tvName.text = it.userInfo?.nickname
                        ivHead.clearLoad()
                        ivHead.loadHead(it.userInfo?.avatar)
                    }
                }
            )
            // The observer body is empty, so header updates come only through the userInfoLiveData
            // observer above.
            if (UserManager.isLogin() && AppLiveData.userInfoLiveData.value == null) {
                mViewModelMemberUser.appMember?.observe(
                    this@LotteryMineFragment,
                    MyObserver {

                    }
                )
            }

            clBalance.click {
                // The null check keeps repeated taps from stacking popups; once the dismiss
                // callback clears the field, the next tap can open a new one.
                if (mPopupWindow == null) {
                    mPopupWindow =
                        CoinPopUtils.showCoinPop(ivMoney, dp2px(7), { _, _ ->
                            mPopupWindow = null
                        }, null)
                }
            }
            ivAddWallet.pressEffectAlpha()
            ivAddWallet.click {
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                } else {
                    UIUtils.openRechargeActivity()
                }
            }
            // A second observer on the same coin-type LiveData, so each coin change both updates
            // the win amount and reloads this icon.
            AppBaseLiveData.coinTypeLiveData.observe(
                this@LotteryMineFragment,
                MyObserver {
                    //设置小图标
                    CoinUtils.loadIcon(ivMoney, it!!)
                }
            )
        }

        // ---------------------------------------------------------------------------------------------
        val adapter = MultiTypeAdapter()
        // Menu clicks are routed by iconRes, so each icon resource doubles as the key for its
        // action.
        MyLotMenuItem().apply {
            setOnItemClick {
                when (it.iconRes) {
                    R.drawable.icon_lot_me_menu1 -> LiveEventBus.get<String>(NPStringFog.decode("")).post(NPStringFog.decode(""))
                    R.drawable.icon_lot_me_menu2 -> LiveEventBus.get<String>(NPStringFog.decode("")).post(NPStringFog.decode(""))
                    R.drawable.icon_lot_me_menu3 -> LotteryRuleFragment.startFragment(mContext)
                    R.drawable.icon_lot_me_menu4 -> LanguageFragment.startFragment(mContext)
                    R.drawable.icon_lot_me_menu5 -> rdc.language.R.string.即将开放.xmlToast()
                }
            }
        }.let { adapter.register(MyLotMenuBean::class.java, it) }
        val list = arrayListOf<MyLotMenuBean>()
        list.add(MyLotMenuBean(rdc.language.R.string.投注记录.xmlToString(), R.drawable.icon_lot_me_menu1))
        list.add(MyLotMenuBean(rdc.language.R.string.开奖历史.xmlToString(), R.drawable.icon_lot_me_menu2))
        list.add(MyLotMenuBean(rdc.language.R.string.彩票规则.xmlToString(), R.drawable.icon_lot_me_menu3))
        // The football results entry uses the menu5 icon, so tapping it falls into the "coming
        // soon" toast branch.
        list.add(MyLotMenuBean(rdc.language.R.string.足球比赛结果.xmlToString(), R.drawable.icon_lot_me_menu5))
        adapter.items = list
        viewBinding.recyclerMenu.adapter = adapter
        //----------------------------------------------------------------------------------------------
    }

    /**
     * mJob blocks overlapping requests while one is still active.
     */
    private var mJob: Job? = null
    /**
     * Set on the first code-200 reply; after that no later resume fetches again, so the amount is
     * loaded once per fragment instance.
     */
    private var hasSuc = false
    /**
     * Read by the coin-type observer too, so until the fetch succeeds that observer converts this
     * initial value.
     */
    private var winLoseMoney: String? = NPStringFog.decode("")

    @SuppressLint("")
    private fun getWinLose7Day() {
        if (!hasSuc) {
            if (mJob?.isActive != true) {
                mJob = lifecycleScope.launch {
                    val request = MainRepository.getWinLose7Day().onStart {}
                    runCatching {
                        request.await()
                    }.onSuccess {
                        if (it.code == 200) {
                            hasSuc = true
                            it.data?.let { data ->
                                winLoseMoney = data.toString()
                                // Falls back to the default coin type when no coin type has been
                                // published yet, so the amount can still be shown.
                                val coinType = AppBaseLiveData.coinTypeLiveData.value ?: CoinTypeManager.getDefaultCoinType()
                                val winLoseFan = if (coinType.typeRate.toDoubleMy2() == 0.0) 1.0 else coinType.typeRate.toDoubleMy2()
                                val result: String = MoneyShowUtils.getShowMoney3(winLoseMoney.toDoubleMy() * winLoseFan)
                                viewBinding.tvWinMoney.text = (coinType.name
                                        + " "
                                        + if (result.contains(NPStringFog.decode("")) || result.contains(NPStringFog.decode(""))) result else "$result")
                            }
                        } else if (!it.msg.isNullOrBlank()) {
                            AppConfig.logE(it.msg!!)
                        }
                    }.onFailure {
                        // Network or parse failures are logged only; the guard flag stays false,
                        // so the fetch repeats on the next resume.
                        it.logE()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume; the hasSuc and mJob checks keep this to one successful request.
        getWinLose7Day()
    }

    /**
     * Returning true tells the host the back press was used to close the popup; false lets the
     * usual back handling run.
     */
    override fun onBackPress(): Boolean {
        return if (mPopupWindow != null) {
            mPopupWindow?.dismiss()
            true
        } else {
            false
        }
    }

}
