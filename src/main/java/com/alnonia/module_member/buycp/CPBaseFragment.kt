/*
 * Base screen for lottery betting. Subclasses draw the number board, and this class owns the bet
 * slip, the stake input, the bottom-sheet cart and push-order dialogs, the draw countdown, and
 * routing to the right game screen. Picks enter through addShopping into mShoppingList, and
 * refreshShoppingListInfo expands them into cart rows. Every change ends in checkSubmit, which
 * recomputes counts and totals and switches the bet controls on or off. lazyInit reads the id and
 * series arguments and registers observers before calling the subclass hooks, while lazyCenterInit
 * wires the main stake bar. Odds pushes, coin-type changes and balance updates arrive through
 * shared LiveData and are applied to the main bar, and to each dialog once it has been built.
 */
package com.alnonia.module_member.buycp

import rdc.live.common.util.ColorUtil
import rdc.live.common.util.getFactoryMethod
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.bean.FullDataSeries
import com.cv.impl.bean.OddsChangeBean
import com.cv.impl.config.AppConfig
import com.cv.impl.config.GameSeriesType
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toFloatMy
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.CPUtils2
import com.cv.impl.utils.MMkvFullDataUtils
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.GameRuleBean
import com.alnonia.module_member.buycp.viewmodel.CPViewModel
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.databinding.DialogPushOrderBinding
import com.alnonia.module_member.databinding.FragmentCpBaseBinding
import com.alnonia.module_member.databinding.LayoutBottomShoppingBinding
import com.alnonia.module_member.dialog.RuleCpDialog
import com.alnonia.module_member.game.GameWeb2Activity
import com.alnonia.module_member.heartwater.beans.MasterPlannerJson
import com.alnonia.module_member.item.ShoppingItem
import com.alnonia.module_member.main2.fragment.EmptyFragment
import com.alnonia.module_member.main2.fragment.SportBuyFragment
import com.alnonia.module_member.main3.viewmodel.GameType
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.user.TicketSelFragment
import com.alnonia.module_member.user.viewmodel.TicketCenterViewModel
import com.alnonia.module_member.utils.DateUtil
import com.alnonia.module_member.utils.SpanUtils

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.bean.CpShoppingBean
import rdc.live.common.ext.click
import rdc.live.common.ext.delEnd0
import rdc.live.common.ext.extKeepScreenOn
import rdc.live.common.ext.gone
import rdc.live.common.ext.isVisible
import rdc.live.common.ext.onDebounceTextChanges
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.selectionEnd
import rdc.live.common.ext.setInputMoneyType
import rdc.live.common.ext.to3point
import rdc.live.common.ext.to3pointDown
import rdc.live.common.ext.toDouble
import rdc.live.common.ext.toast
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.xmlToColor
import rdc.live.common.live.MyObserver
import rdc.live.common.util.CoinUtils
import rdc.live.common.util.MMkvUtils
import rdc.live.common.util.MoneyShowUtils2
import rdc.live.common.util.MyString
import rdc.live.common.util.UIUtils
import rdc.live.common.util.cp.CpEnumType
import rdc.live.common.util.cp.H6OddUtils1
import rdc.live.common.util.cp.K3OddUtils1
import rdc.live.common.util.cp.LottoUtils
import rdc.live.common.util.cp.SSCOddUtils1
import rdc.live.common.util.cp.XYFTOddUtils1
import rdc.live.coremodel.livedata.AppLiveData
import rdc.live.lottery.utils.SPUtils

abstract class CPBaseFragment<T : ViewBinding> : CommBindFragment<T>() {
  /**
   * Full lottery data, filled asynchronously by the callback started in onAttach; it stays an
   * empty list until that callback runs.
   */
  var mFullData: List<FullDataSeries> = ArrayList() // 全量彩种数据

  lateinit var cpBaseBinding: FragmentCpBaseBinding
  /**
   * Upper bound for defaultBonusLimit when it is stepped in the push-order sheet; it is set from
   * the follow-order config observed in lazyCenterInit.
   */
  private var maxBonusLimit: Float = 0F // 最大奖金上限

  /**
   * Lottery id read from the arguments in lazyInit; it filters odds pushes, keys the default
   * minimum lookup and is passed to ticket and rule requests.
   */
  var mIdStr: String = NPStringFog.decode("")
  /**
   * Series tag read from the arguments in lazyInit; computeHighestSum switches on it to pick an
   * odds calculator.
   */
  var mSeriesStr: String = NPStringFog.decode("")
  var mCpName: String = NPStringFog.decode("")
  /**
   * Read from the arguments in lazyCenterInit; when true the screen runs in follow-order mode,
   * which hides the cart path and routes betting through the push-order sheet.
   */
  var mIsGenDan: Boolean = false
  private var documentaryBase: MasterPlannerJson? = null // 跟单后台配置
  /**
   * Set equal to maxBonusLimit when the follow-order config arrives, then moved in steps of 1 by
   * the sheet's arrows and shown on the sheet by checkSubmit.
   */
  var defaultBonusLimit: Float = 0F // 当前显示的奖金上限
  /**
   * Cycled 2 → 0 → 1 → 2 by the type toggle in the push-order sheet; the toggle shows as selected
   * for any value other than 2.
   */
  var mGenDanVisibleType: Int = 2
  /**
   * Written by checkSubmit in follow-order mode from the computeHighestSum result.
   */
  var estimateMaxWinAmount: String = NPStringFog.decode("") // 跟单预计最高所得
  var mCurrentQi: String = NPStringFog.decode("") // 当前期号
  var mDescription: String = NPStringFog.decode("")


  // 倒计时相关参数
  private var mCountDownEndTimeBuy = 0L // 买倒计时结束时间
  /**
   * Seal and buy end times are local wall-clock milliseconds set by startCountDownTime. Outside
   * the already-sealed case their difference is stopTime - startTime, and TimeDown compares the
   * remaining time against that difference to tell the waiting phase from the betting phase.
   */
  private var mCountDownEndTimeSeal = 0L // 封盘倒计时结束时间
  /**
   * Length of the betting window, stopTime - startTime; it is passed to showTimeSeal as the total.
   */
  private var mFengPanTotalTime = 0L // 封盘总时间
  var mStopByTime: Long = 0L

  // 投注显示相关
  var mBottomShoppingDialog: BottomSheetDialog? = null // 底部购物车弹窗
  /**
   * Push-order sheet, built lazily on the first openPushOrderDialog call.
   */
  private var mBottomPushOrderDialog: BottomSheetDialog? = null // 底部发单弹窗
  /**
   * Both bindings stay null until the matching dialog is first built, and every update goes
   * through ?. calls, so updates made before then are skipped for that dialog.
   */
  private var bindingShopping: LayoutBottomShoppingBinding? = null
  private var bindingPushOrder: DialogPushOrderBinding? = null
  /**
   * Ticket count from the ticket list request; it is shown on the cart and handed to ShoppingItem.
   */
  private var mNumCoupon = 0

  // 选中投注列表
  val mShoppingList: MutableList<CpShoppingBean> = mutableListOf()
  /**
   * Created once by showChatFragment and reused on later calls.
   */
  private var mChatRoomListFragment: CpChatRoomListFragment? = null

  /**
   * Cart row binder, kept so coin and coupon changes can be pushed into it after registration.
   */
  private var mShoppingItem: ShoppingItem? = null

  private var mPopupWindow: PopupWindow? = null

  /**
   * Started and cancelled by startCountDownTime, onResume and onPause.
   */
  private var mTimeDown: TimeDown = TimeDown()

  /**
   * Constructed on first access; lazyInit and lazyCenterInit observe its LiveData.
   */
  val mViewModel: CPViewModel by lazy { CPViewModel() }

  private val mViewModelTicket: TicketCenterViewModel by lazy { TicketCenterViewModel() }

  /**
   * Minimum stake of the lottery's first attribute, looked up in lazyCenterInit; getAlreadyMoney
   * compares the typed amount against it.
   */
  private var defaultMinAmount = NPStringFog.decode("")

  @SuppressLint("NotifyDataSetChanged")
  private val foreverObserver = MyObserver<OddsChangeBean> {
    if (mIdStr == it.lotteryId) {
      mViewModel.changeOdds(it)
      // 底部菜单赋值赔率
      changeRightOdds(it)
      changeShoppingCard(it)
    }
  }

  val multiAdapterShopping = MultiTypeAdapter()

