/*
 * Shows one recharge order inside FragmentParentActivity and lets the user upload payment proof
 * for it. The screen shows the title, amount, order id and time, a live countdown, and either a QR
 * code or bank transfer details. The companion startFragment puts the coin id and two beans into
 * the Bundle as Gson JSON, and lazyInit reads them back and fills the views. Upload is a chain:
 * the bottom sheet, then PictureSelector for one image, then uploadImg sends the file through
 * GetawayRepository, and then uploadCertificate calls the view model, whose LiveData observer
 * closes the recharge screens on success. A TimeDown timer runs from onResume to onPause,
 * recomputing the remaining time every second and showing the expiry dialog once it falls below
 * one second.
 */
package com.alnonia.module_member.recharge2024

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.MyFileUtils2
import com.cv.impl.ext.checkImgUrl
import com.cv.impl.ext.loadMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.glide.MyGlideUrl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.alnonia.module_member.R
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.PayAwayLocalBean
import com.alnonia.module_member.bean.net.recharge.AbpayPayInfoBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.FragmentRecharge2024ByAbpay2Binding
import com.alnonia.module_member.databinding.LayoutRechargeUploadBinding
import com.alnonia.module_member.dialog.rechargeCancelDialog
import com.alnonia.module_member.recharge2024.viewmodel.RechargeWithdraw2024ViewModel
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.MyFileUtils
import obfuse.NPStringFog
import rdc.live.common.engine.GlideEngine
import rdc.live.common.engine.ImageFileCompressEngine
import rdc.live.common.engine.ImageFileCropEngine
import rdc.live.common.ext.click
import rdc.live.common.ext.delEnd0
import rdc.live.common.ext.getMContentView
import rdc.live.common.ext.gone
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.pressEffectDisable
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.xmlToColor
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.entities.base.BaseListData
import rdc.live.coremodel.datamodel.http.repository.GetawayRepository
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Abpay 充值订单：展示支付信息并上传凭证
 *
 */
class Recharge2024ByAbpay2Fragment : CommBindFragment<FragmentRecharge2024ByAbpay2Binding>() {

    /**
     * Built directly on first access instead of through a ViewModelProvider, so each fragment
     * instance has its own copy; lazyInit observes its mLiveDataAbpayUpload, and uploadCertificate
     * calls it.
     */
    private val mViewModel by lazy { RechargeWithdraw2024ViewModel() }
    /**
     * Coin id read from the arguments in lazyInit; the shown code stores it but never reads it
     * back.
     */
    private var mCoinId: String = NPStringFog.decode("")
    /**
     * Chosen pay way; its id picks the layout in lazyInit: 1 or 2 shows the QR code, and 3 shows
     * bank details.
     */
    private var mPayAwayLocalBean: PayAwayLocalBean? = null
    /**
     * Order data read from the arguments; both the initial expiry check and every TimeDown tick
     * read its response time and expire time.
     */
    var mAbpayPayInfoBean: AbpayPayInfoBean? = null

    /**
     * Upload bottom sheet, built on the first showUploadDialog and reused after that; the success
     * observer and expiry also dismiss it.
     */
    var mDialogSheet: BottomSheetDialog? = null
    /**
     * The single image picked as proof; while it is null the sheet's Submit button stays disabled
     * and tapping the add icon opens the picker.
     */
    var mSelLocalMedia: LocalMedia? = null

    /**
     * Holds the subscription of the most recent file upload started by uploadImg.
     */
    private var mDisposable: Disposable? = null
    /**
     * Binding of the bottom sheet; it stays null until initBottomShoppingDialog runs, so
     * go2ImgSel's result handler uses safe calls on it.
     */
    private var bindingSheet: LayoutRechargeUploadBinding? =null


    companion object {

        private const val INTENT_KEY_COIN_ID: String = ""
        private const val INTENT_KEY_DATA: String = ""
        private const val INTENT_KEY_DATA2: String = ""


        /**
         * Lives in the companion, so it is shared by every caller of startFragment; it holds the
         * time of the last open that was let through, for the 2000 ms guard.
         */
        private var mLastOpenTime = 0L

        /**
         * Opens this screen unless the top activity already hosts it, or less than 2000 ms have
         * passed since the last accepted open. For example, a call at t=10000 is accepted, one at
         * 11500 is dropped (1500 < 2000), and one at 12000 is accepted again. A dropped call does
         * not update mLastOpenTime.
         */
        fun startFragment(
            context: Context, coinId: String, payAwayBean: PayAwayLocalBean, abpayInfoBean: AbpayPayInfoBean
        ) {
            val top = ActivityUtils.getTopActivity()
            if(top is FragmentParentActivity){
                if(top.mFragmentName == Recharge2024ByAbpay2Fragment::class.java.name){
                    //这个页面
                    return
                }
            }
            if (System.currentTimeMillis() - mLastOpenTime < 2000L) {
                return
            }
            mLastOpenTime = System.currentTimeMillis()

            // Both beans go in as JSON strings and lazyInit parses them back with the same
            // classes, so changing a bean's fields changes what travels through the Bundle.
            FragmentParentActivity.startFragment(context,
                Recharge2024ByAbpay2Fragment::class.java, Bundle().apply {
                    putString(NPStringFog.decode(""), coinId)
                    putString(NPStringFog.decode(""), GsonUtils.toJson(payAwayBean))
                    putString(NPStringFog.decode(""), GsonUtils.toJson(abpayInfoBean))
                })
        }
    }

