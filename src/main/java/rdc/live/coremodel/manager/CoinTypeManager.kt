/*
 * Chooses the default coin type from mCoinTypeList, which callers fill. A list with exactly one
 * entry returns that entry; otherwise the first entry where isCny() is true is used. If none
 * matches, a new coin type is built from AppConfig values.
 */
package rdc.live.coremodel.manager

import com.cv.impl.R
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.config.AppConfig
import com.talvinor.utils.StringUtil
import kotlin.jvm.JvmStatic
import obfuse.NPStringFog

object CoinTypeManager {

    val allCoinTypeBean = CoinTypeBean(NPStringFog.decode(""), iconRes = R.drawable.icon_coin_type).apply {
        name = StringUtil.getString2(R.string.全部币种)
    }

    val mCoinTypeList: MutableList<CoinTypeBean> = ArrayList()

    @JvmStatic
    fun getDefaultCoinType(): CoinTypeBean {
        return if (mCoinTypeList.size == 1) {
            mCoinTypeList.first()
        } else {
            getGameCoinType()
        }
    }

    /**
     * The fallback is built anew on each call, so callers get different instances.
     */
    private fun getGameCoinType() = mCoinTypeList.find { it.isCny() }
            ?: CoinTypeBean(AppConfig.DEFAULT_COIN_ID, 1.0, NPStringFog.decode(""), AppConfig.APP_COIN_PREFIX, iconRes = R.drawable.icon_coin_cny).also {
                it.name = AppConfig.APP_COIN_PREFIX_NAME()
            }

    fun getThirdDefaultCoinType(): CoinTypeBean = getGameCoinType()
}
