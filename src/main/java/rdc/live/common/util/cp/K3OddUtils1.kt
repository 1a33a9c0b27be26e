package rdc.live.common.util.cp

import com.cv.impl.ext.toDoubleMy
import rdc.live.common.bean.CpShoppingBean

object K3OddUtils1 {

    /**
     * Highest win of a K3 (three dice) cart at [price] per bet: one draw hits at most one option of a group
     * (one sum, one pair, one triple...), so each group adds its best odds times the price.
     */
    fun calculateOdds(price: Double, list: List<CpShoppingBean>): Double {
        if (price <= 0 || list.isEmpty()) {
            return 0.0
        }
        var betMoney = 0.0
        list.groupBy { it.playTag + "/" + it.playClassTag + "/" + it.groupTag }.values.forEach { group ->
            betMoney += (group.maxOfOrNull { it.odds.toDoubleMy() } ?: 0.0) * price
        }
        return betMoney
    }
}
