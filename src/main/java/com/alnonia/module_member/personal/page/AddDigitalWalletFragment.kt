/*
 * Screen for adding a digital wallet. It loads wallet types, lets the user pick one in a selection
 * dialog and enter an address and remark, then saves them through MyWalletModel. lazyInit starts
 * the type fetch, and the walletListData observer registered in initCenterView fills the dialog
 * and moves the state layout from loading to content or empty. The dialog callback maps the picked
 * name back to walletId, which submitInfo needs along with a non-empty address. isLoading stops a
 * second submit while a save is running.
 */
package com.alnonia.module_member.personal.page

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.R
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentAddDigitalWalletBinding
import com.alnonia.module_member.dialog.DialogTransferSelDialog
import com.alnonia.module_member.main.ServiceActivity
import com.alnonia.module_member.personal.model.MyWalletModel
import java.util.ArrayList
import obfuse.NPStringFog
import rdc.live.common.ext.loadDrawable
import rdc.live.common.util.StringUtils
import rdc.live.common.widget.DrawableTextView
import rdc.live.coremodel.datamodel.http.entities.member.NumberMoneyType

/**
 * 添加虚拟钱包
 */
class AddDigitalWalletFragment : CommBindFragment<FragmentAddDigitalWalletBinding>() {

    /**
     * Companion members are static, so lastClickTime is shared by every caller of startFragment,
     * not kept per instance.
     */
    companion object {
        private const val paramsKey = ""
        private var lastClickTime: Long = 0
        fun startFragment(
            context: Context?,
            params: String? = null,
        ) {
            // Opening is skipped when the top activity already hosts this fragment, matched by
            // class name.
            var topAct = ActivityUtils.getTopActivity()
            if (topAct is FragmentParentActivity) {
                if ((topAct as FragmentParentActivity).mFragmentName == AddDigitalWalletFragment::class.java.name) {
                    return
                }
            }
            // This is a 2000 ms debounce. With a last open at 1000 and a call at 2500, the gap is
            // 1500 ms, so the call is dropped. lastClickTime is only updated by calls that pass.
            if (System.currentTimeMillis() - lastClickTime < 2000) {
                return
            }
            lastClickTime = System.currentTimeMillis()
            val bundle = Bundle()
            if (params != null) {
                // When params is null, the fragment gets an empty bundle.
                bundle.putString(NPStringFog.decode(""), params)
            }
            FragmentParentActivity.startFragment(
                context,
                AddDigitalWalletFragment::class.java,
                bundle
            )
        }

    }

