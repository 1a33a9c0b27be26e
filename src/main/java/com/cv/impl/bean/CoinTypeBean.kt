/*
 * Holds one currency entry with its rate, icon, symbol and selection state, and works out fallback
 * values in the getters for icon, id and name. Because isCny and isUsdt compare the id getter's
 * result, they still work when only rateType is set.
 */
package com.cv.impl.bean

import com.cv.impl.config.AppConfig
import obfuse.NPStringFog
import java.io.Serializable

data class CoinTypeBean(
    var rateType: String? = null,//货币类型
    var typeRate: Double = 1.0,//与usdt货币类型比例
    var curryIcon: String? = null,//货币icon
    var currencySymbol: String? = null,//货币符号
    val isOpen: Int = 0,
    var money: String? = null,
    var isSel: Boolean = false,
    val iconRes: Int = 0
) : Serializable {

    var icon: String? = null
        get() {
            // When the stored icon is blank, curryIcon is used only if it contains a decoded
            // marker; otherwise the blank value is returned.
            if (field.isNullOrBlank()) {
                if (curryIcon?.contains(NPStringFog.decode("")) == true) {
                    return curryIcon
                }
            }
            return field
        }
    var id: String? = null
        get() {
            // Example: with id unset and rateType "ABC", id reads as "ABC".
            if (field.isNullOrBlank()) {
                return rateType
            }
            return field
        }
    var name: String? = null
        get() {
            // The stored name is replaced by the app's prefix name when it matches either decoded
            // value, ignoring case.
            if (NPStringFog.decode("").equals(field, true) || NPStringFog.decode("").equals(field, true)) {
                return AppConfig.APP_COIN_PREFIX_NAME()
            }
            return field
        }
    var isAppCache = false


    /**
     * 是否是人民币
     */
    fun isCny(): Boolean {
        return NPStringFog.decode("") == id
    }

    /**
     * 是否是usdt
     */
    fun isUsdt(): Boolean {
        return NPStringFog.decode("") == id
    }

    fun myCopy(): CoinTypeBean {
        // copy() carries only constructor properties, so name, id and icon are set below from
        // their getters, which stores any fallback values in the copy's own fields.
        val copy = this.copy()
        copy.name = name
        copy.id = id
        copy.icon = icon
        return copy
    }

}
