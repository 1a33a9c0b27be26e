/*
 * Builds the share-to-earn screen. It shows the user's invitation code, the share URL and a QR
 * code made from that URL, plus a list of share channels filtered by server settings and the
 * current language. Tapping a channel or the copy icon copies the URL and opens one notice dialog
 * at a time; confirming it launches the matching installed app by package name. A second poster
 * layout is inflated and filled with the same data. The download button asks for a permission,
 * then draws that poster to a bitmap and saves it to the album off the main thread.
 * pictureQrCodeBinding, mJob and hasShowDialog carry state between these steps.
 */
package com.alnonia.module_member.user

import android.content.Context
import rdc.live.common.util.getFactoryMethod
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.R
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.drakeet.multitype.MultiTypeAdapter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.alnonia.module_member.agent.MyAgentFragment
import com.alnonia.module_member.bean.local.ShareMakeMoneyBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentShareBinding
import com.alnonia.module_member.databinding.LayoutPictureQrCodeBinding
import com.alnonia.module_member.dialog.NoticeDialog
import com.alnonia.module_member.item.ShareMakeMoneyItem
import com.alnonia.player.util.ShareUtils
import com.talvinor.LanguageUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.visibleGone
import rdc.live.common.util.QrCodeUtil
import rdc.live.coremodel.livedata.AppLiveData

