package com.alnonia.module_member.game.ob

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.blankj.utilcode.util.KeyboardUtils
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.constant.MyFileUtils2
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.vanniktech.emoji.EmojiPopup
import com.alnonia.module_member.base.BaseBindFragment
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.comm.CommBindActivity
import com.alnonia.module_member.databinding.ActivityGameObSportDetail2Binding
import com.alnonia.module_member.databinding.LayoutDialogHotShoppingBinding
import com.alnonia.module_member.game.viewmodel.ObSportDetailViewModel
import com.alnonia.module_member.item.hotob.HotObShop2Item
import com.alnonia.module_member.item.hotob.HotObShopErrorItem
import com.alnonia.module_member.main3.viewmodel.ShopViewModel
import com.alnonia.module_member.utils.SpanUtils
import rdc.l161.R
import rdc.live.common.engine.GlideEngine
import rdc.live.common.engine.ImageFileCompressEngine
import rdc.live.common.engine.ImageFileCropEngine
import rdc.live.common.ext.gone
import rdc.live.common.ext.mContentView
import rdc.live.common.ext.selectionEnd
import rdc.live.common.live.MyObserver
import rdc.live.common.util.UIUtils
import rdc.live.coremodel.datamodel.http.chat.ObChatBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObBetResultBean
import rdc.live.coremodel.datamodel.http.entities.hotob.ObOrderListBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObBetPanKouType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean
import rdc.live.coremodel.datamodel.http.repository.GetawayRepository
import rdc.live.coremodel.livedata.ObLiveData2

/**
 * What the sports match pages share: a match ([mGameId]) polled by [mViewModel] ([topInfo]), pages of plays,
 * chat and data ([mFragments]) in the pager, the chat input (reply to a message, pictures) and the bet slip
 * ([openShoppingDialog], [goBetCheck]) on the options chosen in [ObLiveData2].
 */
abstract class ObSportDetailBaseActivity : CommBindActivity<ActivityGameObSportDetail2Binding>() {

    val mFragments = mutableListOf<BaseBindFragment<*>>()
    var mGameId = ""
    var mAtInfo: SpannableString? = null
    var keyOpen = false
    var emojiPopup: EmojiPopup? = null
    var mBottomShoppingDialog: BottomSheetDialog? = null
    val multiAdapterShopping = MultiTypeAdapter()

    protected val mViewModel by lazy { ObSportDetailViewModel() }
    protected val shopViewModel by lazy { ShopViewModel() }
    private var bindingShopping: LayoutDialogHotShoppingBinding? = null
    private var mItemShopItem: HotObShop2Item? = null

    /** The match as last fetched. */
    val topInfo: ObMatchBean?
        get() = mViewModel.matchLiveData.value?.data

    val matchId: String
        get() = mGameId

    /** "home vs away", the chat room's name. */
    val roomName: String
        get() = topInfo?.let { "${it.mhn.orEmpty()} vs ${it.man.orEmpty()}" } ?: ""

    /** Reads the match id and sport from the intent; called first in [initView]. */
    abstract fun readIntent()

