/*
 * Shows a wallet screen with two tabs that swap fragments in one container: tab 0 holds the
 * currency fragment and tab 1 the game balance fragment. Data comes from three sources: account
 * totals from MyWalletModel, the game balance from BalanceLiveData, and the chosen coin from
 * AppBaseLiveData or a bus event. Each observer stores its value in a field and redraws labels.
 * refreshData repaints every label from those fields, the eye checkbox and selWalletType, so it
 * runs after each tab switch, eye toggle, coin change and account result. initView wires
 * everything once, and onResume reloads the balance on every resume after the first.
 */
package com.alnonia.module_member.personal.page

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import coil.load
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.loadMy
import com.cv.impl.ext.xmlToString
import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alnonia.module_member.R
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.AccountBean
import com.alnonia.module_member.comm.CommBindActivity
import com.alnonia.module_member.databinding.ActivityMyWalletBinding
import com.alnonia.module_member.personal.model.MyWalletModel
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.user.VipFragment
import java.math.BigDecimal
import obfuse.NPStringFog
import rdc.live.common.base.ARouterPathMember
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.mActivity
import rdc.live.common.ext.mContext
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.to3pointDown
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver
import rdc.live.common.util.CoinUtils
import rdc.live.common.util.CompoundButtonCheckWrapper
import rdc.live.coremodel.manager.CoinTypeManager
import rdc.live.coremodel.observable.BalanceLiveData

class MyWalletActivity : CommBindActivity<ActivityMyWalletBinding>() {

    /**
     * requestData both fires getBaoBiaoAll and observes accountInfoLiveData on this one instance;
     * ivRefresh calls getBaoBiaoAll again, and its results reach the same observer.
     */
    val mViewModel by lazy { MyWalletModel() }
    /**
     * Set true in initView and cleared by the first onResume, so only later resumes call
     * refreshMyBalanceNew.
     */
    private var isFirstResume = true

    //钱包类型,0法币钱包,1平台钱包
    private var selWalletType = 0

    /**
     * Last value from BalanceLiveData; while null, both game labels show the prefix plus a fixed
     * suffix instead of a number.
     */
    private var balance: BigDecimal? = null

    /**
     * Null until the first successful account load; refreshData then uses the fallback string for
     * each total.
     */
    private var accountBean: AccountBean? = null

    /**
     * Starts as the current coin or the default one; initView re-reads it, and the bus observer
     * replaces it on tab 0.
     */
    private var mCoinTypeBean: CoinTypeBean =
        (AppBaseLiveData.coinTypeLiveData.value ?: CoinTypeManager.getDefaultCoinType())

    /**
     * Lazy, so each tab switch reuses one instance and its isEye and refreshData can be called
     * directly from here.
     */
    private val walletGameBalanceFragment by lazy {
        MyWalletGameBalanceFragment()
    }

    private val walletCurrencyFragment by lazy {
        MyWalletCurrencyFragment()
    }

    /**
     * Kept in a field so the listener set through it stays attached to cbEye.
     */
    private var rememberWrapper: CompoundButtonCheckWrapper? = null