class ShareFragment : CommBindFragment<FragmentShareBinding>() {
    companion object {
        /**
         * Kept in the companion object, so one timestamp is shared by every call in the process.
         * Its start value of 0 lets the first call pass the time check.
         */
        private var mLastOpenTime = 0L

        /**
         * Refuses to open when the top activity already hosts this fragment, matched by class
         * name, or when the last open was under 2000 ms ago. Example: opened at t=10000, a call at
         * 11500 gives 1500 < 2000 and returns, while a call at 12100 gives 2100 and opens.
         */
        fun startFragment(context: Context) {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is FragmentParentActivity && topActivity.mFragmentName == ShareFragment::class.java.name) {
                //栈顶已经是同样的界面了就不打开了
                return
            }
            if (System.currentTimeMillis() - mLastOpenTime < 2000) {
                //避免2秒内打开多个同样界面的页面
                return
            }
            // Updated only after both checks pass, so rejected taps do not restart the 2-second
            // window.
            mLastOpenTime = System.currentTimeMillis()
            FragmentParentActivity.startFragment(context, ShareFragment::class.java, Bundle())
        }
    }

    /**
     * Gets one binder for ShareMakeMoneyBean and its item list in lazyInit.
     */
    private val multiAdapter = MultiTypeAdapter()

    /**
     * Poster binding, null until initSaveQCCode runs. saveQCCode returns at once while it is null.
     */
    var pictureQrCodeBinding: LayoutPictureQrCodeBinding? = null
    /**
     * Most recent save coroutine. A new save is refused while this one is still active.
     */
    private var mJob: Job? = null

    /**
     * Set when a share dialog opens and cleared only by that dialog's dismiss callback, so
     * repeated taps cannot stack dialogs.
     */
    private var hasShowDialog = false

    /**
     * Saving starts only from onGranted. A denial shows a toast and writes nothing.
     */
    fun checkPermission() {
        XXPermissions.with(mActivity)
            .permission(
                NPStringFog.decode("")
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    saveQCCode()
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    ToastUtils.showShort(R.string.request_permission)
                }
            })
    }

    /**
     * The factory method is found by reflection with a LayoutInflater parameter and invoked with a
     * null receiver, as for a static method. It is called with this fragment's layoutInflater, and
     * the result is cast to the poster binding.
     */
    private fun initSaveQCCode() {
        //通过反射创建二维码海报布局
        pictureQrCodeBinding =
            LayoutPictureQrCodeBinding::class.java.getFactoryMethod(
                NPStringFog.decode(""),
                LayoutInflater::class.java
            )
                .invoke(null, layoutInflater) as LayoutPictureQrCodeBinding

        val myUserInfoParent = AppLiveData.userInfoLiveData.value
        val userInfo = myUserInfoParent?.userInfo
        // With no cached user info, the poster stays inflated but its code, URL and QR image are
        // never filled.
        if (userInfo == null) {
            return
        }
        pictureQrCodeBinding?.tvInvitationCode?.text = userInfo.memberAccno
        val userSharedURL = ShareUtils.getUserSharedURL()
        pictureQrCodeBinding?.tvUrl?.text = userSharedURL
        // The QR bitmap is 120 dp converted to pixels and built on the IO dispatcher. It is set on
        // the main thread inside lifecycleScope, so the work stops when the fragment's lifecycle
        // ends.
        lifecycleScope.launch {
            val codeBitmap = withContext(Dispatchers.IO) {
                QrCodeUtil.createQRCode(userSharedURL, dp2px(120))
            }
            pictureQrCodeBinding?.ivInvitationCode?.setImageBitmap(codeBitmap)
        }
    }

    private fun saveQCCode() {
        // A local non-null copy lets the IO block below use the binding without further null
        // checks.
        val saveQCCodeBinding = pictureQrCodeBinding ?: return
        if (mJob != null && mJob!!.isActive) {
            return
        }
        // Handles failures of the save coroutine. The failure text plus the exception message is
        // toasted at screen centre, but only while the app is in the foreground and the text
        // passes three string checks. The earlier toast is cancelled first, so messages replace
        // rather than queue.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            val msg = xmlToString(R.string.download_fail) +
                    "" +
                    throwable.message

            if (msg.isNotBlank() && AppUtils.isAppForeground()) {
                if (msg.toString().lowercase() != NPStringFog.decode("")) {
                    if (!msg.toString().contains(NPStringFog.decode("")) && !msg.toString()
                            .contains(NPStringFog.decode(""))
                    ) {
                        ToastUtils.cancel()
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0)
                            .show(msg)
                    }
                }
            }
        }

        // Runs in a new scope with its own SupervisorJob instead of lifecycleScope, so leaving the
        // fragment does not cancel a save in progress. Dispatchers.Main in the launch context
        // takes the place of Main.immediate, and the handler above is attached.
        mJob = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + exceptionHandler, block = {
                val path = withContext(Dispatchers.IO) {
                    // Draws the poster root view into a bitmap. save2Album then writes it as JPEG,
                    // and its file path becomes the result.
                    val bitmap = ImageUtils.view2Bitmap(
                        saveQCCodeBinding.root
                    )
                    //保存到相册
                    val saveBitmapFile = ImageUtils.save2Album(
                        bitmap,
                        Bitmap.CompressFormat.JPEG
                    )
                    // A null save result is turned into a fallback string, so the branch below
                    // always gets a non-null String.
                    return@withContext saveBitmapFile?.path ?: NPStringFog.decode("")
                }

                if (path.isBlank()) {
                    // A blank path counts as a failed save.
                    xmlToast(R.string.download_fail)
                } else {
                    // The success text is followed by the saved file path. The foreground check,
                    // string checks and centred toast match the exception handler.
                    val msg = xmlToString(R.string.下载成功) +
                            "" +
                            path

                    if (msg.isNotBlank() && AppUtils.isAppForeground()) {
                        if (msg.toString().lowercase() != NPStringFog.decode("")) {
                            if (!msg.toString().contains(NPStringFog.decode("")) && !msg.toString()
                                    .contains(NPStringFog.decode(""))
                            ) {
                                ToastUtils.cancel()
                                ToastUtils.make()
                                    .setGravity(Gravity.CENTER, 0, 0).show(msg)
                            }
                        }
                    }

                }
            }
        )
    }

    /**
     * 第三方平台分享
     */
    private fun share2ThirdPlatform(mode: String) {
        // Maps the share mode to a target package name. One mode prefers a first package and falls
        // back to a second when the first is not installed. Unmatched modes take the else value.
        val packageName = when (mode) {
            NPStringFog.decode("") -> NPStringFog.decode("")
            NPStringFog.decode("") -> {
                //优先使用第一个包名，未安装时使用备用包名
                val firstPackageName = NPStringFog.decode("")
                if (AppUtils.isAppInstalled(firstPackageName)) {
                    firstPackageName
                } else {
                    NPStringFog.decode("")
                }
            }
            NPStringFog.decode("") -> NPStringFog.decode("")
            else -> NPStringFog.decode("")
        }
        // When the resolved package is not installed, nothing is launched and no message is shown.
        if (AppUtils.isAppInstalled(packageName)) {
            AppUtils.launchApp(packageName)
        }
    }


    /**
     * 分享弹窗
     */
    fun showShareDialog(mode: String) {

        // Stops a second dialog from opening until the first one is dismissed.
        if (hasShowDialog) {
            return
        }
        hasShowDialog = true

        // Dialog title by mode. The modes match those passed from the item click handler in
        // lazyInit.
        val title = when (mode) {
            NPStringFog.decode("") -> xmlToString(R.string.copy_success)
            NPStringFog.decode("") -> xmlToString(R.string.we_chat)
            NPStringFog.decode("") -> xmlToString(R.string.qq_share)
            NPStringFog.decode("") -> xmlToString(R.string.Facebook分享)
            NPStringFog.decode("") -> xmlToString(R.string.Telegram分享)
            NPStringFog.decode("") -> xmlToString(R.string.WhatsApp分享)
            else -> NPStringFog.decode("")
        }

        //触发了分享动作就复制到剪切板
        ClipboardUtils.copyText(viewBinding.tvUrl.text.toString())

        // Has no cancel button and cannot be closed by back or an outside tap, so dismissal goes
        // through its own buttons. Width is 7/9 of the screen: on a 1080 px screen, 1080 ×
        // 0.7777778 truncates to 840.
        val noticeDialog = NoticeDialog.newInstance()
        noticeDialog.setShowCancel(false)
        noticeDialog.setTitle(title)
        noticeDialog.setContent(xmlToString(R.string.链接已成功复制可以贴在对话框分享))
        noticeDialog.setJsonName1(
            NPStringFog.decode("")
        )
        noticeDialog.setJsonName2(
            NPStringFog.decode("")
        )
        // Reopens the guard on every dismissal, whether or not the share was confirmed.
        noticeDialog.setDismissCallback {
            hasShowDialog = false
        }
        //跳分享
        noticeDialog.setConfirmCallback {
            // Confirming sends the user to the target app; the link was already copied above.
            share2ThirdPlatform(mode)
        }
        noticeDialog.mGravity = Gravity.CENTER
        noticeDialog.mWidth = (ScreenUtils.getScreenWidth() * 0.7777778f).toInt()
        noticeDialog.setCanTouchOutside(false)
        noticeDialog.isCancelable = false
        // Uses childFragmentManager, so the dialog belongs to this fragment.
        noticeDialog.show(childFragmentManager)
    }

    /**
     * Sets up the screen in this order: press effects, the channel list, user data and the QR
     * code, click handlers, and last the poster used by the download button.
     */
    override fun lazyInit() {
        val flTitle = viewBinding.flTitle
        val ivBack = flTitle.ivBack
        ivBack.pressEffectAlpha()
        val ivCopyCode = viewBinding.ivCopyCode
        ivCopyCode.pressEffectAlpha()
        val tvDownload = viewBinding.tvDownload
        tvDownload.pressEffectAlpha()


        val shareMakeMoneyItem = ShareMakeMoneyItem()
        // Item types 0 to 5 match the type ids given to the beans below, and each type passes its
        // own mode to showShareDialog.
        shareMakeMoneyItem.setOnItemClick { item ->
            when (item.type) {
                //复制链接
                0 -> showShareDialog(NPStringFog.decode(""))
                /**微信分享*/
                1 -> showShareDialog(NPStringFog.decode(""))
                /**qq分享*/
                2 -> showShareDialog(NPStringFog.decode(""))
                /**Facebook分享*/
                3 -> showShareDialog(NPStringFog.decode(""))
                /**Telegram分享*/
                4 -> showShareDialog(NPStringFog.decode(""))
                /**Whatsapp分享*/
                5 -> showShareDialog(NPStringFog.decode(""))
            }
        }
        multiAdapter.register(
            ShareMakeMoneyBean::class.java,
            shareMakeMoneyItem
        )

        val items: MutableList<ShareMakeMoneyBean> = mutableListOf()
        val copyModeBean =
            ShareMakeMoneyBean(0, xmlToString(R.string.copy_link), com.alnonia.module_member.R.drawable.img_link)


        /**微信分享*/
        val wechatModeBean = ShareMakeMoneyBean(
            1,
            xmlToString(R.string.we_chat),
            com.alnonia.module_member.R.drawable.img_wechat
        )

        /**qq分享*/
        val qqModeBean = ShareMakeMoneyBean(
            2,
            xmlToString(R.string.qq_share),
            com.alnonia.module_member.R.drawable.img_qq
        )

        /**Facebook分享*/
        val facebookModeBean = ShareMakeMoneyBean(
            3,
            xmlToString(R.string.Facebook分享),
            com.alnonia.module_member.R.drawable.img_share_facebook
        )

        /**Telegram分享*/
        val telegramModeBean = ShareMakeMoneyBean(
            4,
            xmlToString(R.string.Telegram分享),
            com.alnonia.module_member.R.drawable.img_share_telegram
        )

        /**Whatsapp分享*/
        val whatsappModeBean = ShareMakeMoneyBean(
            5,
            xmlToString(R.string.WhatsApp分享),
            com.alnonia.module_member.R.drawable.img_share_whatsapp
        )

        //根据服务端配置和当前语言决定展示哪些分享渠道
        val addressBean = AppLiveData.addressLiveData.value

        // Turns the current language's icon into a flag token that the server share settings are
        // matched against. The Indonesian and Vietnamese icons share one token.
        val ivFlag = when (LanguageUtil.getCurrentLanguage().iconRes) {
            //中文
            R.drawable.icon_language_cn -> ""
            //马来西亚
            R.drawable.icon_language_malay -> NPStringFog.decode("")
            //印尼 or 阮南
            R.drawable.icon_language_ind,
            R.drawable.icon_language_vn -> NPStringFog.decode("")
            //英语
            R.drawable.icon_language_en -> NPStringFog.decode("")
            //日文
            R.drawable.icon_language_japan -> NPStringFog.decode("")
            else -> NPStringFog.decode("")
        }
        // Splits each server setting string into tokens.
        val separator = NPStringFog.decode("")

        // A missing settings object or field is treated as an empty string before splitting.
        val list1 =
            (addressBean?.shareWxShow ?: "").split(separator)
        val list2 =
            (addressBean?.shareQqShow ?: "").split(separator)
        val list3 =
            (addressBean?.shareFacebookShow ?: "").split(separator)
        val list4 =
            (addressBean?.shareTelegramShow ?: "").split(separator)
        val list5 =
            (addressBean?.shareWhatappShow ?: "").split(separator)

        val hide = NPStringFog.decode("")
        // A channel is listed only when its tokens lack the hide token and include the current
        // flag. Channels are added in type order 1 to 5, which sets their display order.
        if (!list1.contains(hide) && list1.contains(ivFlag)) {
            items.add(wechatModeBean)
        }
        if (!list2.contains(hide) && list2.contains(ivFlag)) {
            items.add(qqModeBean)
        }

        if (!list3.contains(hide) && list3.contains(ivFlag)) {
            items.add(facebookModeBean)
        }
        if (!list4.contains(hide) && list4.contains(ivFlag)) {
            items.add(telegramModeBean)
        }
        if (!list5.contains(hide) && list5.contains(ivFlag)) {
            items.add(whatsappModeBean)
        }

        // Items are assigned before the adapter is attached to the RecyclerView.
        multiAdapter.items = items
        viewBinding.recyclerShare.adapter = multiAdapter

        // The whole share section is hidden when no channel qualifies.
        viewBinding.clShare.visibleGone(items.isNotEmpty())


        ivBack.click {
            // Finishes the host activity, which closes this screen.
            mActivity.finish()
        }
        ivCopyCode.click {
            // The copy icon uses the same dialog flow as the copy-link channel.
            showShareDialog(NPStringFog.decode(""))
        }
        flTitle.titleName.text = xmlToString(R.string.share_money)

        val myUserInfoParent = AppLiveData.userInfoLiveData.value
        val userInfo = myUserInfoParent?.userInfo
        // Fills the on-screen code, URL and QR image the same way initSaveQCCode fills the poster.
        // tvUrl is also the text that showShareDialog copies.
        if (userInfo != null) {
            viewBinding.tvInvitationCode.text = userInfo.memberAccno
            val userSharedURL = ShareUtils.getUserSharedURL()
            viewBinding.tvUrl.text = userSharedURL
            lifecycleScope.launch {
                val codeBitmap = withContext(Dispatchers.IO) {
                    QrCodeUtil.createQRCode(userSharedURL, dp2px(120))
                }
                viewBinding.ivInvitationCode.setImageBitmap(codeBitmap)
            }
        }

        val llAgent = viewBinding.llAgent
        llAgent.click {
            // Opens the agent page with the same host context.
            MyAgentFragment.startFragment(mContext)
        }
        tvDownload.click {
            // A download runs through the permission request first and only then through
            // saveQCCode.
            checkPermission()
        }
        // Builds and fills the poster that saveQCCode renders. The download button stays inactive
        // until this has set pictureQrCodeBinding.
        initSaveQCCode()
    }
}
