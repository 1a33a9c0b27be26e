/*
 * Builds and runs a bottom-sheet betting dialog for the selected cup options, and handles bet
 * submission for it. showBetDialog inflates the binding and wires two adapters, one for pass types
 * and one for the selected options grouped by match. Its local stake count, multiple and max win
 * are shared by several closures. Every change to the cart, the pass types, the multiple or a pass
 * toggle runs computePassType and/or computeCountAndMaxWin, and those feed checkBalance to refresh
 * the amount and the enabled state. Submitting goes through goBetCheck, then the bet request, then
 * requestDetail and finally showSucDialog; dismissing the dialog cancels jobs and removes the
 * LiveData observers registered on open.
 */
package com.alnonia.module_member.widget

import rdc.live.common.util.ColorUtil
import rdc.live.common.util.getFactoryMethod
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnonia.module_member.bean.net.PassTypeBean
import com.alnonia.module_member.bean.net.SportOrderDetailBean
import com.alnonia.module_member.bean.net.european.EuroCupShoppingBean
import com.alnonia.module_member.databinding.LayoutDialogEurocupShopping2Binding
import com.alnonia.module_member.item.europcup.EuroCupParlayItem
import com.alnonia.module_member.item.europcup.EuroCupShopMatchItem
import com.alnonia.module_member.livedata.EuroCupLiveData
import com.alnonia.module_member.main2.dialog.SportOrderDetailDialog
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.utils.SpanUtils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.clearFlashing
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.mContentView
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.to3pointDown
import rdc.live.common.ext.visible
import rdc.live.common.ext.xmlToColor
import rdc.live.common.live.MyObserver
import rdc.live.common.util.CoinUtils
import rdc.live.common.util.UIUtils
import rdc.live.coremodel.manager.CoinTypeManager

object EuroMathBetDialog2 {
    /**
     * Each job field holds the latest launch of its kind. Compute, pass-type and detail calls
     * cancel the previous job before starting, so only the newest callback runs; bet calls are
     * refused while one is still active.
     */
    private var mJobBet: Job? = null
    private var mJobDetail: Job? = null
    private var mJobCompute: Job? = null
    private var mJobPassType: Job? = null

    /**
     * Time in milliseconds of the last accepted showBetDialog call. The dismiss listener resets it
     * to 0 so the sheet can reopen at once after closing.
     */
    private var mLastShow: Long = 0

    /**
     * When true, selecting the pass type at position 0 clears the selection of every other pass
     * type.
     */
    internal var isKeepC1AndSingle = false

    internal fun checkBalance(
        binding: LayoutDialogEurocupShopping2Binding,
        count: Int,
        multiple: Int,
        rate: Double
    ) {
        // A missing balance counts as 0.0. The stake is count × multiple × 2.0, e.g. 3 stakes at
        // ×2 give 12.0, and with rate 7.0 the shown amount is to3pointDown of 84.0.
        val balance = AppBaseLiveData.balanceLiveData.value ?: 0.0
        val betAmount = count * multiple * 2.0
        binding.tvMoneyValue.text = (rate * betAmount).to3pointDown()
        CoinUtils.showBalance(binding.tvMoney1, balance)
        // The comparison is strict, so a balance exactly equal to the stake (12.0 against 12.0)
        // leaves the bet controls disabled.
        binding.containerBetRightNow.isEnabled = balance > betAmount
        binding.tvBetRightNow.isEnabled = balance > betAmount
        binding.tvBalanceTitle.isEnabled = balance > betAmount
        binding.tvMoney1.isEnabled = balance > betAmount
    }