    /**
     * NONE means the lazy init is not synchronized, so the model must be first read from one
     * thread.
     */
    val viewModel: MyWalletModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(MyWalletModel::class.java)
    }
    /**
     * One dialog instance is reused for the fragment's life. Its items are set later by the
     * walletListData observer.
     */
    val walletDialog by lazy(LazyThreadSafetyMode.NONE) {
        DialogTransferSelDialog.newInstance(false, xmlToString(rdc.l161.R.string.钱包类型))
    }
    @JvmField
    var isLoading: Boolean = false
    private var walletId: String? = null
    private var walletList: List<NumberMoneyType>? = null

    override fun lazyInit() {
        viewModel.getWalletList()
    }

    override fun initCenterView() {
        viewBinding.stateLayout.showLoading()
        viewBinding.toolbarView.toolbarRight.loadDrawable(
            com.alnonia.module_member.R.drawable.ic_customer_service,
            0, 0, 0,
            20, 0
        )
        viewBinding.toolbarView.titleName.setText(xmlToString(rdc.l161.R.string.添加虚拟钱包))
        viewBinding.toolbarView.root.setBackgroundColor(Color.WHITE)
        viewBinding.toolbarView.ivBack.setOnClickListener {
            requireActivity().finish()
        }
        viewBinding.toolbarView.toolbarRight.setOnClickListener {
            val tag = it.getTag(R.id.id_tag_click)
            // The view tag holds the last accepted click time in ms. With tag 10000, a click at
            // 10500 (gap 500, not over 600) is ignored, while one at 10700 goes through and
            // restamps the tag.
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                it.setTag(R.id.id_tag_click, System.currentTimeMillis())
                ServiceActivity.startActivity()
            }
        }
        viewBinding.submitView.setOnClickListener {
            val tag = it.getTag(R.id.id_tag_click)
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                it.setTag(R.id.id_tag_click, System.currentTimeMillis())
                // While a save is running, tapping again only shows the loading dialog and does
                // not submit again.
                if (!isLoading) {
                    submitInfo()
                } else {
                    showLoadingDialog()
                }
            }
        }
        viewBinding.stateLayout.onEmpty { _ ->
            val view = this
            val tv = view.findViewById<DrawableTextView>(com.alnonia.module_member.R.id.itemEmptyErrorTv)
            // The empty view's text depends on connectivity, and tapping it shows loading and
            // fetches the list again.
            tv.text = if (NetworkUtils.isConnected()) StringUtils.getString2(rdc.l161.R.string.`加载失败点击屏幕重试`) else StringUtils.getString2(rdc.l161.R.string.`网络异常点击屏幕重试`)
            tv.setOnClickListener {
                val tag = tv.getTag(R.id.id_tag_click)
                if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                    tv.setTag(R.id.id_tag_click, System.currentTimeMillis())
                    viewBinding.stateLayout.showLoading()
                    viewModel.getWalletList()
                }
            }
        }
        viewBinding.walletTypeView.setOnClickListener {
            val tag = it.getTag(R.id.id_tag_click)
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600L) {
                it.setTag(R.id.id_tag_click, System.currentTimeMillis())
                walletDialog.show(this.childFragmentManager)
            }
        }
        // The name is matched against walletList. With duplicate names, the first entry's id wins.
        // With no match, walletId becomes null, so later submits return early.
        walletDialog.mCallBack = { _, name ->
            viewBinding.walletTypeView.text = name
            walletId = walletList?.firstOrNull {
                it.name == name
            }?.id
        }
        viewModel.walletListData.observe(this) { list ->
            if (list != null) {
                walletList = list
                // A null name in any entry throws here.
                walletDialog.setListData(ArrayList(list.map { it.name!! }))
                viewBinding.stateLayout.showContent()
            } else {
                viewBinding.stateLayout.showEmpty()
            }
        }
    }

    /**
     * An empty address or a missing wallet type makes this return without any message to the user.
     */
    fun submitInfo() {
        val remark = viewBinding.remarkView.text.toString()
        val address = viewBinding.addressView.text.toString()
        if (address.isEmpty()) {
            return
        }
        if (walletId.isNullOrEmpty()) {
            return
        }
        isLoading = true
        showLoadingDialog()
        // walletId was checked just above. isLoading is cleared in the observer once a result
        // arrives.
        viewModel.saveWalletInfo(checkNotNull(walletId), address, remark).observe(this) { r ->
            isLoading = false
            hideLoadingDialog()
            if (r != null) {
                // Only a message equal to this decoded constant closes the screen. Every other
                // message goes to the toast path.
                if (r.msg == NPStringFog.decode("")) {
                    requireActivity().finish()
                } else {
                    // A toast is shown only for a non-blank message, only while the app is in the
                    // foreground, and only if the message passes the decoded filters below.
                    if (!r.msg.isNullOrBlank() && AppUtils.isAppForeground()) {
                        val msg = r.msg.toString()
                        if (msg.lowercase() != NPStringFog.decode("")) {
                            if (!r.msg.toString().contains(NPStringFog.decode(""))
                                && !r.msg.toString().contains(NPStringFog.decode(""))
                            ) {
                                // Cancelling first replaces any visible toast instead of queueing
                                // behind it.
                                ToastUtils.cancel()
                                ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                                    .show(r.msg.toString())
                            }
                        }
                    }
                }
            } else {
                // A null result switches the state layout to its empty view.
                viewBinding.stateLayout.showEmpty()
            }
        }
    }
}