  @SuppressLint("NotifyDataSetChanged", "")
  private fun initBottomShoppingDialog() {
    // Result channel from TicketSelFragment. pair.first is the hashCode string that onAddMul
    // passed in, so it finds the cart row that opened the selector. A blank ticket id clears that
    // row's ticket. The value is reset to null afterwards so the same result is not applied twice.
    AppBaseLiveData.selTicketInfo.observe(
      this,
      MyObserver { pair ->
        if (pair == null) return@MyObserver
        val item = multiAdapterShopping.items.find {
          it is CpShoppingBean && "${it.hashCode()}" == pair.first
        }
        if (item == null || item !is CpShoppingBean) return@MyObserver
        if (pair.second.id.isNullOrBlank()) {
          item.mTicketInfoBean = null
          multiAdapterShopping.notifyDataSetChanged()
        } else {
          item.mTicketInfoBean = pair.second
          multiAdapterShopping.notifyDataSetChanged()
        }
        AppBaseLiveData.selTicketInfo.value = null
        refreshTicketInfo()
      }
    )
    // The binding is inflated by invoking the binding class's static factory method by reflection,
    // passing the fragment's layoutInflater.
    val binding =
      LayoutBottomShoppingBinding::class.java
        .getFactoryMethod(NPStringFog.decode(""), LayoutInflater::class.java)
        .invoke(null, layoutInflater) as LayoutBottomShoppingBinding
    // Stake entry uses the custom keypad instead of the system keyboard.
    binding.numKeyView.disableShowSoftInput(binding.etMoneyInput2)
    // The coupon label is shown only when tickets are enabled. A count above one picks the plural
    // string resource, and the label is hidden when the count is zero.
    if (AppConfig.IS_OPEN_TICKET) {
      if (mNumCoupon > 1) {
        binding.tvCoupon.text =
          "${mNumCoupon}${if (DateUtil.isZH_CN()) NPStringFog.decode("") else NPStringFog.decode("")}${R.string.张s.xmlToString()}"
      } else {
        binding.tvCoupon.text =
          "${mNumCoupon}${if (DateUtil.isZH_CN()) NPStringFog.decode("") else NPStringFog.decode("")}${R.string.张.xmlToString()}"
      }
      binding.tvCoupon.visibleGone(mNumCoupon > 0)
    }
    bindingShopping = binding
    // The dialog opens with the stake from the main bar, so both show the same amount.
    val etStr = this.cpBaseBinding.etMoneyInput2.text.toString()
    if (etStr.isBlank()) {
      binding.etMoneyInput2.setText(NPStringFog.decode(""))
    } else {
      binding.etMoneyInput2.setText(etStr)
    }
    // 当前币种
    val coinTypeBean = AppBaseLiveData.coinTypeLiveData.value ?: CoinTypeBean()
    CoinUtils.loadIcon(binding.ivMoney, coinTypeBean)

    // Row callbacks: onAddMul opens the ticket selector for one row, onAdd removes that row's
    // pick, onChoose selects a row and opens the keypad, and onSel deselects a row and closes the
    // keypad once no row stays selected.
    val shoppingItem =
      ShoppingItem(
        mGameId = mIdStr,
        mCoupon = mNumCoupon,
        mCoinTypeBean = coinTypeBean,
        onAddMul = { bean ->
          TicketSelFragment.startFragment(
            mContext,
            "${bean.hashCode()}",
            0,
            input = bean.inputMoney,
            matchIds = ArrayList<String>(),
            loId = mIdStr,
            playClassTag = bean.playClassTag ?: NPStringFog.decode(""),
            roomId = NPStringFog.decode(""),
            currentSelId = bean.mTicketInfoBean?.id ?: NPStringFog.decode(""),
            selIds = multiAdapterShopping.items
              .mapNotNull {
                // selIds carries the ticket ids already set on cart rows.
                if (it is CpShoppingBean) {
                  it.mTicketInfoBean?.id
                } else null
              }.toMutableList()
          )
        },
        onAdd = {
          it.textViewReference = null
          if (it.是否是组外多选()) {
            // The removal key depends on the kind of pick: picks that are multi-select outside a
            // group match on playTag, combination picks match on groupTag, and all others match on
            // attrTag. Only the first match is removed. The cart is then rebuilt and the subclass
            // is told through delByShopping with isQuery false.
            mShoppingList
              .find { inner -> inner.playTag == it.playTag }
              ?.also {
                mShoppingList.remove(it)
              }
          } else if (it.isCombination) {
            mShoppingList
              .find { inner -> inner.groupTag == it.groupTag }
              ?.also {
                mShoppingList.remove(it)
              }
          } else {
            mShoppingList
              .find { inner -> inner.attrTag == it.attrTag }
              ?.also {
                mShoppingList.remove(it)
              }
          }
          refreshShoppingListInfo()
          delByShopping(it, false)
        },
        onChoose = {
          it.isSel = true
          multiAdapterShopping.notifyDataSetChanged()
          binding.llBottomHasKeyBoard.visible()
          binding.etMoneyInput2.requestFocus()
        },
        onSel = {
          it.isSel = false
          multiAdapterShopping.notifyDataSetChanged()
          val hasSelItem =
            multiAdapterShopping.items.any {
              it is CpShoppingBean && it.isSel
            }
          if (hasSelItem.not()) {
            // Closing the keypad this way also clears every row's selection.
            binding.ivCloseKeyBoard.performClick()
          }
        }
      )
    mShoppingItem = shoppingItem
    multiAdapterShopping.register(CpShoppingBean::class.java, shoppingItem)

    // The alternate bet bar appears only for users with that permission, and only on the two 6H
    // lottery ids.
    val isShowTuiDan =
      UserManager.hasTuiDanPermission() &&
        (mIdStr == CpEnumType._香港6H.id || mIdStr == CpEnumType._新澳门6H.id)

    binding.llBet.visibleGone(isShowTuiDan.not())
    binding.llTuiDanBet.visibleGone(isShowTuiDan)

    binding.ivClear.pressEffectAlpha()
    binding.tvChangeAll.pressEffectAlpha()
    binding.ivCloseKeyBoard.pressEffectAlpha()
    binding.tvInput11.pressEffectAlpha()
    binding.tvInput22.pressEffectAlpha()
    binding.tvInput33.pressEffectAlpha()
    binding.tvInput44.pressEffectAlpha()
    binding.ivAddWallet.pressEffectAlpha()
    binding.ivClear.click {
      clearShopping(true)
    }

    binding.ivAddWallet.click {
      UIUtils.openPasswordZJActivity()
    }

    // Toggles all rows at once: if every row is selected, all are deselected; otherwise all become
    // selected. The casts rely on CpShoppingBean being the only type registered on this adapter.
    binding.tvChangeAll.click {
      if (multiAdapterShopping.items.isEmpty()) return@click
      if (multiAdapterShopping.items.all { (it as CpShoppingBean).isSel }) {
        multiAdapterShopping.items.forEach {
          (it as CpShoppingBean).isSel = false
        }
      } else {
        multiAdapterShopping.items.forEach {
          (it as CpShoppingBean).isSel = true
        }
      }
      multiAdapterShopping.notifyDataSetChanged()
    }

    // The enabled state is copied once from the main bet bar; later changes reach the dialog
    // through setBetEnable.
    val enable = cpBaseBinding.llBet.isEnabled
    binding.tvBetBySelf.setBackgroundResource(
      if (enable) {
        com.alnonia.module_member.R.drawable.shape_r6_333333
      } else {
        R.drawable.shape_r6_dcdddc
      }
    )
    binding.tvBetByPush.setBackgroundResource(
      if (enable) {
        R.drawable.shape_r6_red
      } else {
        R.drawable.shape_r6_dcdddc
      }
    )
    val enableColor = NPStringFog.decode("")
    binding.tvBetBySelf.setTextColor(if (enable) ColorUtil.parseColor(enableColor) else ColorUtil.parseColor(""))
    binding.tvBetByPush.setTextColor(if (enable) ColorUtil.parseColor(enableColor) else ColorUtil.parseColor(""))
    binding.tvBetBySelf.isEnabled = enable
    binding.tvBetByPush.isEnabled = enable

    binding.llBet.isEnabled = enable
    binding.tvBet.isEnabled = enable
    binding.tvBalance2.isEnabled = enable
    binding.numKeyView.setBetEnable(enable)

    // Each of the three bet buttons re-checks the main bar's enabled state before calling the
    // subclass's goBet.
    binding.llBet.click {
      if (!cpBaseBinding.llBet.isEnabled) return@click

      goBet(isTuiDan = false)
    }
    binding.tvBetBySelf.click {
      if (!cpBaseBinding.llBet.isEnabled) return@click

      goBet(isTuiDan = false)
    }
    binding.tvBetByPush.click {
      if (!cpBaseBinding.llBet.isEnabled) return@click

      goBet(isTuiDan = true)
    }

    // A pick with mulMinCount ≤ 1 that is not a multi-select-outside-group pick goes in as it is.
    // Multi-count picks are expanded by getItemsMul into several rows, but only when
    // hasEnableCount holds. Any other pick is left out of the cart. refreshShoppingListInfo
    // applies the same rule.
    val list = mutableListOf<CpShoppingBean>()
    mShoppingList.forEach {
      // 不是多倍的添加
      if ((it.mulMinCount <= 1 && !it.是否是组外多选())) {
        list.add(it)
      } else if ((it.mulMinCount > 1 || it.是否是组外多选()) && it.hasEnableCount()) {
        it.getItemsMul {
          list.addAll(it)
        }
      }
    }
    multiAdapterShopping.items = list
    binding.recyclerShopping.adapter = multiAdapterShopping

    binding.tvNumber.text = "${multiAdapterShopping.items.size}"
    val value: CoinTypeBean? = AppBaseLiveData.coinTypeLiveData.value
    val cb = value?.typeRate ?: 1.0

    // Total stake in base units. Example: rows at "10" and "5" with typeRate 2.0 give (10 + 5) × 2
    // = 30.0. A blank amount falls back to the ifBlank default before parsing.
    val number =
      multiAdapterShopping.items.sumOf {
        if (it is CpShoppingBean) {
          // 当前币种单位转换为基础币种
          (it.inputMoney.ifBlank { NPStringFog.decode("") }.to3point().toDoubleMy()) * cb
        } else {
          0.0
        }
      }
    // Any change to the total text refreshes the ticket deduction lines.
    binding.tvMoney.doAfterTextChanged {
      refreshTicketInfo()
    }
    binding.tvMoney.text = MoneyShowUtils2.getShowMoney3(number)
    binding.ivCloseKeyBoard.click {
      // 收回键盘并取消选中
      binding.llBottomHasKeyBoard.gone()
      binding.etMoneyInput2.clearFocus()
      multiAdapterShopping.items.filterIsInstance<CpShoppingBean>().forEach {
        it.isSel = false
      }
      multiAdapterShopping.notifyDataSetChanged()
    }

    binding.tvCoin2.text = AppBaseLiveData.coinTypeLiveData.value?.name ?: NPStringFog.decode("")
    val transBalance = AppLiveData.transBalance
    binding.tvBalance1.text = MoneyShowUtils2.getShowMoney3(transBalance)
    binding.tvBalance2.text =
      "${R.string.余额.xmlToString()} ${MoneyShowUtils2.getShowMoney3(transBalance)}"

    binding.tvInput11.text = cpBaseBinding.tvMoney1.text.toString()
    binding.tvInput22.text = cpBaseBinding.tvMoney2.text.toString()
    binding.tvInput33.text = cpBaseBinding.tvMoney3.text.toString()
    binding.tvInput44.text = cpBaseBinding.tvMoney4.text.toString()

    // Quick amount: the button's value is added to what is already typed, as returned by
    // getAlreadyMoney. Example: field at 5 and button 10 give 15. If the field still holds only
    // the default minimum, getAlreadyMoney yields 0 and the result is 10. A button whose text
    // parses to 0 puts its own text in instead.
    binding.tvInput11.click {
      val money = binding.tvInput11.text.toString().toDoubleMy()
      val zw = this.getAlreadyMoney(binding.etMoneyInput2)
      val str =
        if (money == 0.0) {
          binding.tvInput11.text.toString().to3point()
        } else {
          "${zw + money}".to3point()
        }
      binding.etMoneyInput2.setText(str.delEnd0())
      binding.etMoneyInput2.requestFocus()
      binding.etMoneyInput2.selectionEnd()
    }
    // Same rule as the first quick button, for the second one.
    binding.tvInput22.click {
      val money = binding.tvInput22.text.toString().toDoubleMy()
      val zw = this.getAlreadyMoney(binding.etMoneyInput2)
      val str =
        if (money == 0.0) {
          binding.tvInput22.text.toString().to3point()
        } else {
          "${zw + money}".to3point()
        }
      binding.etMoneyInput2.setText(str.delEnd0())
      binding.etMoneyInput2.requestFocus()
      binding.etMoneyInput2.selectionEnd()
    }
    // Same rule as the first quick button, for the third one.
    binding.tvInput33.click {
      val money = binding.tvInput33.text.toString().toDoubleMy()
      val zw = this.getAlreadyMoney(binding.etMoneyInput2)
      val str =
        if (money == 0.0) {
          binding.tvInput33.text.toString().to3point()
        } else {
          "${zw + money}".to3point()
        }
      binding.etMoneyInput2.setText(str.delEnd0())
      binding.etMoneyInput2.requestFocus()
      binding.etMoneyInput2.selectionEnd()
    }
    // Same rule as the first quick button, for the fourth one.
    binding.tvInput44.click {
      val money = binding.tvInput44.text.toString().toDoubleMy()
      val zw = this.getAlreadyMoney(binding.etMoneyInput2)
      val str =
        if (money == 0.0) {
          binding.tvInput44.text.toString().to3point()
        } else {
          "${zw + money}".to3point()
        }
      binding.etMoneyInput2.setText(str.delEnd0())
      binding.etMoneyInput2.requestFocus()
      binding.etMoneyInput2.selectionEnd()
    }

    binding.numKeyView.mEditText = binding.etMoneyInput2
    // Max fills the field with the whole transferable balance.
    binding.numKeyView.mCallMax = {
      binding.etMoneyInput2.setText(AppLiveData.transBalanceStr.delEnd0())
      binding.etMoneyInput2.requestFocus()
      binding.etMoneyInput2.selectionEnd()
    }
    binding.numKeyView.mCallClear = {
      binding.etMoneyInput2.text?.clear()
      binding.etMoneyInput2.requestFocus()
      binding.etMoneyInput2.selectionEnd()
    }
    binding.numKeyView.mCallBet = {
      goBet(false)
    }

    // After 200 ms without further typing, the amount is pushed into every cart row's
    // doAfterTextChanged and checkSubmit runs. The debounce is tied to the hosting activity's
    // lifecycle.
    binding.etMoneyInput2.onDebounceTextChanges(
      (mContext as AppCompatActivity).lifecycle,
      200L
    ) { money ->
      if (multiAdapterShopping.items.isEmpty()) return@onDebounceTextChanges
      multiAdapterShopping.items.filterIsInstance<CpShoppingBean>().forEach {
        it.doAfterTextChanged.invoke(money)
      }
      checkSubmit()
    }
    binding.etMoneyInput2.setInputMoneyType(maxLength = 15)
    binding.etMoneyInput2.doAfterTextChanged { }

    val dialog =
      BottomSheetDialog(mContext, android.R.style.Theme_Material_DialogWhenLarge_NoActionBar)
    // Dismissing the sheet clears row selection, so reopening it starts with no row selected.
    dialog.setOnDismissListener {
      multiAdapterShopping.items.filterIsInstance<CpShoppingBean>().forEach {
        it.isSel = false
      }
      multiAdapterShopping.notifyDataSetChanged()
    }

    dialog.setCanceledOnTouchOutside(true)
    dialog.setContentView(binding.root)

    dialog.window
      ?.setBackgroundDrawable(ColorDrawable(R.color.black_70.xmlToColor()))
    // The peek height is half the fragment root's current height, and the sheet is set to open
    // fully expanded.
    dialog.behavior.peekHeight = (viewBinding.root.height * 1 / 2f).toInt()
    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    mBottomShoppingDialog = dialog
  }