    @SuppressLint("")
    override fun lazyInit() {
        viewBinding.ivBack.pressEffectAlpha()
        //先触发一次各按钮的点击
        viewBinding.tvService.performClick()
        viewBinding.tvCancel.performClick()
        viewBinding.tvUpload.performClick()
        viewBinding.tvCopyUserName.performClick()
        viewBinding.tvCopyBankName.performClick()
        viewBinding.tvCopyCardNum.performClick()
        viewBinding.ivBack.click {
            mActivity.finish()
        }

        // With no arguments the coin id falls back to a default and both beans stay null, so the
        // let blocks below that need them are skipped.
        mCoinId = arguments?.getString(NPStringFog.decode("")) ?: NPStringFog.decode("")
        arguments?.getString(NPStringFog.decode(""))?.let {
            mPayAwayLocalBean = GsonUtils.fromJson(it, PayAwayLocalBean::class.java)
        }
        arguments?.getString(NPStringFog.decode(""))?.let {
            mAbpayPayInfoBean = GsonUtils.fromJson(it, AbpayPayInfoBean::class.java)
        }

        // Title is the pay-way name followed by the localized "pay" string.
        viewBinding.tvTitle.text = "${mPayAwayLocalBean?.name ?: NPStringFog.decode("")}${xmlToString(rdc.l161.R.string.支付)}"
        viewBinding.tvAmount.text = "${xmlToString(rdc.l161.R.string.支付金额)}${NPStringFog.decode("")}${mAbpayPayInfoBean?.inputAmount?.delEnd0() ?: NPStringFog.decode("")}"

        viewBinding.tvQrcodeOrderId.text = mAbpayPayInfoBean?.orderId ?: NPStringFog.decode("")
        // A missing timestamp becomes 0L, which is then formatted with the DateUtil pattern.
        viewBinding.tvQrcodeOrderTime.text = TimeUtils.millis2String(
            mAbpayPayInfoBean?.timestamp ?: 0L, DateUtil.formatOverallSeven()
        )

        // Each copy handler reads the text currently shown in its view and copies it only when it
        // is not blank; blank text leaves the clipboard unchanged.
        viewBinding.tvQrcodeOrderId.click {
            val content = viewBinding.tvQrcodeOrderId.text?.toString() ?: ""
            if (content.isNotBlank()) {
                //充值订单号
                ClipboardUtils.copyText(content)
            }
        }
        viewBinding.tvCopyUserName.click {
            val content = viewBinding.tvBankUserName.text?.toString() ?: ""
            if (content.isNotBlank()) {
                //银行卡账户名
                ClipboardUtils.copyText(content)
            }
        }
        viewBinding.tvCopyBankName.click {
            val content = viewBinding.tvBankName.text?.toString() ?: ""
            if (content.isNotBlank()) {
                //银行卡开户行
                ClipboardUtils.copyText(content)
            }
        }
        viewBinding.tvCopyCardNum.click {
            val content = viewBinding.tvBankCardNum.text?.toString() ?: ""
            if (content.isNotBlank()) {
                //账户卡号
                ClipboardUtils.copyText(content)
            }
        }
        viewBinding.tvService.click {
            //联系客服
            KFUtils.btnGoCustomerService()
        }
        viewBinding.tvCancel.click {
            //取消充值
            mActivity.finish()
        }
        viewBinding.tvUpload.click {
            //已充值上传凭证
            showUploadDialog()
        }

        // Both buttons are enabled whatever the expiry state; on expiry the code only swaps the
        // upload background and shows the expiry dialog.
        viewBinding.tvCancel.isEnabled = true
        viewBinding.tvUpload.isEnabled = true
        // Remaining time in ms is response time + expireTime seconds × 1000 − server time. For
        // example, 1,000,000 + 900×1000 − 1,300,000 = 600,000 ms, which takes the under-one-hour
        // branch. TimeDown.onTick repeats the same formula, so any change must be made in both
        // places.
        mAbpayPayInfoBean?.let {bean->
            var showTimeByMs = bean.mResponseTime + bean.expireTime * 1000 - AppBaseLiveData.serviceTime
            if(showTimeByMs < 1000){
                viewBinding.tvTime.text = xmlToString(rdc.l161.R.string.已过期)
                viewBinding.tvUpload.setBackgroundResource(R.drawable.shape_r12_btn_recharge_disable)
                showExpireDialog()
            }else{
                // The threshold 1000*60*60 is 3,600,000 ms (one hour), and it fits in Int, so the
                // two formats are chosen by whether an hour or more remains.
                if(showTimeByMs > 1000*60*60){
                    viewBinding.tvTime.text = TimeUtils.millis2String(showTimeByMs, NPStringFog.decode(""))
                }else{
                    viewBinding.tvTime.text = TimeUtils.millis2String(showTimeByMs, NPStringFog.decode(""))
                }
            }
        }

        // An id of 1 or 2 shows the QR image, and 3 shows the bank block and its two divider
        // lines; any other id hides both.
        mPayAwayLocalBean?.let { localBean ->

            viewBinding.ivQrCode.visibleGone(localBean.id == 1 || localBean.id == 2)
            viewBinding.clBank.visibleGone(localBean.id == 3)
            viewBinding.vLineBank1.visibleGone(localBean.id == 3)
            viewBinding.vLineBank2.visibleGone(localBean.id == 3)

            // Copies the clQrcode constraints, changes only the QR image's dimension ratio (one
            // value for id 1, another for every other id), and applies them back.
            val set = ConstraintSet()
            set.clone(viewBinding.clQrcode)
            set.setDimensionRatio(viewBinding.ivQrCode.id, if (localBean.id == 1) NPStringFog.decode("") else NPStringFog.decode(""))
            set.applyTo(viewBinding.clQrcode)

            mAbpayPayInfoBean?.let { abpayBean ->
                if (localBean.id == 3) {
                    //Abpay 打款充值页面
                    viewBinding.tvBankUserName.text = abpayBean?.payWayResponse?.realName ?: NPStringFog.decode("")
                    viewBinding.tvBankName.text = abpayBean?.payWayResponse?.bankName ?: NPStringFog.decode("")
                    viewBinding.tvBankCardNum.text = abpayBean?.payWayResponse?.account ?: NPStringFog.decode("")
                } else {
                    //Abpay 扫码充值页面
                    val options = RequestOptions().placeholder(R.drawable.icon_qrcode_holder)
                        .error(R.drawable.icon_qrcode_holder)

                    // Uses the top-level payQrcode first, then the one inside payWayResponse; the
                    // placeholder is shown while loading and also on error.
                    Glide.with(mContext)
                        .load(MyGlideUrl.dealUrl(mAbpayPayInfoBean?.payQrcode ?: mAbpayPayInfoBean?.payWayResponse?.payQrcode ?: NPStringFog.decode("")))
                        .apply(options)
                        .into(viewBinding.ivQrCode)
                }
            }
        }
        // Start shows loading only if it is not already showing. Success dismisses loading and the
        // sheet, finishes the first activity hosting the Abpay1 screen and the first hosting the
        // hall screen, then this activity, and then shows a toast. Failure dismisses loading and
        // shows a non-blank message as a short centered toast, cancelling any earlier toast first.
        mViewModel.mLiveDataAbpayUpload.observe(this, MyObserver { state ->
            if (state is DataState.Start) {
                if (mLoadingDialog?.isShowing == false) mLoadingDialog?.show()
            } else if (state is DataState.SuccessRefresh) {

                mLoadingDialog?.dismiss()
                mDialogSheet?.dismiss()
                ActivityUtils.getActivityList().firstOrNull {
                    (it is FragmentParentActivity && it.mFragmentName == Recharge2024ByAbpay1Fragment::class.java.name)
                }?.finish()
                ActivityUtils.getActivityList().firstOrNull {
                    (it is FragmentParentActivity && it.mFragmentName == Recharge2024AbpayHallFragment::class.java.name)
                }?.finish()

                mActivity.finish()
                xmlToast(rdc.l161.R.string.充值提交成功)
            } else if (state is DataState.FailRefresh) {
                mLoadingDialog?.dismiss()
                state.exc?.message?.let {
                    if (it.isNotBlank()) {
                        ToastUtils.cancel()
                        ToastUtils.make()
                                .setDurationIsLong(false)
                                .setGravity(Gravity.CENTER, 0, 0)
                                .show(it as CharSequence?)
                    }
                }
            }
        })


        // Runs last in init, clearing the recharge image cache through MyFileUtils.
        MyFileUtils.clearCacheImgRecharge()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initBottomShoppingDialog() {
        val binding = LayoutRechargeUploadBinding.inflate(layoutInflater)
        bindingSheet = binding
        binding.tvCancel.pressEffectAlpha()

        binding.ivDel.pressEffectAlpha()
        binding.ivIconAdd.pressEffectAlpha()
        //取消提交
        binding.tvCancel.click {
            mDialogSheet?.dismiss()
        }
        //删除已选图片
        binding.ivDel.gone()
        binding.ivDel.click {
            mSelLocalMedia = null
            binding.ivIconAdd.pressEffectDisable()
            binding.ivIconAdd.setBackgroundResource(0)
            binding.ivIconAdd.setImageResource(R.drawable.icon_add_img)
            binding.ivDel.gone()
            binding.tvSubmit.pressEffectDisable()
            binding.tvSubmit.isEnabled = false
            binding.tvSubmit.setBackgroundResource(R.drawable.shape_r12_btn_recharge_disable)
        }
        binding.tvSubmit.pressEffectDisable()
        binding.tvSubmit.isEnabled = false
        binding.tvSubmit.setBackgroundResource(R.drawable.shape_r12_btn_recharge_disable)
        //选择图片或查看大图
        binding.ivIconAdd.click {
            // Once an image is chosen, tapping it opens a full-screen preview instead of the
            // picker; delete is the only way to pick again.
            if (mSelLocalMedia != null) {
                showBigImage(mSelLocalMedia!!)
            } else {
                go2ImgSel()
            }
        }
        //提交
        binding.tvSubmit.click {
            // Submits the selected image's realPath and size; with no selection the tap does
            // nothing.
            mSelLocalMedia?.let { media ->
                uploadImg(media.realPath, media.width, media.height)
            }
        }

        // The root's height is set to 95% of the content view height (for example 2000 px gives
        // 1900 px). Peek height is the full content height, and the state is forced to expanded so
        // the sheet opens fully.
        val dialog = BottomSheetDialog(mContext, android.R.style.Theme_Material_DialogWhenLarge_NoActionBar)
        dialog.setOnDismissListener { }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(binding.root)
        var params = binding.root.layoutParams
        // layoutParams may still be null here, hence the safe call; in that case the height is
        // left to the dialog.
        params?.height = (getMContentView(mContext).height * 95 / 100.0F).toInt()
        dialog.window?.setBackgroundDrawable(ColorDrawable(xmlToColor(rdc.l161.R.color.black_70)))
        dialog.behavior.peekHeight = getMContentView(mContext).height
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        mDialogSheet = dialog
    }

    fun go2ImgSel() {
        // Opens the gallery for still images only, with a camera tile, no GIFs and at most one
        // pick. Crop is not limited to squares, and images are compressed and shown 60 per page
        // through Glide.
        PictureSelector.create(this@Recharge2024ByAbpay2Fragment).openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true)
            .isGif(false)
            .setMaxSelectNum(1)
            .setCropEngine(ImageFileCropEngine().apply { onlySquare = false })
            .setCompressEngine(ImageFileCompressEngine())
            .isPageStrategy(true, 60, true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // The first returned item becomes the selection; a null or empty result sets
                    // it to null.
                    mSelLocalMedia = result?.firstOrNull()
                    mSelLocalMedia?.let { media ->
                        bindingSheet?.ivIconAdd?.run {
                            // A valid pick shows delete, enables Submit with its enabled
                            // background and press effect, and draws the image into the add icon.
                            bindingSheet?.ivDel?.visible()
                            bindingSheet?.tvSubmit?.pressEffectAlpha()
                            bindingSheet?.tvSubmit?.isEnabled = true
                            bindingSheet?.tvSubmit?.setBackgroundResource(R.drawable.shape_r12_btn_recharge_enable)
                            pressEffectDisable()
                            setBackgroundResource(0)
                            loadMy(media.availablePath.checkImgUrl())
                        }
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Previews a one-item list starting at position 0; long-press download returns false, and the
     * delete callback does nothing.
     */
    fun showBigImage(selLocalMedia: LocalMedia) {
        PictureSelector.create(this@Recharge2024ByAbpay2Fragment).openPreview().setImageEngine(GlideEngine.createGlideEngine()).setExternalPreviewEventListener(
            object : OnExternalPreviewEventListener {
                override fun onPreviewDelete(position: Int) {
                }

                override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                    return false
                }
            }
        ).startActivityPreview(0, false, arrayListOf(selLocalMedia))
    }

    /**
     * Hides the cancel button, shows the timeout text, and finishes the activity on confirm, so an
     * expired order cannot stay open past this dialog.
     */
    private fun showExpireDialog() {

        childFragmentManager.rechargeCancelDialog(false, false) {
            showCancel = false
            content = xmlToString(rdc.l161.R.string.订单已超时)
            confirmCallback = {
                mActivity.finish()
            }
        }
    }

    /**
     * Builds the sheet on first use; it shows only when not already showing, and each time it
     * forces the expanded state.
     */
    fun showUploadDialog() {
        if (mDialogSheet == null) {
            initBottomShoppingDialog()
        }
        if (mDialogSheet != null && !mDialogSheet!!.isShowing) {
            mDialogSheet!!.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            mDialogSheet!!.show()
        }
    }

    /**
     * 上传图片
     */
    fun uploadImg(src: String, width: Int, height: Int) {
        // Step one uploads the file, and step two hands the first non-blank returned URL to
        // uploadCertificate. A non-success code, a result with no usable URL, or a stream error
        // each dismiss loading and show the retry toast. On success, loading is left showing so
        // uploadCertificate and the observer can continue it.
        mLoadingDialog?.show()
        mDisposable = GetawayRepository.uploadMultiFile(listOf(src), NPStringFog.decode(""), "")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ result: BaseListData<String> ->
                if (NPStringFog.decode("") != result?.code) {
                    mLoadingDialog?.dismiss()
                    xmlToast(rdc.l161.R.string.上传图片失败请重试)
                } else {
                    result.items?.firstOrNull { !it.isNullOrBlank() }?.let { imgUrl ->
                        uploadCertificate(imgUrl, width, height)
                        MyFileUtils2.getFileMD5(src) {
                        }
                    } ?: kotlin.run {
                        mLoadingDialog?.dismiss()
                        xmlToast(rdc.l161.R.string.上传图片失败请重试)
                    }
                }
            }) {
                mLoadingDialog?.dismiss()
                xmlToast(rdc.l161.R.string.上传图片失败请重试)
            }
    }

