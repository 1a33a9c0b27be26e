/*
 * Loads the user's receiving accounts for a withdrawal screen and shows the chosen one in the
 * fragment's views. The type argument picks the path: 6 fetches one Abpay address and wraps it in
 * a BankInfoData, 3 fetches bank cards by coin, and any other value fetches a bind list by coin
 * and type. Each path shows mLoadingDialog when the request starts and dismisses it on success or
 * failure. On success it stores results in fragment fields such as mBankInfoData and calls
 * checkSubmit. As a suspend extension it must be called from a coroutine.
 */
package com.alnonia.module_member.withdraw2024

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ResourceUtils
import com.bumptech.glide.Glide
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.glide.MyGlideUrl
import com.alnonia.module_member.R
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.rxhttp.repository.MainRepository
import obfuse.NPStringFog
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.logE
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.BankInfoData
import rxhttp.onStart
import rxhttp.wrapper.coroutines.Await

suspend fun Withdraw2024ByAbpay1Fragment.requestReceiveList(type: Int) {
    // Abpay address
    if (type == 6) {
        val await =
            MainRepository.requestAbpayAddress()
                .onStart {
                    mLoadingDialog?.show()
                }

        // runCatching sends network and parsing exceptions to onFailure instead of letting them
        // escape the suspend function.
        runCatching {
            await.await()
        }.onSuccess { baseResponse ->
            mLoadingDialog?.dismiss()
            if (baseResponse.code == 200) {
                // When data is null the fallback constant is used, and that same value feeds
                // cardNumber, mAbpayAddress and the last-four suffix below.
                val address = baseResponse.data?.toString() ?: NPStringFog.decode("")

                // The address is wrapped in a BankInfoData with a fixed id, so mBankInfoData holds
                // it in the same shape as the entries fetched for the other types.
                val bankInfoData = BankInfoData().apply {
                    id = NPStringFog.decode("")
                    cardNumber = address
                }
                mBankInfoData = bankInfoData

                mAbpayAddress = address

                viewBinding.tvBindAdd.gone()
                viewBinding.ivWithdrawQrcode.gone()

                viewBinding.clAddWithdrawType.visible()
                viewBinding.vHolder.visible()

                viewBinding.ivWithdrawType.setImageResource(R.drawable.icon_recharge_abpay)
                viewBinding.tvWithdrawTop.text = NPStringFog.decode("")

                // takeLast(4) keeps the tail of the address, so "ABCDEFG" shows "DEFG". An address
                // shorter than four characters is shown whole.
                viewBinding.tvWithdrawBottom.text = NPStringFog.decode("") + address.takeLast(4)
                viewBinding.tvWithdrawTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                viewBinding.tvWithdrawBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

                viewBinding.tvWithdrawTop.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                viewBinding.tvWithdrawBottom.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            } else {
                val msg = baseResponse.msg
                // A toast appears only if the message is non-blank, the app is in the foreground
                // and the message passes the constant filters. Cancelling first stops toasts from
                // queueing.
                if (!msg.isNullOrBlank()) {
                    if (AppUtils.isAppForeground()) {
                        if (msg.toString().lowercase() != NPStringFog.decode("")) {
                            if (!msg.toString().contains(NPStringFog.decode("")) && !msg.toString().contains(NPStringFog.decode(""))) {
                                ToastUtils.cancel()
                                ToastUtils.make()
                                    .setGravity(Gravity.CENTER, 0, 0)
                                    .show(msg)
                            }
                        }
                    }
                }
            }

            // Runs after a 200 and after an error code alike, but not when the request throws.
            checkSubmit()
        }.onFailure { e ->
            e.logE()
            mLoadingDialog?.dismiss()
            rdc.l161.R.string.获取收款信息失败请重试.xmlToast()
        }
        // Without this return the Abpay call would fall through into the list requests below.
        return
    }

    // Both branches below assign this, so it is always set before await() is called.
    lateinit var await: Await<out List<BankInfoData>>

    if (type == 3) {
        await = MainRepository.getSelectBankCardList(mCoinId)
            .onStart {
                mLoadingDialog?.show()
            }
    } else {
        await = MainRepository.requestAbpayBindList(mCoinId, type).onStart {
            mLoadingDialog?.show()
        }
    }

    // A type other than 1, 2 or 3 matches no branch below, so the list is dropped, but checkSubmit
    // still runs.
    runCatching {
        await.await()
    }.onSuccess { list ->
        when (type) {
            // Alipay
            2 -> {
                // The list is kept even when another pay method is selected. Views change only
                // when mPayAwayBean's id matches this type, so a late response cannot redraw
                // another tab.
                mAlipayInfoList = list
                if (mPayAwayBean?.id == 2) {
                    viewBinding.tvBindAdd.visibleGone(list.isEmpty())
                    viewBinding.clAddWithdrawType.visibleGone(list.isNotEmpty())

                    mBankInfoData = list.firstOrNull()
                    if (mBankInfoData != null) {
                        viewBinding.ivWithdrawType.setImageResource(R.drawable.icon_recharge_alipay)
                        viewBinding.tvWithdrawTop.text = rdc.l161.R.string.支付宝.xmlToString()
                        viewBinding.tvWithdrawBottom.text =
                            "${UserManagerApp.getMyInfoData()?.realName?.take(1) ?: NPStringFog.decode("")}**"
                        viewBinding.tvWithdrawTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        viewBinding.tvWithdrawBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

                        viewBinding.tvWithdrawTop.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        viewBinding.tvWithdrawBottom.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                        viewBinding.ivWithdrawQrcode.gone()
                        // Clears any QR click handler left from a WeChat render, so the hidden
                        // view carries no stale action.
                        viewBinding.ivWithdrawQrcode.setOnClickListener(null)
                    }
                }
            }

            // WeChat
            1 -> {
                mWechatInfoList = list
                if (mPayAwayBean?.id == 1) {
                    viewBinding.tvBindAdd.visibleGone(list.isEmpty())

                    // WeChat hides vHolder, while the Abpay path shows it.
                    viewBinding.vHolder.gone()
                    viewBinding.clAddWithdrawType.visibleGone(list.isNotEmpty())
                    mBankInfoData = list.firstOrNull()
                    val bankInfo = mBankInfoData
                    if (bankInfo != null) {
                        viewBinding.ivWithdrawType.setImageResource(R.drawable.icon_recharge_wechat)
                        viewBinding.tvWithdrawTop.text = rdc.l161.R.string.微信.xmlToString()

                        viewBinding.tvWithdrawBottom.text =
                            "${UserManagerApp.getMyInfoData()?.realName?.take(1) ?: NPStringFog.decode("")}**"
                        viewBinding.tvWithdrawTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        viewBinding.tvWithdrawBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        viewBinding.tvWithdrawTop.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        viewBinding.tvWithdrawBottom.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                        viewBinding.ivWithdrawQrcode.visible()
                        // The entry's cardNumber goes through MyGlideUrl.dealUrl and is loaded as
                        // a circular QR image, with the same placeholder for loading and error.
                        Glide.with(mContext)
                            .load(MyGlideUrl.dealUrl(bankInfo.cardNumber))
                            .circleCrop()
                            .placeholder(rdc.l161.R.drawable.loading_square)
                            .error(rdc.l161.R.drawable.loading_square)
                            .into(viewBinding.ivWithdrawQrcode)
                        // The dialog's delete callback deletes the account whose id was captured
                        // in this render, not mBankInfoData at the time of the click.
                        viewBinding.ivWithdrawQrcode.click { v ->
                            QrcodeDialog(
                                this@requestReceiveList, v, bankInfo,
                            ) { id ->
                                requestDeleteAddress(bankInfo.id)
                            }.showAtLocation(Gravity.TOP or Gravity.LEFT, 0, 0)
                        }
                    }
                }
            }

            // Bank card
            3 -> {
                mBankInfoList = list
                if (mPayAwayBean?.id == 3) {
                    // The add button stays available while fewer than
                    // AppConfig.MAX_BIND_BANK_SIZE() cards are bound.
                    viewBinding.tvBindAdd.visibleGone(list.size < AppConfig.MAX_BIND_BANK_SIZE())
                    viewBinding.recyclerBank.visibleGone(list.isNotEmpty())

                    viewBinding.clAddWithdrawType.gone()

                    mBankInfoData = list.firstOrNull()
                    // Marks the first card as selected in the list itself, matching the
                    // mBankInfoData picked on the line above.
                    list.firstOrNull()?.isSel = true
                    // The more/collapse toggle appears only with three or more cards. For example,
                    // with five cards and mShowAllBank false it reads the "more" string with the
                    // down arrow, and the adapter gets two cards.
                    if (list.size > 2) {
                        viewBinding.tvMore.visible()
                        if (mShowAllBank) {
                            viewBinding.tvMore.text = rdc.l161.R.string.收起.xmlToString()
                            val drawable = ResourceUtils.getDrawable(rdc.l161.R.drawable.svg_more_2v180_withdraw)
                            viewBinding.tvMore.setCompoundDrawablesWithIntrinsicBounds(
                                null, null, drawable, null
                            )
                        } else {
                            viewBinding.tvMore.text = rdc.l161.R.string.更多.xmlToString()
                            val drawable = ResourceUtils.getDrawable(rdc.l161.R.drawable.svg_more_2v_withdraw)
                            viewBinding.tvMore.setCompoundDrawablesWithIntrinsicBounds(
                                null, null, drawable, null
                            )
                        }
                    } else {
                        viewBinding.tvMore.gone()
                    }
                    // toList gives the adapter its own copy of the full list. A full
                    // notifyDataSetChanged is used because the item list is replaced outright.
                    multiAdapterBank.items = if (mShowAllBank) list.toList() else list.take(2)
                    multiAdapterBank.notifyDataSetChanged()
                }
            }
        }

        // On the list path checkSubmit runs before the dialog is dismissed, the reverse of the
        // Abpay path.
        checkSubmit()
        mLoadingDialog?.dismiss()
    }.onFailure {
        mLoadingDialog?.dismiss()
        rdc.l161.R.string.获取收款信息失败请重试.xmlToast()
    }
}
