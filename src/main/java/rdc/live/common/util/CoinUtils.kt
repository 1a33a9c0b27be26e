package rdc.live.common.util

import android.widget.ImageView
import android.widget.TextView
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.constant.AppBaseLiveData

/** Wallet balance and coin type as the screens show them: the balance is held in the current coin type. */
object CoinUtils {

    const val mTypeCny = "CNY"
    const val mTypeUsdt = "USDT"

    /** Balance of the wallet in the chosen coin type. */
    fun getChooseBalance3(): Double = AppBaseLiveData.balanceLiveData.value ?: 0.0

    fun getChooseBalance(): String = MoneyShowUtils2.getShowMoney(getChooseBalance3())

    /** The balance converted into the coin type whose rate to USDT is [rate]. */
    fun getTransBalanceStrByRate(rate: Double): String {
        val currentRate = AppBaseLiveData.coinTypeLiveData.value?.typeRate ?: 1.0
        val balance = if (currentRate == 0.0) 0.0 else getChooseBalance3() / currentRate * rate
        return MoneyShowUtils2.getShowMoney(balance)
    }

    fun showBalance(tv: TextView, balance: Double?) {
        tv.text = MoneyShowUtils2.getShowMoney(balance ?: 0.0)
    }

    /** Shows the balance in [coinType]. */
    fun showBalance(tv: TextView, coinType: CoinTypeBean) {
        tv.text = getTransBalanceStrByRate(coinType.typeRate)
    }

    fun showBalanceWithPrefix(tv: TextView, balance: Double?) {
        val symbol = AppBaseLiveData.coinTypeLiveData.value?.currencySymbol ?: ""
        tv.text = symbol + MoneyShowUtils2.getShowMoney(balance ?: 0.0)
    }

    fun loadIcon(iv: ImageView, coinType: CoinTypeBean?) {
        when {
            coinType == null -> iv.setImageDrawable(null)
            coinType.iconRes != 0 -> iv.setImageResource(coinType.iconRes)
            else -> GlideUtils.showImage(iv, coinType.icon, 0)
        }
    }
}