    /**
     * The request runs in the view model; its outcome comes back only through the
     * mLiveDataAbpayUpload observer set in lazyInit.
     */
    fun uploadCertificate(src: String, width: Int, height: Int) {

        if (mLoadingDialog?.isShowing == false) mLoadingDialog?.show()
        // A missing order id falls back to a default value and is still sent.
        mViewModel.uploadCertificate(mAbpayPayInfoBean?.orderId ?: NPStringFog.decode(""), src)
    }

    /**
     * The duration of Long.MAX_VALUE with 1000 ms ticks means the timer never finishes by itself;
     * it stops only on cancel. millisUntilFinished is ignored, and each tick recomputes the time
     * from AppBaseLiveData.serviceTime, so the display moves only as that value changes.
     */
    inner class TimeDown :CountDownTimer(Long.MAX_VALUE,1000) {
        @SuppressLint("")
        override fun onTick(millisUntilFinished: Long) {
            mAbpayPayInfoBean?.let { bean->
                var showTimeByMs = bean.mResponseTime + bean.expireTime * 1000 - AppBaseLiveData.serviceTime
                if(showTimeByMs < 1000){
                    viewBinding.tvTime.text = xmlToString(rdc.l161.R.string.已过期)
                    viewBinding.tvUpload.setBackgroundResource(R.drawable.shape_r12_btn_recharge_disable)
                    // On expiry, the sheet is closed so no proof can be submitted, and the timer
                    // is cancelled so the expiry dialog is not shown again on later ticks.
                    mDialogSheet?.dismiss()
                    mTimeDown.cancel()
                    showExpireDialog()
                }else{
                    if(showTimeByMs > 1000*60*60){
                        viewBinding.tvTime.text = TimeUtils.millis2String(showTimeByMs, NPStringFog.decode(""))
                    }else{
                        viewBinding.tvTime.text = TimeUtils.millis2String(showTimeByMs, NPStringFog.decode(""))
                    }
                }
            }
        }

        override fun onFinish() {
        }
    }
    /**
     * One timer per fragment instance; onResume starts it and onPause cancels it.
     */
    private var mTimeDown = TimeDown()

    override fun onResume() {
        super.onResume()
        // Starting on every resume and cancelling on pause keeps ticks from updating views while
        // the screen is not in the foreground.
        mTimeDown.start()
    }
    override fun onPause() {
        super.onPause()
        mTimeDown.cancel()
    }
}