    internal fun computeCountAndMaxWin(
        passList: List<PassTypeBean.OneBean>,
        callback: (Int, Double) -> Unit
    ) {
        // The filter runs on the caller's thread before launching, so later toggles of isSel do
        // not change this snapshot.
        val selectedList = passList.filter { it.isSel }
        mJobCompute?.cancel()
        // The launch context's Dispatchers.Main replaces the scope's Main.immediate, so the work
        // is posted rather than run inline, and the callback runs on the main thread.
        mJobCompute = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() },
            CoroutineStart.DEFAULT
        ) {
            //在后台计算注数和最高可赢
            val result = withContext(Dispatchers.Default) {
                var count = 0
                var maxWin = 0.0
                // Each option of each selected pass adds one stake and its rate. For example,
                // passes with 2 and 3 options give count 5 and maxWin equal to the sum of those 5
                // rates; a null passOptionList contributes nothing.
                selectedList.forEach { pass ->
                    pass.passOptionList?.forEach { option ->
                        count++
                        maxWin += option.rate
                    }
                }
                count to maxWin
            }
            // If a newer call cancelled this job during withContext, the coroutine ends with
            // cancellation and this callback is not reached.
            callback(result.first, result.second)
        }
    }

    internal fun computePassType(callback: (List<PassTypeBean.OneBean>) -> Unit) {
        mJobPassType?.cancel()
        mJobPassType = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() },
            CoroutineStart.DEFAULT
        ) {
            //取出可选的过关方式
            val passType = EuroCupLiveData.passTypeLiveData.value
            // A null pass-type value or a null oneList is delivered as an empty list, so callers
            // always receive a list.
            callback(passType?.oneList.orEmpty())
        }
    }

    internal fun goBetCheck(
        activity: AppCompatActivity,
        dialog: BottomSheetDialog,
        count: Int,
        multiple: Int,
        rate: Double,
        maxWin: Double,
        passList: List<PassTypeBean.OneBean>
    ) {
        // The checks run in a fixed order and each one stops at its first failure: login,
        // non-empty cart, a selected pass type, a positive multiple, a sufficient balance, the
        // single-match rule and finally enabled options. Only the first failing reason is shown.
        if (!UserManager.isLogin()) {
            UIUtils.openLoginActivity()
            return
        }
        // passList arrives already filtered to the selected pass types, so it is empty when none
        // is selected.
        val shoppingList = EuroCupLiveData.euroCupShoppingListLiveData.value ?: mutableListOf()
        if (shoppingList.isEmpty()) {
            val s = xmlToString(R.string.请先选择投注)
            if (!s.isNullOrBlank()) {
                ToastUtils.cancel()
                ToastUtils.make().setDurationIsLong(false).setGravity(Gravity.CENTER, 0, 0).show(s)
            }
            return
        }
        if (passList.isEmpty()) {
            val s = xmlToString(R.string.请选择过关方式)
            if (!s.isNullOrBlank()) {
                ToastUtils.cancel()
                ToastUtils.make().setDurationIsLong(false).setGravity(Gravity.CENTER, 0, 0).show(s)
            }
            return
        }
        if (multiple <= 0) {
            val s = xmlToString(R.string.倍数必须大于0)
            if (!s.isNullOrBlank()) {
                ToastUtils.cancel()
                ToastUtils.make().setDurationIsLong(false).setGravity(Gravity.CENTER, 0, 0).show(s)
            }
            return
        }
        val balance = AppBaseLiveData.balanceLiveData.value ?: 0.0
        val betAmount = count * multiple * 2.0
        // Unlike checkBalance, this check lets a balance equal to the stake through.
        if (balance < betAmount) {
            val s = xmlToString(R.string.钱包余额不足请前往钱包充值)
            if (!s.isNullOrBlank()) {
                ToastUtils.cancel()
                ToastUtils.make().setDurationIsLong(false).setGravity(Gravity.CENTER, 0, 0).show(s)
            }
            return
        }
        //已选场次
        val mids = shoppingList.map { it.euroCupOptionBean.mid }.distinct()
        if (mids.size == 1) {
            //只选了一场且含有非单关选项
            if (shoppingList.filter { it.euroCupOptionBean.mid == mids[0] }.any { !it.euroCupOptionBean.single }) {
                // Which message is shown depends on whether a selected pass type matches the
                // decoded constant.
                if (passList.any { it.isSel && it.passType == NPStringFog.decode("") }) {
                    xmlToast(R.string.请删除非单关选项)
                } else {
                    xmlToast(R.string.至少选两场)
                }
                return
            }
        }
        if (shoppingList.any { !it.euroCupOptionBean.enable }) {
            xmlToast(R.string.请选择有效盘口)
            return
        }
        // Ignores repeated taps while a bet request is still running, so one dialog cannot submit
        // twice at the same time.
        if (mJobBet?.isActive == true) return
        mJobBet = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() },
            CoroutineStart.DEFAULT
        ) {
            // If euroCupBet throws, the exception handler prints it and the dialog stays open.
            val orderId = MainRepository.euroCupBet(shoppingList, passList, multiple, betAmount)
            dialog.dismiss()
            // requestDetail launches in its own scope, so it does not depend on mJobBet, which the
            // dismiss listener cancels.
            requestDetail(orderId) { success, detail, _ ->
                if (success && detail != null) showSucDialog(detail)
            }
        }
    }

    private fun requestDetail(
        orderId: String,
        callback: (Boolean, SportOrderDetailBean?, Throwable?) -> Unit
    ) {
        mJobDetail?.cancel()
        mJobDetail = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
            Dispatchers.Main + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() },
            CoroutineStart.DEFAULT
        ) {
            // runCatching turns a failed detail request into isSuccess false with the exception,
            // instead of leaving the callback uncalled.
            val result = runCatching { MainRepository.getSportOrderDetail(orderId) }
            callback(result.isSuccess, result.getOrNull(), result.exceptionOrNull())
        }
    }

    internal fun showSucDialog(bean: SportOrderDetailBean) {
        // The order detail sheet needs a support fragment manager. When the top activity cannot
        // supply one, only the success toast is shown.
        val activity = ActivityUtils.getTopActivity()
        if (activity !is AppCompatActivity) {
            val s = xmlToString(R.string.投注成功)
            if (!s.isNullOrBlank()) {
                ToastUtils.cancel()
                ToastUtils.make().setDurationIsLong(false).setGravity(Gravity.CENTER, 0, 0).show(s)
            }
            return
        }
        val supportFragmentManager = activity.supportFragmentManager
        val dialog = SportOrderDetailDialog.newInstance()
        dialog.showGoDetail = false
        dialog.mGravity = Gravity.BOTTOM
        dialog.mWidth = ScreenUtils.getScreenWidth()
        dialog.canTouchOutside = false
        dialog.isCancelable = true
        dialog.setData(bean)
        dialog.show(supportFragmentManager)
        val s = xmlToString(R.string.投注成功)
        if (!s.isNullOrBlank()) {
            ToastUtils.cancel()
            ToastUtils.make().setDurationIsLong(false).setGravity(Gravity.CENTER, 0, 0).show(s)
        }
    }

    @SuppressLint("NotifyDataSetChanged", "")
    fun showBetDialog(
        activity: Activity
    ) {
        if (activity !is AppCompatActivity) return

        // Calls arriving within 1000 ms of the last accepted one are ignored.
        if (System.currentTimeMillis() - mLastShow < 1000L) return//1秒内未弹出过下注弹框
        mLastShow = System.currentTimeMillis()

        // m, n and maxWin are locals captured by every callback below. They are the state that
        // checkBalance and goBetCheck read.
        var m = 1//注数
        var n = 1//倍数
        var maxWin = 0.0//最高可赢

        //通过反射创建ViewBinding
        val binding = LayoutDialogEurocupShopping2Binding::class.java
            .getFactoryMethod(NPStringFog.decode(""), LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as LayoutDialogEurocupShopping2Binding

        // Exchange rate of the current coin type, passed to checkBalance as the display
        // multiplier.
        var mCoinTypeRateRatio = 1.0//当前选择的币种对rmb的汇率

        //选中的欧洲杯数据
        val data =
            EuroCupLiveData.euroCupShoppingListLiveData.value ?: mutableListOf()

        //当前的汇率币种
        val coinType = AppBaseLiveData.coinTypeLiveData.value ?: CoinTypeManager.getDefaultCoinType()
        mCoinTypeRateRatio = coinType.typeRate
        binding.tvCoinName.text = coinType.name
        binding.tvCoinName1.text = coinType.name

        val adapterPass = MultiTypeAdapter()
        val adapterMine = MultiTypeAdapter()//选中的赔率数据

        binding.recyclerOptions.clearFlashing()//拖动返回rv不回弹
        binding.recyclerPassType.clearFlashing()//拖动返回rv不回弹

        val passItem = EuroCupParlayItem()//过关方式
        // Toggles the tapped pass type, applies the isKeepC1AndSingle rule, then recomputes stakes
        // from the full pass list.
        passItem.setOnItemClick { position, t, _ ->
            //点击过关方式
            t.isSel = !t.isSel

            //保留串1和串关
            if (position == 0 && t.isSel && isKeepC1AndSingle) {
                adapterPass.items.forEachIndexed { index, item ->
                    if (item is PassTypeBean.OneBean && index != 0) {
                        item.isSel = false
                    }
                }
            }
            adapterPass.notifyDataSetChanged()

            computeCountAndMaxWin(adapterPass.items.filterIsInstance<PassTypeBean.OneBean>()) { count, win ->
                m = count
                maxWin = win
                checkBalance(binding, m, n, mCoinTypeRateRatio)
            }
        }
        adapterPass.register(PassTypeBean.OneBean::class.java, passItem)

        // The first handler removes every cart entry contained in the tapped match group. The
        // second removes entries whose id matches the group's first entry. Writing to the LiveData
        // triggers dataObserver, which rebuilds both lists.
        val shopMatchItem = EuroCupShopMatchItem({
            //点击删除整场比赛的已选赔率
            val current =
                EuroCupLiveData.euroCupShoppingListLiveData.value ?: return@EuroCupShopMatchItem
            EuroCupLiveData.euroCupShoppingListLiveData.value =
                current.filterNot { option -> it.contains(option) }.toMutableList()
        }, {
            //点击也是删除
            val option = it.getOrNull(0) ?: return@EuroCupShopMatchItem
            val current =
                EuroCupLiveData.euroCupShoppingListLiveData.value ?: return@EuroCupShopMatchItem
            EuroCupLiveData.euroCupShoppingListLiveData.value =
                current.filterNot { bean -> bean.euroCupOptionBean.id == option.euroCupOptionBean.id }
                    .toMutableList()
        })
        // Registered for MutableList because adapterMine's items are lists of cart entries, one
        // list per match.
        adapterMine.register(MutableList::class.java, shopMatchItem)

        adapterPass.items = mutableListOf<Any>()

        binding.recyclerPassType.adapter = adapterPass

        binding.recyclerOptions.adapter = adapterMine

        // Used only when no pass types were loaded yet. It fills the pass list once
        // refreshPassTypeList publishes a value.
        val passTypeLiveDataObserver = MyObserver<PassTypeBean> {
            computePassType {
                adapterPass.items = it
                adapterPass.notifyDataSetChanged()
                computeCountAndMaxWin(it) { count, win ->
                    m = count
                    maxWin = win
                    checkBalance(binding, m, n, mCoinTypeRateRatio)
                }
            }
        }

        // With cached pass types the list is built right away. Otherwise the code subscribes and
        // asks the repository to load them.
        if (EuroCupLiveData.passTypeLiveData.value != null) {
            computePassType {
                adapterPass.items = it
                adapterPass.notifyDataSetChanged()
                computeCountAndMaxWin(it) { count, win ->
                    m = count
                    maxWin = win
                    checkBalance(binding, m, n, mCoinTypeRateRatio)
                }
            }
        } else {
            EuroCupLiveData.passTypeLiveData.observe(activity, passTypeLiveDataObserver)
            MainRepository.refreshPassTypeList()
        }

        val observer = MyObserver<Double> {
            checkBalance(binding, m, n, mCoinTypeRateRatio)
        }

        // Bound to the activity lifecycle and removed on dismiss. Every balance change
        // re-evaluates the amount and the button state with the current m and n.
        AppBaseLiveData.balanceLiveData.observe(activity, observer)//自动跟新余额数据

        binding.tvLeftBtn.click {
            //查看已选赔率
            binding.recyclerOptions.visible()
            binding.recyclerPassType.gone()
        }

        //选择过关方式
        binding.tvCenterButton.click {
            binding.recyclerOptions.gone()
            binding.recyclerPassType.visible()
            binding.tvTitle.text = xmlToString(R.string.过关方式)
        }

        // Computed once from the cart at open; dataObserver does not recompute this label.
        val congestedMatchNum =
            data.map { it.euroCupOptionBean.mid }.distinct().size//已选场次

        val separator = NPStringFog.decode("")
        binding.tvLeftBtn.text = SpannableStringBuilder()
            .append(xmlToString(R.string.已选))
            .append(separator)
            .append(
                SpanUtils.getSpanSimple(
                    congestedMatchNum.toString(),
                    ColorUtil.parseColor(NPStringFog.decode("")),
                    false
                )
            )
            .append(separator)
            .append(xmlToString(R.string.场))

        // adapterPass.items is still the empty list set above at this point, because
        // computePassType's callback is posted to the main dispatcher, so the button shows the
        // pass-type title.
        val passNames = adapterPass.items.filterIsInstance<PassTypeBean.OneBean>()
            .filter { it.isSel }.joinToString(NPStringFog.decode("")) { it.passName.ifEmpty { it.name } }
        binding.tvCenterButton.text =
            if (passNames.isBlank()) xmlToString(R.string.过关方式) else passNames

        // Set before the listener is attached, so this initial text does not trigger a recompute.
        binding.etMultiple.setText(NPStringFog.decode(""))
        binding.etMultiple.doAfterTextChanged {
            // Empty or non-numeric input gives a multiple of 0, which goBetCheck rejects.
            n = it?.toString()?.toIntOrNull() ?: 0
            computeCountAndMaxWin(adapterPass.items.filterIsInstance<PassTypeBean.OneBean>()) { count, win ->
                m = count
                maxWin = win
                checkBalance(binding, m, n, mCoinTypeRateRatio)
            }
        }

        // Assigned only after the sheet is built. The click handlers read it when they fire, not
        // when they are registered.
        var dialog: BottomSheetDialog? = null

        binding.ivClose.pressEffectAlpha(0.9f)
        binding.ivClose.click {
            dialog?.dismiss()
        }

        binding.recyclerOptions.gone()
        binding.recyclerPassType.visible()

        binding.tvTitle.text = xmlToString(R.string.过关方式)

        // An empty or null cart closes the sheet. Otherwise the entries are grouped by mid in
        // order of first appearance, e.g. mids A, B, A give [[A1, A2], [B1]], and the pass types
        // and stakes are recomputed.
        val dataObserver = MyObserver<List<EuroCupShoppingBean>> { dataNew ->
            //已选赔率变化了，在本弹框打开着，此时需要更新
            if (dataNew.isNullOrEmpty()) {
                dialog?.dismiss()
                return@MyObserver
            }

            //需要更新 List的List
            adapterMine.items = dataNew.groupBy {
                it.euroCupOptionBean.mid
            }.map {
                it.value
            }

            adapterMine.notifyDataSetChanged()

            computePassType {
                adapterPass.items = it
                adapterPass.notifyDataSetChanged()
                computeCountAndMaxWin(it) { count, win ->
                    m = count
                    maxWin = win
                    checkBalance(binding, m, n, mCoinTypeRateRatio)
                }
            }
        }

        EuroCupLiveData.euroCupShoppingListLiveData.observe(activity, dataObserver)

        //立即下注
        binding.containerBetRightNow.click {
            // Ignores taps before the sheet has been assigned.
            val currentDialog = dialog ?: return@click
            goBetCheck(
                activity,
                currentDialog,
                m,
                n,
                mCoinTypeRateRatio,
                maxWin,
                adapterPass.items.filterIsInstance<PassTypeBean.OneBean>().filter { it.isSel }
            )
        }

        val betDialog = BottomSheetDialog(
            activity,
            android.R.style.Theme_Material_DialogWhenLarge_NoActionBar
        )
        // Cleans up when the sheet closes, however it closes: compute and bet jobs are cancelled
        // and all three observers added on open are removed, so later LiveData changes no longer
        // touch this binding.
        betDialog.setOnDismissListener {
            mLastShow = 0
            mJobCompute?.cancel()
            mJobBet?.cancel()

            AppBaseLiveData.balanceLiveData.removeObserver(observer)
            EuroCupLiveData.passTypeLiveData.removeObserver(passTypeLiveDataObserver)
            EuroCupLiveData.euroCupShoppingListLiveData.removeObserver(dataObserver)
        }

        betDialog.setCanceledOnTouchOutside(true)
        betDialog.setContentView(binding.root)
        betDialog.window?.setBackgroundDrawable(
            ColorDrawable(R.color.black_70.xmlToColor())
        )

        // Peek height equals the content view height and the state is expanded, so the sheet opens
        // at full height rather than partly collapsed.
        betDialog.behavior.peekHeight = activity.mContentView.height
        betDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        dialog = betDialog

        // Initial computation, run before show, so the amount and button state reflect the
        // selection at open.
        computeCountAndMaxWin(adapterPass.items.filterIsInstance<PassTypeBean.OneBean>()) { count, win ->
            m = count
            maxWin = win
            checkBalance(binding, m, n, mCoinTypeRateRatio)
        }
        dialog.show()
    }

}