    override fun initView() {
        readIntent()
        viewBinding.ivBack.setOnClickListener { onBackPressed() }
        viewBinding.clRedEnvelopes.root.gone()
        KeyboardUtils.registerSoftInputChangedListener(this) { height -> keyOpen = height > 0 }
        mViewModel.matchLiveData.observe(this, MyObserver {
            if (it is DataState.SuccessRefresh) {
                viewBinding.tvLoading.gone()
                viewBinding.tvTitle.text = roomName
                if (gameIsFinish()) mViewModel.stopLunXunTop()
            }
        })
        mFragments.clear()
        mFragments.add(ObDetailBetFragment.newInstance(topInfo ?: ObMatchBean().apply { mid = mGameId }))
        mFragments.add(ObDetailChatFragment.newInstance())
        mFragments.add(ObDetailDataFragment.newInstance(true))
        viewBinding.coordinatorPager.adapter =
            object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = mFragments.size
                override fun getItem(position: Int): Fragment = mFragments[position]
            }
        viewBinding.coordinatorPager.offscreenPageLimit = mFragments.size
        viewBinding.ivSend.setOnClickListener {
            val text = viewBinding.etInput.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            val reply = viewBinding.etInput.getTag(com.alnonia.module_member.R.id.id_chat_replay) as? ObChatBean
            mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull()?.sendMsg(text, reply) { ok, _ ->
                if (ok) {
                    mAtInfo = null
                    viewBinding.etInput.setTag(com.alnonia.module_member.R.id.id_chat_replay, null)
                    viewBinding.etInput.setText("")
                }
            }
        }
        viewBinding.ivChoose.setOnClickListener { go2ImgSel() }
    }

    override fun onResume() {
        super.onResume()
        if (mGameId.isNotEmpty() && !gameIsFinish()) mViewModel.startLunXunTop(false, mGameId)
        if (mBottomShoppingDialog?.isShowing == true) shopViewModel.startLunXunShop()
    }

    override fun onPause() {
        super.onPause()
        mViewModel.stopLunXunTop()
        shopViewModel.stopLunXunShop()
    }

    /** True once the match is over. */
    fun gameIsFinish(): Boolean = topInfo?.let { it.mo == 1 || it.ms == 2 } == true

    // ---------------- chat input ----------------

    /** Starts a reply to [beanChat]: its author's name in front of the text typed. */
    fun fillReplyInfo(beanChat: ObChatBean) {
        viewBinding.etInput.setTag(com.alnonia.module_member.R.id.id_chat_replay, beanChat)
        var text = viewBinding.etInput.text.toString()
        mAtInfo?.let { if (text.startsWith(it.toString())) text = text.substring(it.length) }
        mAtInfo = SpanUtils.getSpanSimple("@${beanChat.msgUserName.orEmpty()} ", Color.BLUE, false)
        viewBinding.etInput.setText(SpannableStringBuilder().append(mAtInfo).append(text))
        selectionEnd(viewBinding.etInput)
        KeyboardUtils.showSoftInput(viewBinding.etInput)
    }

    /** Picks a picture from the gallery and sends it to the chat. */
    fun go2ImgSel() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true)
            .isGif(false)
            .setMaxSelectNum(1)
            .setCropEngine(ImageFileCropEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    result?.firstOrNull()?.let { onImagePicked(it) }
                }

                override fun onCancel() {}
            })
    }

    /** A picture chosen for the chat: uploaded, then sent. */
    protected open fun onImagePicked(media: LocalMedia) {
        uploadImg(media.availablePath, media.width, media.height)
    }

    @SuppressLint("CheckResult")
    fun uploadImg(path: String, width: Int, height: Int) {
        mLoadingDialog?.show()
        val sysTime = System.currentTimeMillis()
        GetawayRepository.uploadMultiFile(listOf(path), "", "")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ response ->
                mLoadingDialog?.dismiss()
                val url = response.items?.firstOrNull { !it.isNullOrBlank() }
                if (url == null) {
                    R.string.上传图片失败请重试.xmlToast()
                } else {
                    sendImg(url, width, height, sysTime)
                    MyFileUtils2.getFileMD5(path) { md5 -> AppBaseLiveData.sPathUrlMap[md5] = Triple(url, width, height) }
                }
            }, {
                mLoadingDialog?.dismiss()
                R.string.上传图片失败请重试.xmlToast()
            })
    }

    fun sendImg(imageUrl: String, width: Int, height: Int, time: Long) {
        mFragments.filterIsInstance<ObDetailChatFragment>().firstOrNull()?.sendImg(imageUrl, width, height, time)
    }

    // ---------------- bet slip ----------------

    /** Puts the legs of an order shared in the chat into the bet slip (those still on offer) and opens it. */
    fun followOrder(order: ObOrderListBean) {
        val ids = order.detailList.mapNotNull { it.playOptionsId }.toSet()
        val options = mViewModel.getAllMatchPlayList()
            .flatMap { hps -> (hps.ol ?: emptyList()) + (hps.hl ?: emptyList()).flatMap { it.ol } }
            .filter { it.oid in ids && it.isOpen }
        if (options.isEmpty()) {
            R.string.请选择有效盘口.xmlToast()
            return
        }
        val chosen = ObLiveData2.obShoppingListLiveData.value?.mapNotNull { it.oid }.orEmpty()
        options.filter { it.oid !in chosen }.forEach { ObLiveData2.add2ShopList(it) }
        openShoppingDialog()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initBottomShoppingDialog(): BottomSheetDialog {
        val binding = LayoutDialogHotShoppingBinding.inflate(layoutInflater)
        bindingShopping = binding
        multiAdapterShopping.register(
            ObMatchListHpsHlOlBean::class.java,
            HotObShop2Item({ ObLiveData2.delFromShopList(it) }, { syncBetCountAndAmount() }).also { mItemShopItem = it }
        )
        multiAdapterShopping.register(String::class.java, HotObShopErrorItem())
        binding.recycler.adapter = multiAdapterShopping
        binding.ivClear.setOnClickListener { ObLiveData2.clearShopCart() }
        binding.ivAddWallet.setOnClickListener { UIUtils.openRechargeActivity() }
        binding.tvBet.setOnClickListener { goBetCheck(binding, binding.tvBet, false) }
        binding.tvBetSelf.setOnClickListener { goBetCheck(binding, binding.tvBetSelf, false) }
        binding.tvBetPush.setOnClickListener { goBetCheck(binding, binding.tvBetPush, true) }
        binding.tvOddsChange.setOnClickListener { binding.tvOddsChange.gone() }
        binding.tvType2.gone()
        binding.tvBetSelf.gone()
        binding.tvBetPush.gone()
        ObLiveData2.obShoppingListLiveData.observe(this, MyObserver { list ->
            multiAdapterShopping.items = list ?: emptyList()
            multiAdapterShopping.notifyDataSetChanged()
            syncBetCountAndAmount()
            if (list.isNullOrEmpty()) mBottomShoppingDialog?.dismiss()
        })
        return BottomSheetDialog(this, android.R.style.Theme_Material_DialogWhenLarge_NoActionBar).apply {
            setOnDismissListener {
                mItemShopItem?.mFocusBeanId = ""
                shopViewModel.stopLunXunShop()
            }
            setCanceledOnTouchOutside(true)
            setContentView(binding.root)
            window?.setBackgroundDrawable(ColorDrawable(ColorUtil.parseColor("#B3000000")))
            behavior.peekHeight = this@ObSportDetailBaseActivity.mContentView.height
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /** Shows the bet slip (when something is chosen) and keeps its odds fresh while it is open. */
    fun openShoppingDialog() {
        if (ObLiveData2.obShoppingListLiveData.value.isNullOrEmpty()) return
        val dialog = mBottomShoppingDialog ?: initBottomShoppingDialog().also { mBottomShoppingDialog = it }
        if (!dialog.isShowing) {
            mItemShopItem?.mFocusBeanId = ""
            dialog.show()
            shopViewModel.startLunXunShop()
            shopViewModel.getBetMinMax(multiAdapterShopping.items.filterIsInstance<ObMatchListHpsHlOlBean>())
        }
    }

    private fun syncBetCountAndAmount() {
        val binding = bindingShopping ?: return
        val chosen = multiAdapterShopping.items.filterIsInstance<ObMatchListHpsHlOlBean>()
            .filter { !it.getBetAmount(false).isNullOrBlank() && it.isOpen }
        binding.tvBetCount.text = if (chosen.isEmpty()) "" else chosen.size.toString()
        binding.tvBetAmount.text = if (chosen.isEmpty()) "" else
            String.format(java.util.Locale.ROOT, "%.2f", chosen.sumOf { it.getBetAmount(false)?.toDoubleOrNull() ?: 0.0 })
        binding.tvBet.text = R.string.投注2.xmlToString()
    }

    /** The slip's button [view] was pressed: recharge, or place the single bets typed. */
    fun goBetCheck(bindingShopping: LayoutDialogHotShoppingBinding, view: TextView, isToDan: Boolean) {
        if (!UserManager.isLogin()) {
            UIUtils.openLoginActivity()
            return
        }
        bindingShopping.tvOddsChange.gone()
        goBet(isToDan) {}
    }

    private fun goBet(isToDan: Boolean, callResult: (DataState<ObBetResultBean>) -> Unit) {
        if (isToDan) {
            R.string.只能选择未开赛的比赛.xmlToast()
            return
        }
        val options = multiAdapterShopping.items.filterIsInstance<ObMatchListHpsHlOlBean>()
            .filter { !it.getBetAmount(false).isNullOrBlank() && it.isOpen }
        if (options.isEmpty()) {
            R.string.请输入投注金额.xmlToast()
            return
        }
        mLoadingDialog?.show()
        val amount = bindingShopping?.tvBetAmount?.text?.toString().orEmpty()
        shopViewModel.goBet(ObBetPanKouType._EU, amount, false, options) {
            mLoadingDialog?.dismiss()
            if (it is DataState.SuccessRefresh) {
                mBottomShoppingDialog?.dismiss()
                ObLiveData2.clearShopCart()
            }
            callResult(it)
        }
    }

    /** Places the slip's bets for a tip being published ([callResult] gets the outcome). */
    fun goBetSportByTuiDan(callResult: (DataState<ObBetResultBean>) -> Unit) {
        goBet(false, callResult)
    }

    override fun onDestroy() {
        mBottomShoppingDialog?.dismiss()
        mViewModel.stopLunXunTop()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        super.onDestroy()
    }
}
