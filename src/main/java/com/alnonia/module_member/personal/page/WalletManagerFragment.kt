/*
 * Shows the user's list of digital wallets and guards the path to adding a new one. Each resume
 * asks MyWalletModel for the list, and an observer on walletListData either fills
 * WalletManagerAdapter and shows the content, or switches the state layout to its empty view,
 * whose tap reloads. The add button runs showVerifyDialog, which checks for a visitor account, a
 * bound phone and a real name in that order before asking for the payment password. The
 * companion's startFragment opens this screen inside FragmentParentActivity, throttled by a
 * timestamp shared across instances.
 */
package com.alnonia.module_member.personal.page

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.databinding.FragmentManagerWalletBinding
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.dialog.VerifyPayPwdDialog
import com.alnonia.module_member.main.ServiceActivity
import com.alnonia.module_member.personal.adapter.WalletManagerAdapter
import com.alnonia.module_member.personal.model.MyWalletModel
import com.alnonia.module_member.user.UserBindPhoneFragment
import com.alnonia.module_member.user.UserInfoEditFragment
import com.alnonia.module_member.utils.MyDialogUtils
import com.fondesa.recyclerviewdivider.dividerBuilder
import obfuse.NPStringFog
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.loadDrawable
import rdc.live.common.util.StringUtils
import rdc.live.common.widget.DrawableTextView
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.coremodel.manager.MemberUserLoginManager

class WalletManagerFragment : CommBindFragment<FragmentManagerWalletBinding>() {

