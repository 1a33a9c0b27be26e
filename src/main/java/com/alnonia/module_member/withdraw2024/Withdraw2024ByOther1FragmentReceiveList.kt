/*
 * Loads the receiving accounts for one payout type and shows them on the withdrawal fragment. Type
 * 3 requests the bank card list and every other type requests the bound account list, both for
 * mCoinId. A loading dialog opens when the request starts and closes on success or failure. On
 * success the list goes into the field for its type, and the views and mBankInfoData are updated
 * only when mPayAwayBean has the same id (type 6 sets mBankInfoData regardless); checkSubmit then
 * runs, while a failure shows a retry toast.
 */
package com.alnonia.module_member.withdraw2024

import android.graphics.Typeface
import android.util.TypedValue
import com.blankj.utilcode.util.ResourceUtils
import com.bumptech.glide.Glide
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.xmlToString
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.glide.MyGlideUrl
import com.alnonia.module_member.config.UserManagerApp
import com.alnonia.module_member.rxhttp.repository.MainRepository
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.BankInfoData
import rxhttp.onStart

///获取收款帐户列表
private suspend fun Withdraw2024ByOther1Fragment.receiveListRequest(defType: Int) {
    val listPayAway =
        (if (defType != 3) MainRepository.requestAbpayBindList(mCoinId, defType)
        else MainRepository.getSelectBankCardList(mCoinId))
            .onStart {
            // The dialog is nullable, so nothing shows if it is unset.
            mLoadingDialog?.show()
        }

    // await runs inside runCatching so a failed request reaches onFailure instead of throwing out
    // of the coroutine.
    listPayAway.runCatching { await() }.onSuccess {
        // Both requests are read as BankInfoData lists; defType decides which field and branch
        // take them.
        val list = it as List<BankInfoData>

        when (defType) {
            1 -> {//1微信
                mWechatInfoList = list
                if (mPayAwayBean?.id == 1) {
                    // An empty list shows the add prompt and hides the account card; a non-empty
                    // list does the reverse.
                    viewBinding.tvBindAdd.visibleGone(list.isEmpty())
                    viewBinding.clAddWithdrawType.visibleGone(list.isNotEmpty())
                    // The first bound account becomes the withdrawal target; with an empty list it
                    // is null and the setup below is skipped.
                    mBankInfoData = list.firstOrNull()
                    // A local copy keeps one fixed value for the null check and for the click
                    // lambda, since the property may change later.
                    val b = mBankInfoData
                    if (b != null) {

                        viewBinding.ivWithdrawType.setImageResource(com.alnonia.module_member.R.drawable.icon_recharge_wechat)
                        viewBinding.tvWithdrawTop.text = xmlToString(R.string.微信)


                        viewBinding.tvWithdrawBottom.text =
                            "${UserManagerApp.myInfoData?.realName?.take(1) ?: ""}${NPStringFog.decode("")}"
                        viewBinding.tvWithdrawTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                        viewBinding.tvWithdrawBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)

                        viewBinding.tvWithdrawTop.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        viewBinding.tvWithdrawBottom.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

                        viewBinding.ivWithdrawQrcode.visible()
                        // For this type, cardNumber goes through MyGlideUrl.dealUrl and is loaded
                        // as the QR image, with the loading drawable shown while loading and on
                        // error.
                        Glide.with(mContext)
                            .load(MyGlideUrl.dealUrl(b.cardNumber))
                            .dontAnimate()
                            .placeholder(R.drawable.loading_square)
                            .error(R.drawable.loading_square)
                            .into(viewBinding.ivWithdrawQrcode)

                        viewBinding.ivWithdrawQrcode.click {
                            showBigImage(b.cardNumber)
                        }
                    }
                }
            }

            2 -> {
                mAlipayInfoList = list
                if (mPayAwayBean?.id == 2) {
                    viewBinding.tvBindAdd.visibleGone(list.isEmpty())
                    viewBinding.clAddWithdrawType.visibleGone(list.isNotEmpty())
                    mBankInfoData = list.firstOrNull()
                    if (mBankInfoData != null) {
                        viewBinding.ivWithdrawType.setImageResource(com.alnonia.module_member.R.drawable.icon_recharge_alipay)
                        viewBinding.tvWithdrawTop.text = xmlToString(R.string.支付宝)
                        viewBinding.tvWithdrawBottom.text =
                            "${UserManagerApp.myInfoData?.realName?.take(1) ?: ""}${NPStringFog.decode("")}"

                        viewBinding.tvWithdrawTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                        viewBinding.tvWithdrawBottom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)

                        viewBinding.tvWithdrawTop.typeface =
                            Typeface.defaultFromStyle(Typeface.BOLD)
                        viewBinding.tvWithdrawBottom.typeface =
                            Typeface.defaultFromStyle(Typeface.NORMAL)

                        // There is no QR image here, so the view is hidden and any click listener
                        // set by the type 1 branch is cleared.
                        viewBinding.ivWithdrawQrcode.gone()
                        viewBinding.ivWithdrawQrcode.setOnClickListener(null)
                    }
                }
            }

            3 -> {
                mBankInfoList = list
                if (mPayAwayBean?.id == 3) {
                    // The add prompt stays while fewer cards are bound than the limit; if the
                    // limit were 5, three cards show it and five hide it.
                    viewBinding.tvBindAdd.visibleGone(list.size < AppConfig.MAX_BIND_BANK_SIZE())
                    viewBinding.recyclerBank.visibleGone(list.isNotEmpty())
                    viewBinding.clAddWithdrawType.gone()
                    mBankInfoData = list.firstOrNull()
                    // The first card is flagged selected so the list matches mBankInfoData.
                    list.firstOrNull()?.isSel = true

                    // Only two cards show when collapsed, so the toggle appears only from three
                    // cards; mShowAllBank picks its label and arrow.
                    if (list.size > 2) {
                        viewBinding.tvMore.visible()
                        if (mShowAllBank) {
                            viewBinding.tvMore.text = xmlToString(R.string.收起)
                            val right = ResourceUtils.getDrawable(R.drawable.svg_more_2v180_withdraw)
                            viewBinding.tvMore.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null)
                        } else {
                            viewBinding.tvMore.text = xmlToString(R.string.更多)
                            val right = ResourceUtils.getDrawable(R.drawable.svg_more_2v_withdraw)
                            viewBinding.tvMore.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null)
                        }
                    } else {
                        viewBinding.tvMore.gone()
                    }
                    // With 4 cards and mShowAllBank false the adapter gets the first 2; with it
                    // true, all 4.
                    multiAdapterBank.items = (
                        if (mShowAllBank) list.toMutableList()
                        else list.take(2)
                    )
                    // The item list was replaced whole, so the full set is refreshed.
                    multiAdapterBank.notifyDataSetChanged()
                }
            }

            // Type 6 stores its list and default account without checking mPayAwayBean or changing
            // any view.
            6 -> {
                mAbpayInfoList = list
                mBankInfoData = list.firstOrNull()

            }
        }
        // Runs after each successful load, so it sees whatever mBankInfoData the branch above
        // left.
        checkSubmit()
        mLoadingDialog?.dismiss()
    }.onFailure {
        // Closed here as well so a failed request does not leave the dialog open.
        mLoadingDialog?.dismiss()
        xmlToast(R.string.获取收款信息失败请重试)
    }
}
