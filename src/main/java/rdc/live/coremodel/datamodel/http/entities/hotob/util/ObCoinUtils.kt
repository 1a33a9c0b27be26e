package rdc.live.coremodel.datamodel.http.entities.hotob.util

import rdc.live.coremodel.manager.CoinTypeManager

/** The coin a sports bet is placed in. */
object ObCoinUtils {

    /** The coin type name of the member's current coin; blank when there is none. */
    fun getObCoinParam(): String = CoinTypeManager.getDefaultCoinType().rateType ?: ""
}