    companion object {
        const val paramsKey = ""

        /**
         * Lives in the companion, so the 2000 ms throttle applies across every instance for the
         * life of the process.
         */
        private var lastClickTime: Long = 0

        /**
         * Does nothing when the top activity already hosts this fragment. Otherwise it also does
         * nothing within 2000 ms of the last accepted call: accepted at t=1000, a call at t=2500
         * is dropped (1500 < 2000) and one at t=3100 opens. A call dropped by either check leaves
         * lastClickTime unchanged.
         */
        fun startFragment(context: Context?, key: String? = null) {
            // 如果当前已是 WalletManagerFragment，直接返回
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is FragmentParentActivity) {
                if (topActivity.mFragmentName == WalletManagerFragment::class.java.name) {
                    return
                }
            }
            
            // 防重复点击
            if (System.currentTimeMillis() - lastClickTime < 2000) {
                return
            }
            lastClickTime = System.currentTimeMillis()
            
            // The key is stored only when non-null, so a null key gives an empty bundle.
            val bundle = Bundle().apply {
                key?.let {
                    putString(NPStringFog.decode(""), it)
                }
            }
            FragmentParentActivity.startFragment(context, WalletManagerFragment::class.java, bundle)
        }
    }


    /**
     * Uses no synchronization, so it relies on being read only from the main thread; the ViewModel
     * is scoped to this fragment.
     */
    val viewModel: MyWalletModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(MyWalletModel::class.java)
    }

    private val walletAdapter = WalletManagerAdapter()

    /**
     * Returns true when the phone is missing, blank, or the user info is not loaded yet, so true
     * means the check failed.
     */
    private fun checkBindPhoneNumb(): Boolean {
        val userInfo = AppLiveData.userInfoLiveData.value
        return userInfo?.userInfo?.phone.isNullOrBlank()
    }

    /**
     * Like checkBindPhoneNumb, returns true when the real name is missing or blank.
     */
    private fun checkRealName(): Boolean {
        val userInfo = AppLiveData.userInfoLiveData.value
        return userInfo?.userInfo?.realName.isNullOrBlank()
    }

    /**
     * The dialog is 0.7777778 of the screen width, so a 1080 px screen gives 840 px; confirming
     * opens the phone-binding page with argument 0.
     */
    private fun showBindPhoneNumbDialog() {
        val dialog = NoticeDialog.newInstance().apply {
            title = rdc.res.R.string.您需要完善账户信息.xmlToString()
            content = rdc.res.R.string.bind_phone_numb_waring.xmlToString()
            jsonName1 = NPStringFog.decode("")
            jsonName2 = NPStringFog.decode("")
            showCancel = true
            confirmCallback = {
                UserBindPhoneFragment.startFragment(this@WalletManagerFragment.mContext, 0)
            }
            mGravity = Gravity.CENTER
            mWidth = (ScreenUtils.getScreenWidth() * 0.7777778f).toInt()
            canTouchOutside = true
            setCancelable(true)
        }
        dialog.show(childFragmentManager)
    }

    /**
     * Same layout as the phone dialog, but confirming opens the account-info edit page instead.
     */
    private fun showFillInfoDialog() {
        val dialog = NoticeDialog.newInstance().apply {
            title = rdc.res.R.string.您需要完善账户信息.xmlToString()
            content = rdc.res.R.string.为了您的账户和资金安全请完善账户数据.xmlToString()
            jsonName1 = NPStringFog.decode("")
            jsonName2 = NPStringFog.decode("")
            showCancel = true
            confirmCallback = {
                UserInfoEditFragment.startFragment(this@WalletManagerFragment.mContext)
            }
            mGravity = Gravity.CENTER
            mWidth = (ScreenUtils.getScreenWidth() * 0.7777778f).toInt()
            canTouchOutside = true
            setCancelable(true)
        }
        dialog.show(childFragmentManager)
    }

    /**
     * Each failed check shows one dialog and returns, so at most one prompt appears per tap. A
     * null info object or a null hasPayPwd counts as having no payment password and takes the
     * router branch.
     */
    fun showVerifyDialog() {
        if (MemberUserLoginManager.getInstance().isVisitor) {
            MyDialogUtils.showNeedLoginByTravel()
            return
        }
        if (checkBindPhoneNumb()) {
            showBindPhoneNumbDialog()
            return
        }
        if (checkRealName()) {
            showFillInfoDialog()
            return
        }
        if (UserManagerApp.getMyInfoData()?.hasPayPwd == true) {
            // The dialog cannot be dismissed by touch or back, and its width is 0.73333335 of the
            // screen (792 px on 1080). Loading follows the dialog's callbacks, and success hides
            // loading before opening the add-wallet page.
            VerifyPayPwdDialog.newInstance().apply {
                loadingCallback = { isStart ->
                    if (isStart) {
                        this@WalletManagerFragment.showLoadingDialog()
                    } else {
                        this@WalletManagerFragment.hideLoadingDialog()
                    }
                }
                sucCallback = {
                    this@WalletManagerFragment.hideLoadingDialog()
                    AddDigitalWalletFragment.startFragment(this@WalletManagerFragment.mContext)
                }
                hasConfirm = false
                mGravity = Gravity.CENTER
                mWidth = (ScreenUtils.getScreenWidth() * 0.73333335f).toInt()
                canTouchOutside = false
                setCancelable(false)
            }.show(childFragmentManager)
        } else {
            // Navigates with request code 102, so any result goes back through the hosting
            // context.
            ARouter.getInstance().build(NPStringFog.decode("")).navigation(mContext, 102)
        }


    }

    override fun initCenterView() {
        // The list stays in the loading state until the observer below receives data.
        viewBinding.stateLayout.showLoading()
        viewBinding.toolbarView.toolbarRight.loadDrawable(R.drawable.ic_customer_service, padding = 20)
        viewBinding.toolbarView.titleName.text = rdc.res.R.string.虚拟钱包管理.xmlToString()
        viewBinding.toolbarView.root.setBackgroundColor(Color.WHITE)
        viewBinding.toolbarView.ivBack.setOnClickListener {
            requireActivity().finish()
        }
        viewBinding.recyclerView.adapter = walletAdapter

        // Adds a 10 dp gap between wallet items with no start inset.
        viewBinding.recyclerView.addItemDecoration(
            // 使用建造者模式创建
            requireContext().dividerBuilder().size(10.dp2px())
                //前边距
                .insetStart(0)
                .build()
        )

        viewBinding.toolbarView.toolbarRight.click {
            ServiceActivity.startActivity()
        }

        viewBinding.addView.click {
            showVerifyDialog()
        }
        // 状态页文案与点击重试
        viewBinding.stateLayout.onEmpty { _ ->
            val view = this
            view.findViewById<DrawableTextView>(R.id.itemEmptyErrorTv).apply {
                text = if (NetworkUtils.isConnected()) StringUtils.getString2(rdc.res.R.string.加载失败点击屏幕重试) else StringUtils.getString2(rdc.res.R.string.网络异常点击屏幕重试)
                click {
                    viewBinding.stateLayout.showLoading()
                    viewModel.getMyWalletList()
                }

            }

        }


        // 根据钱包列表切换页面状态
        viewModel.walletListData.observe(this) {
            if (it != null) {
                walletAdapter.setNewInstance(it.toMutableList())
                viewBinding.stateLayout.showContent()
            }else{
                viewBinding.stateLayout.showEmpty()
            }
        }
    }

    /**
     * Left empty because the list is loaded in onResume.
     */
    override fun lazyInit() {

    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so the list is current after returning from the add-wallet or
        // payment-password pages.
        viewModel.getMyWalletList()
    }


}