    private fun addListener() {
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Example: tapping tab 1 sets selWalletType to 1, swaps in the game fragment, passes
            // it the eye state, and refreshData shows group1, the second background and the
            // platform icon.
            override fun onTabSelected(tab: TabLayout.Tab) {
                selWalletType = tab.position
                if (tab.position == 0) {
                    replaceFragment(fragment = walletCurrencyFragment)
                    walletCurrencyFragment.isEye(viewBinding.cbEye.isChecked)
                    refreshData()

                } else if (tab.position == 1) {
                    replaceFragment(walletGameBalanceFragment)
                    walletGameBalanceFragment.isEye(viewBinding.cbEye.isChecked)
                    refreshData()
                }
            }

        })

        rememberWrapper = CompoundButtonCheckWrapper(viewBinding.cbEye)

        // Both fragments get the new eye state, even the one not shown, so a later tab switch
        // starts in step.
        rememberWrapper?.setOnCheckedChangeListener { buttonView, isChecked ->
            refreshData()
            walletGameBalanceFragment.isEye(viewBinding.cbEye.isChecked)
            walletCurrencyFragment.isEye(viewBinding.cbEye.isChecked)
        }

        // Applied only on tab 0; on tab 1 the platform icon and the stored coin stay as they are.
        LiveEventBus.get(NPStringFog.decode(""), CoinTypeBean::class.java)
            .observe(this, MyObserver {
                if (selWalletType == 0) {
                    mCoinTypeBean = it
                    viewBinding.ivCoinLogo.loadMy(it.icon)

                    refreshData()
                }
            })

        // Removes itself first so it runs once, after the tabs are laid out. It then stops long
        // presses on each tab and clears tooltips, which exist only from API 26.
        viewBinding.tabLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewBinding.tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val tabCount = viewBinding.tabLayout.tabCount
                for (i in 0 until tabCount) {
                    viewBinding.tabLayout.getTabAt(i)?.view?.isLongClickable = false
                    if (Build.VERSION.SDK_INT >= 26) {
                        viewBinding.tabLayout.getTabAt(i)?.view?.tooltipText = null
                    }
                }
            }
        })
    }

    private fun onClick() {
        viewBinding.flTitle.ivBack.click {
            finish()
        }
        // Shows the refresh header, then reloads the shared balance and account totals; the
        // currency fragment reloads only while tab 0 is shown.
        viewBinding.ivRefresh.click {
            viewBinding.refreshLayout.autoRefresh()
            //刷新数据
            MainRepository.refreshMyBalanceNew()
            mViewModel.getBaoBiaoAll()
            if (selWalletType == 0) {
                walletCurrencyFragment.refreshData()
            }
        }

        // Routes are resolved by ARouter, and each call opens a new screen.
        viewBinding.tvDeposit.click {
            ARouter.getInstance().build(NPStringFog.decode(""))
                .navigation()
        }

        viewBinding.tvWithdarw.click {
            ARouter.getInstance().build(ARouterPathMember.ActivityWithDrawNews).navigation()
        }

        // Passes the int extra 1 to the target route.
        viewBinding.tvCards.click {
            ARouter.getInstance()
                .build(NPStringFog.decode(""))
                .withInt(NPStringFog.decode(""), 1)
                .navigation()
        }

        viewBinding.tvVipRewards.click {
            VipFragment.startFragment(mActivity)
        }
    }


    @SuppressLint("")
    private fun refreshData() {
        // Each total reads as prefix, space, then the value, or the fallback when accountBean is
        // null; with the eye unchecked the masked string is shown instead.
        viewBinding.sumReward.text =
            if (viewBinding.cbEye.isChecked) AppConfig.APP_COIN_PREFIX + ' ' + (accountBean?.sumReward
                ?: NPStringFog.decode("")) else NPStringFog.decode("")
        viewBinding.sumRebate.text =
            if (viewBinding.cbEye.isChecked) AppConfig.APP_COIN_PREFIX + ' ' + (accountBean?.sumRebate
                ?: NPStringFog.decode("")) else NPStringFog.decode("")
        viewBinding.sumActivity.text =
            if (viewBinding.cbEye.isChecked) AppConfig.APP_COIN_PREFIX + ' ' + (accountBean?.sumPromotion
                ?: NPStringFog.decode("")) else NPStringFog.decode("")
        // INVISIBLE keeps the hidden group's space, so the layout does not shift when tabs change.
        viewBinding.group.visibility = if (selWalletType == 0) View.VISIBLE else View.INVISIBLE
        viewBinding.group1.visibility = if (selWalletType == 1) View.VISIBLE else View.INVISIBLE
        viewBinding.topConstraint.setBackgroundResource(if (selWalletType == 0) R.drawable.icon_my_wallet_top_bg else R.drawable.icon_my_wallet_top_bg2)
        viewBinding.tvCoinName.text = mCoinTypeBean.name
        // Shadows the field and reads the live coin type, not mCoinTypeBean, followed by
        // CoinUtils' chosen balance. With coin "USDT" and balance 12.5 it shows "USDT 12.5".
        val balance =
            "${(AppBaseLiveData.coinTypeLiveData.value ?: CoinTypeManager.getDefaultCoinType()).name} ${CoinUtils.getChooseBalance()}"
        viewBinding.tvCoinBalance.text =
            if (!viewBinding.cbEye.isChecked) {
                NPStringFog.decode("")
            } else {
                balance
            }
        viewBinding.tvGameBalance.text = if (viewBinding.cbEye.isChecked) {
            // this.balance is the BigDecimal field, not the local string above.
            if (this.balance == null) {
                AppConfig.APP_COIN_PREFIX + NPStringFog.decode("")
            } else {
                AppConfig.APP_COIN_PREFIX + ' ' + this.balance
            }
        } else {
            NPStringFog.decode("")
        }
        viewBinding.tvPlatformMoney.text = if (viewBinding.cbEye.isChecked) {
            if (this.balance == null) {
                AppConfig.APP_COIN_PREFIX + NPStringFog.decode("")
            } else {
                AppConfig.APP_COIN_PREFIX + ' ' + this.balance
            }
        } else {
            NPStringFog.decode("")
        }

        // The rate is cut to three decimals by to3pointDown.
        viewBinding.tvRateValue.text = if (viewBinding.cbEye.isChecked) {
            NPStringFog.decode("") + mCoinTypeBean.typeRate.to3pointDown()
        } else {
            NPStringFog.decode("")
        }

        // Only tab 1 forces the logo here; on tab 0 the logo comes from the bus event.
        if (selWalletType == 1) {
            val iconRes = R.drawable.icon_live_platform_alance
            viewBinding.ivCoinLogo.load(iconRes)
        }
    }

    /**
     * 请求数据
     */
    private fun requestData() {
        // Fires the request; the observer added next receives the states it posts.
        mViewModel.getBaoBiaoAll()
        mViewModel.accountInfoLiveData.observe(this, MyObserver {
            // The loading text is shown only when the refresh header is not already spinning.
            if (it is DataState.Start) {
                if (!viewBinding.refreshLayout.isRefreshing) {
                    viewBinding.tvLoading.text = rdc.resources.R.string.加载中.xmlToString()
                    viewBinding.tvLoading.visible()
                }
            } else if (it is DataState.SuccessRefresh) {
                if (viewBinding.refreshLayout.isRefreshing) {
                    viewBinding.refreshLayout.finishRefresh()
                }
                viewBinding.tvLoading.gone()
                // A null body inside the result becomes an empty AccountBean, so the totals fall
                // back instead of keeping stale values.
                it.data?.let { d ->
                    this.accountBean = d.data ?: AccountBean()
                    refreshData()
                }
            } else if (it is DataState.FailRefresh) {
                if (viewBinding.refreshLayout.isRefreshing) {
                    viewBinding.refreshLayout.finishRefresh()
                }
                viewBinding.tvLoading.gone()
                refreshData()
            } else {

                // Any other state leaves tvLoading visible as a retry prompt, worded by whether
                // the network is connected.
                if (viewBinding.refreshLayout.isRefreshing) {
                    viewBinding.refreshLayout.finishRefresh()
                }
                if (NetworkUtils.isConnected()) {
                    viewBinding.tvLoading.text = rdc.resources.R.string.加载失败点击屏幕重试.xmlToString()
                } else {
                    viewBinding.tvLoading.text = rdc.resources.R.string.网络异常点击屏幕重试.xmlToString()
                }
            }
        })
    }

    /**
     * commitAllowingStateLoss does not throw after onSaveInstanceState, but this change can be
     * lost if the activity is recreated.
     */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment) // 替换为新的Fragment
            .commitAllowingStateLoss() // 提交事务
    }

    /**
     * Used once in initView to show the currency fragment before any tab is tapped.
     */
    fun addFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragment)
            .commitAllowingStateLoss() // 提交事务
    }


    /**
     * 获取游戏平台余额
     * */
    fun getBalanceInfo() {
        // Keeps the field in step and writes both game labels directly, following the same masking
        // rules as refreshData.
        BalanceLiveData.getInstance().observe(this) {
            balance = it
            if (it == null) {
                viewBinding.tvGameBalance.text = if (viewBinding.cbEye.isChecked) {
                    AppConfig.APP_COIN_PREFIX + NPStringFog.decode("")
                } else {
                    NPStringFog.decode("")
                }
                viewBinding.tvPlatformMoney.text = if (viewBinding.cbEye.isChecked) {
                    AppConfig.APP_COIN_PREFIX + NPStringFog.decode("")
                } else {
                    NPStringFog.decode("")
                }
                // A null balance returns before the currency fragment refresh below.
                return@observe
            }
            viewBinding.tvGameBalance.text = if (viewBinding.cbEye.isChecked) {
                AppConfig.APP_COIN_PREFIX + " " + it.toString()
            } else {
                NPStringFog.decode("")
            }
            viewBinding.tvPlatformMoney.text = if (viewBinding.cbEye.isChecked) {
                AppConfig.APP_COIN_PREFIX + " " + it.toString()
            } else {
                NPStringFog.decode("")
            }
            // Each non-null balance also reloads the currency fragment.
            walletCurrencyFragment.refreshData()
        }

    }

    override fun initView() {
        isFirstResume = true

        mCoinTypeBean = AppBaseLiveData.coinTypeLiveData.value ?: CoinTypeManager.getDefaultCoinType()
        viewBinding.flTitle.titleName.text = getString(rdc.resources.R.string.我的钱包)
        // Turns off the pull gesture; refreshes start from ivRefresh.
        viewBinding.refreshLayout.isEnabled = false
        viewBinding.ivCoinEdit.pressEffectAlpha()
        viewBinding.ivCoinEdit.click {
            CoinSortFragment.startFragment(mContext)
        }
        // The balance and coin observers both rebuild tvCoinBalance the same way, so a change to
        // either source updates it.
        AppBaseLiveData.balanceLiveData.observe(this, MyObserver {
            val balance =
                "${(AppBaseLiveData.coinTypeLiveData.value ?: CoinTypeManager.getDefaultCoinType()).name} ${CoinUtils.getChooseBalance()}"
            viewBinding.tvCoinBalance.text =
                if (!viewBinding.cbEye.isChecked) {
                    NPStringFog.decode("")
                } else {
                    balance
                }
        })
        AppBaseLiveData.coinTypeLiveData.observe(this, MyObserver {
            val balance =
                "${(AppBaseLiveData.coinTypeLiveData.value ?: CoinTypeManager.getDefaultCoinType()).name} ${CoinUtils.getChooseBalance()}"
            viewBinding.tvCoinBalance.text =
                if (!viewBinding.cbEye.isChecked) {
                    NPStringFog.decode("")
                } else {
                    balance
                }
        })


        // The currency fragment is added before the tab listener exists, so tab 0's content does
        // not depend on a selection callback.
        onClick()
        addFragment(walletCurrencyFragment)
        requestData()
        getBalanceInfo()
        addListener()
    }

    override fun onResume() {
        super.onResume()
        // Skipped on the first resume, which follows straight after initView.
        if (!isFirstResume) {
            MainRepository.refreshMyBalanceNew()
        }
        isFirstResume = false
    }

}