  /**
   * Returns the amount that quick values are added to. It returns 0 when the field holds exactly
   * defaultMinAmount converted by typeRate, so a quick tap replaces an auto-filled minimum instead
   * of adding to it. Example: minimum "2" at rate 1.0 with field "2" gives 0.0; field "5" gives
   * 5.0.
   */
  private fun getAlreadyMoney(edit: EditText): Double {
    // 获取 edit 中当前已经输入的金额
    val userInputPrice = edit.text.toString().toDoubleMy()
    // 获得min对应在当前币种对应的价值
    val value: CoinTypeBean? = AppBaseLiveData.coinTypeLiveData.value
    val cb = value?.typeRate ?: 1.0
    val minUserMon = "${defaultMinAmount.to3point().toDoubleMy() * cb}".to3point().toDoubleMy()
    return if (minUserMon == userInputPrice) {
      0.0
    } else {
      userInputPrice
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  private fun changeShoppingCard(bean: OddsChangeBean) {
    mShoppingList.forEach {
      if (it.attrTag == bean.attributeTag) {
        it.odds = bean.odds ?: NPStringFog.decode("")
      }
    }
    val items = multiAdapterShopping.items
    var changeOdd = false
    items.forEach {
      val shoppingBean = it as? CpShoppingBean
      if (shoppingBean != null && shoppingBean.attrTag == bean.attributeTag) {
        shoppingBean.odds = bean.odds ?: NPStringFog.decode("")
        changeOdd = true
      }
    }
    if (changeOdd) {
      multiAdapterShopping.notifyDataSetChanged()
    }
  }

  /**
   * Runs only when tickets are enabled and the cart binding exists. The hint and value lines are
   * shown only while some row holds a ticket.
   */
  private fun refreshTicketInfo() {
    if (AppConfig.IS_OPEN_TICKET && bindingShopping != null) {
      val items = multiAdapterShopping.items
      val isShowTicket =
        items.any { item -> item is CpShoppingBean && item.mTicketInfoBean != null }
      if (!isShowTicket) {
        bindingShopping?.let {
          it.tvTicketHint1.gone()
          it.tvTicketHint2.gone()
          it.tvTicketValue1.gone()
          it.tvTicketValue2.gone()
        }
      } else {
        bindingShopping?.let {
          it.tvTicketHint1.visible()
          it.tvTicketHint2.visible()
          it.tvTicketValue1.visible()
          it.tvTicketValue2.visible()
          val mlist =
            multiAdapterShopping.items
              .filterIsInstance<CpShoppingBean>()
          // ticketTotal sums each row's ticket value for this lottery; total is the stake in base
          // units, computed the same way as the cart total.
          val ticketTotal =
            mlist.sumOf { item ->
              item.getTicketMoney(mIdStr)
            }

          val value: CoinTypeBean? = AppBaseLiveData.coinTypeLiveData.value
          val cb = value?.typeRate ?: 1.0
          val total =
            multiAdapterShopping.items.sumOf { item ->
              if (item is CpShoppingBean) {
                item.inputMoney.ifBlank { NPStringFog.decode("") }.to3point().toDoubleMy() * cb
              } else {
                0.0
              }
            }
          // 门票抵扣金额 value1，需支付金额 value2
          it.tvTicketValue1.text = minOf(ticketTotal, total).to3pointDown()
          it.tvTicketValue2.text =
            if (ticketTotal >= total) NPStringFog.decode("") else (total - ticketTotal).to3pointDown()
        }
      }
    }
  }

  // 保存发单模板
  private fun saveMuBan(content: String) {
    // Empty content is ignored. The template is appended only if it is not already saved, then the
    // list is written back under the key and a toast is shown.
    if (content.isEmpty()) return
    val key = NPStringFog.decode("")
    val muBanListStr: MutableList<String> = SPUtils.getMuBanList(mContext, key) ?: ArrayList()
    if (muBanListStr.contains(content).not()) {
      muBanListStr.add(content)
    }
    SPUtils.saveList(mContext, muBanListStr, key)
    R.string.模板添加成功.xmlToast()
  }

  /**
   * Keeps the main bar and, once it exists, the cart dialog in the same enabled state, including
   * the two bet buttons' backgrounds and text colours.
   */
  private fun setBetEnable(enable: Boolean) {
    cpBaseBinding.llBet.isEnabled = enable
    cpBaseBinding.tvBet.isEnabled = enable
    cpBaseBinding.tvBalance.isEnabled = enable
    cpBaseBinding.numKeyView.setBetEnable(enable)

    bindingShopping?.let {
      it.llBet.isEnabled = enable
      it.tvBet.isEnabled = enable
      it.tvBalance2.isEnabled = enable
      it.numKeyView.setBetEnable(enable)
      it.tvBetBySelf.setBackgroundResource(
        if (enable) {
          com.alnonia.module_member.R.drawable.shape_r6_333333
        } else {
          R.drawable.shape_r6_dcdddc
        }
      )
      it.tvBetByPush.setBackgroundResource(
        if (enable) {
          R.drawable.shape_r6_red
        } else {
          R.drawable.shape_r6_dcdddc
        }
      )
      val enableColor = NPStringFog.decode("")
      it.tvBetBySelf.setTextColor(if (enable) ColorUtil.parseColor(enableColor) else ColorUtil.parseColor(""))
      it.tvBetByPush.setTextColor(if (enable) ColorUtil.parseColor(enableColor) else ColorUtil.parseColor(""))
      it.tvBetBySelf.isEnabled = enable
      it.tvBetByPush.isEnabled = enable
    }
  }

  /**
   * Push-order sheet: the arrows change defaultBonusLimit, the template buttons load the most
   * recently saved template or save the current text, the type layer cycles mGenDanVisibleType,
   * and confirm calls goBet with isTuiDan true.
   */
  private fun initPushOrDerDialog() {
    val binding =
      DialogPushOrderBinding::class.java
        .getFactoryMethod(NPStringFog.decode(""), LayoutInflater::class.java)
        .invoke(null, layoutInflater) as DialogPushOrderBinding
    bindingPushOrder = binding
    binding.ivBlDown.click {
      // A down step is refused once the limit is at or below 1, and an up step once it has reached
      // maxBonusLimit. Example: with a maximum of 50, an up step at 50 is ignored, and a down step
      // at 1 is ignored.
      if (defaultBonusLimit <= 1f) return@click

      defaultBonusLimit -= 1f
      binding.tvBonusLimit.text = defaultBonusLimit.toString()
    }
    binding.ivBlUp.click {
      if (defaultBonusLimit >= maxBonusLimit) return@click

      defaultBonusLimit += 1f
      binding.tvBonusLimit.text = defaultBonusLimit.toString()
    }
    binding.tvMuBan.click {
      // 取最近保存的模板
      val muBanList = SPUtils.getMuBanList(mContext, NPStringFog.decode(""))
      if (!muBanList.isNullOrEmpty()) {
        binding.etContent.setText(muBanList.last())
      }
    }
    binding.tvAddMuBan.click {
      // 保存数据到本地
      saveMuBan(binding.etContent.text.toString())
    }
    binding.layerType.click {
      // 切换可见类型
      mGenDanVisibleType = if (mGenDanVisibleType >= 2) 0 else mGenDanVisibleType + 1
      binding.layerType.isSelected = mGenDanVisibleType != 2
    }
    binding.btConfirm.click {
      // 投注
      goBet(isTuiDan = true)
    }
    val dialog =
      BottomSheetDialog(mContext, android.R.style.Theme_Material_DialogWhenLarge_NoActionBar)
    dialog.setCanceledOnTouchOutside(true)
    dialog.setContentView(binding.root)

    dialog.window
      ?.setBackgroundDrawable(ColorDrawable(R.color.black_70.xmlToColor()))
    mBottomPushOrderDialog = dialog
  }

  /**
   * Builds the cart on first use. Each opening hides the keypad panel and recalculates through
   * checkSubmit before showing the sheet expanded; nothing happens if it is already showing.
   */
  private fun openShoppingDialog() {
    if (mBottomShoppingDialog == null) {
      initBottomShoppingDialog()
    }
    if (mBottomShoppingDialog?.isShowing == false) {
      bindingShopping?.llBottomHasKeyBoard?.gone()
      checkSubmit()
      mBottomShoppingDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
      mBottomShoppingDialog?.show()
    }
  }

  /**
   * Same lazy build and guard as the cart, for the push-order sheet; checkSubmit runs first so its
   * fields are current when it appears.
   */
  fun openPushOrderDialog() {
    if (mBottomPushOrderDialog == null) {
      initPushOrDerDialog()
    }
    if (mBottomPushOrderDialog?.isShowing == false) {
      checkSubmit()
      mBottomPushOrderDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
      mBottomPushOrderDialog?.show()
    }
  }

  abstract fun goBet(isTuiDan: Boolean)

  @SuppressLint("NotifyDataSetChanged", "")
  private fun refreshShoppingListInfo() {
    bindingShopping?.let {
      val list = mutableListOf<CpShoppingBean>()
      this.mShoppingList.forEach {
        if ((it.mulMinCount <= 1 && !it.是否是组外多选())) {
          list.add(it)
        } else if ((it.是否是组外多选() || it.mulMinCount > 1) && it.hasEnableCount()) {
          it.getItemsMul {
            list.addAll(it)
          }
        }
      }
      multiAdapterShopping.items = list
      multiAdapterShopping.notifyDataSetChanged()
      bindingShopping?.tvNumber?.text = "$list"
    }
    checkSubmit()
  }

  @SuppressLint("NotifyDataSetChanged")
  fun refreshShoppingByMul() {
    refreshShoppingListInfo()
  }

  @SuppressLint("NotifyDataSetChanged", "")
  fun clearShopping(isRefresh: Boolean) {
    mShoppingList.clear()
    val empty = NPStringFog.decode("")
    bindingShopping?.etMoneyInput2?.setText(empty)
    bindingShopping?.etMoneyInput2?.selectionEnd()
    cpBaseBinding.tvMoneyInput.text = empty
    cpBaseBinding.etMoneyInput2.setText(empty)
    cpBaseBinding.etMoneyInput2.selectionEnd()
    delByShopping(null, true)
    refreshShoppingListInfo()
    if (isRefresh) {
      mBottomShoppingDialog?.dismiss()
    }
    if (isRefresh) {
      mBottomPushOrderDialog?.dismiss()
    }
  }

  /**
   * Removes the first pick whose attrTag equals id. If none matches, only the refresh runs.
   */
  fun delShopping(id: String) {
    mShoppingList
      .find {
        it.attrTag == id
      }?.also {
        mShoppingList.remove(it)
      }
    refreshShoppingListInfo()
  }

  /**
   * While the popup exists it takes every event, and an ACTION_DOWN that isTouchViewOut reports
   * outside its content dismisses it. With the keypad panel open, a down on the cart icon closes
   * the keypad and opens the cart, and a down outside the panel closes the keyboard; both consume
   * the event.
   */
  override fun dispatchChildTouchEvent(ev: MotionEvent?): Boolean {
    if (mPopupWindow != null) {
      val contentView = mPopupWindow?.contentView
      if (ev != null && contentView != null &&
        (ev.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN &&
        isTouchViewOut(contentView, ev)
      ) {
        mPopupWindow?.dismiss()
      }
      return true
    }
    if (cpBaseBinding.clBottomHasKeyBoard.visibility == View.VISIBLE && ev != null &&
      (ev.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN
    ) {
      // 键盘打开时点击购物车区域
      if (cpBaseBinding.clBottomHasKeyBoard.isVisible() && !isTouchViewOut(cpBaseBinding.flShopping, ev)) {
        cpBaseBinding.ivCloseKeyBoard.performClick()
        cpBaseBinding.flShopping.performClick()
        return true
      }
      if (isTouchViewOut(cpBaseBinding.clBottomHasKeyBoard, ev)) {
        closeKeyboard()
        return true
      }
    }
    return super.dispatchChildTouchEvent(ev)
  }

  /**
   * Back dismisses the popup and is consumed; with no popup it returns false.
   */
  override fun onBackPress(): Boolean {
    if (mPopupWindow != null) {
      mPopupWindow?.dismiss()
      return true
    }
    return false
  }

  override fun getCenterContainer(): ViewGroup? = cpBaseBinding.flContent

  override fun getCenterView(): View? = cpBaseBinding.root

  abstract fun delByShopping(
    bean: CpShoppingBean?,
    isQuery: Boolean
  )

  @SuppressLint("")
  @Synchronized
  fun checkSubmit() {
    val items: List<CpShoppingBean>
    val isDanShi: Boolean
    if (multiAdapterShopping.items.isNotEmpty()) {
      items = multiAdapterShopping.items.filterIsInstance<CpShoppingBean>()
      isDanShi = true
    } else {
      items = mShoppingList.filter { it.hasEnableCount() }
      isDanShi = false
    }

    val totalBeforeMinus =
      if (isDanShi) {
        items.sumOf {
          val money = it.inputMoney.ifBlank { NPStringFog.decode("") }.to3point().toDoubleMy()
          val isSelectsBestMin =
            CPUtils2.是否是乐透彩(it.seriesTag, it.loId) && LottoUtils.mChooseMin2Group.contains(it.playTag)
          money * 1.0
        }
      } else {
        items.sumOf {
          val money = it.inputMoney.ifBlank { NPStringFog.decode("") }.to3point().toDoubleMy()
          money * it.computeMulCount()
        }
      }

    val count =
      if (isDanShi) {
        items.sumOf {
          val isSelectsBestMin =
            CPUtils2.是否是乐透彩(it.seriesTag, it.loId) && LottoUtils.mChooseMin2Group.contains(it.playTag)
          1L
        }
      } else {
        items.sumOf {
          it.computeMulCount().toLong()
        }
      }

    val showNumber =
      if (isDanShi) {
        items.sumOf {
          1L
        }
      } else {
        items.sumOf {
          it.computeMulCount().toLong()
        }
      }

    // The total text is shown only for a positive total; the main bar shows the formatted bet
    // count followed by that total.
    bindingShopping?.tvMoney?.text =
      if (totalBeforeMinus > 0.0) {
        MoneyShowUtils2.getShowMoney3(totalBeforeMinus)
      } else {
        NPStringFog.decode("")
      }

    cpBaseBinding.tvShoppingNum.text = "${String.format(R.string.已选X注.xmlToString(), count.toString())}${
      if (totalBeforeMinus > 0.0) {
        " ${MoneyShowUtils2.getShowMoney3(totalBeforeMinus)}"
      } else NPStringFog.decode("")
    }"
    bindingShopping?.tvNumber?.text = "$showNumber"
    // The count label is hidden in follow-order mode, while the red dot shows whenever there is at
    // least one bet.
    cpBaseBinding.tvShoppingNum.visibleGone(
      items.isNotEmpty() && mIsGenDan.not() && count > 0
    )
    cpBaseBinding.vRed.visibleGone(
      items.isNotEmpty() && count > 0
    )
    cpBaseBinding.tvShoppingNum2.text = "$count"

    // Follow-order mode fills the push-order sheet: count, total, stake from the main field,
    // lottery name, bonus limit, the issue number in two places, the highest possible win from
    // computeHighestSum, the joined bet names, and the play name and odds of the first pick.
    if (mIsGenDan) {
      val userInputPrice = cpBaseBinding.tvMoneyInput.text.toString().to3point().toDouble()
      cpBaseBinding.tvSum.text = cpBaseBinding.tvMoneyInput.text
      bindingPushOrder?.tvCount?.text = count.toString()
      bindingPushOrder?.tvTotalMoney?.text =
        if (totalBeforeMinus > 0.0) {
          " ${MoneyShowUtils2.getShowMoney3(totalBeforeMinus)}"
        } else NPStringFog.decode("")
      bindingPushOrder?.tvBetMoney?.text = "$userInputPrice"
      bindingPushOrder?.tvTuidanLotteryName?.text = mCpName
      bindingPushOrder?.tvBonusLimit?.text = defaultBonusLimit.toString()

      bindingPushOrder?.tvTdIssue?.let {
        fillIssue(it, mCurrentQi)
      }
      bindingPushOrder?.tvOneIssue?.let {
        fillIssue(it, mCurrentQi)
      }

      // 预计可以赢多少
      val count2 = computeHighestSum(userInputPrice, items.toMutableList())
      cpBaseBinding.tvHighestLottery.text =
        "${R.string.最高可中.xmlToString()}${MoneyShowUtils2.getShowMoney3(count2)}${R.string.元.xmlToString()}"
      estimateMaxWinAmount = MoneyShowUtils2.getShowMoney(count2)
      bindingPushOrder?.tvWillWin?.text = MoneyShowUtils2.getShowMoney3(count2)

      // 拼接投注号码
      val builder = StringBuilder()
      items.forEach {
        builder.append(it.attrName)
        builder.append(NPStringFog.decode(""))
      }
      // Each name is followed by a separator, and the text is cut at the last separator's index so
      // no trailing separator shows; an empty builder gives an empty result.
      bindingPushOrder?.tvBetNumber?.text =
        builder
          .trim()
          .subSequence(0, if (builder.isNotEmpty()) builder.lastIndexOf(NPStringFog.decode("")) else 0)
          .toString()
      val item = items.firstOrNull()
      if (item != null) {
        bindingPushOrder?.tvPlayName?.text = item.playName
        bindingPushOrder?.tvTdOdds?.text = item.odds
      }
    }
    // Enable rule: no bets turns betting off. Any bet below minAmount × typeRate or above
    // maxAmount × typeRate also turns it off. Otherwise betting is on only when the total is
    // positive and the balance covers it. Example: min 1, max 1000 and rate 7 give a range of 7 to
    // 7000, so an amount of 5 turns it off.
    if (items.isEmpty()) {
      setBetEnable(false)
    } else {
      val value: CoinTypeBean? = AppBaseLiveData.coinTypeLiveData.value
      val cb = value?.typeRate ?: 1.0
      // 判断 是否有超出范围的
      val hasOutRange =
        items
          .find {
            // 当前币种的输入框金额
            val itemPrice = it.inputMoney.ifBlank { NPStringFog.decode("") }.to3point().toDoubleMy()
            // 判断金额是否超出最小值/最大值
            (it.minAmount.to3point().toDoubleMy() * cb) > (itemPrice) ||
              (it.maxAmount.to3point().toDoubleMy() * cb) < (itemPrice)
          } != null
      if (hasOutRange) {
        setBetEnable(false)
      } else {
        setBetEnable(
          totalBeforeMinus > 0.0 &&
            AppLiveData.transBalance >= totalBeforeMinus
        )
      }
    }
  }

  /**
   * Picks the odds calculator whose series key matches mSeriesStr among four keys; any other
   * series returns 0.0.
   */
  private fun computeHighestSum(
    inputMoney: Double,
    list: List<CpShoppingBean>
  ): Double =
    when (this@CPBaseFragment.mSeriesStr) {
      NPStringFog.decode("") ->
        H6OddUtils1.calculateOdds(inputMoney, list.toMutableList())
      NPStringFog.decode("") ->
        SSCOddUtils1.calculateOdds(inputMoney, list.toMutableList())
      NPStringFog.decode("") ->
        XYFTOddUtils1.calculateOdds(inputMoney, list.toMutableList())
      NPStringFog.decode("") ->
        K3OddUtils1.calculateOdds(inputMoney, list.toMutableList())
      else -> 0.0
    }

  /**
   * The rule dialog is centred, about 86% of the screen width, cancelable by touching outside, and
   * shown through childFragmentManager.
   */
  private fun showRuleDialog(
    item: GameRuleBean,
    groupTag: String
  ) {
    val fragmentManager = childFragmentManager
    val dialog = RuleCpDialog.newInstance()
    dialog.mRuleBean = item
    dialog.setMGroupTag(groupTag)
    dialog.setMGravity(Gravity.CENTER)
    dialog.setMWidth((ScreenUtils.getScreenWidth() * 0.8611111F).toInt())
    dialog.setCanTouchOutside(true)
    dialog.setCancelable(true)
    dialog.show(fragmentManager)
  }

  /**
   * Toggles a pick. The amount comes from the main field; if that is zero, minAmount × typeRate is
   * used and also written into the edit field so the main bar shows it. Example: minAmount "1"
   * with typeRate 6.5 gives "6.5". A pick with the same attrTag already present is removed instead
   * of added.
   */
  fun addShopping(bean: CpShoppingBean) {
    var number = cpBaseBinding.tvMoneyInput.text.toString().to3point()
    if (number.toDoubleMy() == 0.0) {
      // 取默认金额
      val value: CoinTypeBean? = AppBaseLiveData.coinTypeLiveData.value
      val cb = value?.typeRate ?: 1.0
      number = "${bean.minAmount.to3point().toDoubleMy() * cb}".to3point()
      // 如果没有输入 就获取默认最小金额 进行赋值
      if (cpBaseBinding.tvMoneyInput.text.toString().to3point().toDoubleMy() <= 0.0) {
        cpBaseBinding.etMoneyInput2.setText(number)
      }
    }

    bean.inputMoney = if (number.toDoubleMy() > 0.0) MyString.valueOf(number) else NPStringFog.decode("")
    mShoppingList
      .find {
        it.attrTag == bean.attrTag
      }?.also {
        // 已存在则移除
        mShoppingList.remove(it)
      } ?: run {
      mShoppingList.add(bean)
    }

    refreshShoppingListInfo()
  }

  abstract fun changeRightOdds(it: OddsChangeBean)

  /**
   * lazyInit calls lazyInitChild, registerAdapter and registerObserve, in that order.
   */
  abstract fun registerAdapter()

  /**
   * Called once the seal time is reached, from TimeDown, onResume and startCountDownTime.
   */
  abstract fun countDownFinish()

  abstract fun lazyInitChild()

  abstract fun registerObserve()

  abstract fun changeTab2BetOrToday(betTab: Boolean)

  abstract fun initTitleName(name: String)

  abstract fun changeBottomHeight(offsetY: Int)

  /**
   * Both this hook and showTimeBuy receive the time left until seal, rounded down to whole
   * seconds; showTimeSeal also gets the window length.
   */
  abstract fun showTimeSeal(
    time: Long,
    totalTime: Long
  )

  abstract fun showTimeBuy(time: Long)

  abstract fun changeCoinType(coinTypeBean: CoinTypeBean)

  @SuppressLint("NotifyDataSetChanged")
  override fun lazyCenterInit() {
    // The arguments decide follow-order mode before the rest of the bar is wired, and the
    // visibility settings below depend on it.
    mIsGenDan = arguments?.getBoolean(NPStringFog.decode(""), false) ?: false

    mActivity.extKeepScreenOn()
    setBetEnable(false)
    cpBaseBinding.etMoneyInput2.setInputMoneyType(maxLength = 15)
    cpBaseBinding.numKeyView.setBetEnable(false)
    cpBaseBinding.ivBack.pressEffectAlpha()
    cpBaseBinding.ivDel.pressEffectAlpha(0.9F)
    cpBaseBinding.ivDel2.pressEffectAlpha(0.9F)
    cpBaseBinding.tvMoneyEdit.pressEffectAlpha(0.9F)
    cpBaseBinding.tvMoney1.pressEffectAlpha(0.9F)
    cpBaseBinding.tvMoney2.pressEffectAlpha(0.9F)
    cpBaseBinding.tvMoney3.pressEffectAlpha(0.9F)
    cpBaseBinding.tvMoney4.pressEffectAlpha(0.9F)
    cpBaseBinding.ivCloseKeyBoard.pressEffectAlpha(0.9F)
    cpBaseBinding.llInput.pressEffectAlpha(0.9F)
    cpBaseBinding.llBet.pressEffectAlpha(0.9F)
    cpBaseBinding.flShopping.pressEffectAlpha(0.9F)

    // Follow-order mode hides the cart icon, back button, count label, input and delete button,
    // and shows the clear-all button and the highest-win line.
    cpBaseBinding.flShopping.visibility = if (mIsGenDan) View.GONE else View.VISIBLE
    cpBaseBinding.ivBack.visibility = if (mIsGenDan) View.GONE else View.VISIBLE
    cpBaseBinding.tvShoppingNum.visibility = if (mIsGenDan) View.GONE else View.VISIBLE
    cpBaseBinding.llInput.visibility = if (mIsGenDan) View.GONE else View.VISIBLE
    cpBaseBinding.ivDel.visibility = if (mIsGenDan) View.GONE else View.VISIBLE

    cpBaseBinding.ivDel2.visibility = if (mIsGenDan) View.VISIBLE else View.GONE
    cpBaseBinding.llHighestLottery.visibility = if (mIsGenDan) View.VISIBLE else View.GONE

    cpBaseBinding.numKeyView.disableShowSoftInput(cpBaseBinding.etMoneyInput2)

    val tempMoneyList = MMkvUtils.getHotKeyMoney().split(NPStringFog.decode("")) + List(4) { "" } // an index past the end reads as empty
    cpBaseBinding.tvMoney1.text = MyString.valueOf(tempMoneyList[0]).delEnd0()
    cpBaseBinding.tvMoney2.text = MyString.valueOf(tempMoneyList[1]).delEnd0()
    cpBaseBinding.tvMoney3.text = MyString.valueOf(tempMoneyList[2]).delEnd0()
    cpBaseBinding.tvMoney4.text = MyString.valueOf(tempMoneyList[3]).delEnd0()

    // 金额变化时同步到投注项
    cpBaseBinding.tvMoneyInput.doAfterTextChanged {
      // The main stake text drives every pick's doAfterTextChanged2, and also the cart rows' once
      // the cart exists; totals are then recomputed.
      if (it == null) return@doAfterTextChanged
      val moneyStr = it.toString()
      for (bean in mShoppingList) {
        bean.doAfterTextChanged2.invoke(moneyStr)
      }
      if (bindingShopping != null) {
        for (item in multiAdapterShopping.items) {
          if (item is CpShoppingBean) {
            item.doAfterTextChanged2.invoke(moneyStr)
          }
        }
      }
      checkSubmit()
    }
    // First coin-type observer: recomputes totals, swaps the cart's coin icon and notifies the
    // subclass.
    AppBaseLiveData.coinTypeLiveData.observe(
      this,
      MyObserver<CoinTypeBean> { value ->
        checkSubmit()
        bindingShopping?.ivMoney?.let {
          CoinUtils.loadIcon(it, value)
        }
        // 通知菜单币种改变
        changeCoinType(value)
      }
    )

    val empty = NPStringFog.decode("")
    cpBaseBinding.tvMoneyInput.text = empty
    cpBaseBinding.etMoneyInput2.setText(empty)

    cpBaseBinding.ivBack.click {
      requireActivity().finish()
    }
    // 购物车图标
    cpBaseBinding.flShopping.click {
      // 打开投注购物车页面
      openShoppingDialog()
    }

    // 金额
    defaultMinAmount =
      AppBaseLiveData.fullDataLiveData.value
        ?.firstOrNull()
        ?.lottery
        ?.find {
          // Lookup path: first series entry, this lottery, then the first play, class, group and
          // attribute. A missing level at any step gives the default.
          it.lotteryId == mIdStr
        }?.play
        ?.firstOrNull()
        ?.playClass
        ?.firstOrNull()
        ?.playGroup
        ?.firstOrNull()
        ?.attribute
        ?.firstOrNull()
        ?.minAmount ?: NPStringFog.decode("")

    // Same add-to-existing rule as the cart's quick buttons, but it writes both tvMoneyInput and
    // the edit field.
    cpBaseBinding.tvMoney1.click {
      val money = cpBaseBinding.tvMoney1.text.toString().toDoubleMy()
      val zw = this.getAlreadyMoney(cpBaseBinding.etMoneyInput2)
      val str =
        if (money == 0.0) {
          cpBaseBinding.tvMoney1.text.toString().to3point()
        } else {
          "${zw + money}".to3point()
        }
      cpBaseBinding.tvMoneyInput.text = str
      cpBaseBinding.etMoneyInput2.setText(str.delEnd0())
      cpBaseBinding.etMoneyInput2.requestFocus()
      cpBaseBinding.etMoneyInput2.selectionEnd()
    }
    cpBaseBinding.tvMoney2.click {
      val money = cpBaseBinding.tvMoney2.text.toString().toDoubleMy()
      val zw = this.getAlreadyMoney(cpBaseBinding.etMoneyInput2)
      val str =
        if (money == 0.0) {
          cpBaseBinding.tvMoney2.text.toString().to3point()
        } else {
          "${zw + money}".to3point()
        }
      cpBaseBinding.tvMoneyInput.text = str
      cpBaseBinding.etMoneyInput2.setText(str.delEnd0())
      cpBaseBinding.etMoneyInput2.requestFocus()
      cpBaseBinding.etMoneyInput2.selectionEnd()
    }
    cpBaseBinding.tvMoney3.click {
      val money = cpBaseBinding.tvMoney3.text.toString().toDoubleMy()
      val zw = this.getAlreadyMoney(cpBaseBinding.etMoneyInput2)
      val str =
        if (money == 0.0) {
          cpBaseBinding.tvMoney3.text.toString().to3point()
        } else {
          "${zw + money}".to3point()
        }
      cpBaseBinding.tvMoneyInput.text = str
      cpBaseBinding.etMoneyInput2.setText(str.delEnd0())
      cpBaseBinding.etMoneyInput2.requestFocus()
      cpBaseBinding.etMoneyInput2.selectionEnd()
    }
    cpBaseBinding.tvMoney4.click {
      val money = cpBaseBinding.tvMoney4.text.toString().toDoubleMy()
      val zw = this.getAlreadyMoney(cpBaseBinding.etMoneyInput2)
      val str =
        if (money == 0.0) {
          cpBaseBinding.tvMoney4.text.toString().to3point()
        } else {
          "${zw + money}".to3point()
        }

      cpBaseBinding.tvMoneyInput.text = str
      cpBaseBinding.etMoneyInput2.setText(str.delEnd0())
      cpBaseBinding.etMoneyInput2.requestFocus()
      cpBaseBinding.etMoneyInput2.selectionEnd()
    }

    cpBaseBinding.ivDel.click {
      cpBaseBinding.tvMoneyInput.text = NPStringFog.decode("")
      cpBaseBinding.etMoneyInput2.setText(NPStringFog.decode(""))
    }
    cpBaseBinding.tvMoneyEdit.click {
      cpBaseBinding.tvMoneyInput.text = NPStringFog.decode("")
      cpBaseBinding.etMoneyInput2.setText(NPStringFog.decode(""))
    }

    // This clear button empties the slip without dismissing either sheet.
    cpBaseBinding.ivDel2.click {
      clearShopping(false)
    }
    cpBaseBinding.tvMoneyEdit.click {
      cpBaseBinding.tvMoneyInput.text = NPStringFog.decode("")
      cpBaseBinding.etMoneyInput2.setText(NPStringFog.decode(""))
    }
    // 编辑框或下注区域
    cpBaseBinding.llInput.click {
      // 打开键盘
      cpBaseBinding.clBottomNoKeyBoard.gone()
      // Swaps the plain bottom bar for the keypad panel and focuses the amount field.
      cpBaseBinding.clBottomHasKeyBoard.visible()
      cpBaseBinding.etMoneyInput2.requestFocus()
    }
    cpBaseBinding.llBet.click {
      // 打开投注购物车页面
      openShoppingDialog()
    }
    cpBaseBinding.ivCloseKeyBoard.click {
      cpBaseBinding.clBottomNoKeyBoard.visible()
      cpBaseBinding.clBottomHasKeyBoard.gone()
      cpBaseBinding.etMoneyInput2.clearFocus()
    }

    // Saves edited quick amounts: the string is split and the first four parts go to the four
    // buttons.
    cpBaseBinding.numKeyView.mCallQuickDone = {
      val ms = it.split(NPStringFog.decode(""))
      cpBaseBinding.tvMoney1.text = MyString.valueOf(ms[0]).delEnd0()
      cpBaseBinding.tvMoney2.text = MyString.valueOf(ms[1]).delEnd0()
      cpBaseBinding.tvMoney3.text = MyString.valueOf(ms[2]).delEnd0()
      cpBaseBinding.tvMoney4.text = MyString.valueOf(ms[3]).delEnd0()
      cpBaseBinding.etMoneyInput2.requestFocus()
      cpBaseBinding.etMoneyInput2.selectionEnd()
    }
    // A blank value clears the stake. Otherwise the value is added through getAlreadyMoney, so an
    // auto-filled minimum is replaced rather than added to.
    cpBaseBinding.numKeyView.mCallQuick = {
      if (it.isBlank()) {
        val emptyMoney = NPStringFog.decode("")
        cpBaseBinding.tvMoneyInput.text = emptyMoney
        cpBaseBinding.etMoneyInput2.setText(emptyMoney)
      } else {
        val money = it.toDoubleMy()
        val tv = (getAlreadyMoney(cpBaseBinding.etMoneyInput2) + money).delEnd0()
        cpBaseBinding.tvMoneyInput.text = tv
        cpBaseBinding.etMoneyInput2.setText(tv)
      }
      cpBaseBinding.etMoneyInput2.selectionEnd()
    }
    cpBaseBinding.numKeyView.mCallQuickFloat = { _, show ->
      if (show) {
        cpBaseBinding.llHintEdit.visible()
      } else {
        cpBaseBinding.llHintEdit.gone()
      }
    }
    cpBaseBinding.numKeyView.mEditText = cpBaseBinding.etMoneyInput2
    cpBaseBinding.numKeyView.mCallMax = {
      cpBaseBinding.tvMoneyInput.text = AppLiveData.transBalanceStr.delEnd0()
      cpBaseBinding.etMoneyInput2.setText(AppLiveData.transBalanceStr.delEnd0())
      if (cpBaseBinding.clBottomHasKeyBoard.visibility == View.VISIBLE) {
        cpBaseBinding.etMoneyInput2.requestFocus()
        cpBaseBinding.etMoneyInput2.selectionEnd()
      }
    }
    // Follow-order mode opens the push-order sheet; otherwise the cart opens.
    cpBaseBinding.numKeyView.mCallBet = {
      if (mIsGenDan) {
        openPushOrderDialog()
      } else {
        // 判断是否开启门票 且 门票数量大于0
        if (AppConfig.IS_OPEN_TICKET && mNumCoupon > 0) {
          openShoppingDialog()
        } else {
          openShoppingDialog()
        }
      }
    }

    // Second coin-type observer: updates the coin labels and the cart rows' coin, then resets the
    // stake to the first pick's minAmount times the new rate. Example: "2" with typeRate 10 gives
    // "20". The stake is left alone when there are no picks.
    AppBaseLiveData.coinTypeLiveData.observe(
      this,
      MyObserver<CoinTypeBean> { value ->
        cpBaseBinding.tvCoin.text = value.name
        cpBaseBinding.tvCoin2.text = value.name
        bindingShopping?.tvCoin2?.text = value.name
        mShoppingItem?.changeCoinTypeBean(value)
        val minAmount = mShoppingList.firstOrNull()?.minAmount
        if (minAmount != null) {
          val number = MyString.valueOf(value.typeRate * minAmount.to3point().toDoubleMy()).to3point()
          cpBaseBinding.tvMoneyInput.text = number
          cpBaseBinding.etMoneyInput2.setText(number)
          if (cpBaseBinding.etMoneyInput2.hasFocus()) {
            cpBaseBinding.etMoneyInput2.selectionEnd()
          }
          checkSubmit()
        }
      }
    )
    AppBaseLiveData.balanceLiveData.observe(
      this,
      MyObserver<Double> { value ->
        CoinUtils.showBalanceWithPrefix(cpBaseBinding.tvBalance, value)
        bindingShopping?.tvMoney?.let {
          CoinUtils.showBalance(it, value)
        }
        bindingShopping?.tvBalance1?.let {
          CoinUtils.showBalance(it, value)
        }
        bindingShopping?.tvBalance2?.let {
          CoinUtils.showBalanceWithPrefix(it, value)
        }
      }
    )
    // When the field loses focus with blank text it is refilled, and the text colour switches with
    // focus.
    cpBaseBinding.etMoneyInput2.setOnFocusChangeListener { _, hasFocus ->
      if (!hasFocus && cpBaseBinding.etMoneyInput2.text.toString().isBlank()) {
        cpBaseBinding.etMoneyInput2.setText(NPStringFog.decode(""))
      }
      if (hasFocus) {
        val color = NPStringFog.decode("")
        cpBaseBinding.tvCoin2.setTextColor(ColorUtil.parseColor(color))
        cpBaseBinding.etMoneyInput2.setTextColor(ColorUtil.parseColor(color))
      } else {
        val color = NPStringFog.decode("")
        cpBaseBinding.tvCoin2.setTextColor(ColorUtil.parseColor(color))
        cpBaseBinding.etMoneyInput2.setTextColor(ColorUtil.parseColor(color))
      }
    }
    // Mirrors the edit text into tvMoneyInput. When the text is longer than one character,
    // contains the first marker and lacks the second, the first character is deleted from the
    // editable itself before mirroring; that delete fires this listener again with the shorter
    // text.
    cpBaseBinding.etMoneyInput2.doAfterTextChanged { ss ->
      if (ss != null) {
        if (ss.length > 1 && ss.contains(NPStringFog.decode("")) && !ss.contains(NPStringFog.decode(""))) {
          val str2 = ss.delete(0, 1).toString()
          cpBaseBinding.tvMoneyInput.text = str2
        } else {
          cpBaseBinding.tvMoneyInput.text = ss.toString()
        }
      }
    }
    // 获取跟单基础信息
    mViewModel.documentaryBaseLiveData.observe(
      this,
      MyObserver {
        when (it) {
          is DataState.SuccessRefresh -> {
            documentaryBase = it.data
            // A bonusLimit below 1 is scaled by 100, otherwise it is used as is, and a missing
            // value gives 1. Example: 0.3 gives 30, and 20 stays 20.
            maxBonusLimit =
              if ((documentaryBase?.bonusLimit?.toFloatMy() ?: 1f) < 1f) {
                100 * (documentaryBase?.bonusLimit?.toFloatMy() ?: 1f)
              } else {
                documentaryBase?.bonusLimit?.toFloatMy() ?: 1f
              }
            defaultBonusLimit = maxBonusLimit
          }
          else -> {}
        }
      }
    )
  }

  override fun initCenterView() {
    // Inflates the shared bar through the binding's static factory by reflection; every other
    // cpBaseBinding use depends on this having run.
    cpBaseBinding =
      FragmentCpBaseBinding::class.java
        .getFactoryMethod(NPStringFog.decode(""), LayoutInflater::class.java)
        .invoke(null, layoutInflater) as FragmentCpBaseBinding
  }

  /**
   * Converts the server-time window into local end times so the ticks can compare against
   * System.currentTimeMillis. Example while betting: start 0, stop 60_000, server 20_000 and now
   * 1_000_000 give buy 980_000 and seal 1_040_000. At or past stop, both ends are zeroed and
   * countDownFinish is called without starting the timer.
   */
  fun startCountDownTime(
    startTime: Long,
    stopTime: Long,
    serverTime: Long
  ) {
    // Each new period also refreshes the balance.
    MainRepository.refreshMyBalance()

    // 记录当前时间戳
    val nowTimer: Long = System.currentTimeMillis()
    // 移除上个投注计时器
    mTimeDown.cancel()
    // 更新封盘总时间
    mFengPanTotalTime = stopTime - startTime
    when {
      // 封盘空窗
      serverTime >= stopTime -> {
        mCountDownEndTimeBuy = 0L
        mCountDownEndTimeSeal = 0L
        countDownFinish()
      }
      // 投注中
      serverTime >= startTime -> {
        mCountDownEndTimeBuy = nowTimer - (serverTime - startTime)
        mCountDownEndTimeSeal = nowTimer + (stopTime - serverTime)
        mTimeDown.start()
      }
      // 等待开盘
      else -> {
        mCountDownEndTimeBuy = (startTime - serverTime) + nowTimer
        mCountDownEndTimeSeal = nowTimer + (stopTime - serverTime)
        mTimeDown.start()
      }
    }
  }

  /**
   * Resuming restarts the ticks only while the seal time is still ahead; otherwise the period is
   * treated as finished.
   */
  override fun onResume() {
    super.onResume()
    if (System.currentTimeMillis() < mCountDownEndTimeSeal) {
      mTimeDown.start()
    } else {
      countDownFinish()
    }
  }

  override fun onPause() {
    super.onPause()
    mTimeDown.cancel()
  }

  override fun onDestroy() {
    super.onDestroy()
    mViewModel.isRelease = true
    AppBaseLiveData.cpOddsChangeLiveData.removeObserver(foreverObserver)
  }

  /**
   * With a Long.MAX_VALUE duration the timer ticks every second with no practical end; it is
   * stopped by its own tick at seal time or by cancel calls elsewhere.
   */
  inner class TimeDown : CountDownTimer(Long.MAX_VALUE, 1000) {
    override fun onFinish() {
      countDownFinish()
    }

    @SuppressLint("") override fun onTick(millisUntilFinished: Long) {
      val nowTimer = System.currentTimeMillis()
      if (nowTimer >= mCountDownEndTimeSeal) {
        cancel()
        countDownFinish()
      } else {
        // 剩余时间取整到秒
        val newTime = (mCountDownEndTimeSeal - nowTimer) / 1000 * 1000
        // Example while waiting: start 10_000, stop 70_000, server 5_000 and now 100_000 give buy
        // 105_000 and seal 165_000, a difference of 60_000. The first tick has 65_000 left, above
        // 60_000, so showTimeBuy runs; five seconds later 60_000 is not above it, so showTimeSeal
        // runs.
        if (newTime > mCountDownEndTimeSeal - mCountDownEndTimeBuy) {
          // 显示可投注时间
          showTimeBuy(newTime)
        } else {
          showTimeSeal(newTime, mFengPanTotalTime)
        }
      }
    }
  }

  /**
   * Splits the issue number so its last three digits are highlighted in the main colour. Example:
   * "123456" shows "123" plain and "456" coloured. Numbers of three characters or fewer are shown
   * plain. The Chinese locale wraps the number in prefix and suffix strings; other locales only
   * put a prefix before it.
   */
  fun fillIssue(
    view: TextView,
    mCurrentQi1: String
  ) {
    val sp = SpannableStringBuilder()
    val count2: String =
      if (mCurrentQi1.length > 3) {
        mCurrentQi1.take(mCurrentQi1.length - 3)
      } else {
        mCurrentQi1
      }
    // 期号末三位高亮显示
    val spanSimple1: SpannableString? =
      if (mCurrentQi1.length > 3) {
        SpanUtils.getSpanSimple(
          mCurrentQi1.takeLast(3),
          AppConfig.APP_MAIN_COLOR,
          false
        )
      } else {
        null
      }

    val space = NPStringFog.decode("")
    if (DateUtil.isZH_CN()) {
      sp.append(R.string.第.xmlToString())
      sp.append(space).append(count2)
      if (spanSimple1 != null) {
        sp.append(spanSimple1)
      }
      sp.append(space).append(R.string.期.xmlToString())
    } else {
      sp.append(R.string.期.xmlToString())
      sp.append(space).append(count2)
      if (spanSimple1 != null) {
        sp.append(spanSimple1)
      }
    }
    view.text = sp
  }

  /**
   * The chat list is created once and added to the container only if it is not already added,
   * tagged with its class name plus its hashCode.
   */
  fun showChatFragment(view: FragmentContainerView) {
    if (mChatRoomListFragment == null) {
      val fragment = CpChatRoomListFragment()
      mChatRoomListFragment = fragment
      fragment.mCpName = mCpName
      mChatRoomListFragment?.mCpName = mCpName
    }
    val chatFragment = mChatRoomListFragment
    if (chatFragment != null && !chatFragment.isAdded) {
      FragmentUtils.add(
        childFragmentManager,
        chatFragment,
        view.id,
        CpChatRoomListFragment::class.java.simpleName + "" + chatFragment.hashCode(),
        false
      )
    }
  }

  companion object {
    /**
     * Shared by every instance in the process; startFragment uses it to ignore opens within 2000
     * ms of the previous one.
     */
    private var mLastOpenTime: Long = 0
    const val INTENT_KEY_CP_ID = ""
    const val INTENT_KEY_CP_SERIES = ""
    const val INTENT_KEY_GENDAN = ""

    @JvmStatic
    fun newInstance(
      id: String,
      seriesTag: String,
      isGenDan: Boolean = false
    ): Fragment {
      // The first matching series predicate wins, and an unknown series gets EmptyFragment. The
      // id, series and follow-order flag go into the arguments read by lazyInit and
      // lazyCenterInit.
      val fragmentResult =
        when {
          // 乐透彩
          CPUtils2.是否是乐透彩(seriesTag, id) -> {
            CPLottoFragment()
          }
          // 动物彩
          CPUtils2.是否是动物会(seriesTag, id) -> {
            CPAnimalFragment()
          }
          // pk10
          CPUtils2.是否是PK10(seriesTag, id) -> {
            CPPK10Fragment()
          }
          // 快3
          CPUtils2.是否是快3(seriesTag, id) -> {
            CPK3Fragment()
          }
          // 时时彩
          CPUtils2.是否是时时彩(seriesTag, id) -> {
            CPSSCFragment()
          }
          // 六合彩
          CPUtils2.是否是六合彩(seriesTag, id) -> {
            CP6HFragment()
          }
          // 越南彩
          CPUtils2.是否是越南彩(seriesTag, id) -> {
            CPVNFragment()
          }
          // 数字货币
          CPUtils2.是否是数字货币(seriesTag, id) -> {
            CPDigitalFragment()
          }

          else -> {
            EmptyFragment()
          }
        }
      val bundle =
        Bundle().apply {
          putString(NPStringFog.decode(""), id)
          putString(NPStringFog.decode(""), seriesTag)
          putBoolean(NPStringFog.decode(""), isGenDan)
        }
      fragmentResult.arguments = bundle
      return fragmentResult
    }

    @Synchronized
    fun startFragment(
      context: Context,
      id: String,
      seriesTag: String
    ) {
      // Requires login. A series of 100 or more opens the web game page; the sports and animal
      // series open their own screens; any other series opens the matching fragment class, or
      // shows a coming-soon toast when no class matches.
      if (UserManager.isLogin().not()) {
        UIUtils.openLoginActivity()
        return
      }
      // series 大于等于100的打开 H5 页面
      if (seriesTag.toIntMy() >= 100) {
        GameWeb2Activity.startActivity(context, GameType.ALL, NPStringFog.decode(""), id, seriesTag)
      } else {
        when {
          seriesTag == GameSeriesType._竞彩足球.id -> {
            SportBuyFragment.startFragment(context, id)
          }
          seriesTag == GameSeriesType._动物会.id || id == CPUtils2.get动物会1分() || id == CPUtils2.get动物会3分() -> {
            CPAnimalFragment.startFragment(
              context,
              id,
              if (id == CPUtils2.get动物会3分()) {
                NPStringFog.decode("")
              } else {
                NPStringFog.decode("")
              }
            )
          }
          else -> {
            val fClass =
              when {
                // 乐透彩
                CPUtils2.是否是乐透彩(seriesTag, id) -> {
                  CPLottoFragment::class
                }
                // pk10
                CPUtils2.是否是PK10(seriesTag, id) -> {
                  CPPK10Fragment::class
                }
                // 快3
                CPUtils2.是否是快3(seriesTag, id) -> {
                  CPK3Fragment::class
                }
                // 时时彩
                CPUtils2.是否是时时彩(seriesTag, id) -> {
                  CPSSCFragment::class
                }
                // 六合彩
                CPUtils2.是否是六合彩(seriesTag, id) -> {
                  CP6HFragment::class
                }
                // 越南彩
                CPUtils2.是否是越南彩(seriesTag, id) -> {
                  CPVNFragment::class
                }

                // 数字货币
                CPUtils2.是否是数字货币(seriesTag, id) -> {
                  CPDigitalFragment::class
                }

                else -> {
                  null
                }
              }
            if (fClass != null) {
              // 获得顶部页面
              val activity = ActivityUtils.getTopActivity()
              // Skips opening when the top activity already hosts the same fragment class.
              if (activity is FragmentParentActivity && activity.mFragmentName == fClass.java.name) {
                // 相同不打开
                return
              }
              // Example: a tap at 10_000 ms followed by one at 11_500 ms falls within 2000 ms, so
              // the second is ignored.
              if ((System.currentTimeMillis() - mLastOpenTime) < 2000) {
                return
              }
              mLastOpenTime = System.currentTimeMillis()
              FragmentParentActivity.startFragment(
                context,
                fClass.java,
                Bundle().apply {
                  putString(NPStringFog.decode(""), id)
                  putString(NPStringFog.decode(""), seriesTag)
                }
              )
            } else {
              R.string.即将开放.xmlToast()
            }
          }
        }
      }
    }
  }

  /**
   * Returns to the plain bottom bar and lets the subclass readjust its height through
   * changeHeight.
   */
  fun closeKeyboard() {
    cpBaseBinding.clBottomNoKeyBoard.visible()
    cpBaseBinding.clBottomHasKeyBoard.gone()
    cpBaseBinding.etMoneyInput2.clearFocus()
    changeHeight()
  }

  // 根据键盘显示状态调整底部高度
  private fun changeHeight() {
    if (cpBaseBinding.clBottomNoKeyBoard.visibility == View.VISIBLE) {
      changeBottomHeight(offsetY = 0)
    } else if (cpBaseBinding.clBottomHasKeyBoard.visibility == View.VISIBLE) {
      // A height of 0 means the panel has not been laid out yet, so the offset is measured after
      // layout by posting; the offset is the keypad panel's height minus the plain bar's height.
      if (cpBaseBinding.clBottomHasKeyBoard.height == 0) {
        cpBaseBinding.clBottomHasKeyBoard.post {
          changeBottomHeight(
            cpBaseBinding.clBottomHasKeyBoard.height - cpBaseBinding.clBottomNoKeyBoard.height
          )
        }
      } else {
        changeBottomHeight(
          cpBaseBinding.clBottomHasKeyBoard.height - cpBaseBinding.clBottomNoKeyBoard.height
        )
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The full lottery data is loaded off the attach path and assigned when the callback fires.
    MMkvFullDataUtils.getFullDataByAsync {
      mFullData = it
    }
  }

  @SuppressLint("")
  override fun lazyInit() {
    val empty = NPStringFog.decode("")
    // Missing arguments leave the id and series at the default.
    this.mIdStr = arguments?.getString(NPStringFog.decode(""), empty) ?: empty
    this.mSeriesStr = arguments?.getString(NPStringFog.decode(""), empty) ?: empty
    // 赋值原始数据
    mViewModel.initFullData(mIdStr, mSeriesStr, mIsGenDan) {
      mCpName = it
      if (!it.isBlank()) {
        initTitleName(it)
      }
    }
    // 跟单显示获取跟单配置
    if (mIsGenDan) {
      // 跟单后台基础配置
      mViewModel.requestDocumentaryBase()
    }
    // The odds observer is registered before the subclass hooks run, so their setup can already
    // receive pushes.
    AppBaseLiveData.cpOddsChangeLiveData.observeForever(foreverObserver)
    lazyInitChild()
    registerAdapter()
    registerObserve()
    // With tickets enabled, the coupon count is requested at once and again whenever a refresh
    // signal arrives, and the signal is cleared after use.
    if (AppConfig.IS_OPEN_TICKET) {
      mViewModelTicket.listLiveData.observe(
        this,
        MyObserver { bean ->
          when (bean) {
            is DataState.SuccessRefresh -> {
              mNumCoupon = bean.data?.totalNum ?: 0
              val space = NPStringFog.decode("")
              if (mNumCoupon > 1) {
                bindingShopping?.tvCoupon?.text =
                  "${mNumCoupon}${if (!DateUtil.isZH_CN()) " " else space}${R.string.张s.xmlToString()}"
              } else {
                bindingShopping?.tvCoupon?.text =
                  "${mNumCoupon}${if (!DateUtil.isZH_CN()) " " else space}${R.string.张.xmlToString()}"
              }
              bindingShopping?.tvCoupon?.visibleGone(mNumCoupon > 0)
              mShoppingItem?.updateCouponNum(mNumCoupon)
            }
            else -> {
            }
          }
        }
      )
      AppLiveData.refreshCPCouponLiveData.observe(
        this,
        MyObserver {
          if (it != null) {
            mViewModelTicket.refreshData(1, 0, 1)
            AppLiveData.refreshCPCouponLiveData.value = null
          }
        }
      )
      mViewModelTicket.refreshData(1, 0, 1)
    }
    mViewModel.requestRuleByLottery(mIdStr, empty, false)
    mViewModel.ruleLiveData.observe(
      this,
      MyObserver {
        // The third value marks a request made to show the rule: an error is toasted, and
        // otherwise the dialog opens. Requests without that flag, such as the one issued just
        // above with false, are only logged.
        if (it.third) {
          // 判断当前状态是否有错误
          if (it.first.error != null) {
            it.first.error?.toast()
          } else {
            showRuleDialog(it.first, it.second)
          }
        } else {
          val msg = NPStringFog.decode("") + it.first.lotteryName
          if (msg.isNotBlank()) {
            AppConfig.logI(msg)
          }
        }
      }
    )

    // The class name is added to hasDoneInfo before observing, so the value already held is not
    // acted on. A later value without this name finishes the activity after recording the name.
    // Screens of the same subclass share this key.
    val hashCode = javaClass.name
    AppBaseLiveData.cancelOpenLiveData.value?.hasDoneInfo?.add(hashCode)
    AppBaseLiveData.cancelOpenLiveData.observe(this) {
      // 未处理过的取消开盘通知则关闭当前页面
      val hasDoneInfo = it?.hasDoneInfo ?: return@observe
      if (!hasDoneInfo.contains(hashCode)) {
        hasDoneInfo.add(hashCode)
        activity?.finish()
      }
    }
  }
}
