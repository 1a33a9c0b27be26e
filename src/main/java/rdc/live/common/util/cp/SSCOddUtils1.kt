package rdc.live.common.util.cp

import com.cv.impl.ext.toDoubleMy
import obfuse.NPStringFog
import rdc.live.common.bean.CpShoppingBean

/**
 * Stateless singleton, so every call depends only on its arguments and any thread may call it.
 */
object SSCOddUtils1 {

    /** 计算投注金额：按玩法筛选 list 中的注单，各组赔率乘以 price 后累加 */
    fun calculateOdds(price :Double,list :List<CpShoppingBean>):Double{
        // A non-positive price or an empty cart skips all filtering and yields 0.0, so the helpers
        // only ever see a positive price.
        if (price <= 0  || list.isEmpty()){
            return 0.0
        }

        var betMoney:Double = 0.0

        //连码
        val betLianMaList = list.filter {
            // The nine filters are independent, so a bean whose tag pair matches more than one
            // filter is counted in each of those sublists.
            it.playTag == NPStringFog.decode("")  && it.playClassTag == NPStringFog.decode("")
        }.toMutableList()
        // Helper results are only added together, so the order of these steps does not change the
        // total beyond floating-point rounding.
        betMoney += getLianMian(price,betLianMaList)

        //斗牛投注列表
        val betLongHuList = list.filter {
            it.playTag  == NPStringFog.decode("") && it.playClassTag == NPStringFog.decode("")
        }.toMutableList()
        betMoney += getDouNiu(price, betLongHuList)

         //15球投注列表
         val bet15BallList = list.filter {
             it.playTag == NPStringFog.decode("") && it.playClassTag == NPStringFog.decode("")
         }.toMutableList()
         betMoney += get15Qiu(price,bet15BallList)

         //前中后投注列表
         val betQZhHList = list.filter {
             it.playTag  == NPStringFog.decode("") && it.playClassTag == NPStringFog.decode("")
         }.toMutableList()
         betMoney += getQianZhongHou(price, betQZhHList)

         // 以下五组投注列表均按 getFirst 计算
         val betFirstList = list.filter {
             it.playTag  == NPStringFog.decode("") && it.playClassTag == NPStringFog.decode("")
         }.toMutableList()
         betMoney += getFirst(price, betFirstList)

        val betSecondList =  list.filter {
            it.playTag  == NPStringFog.decode("") && it.playClassTag == NPStringFog.decode("")

        }.toMutableList()
        betMoney += getFirst(price, betSecondList)

        val betThirdList = list.filter {
            it.playTag  == NPStringFog.decode("") && it.playClassTag== NPStringFog.decode("")
        }.toMutableList()
        betMoney += getFirst(price, betThirdList)

        val betFoursList = list.filter {
            it.playTag  == NPStringFog.decode("") && it.playClassTag == NPStringFog.decode("")

        }.toMutableList()
        betMoney += getFirst(price, betFoursList)

        val betFiveList = list.filter {
            it.playTag  == NPStringFog.decode("")  && it.playClassTag == NPStringFog.decode("")
        }.toMutableList()
        betMoney += getFirst(price, betFiveList)

        // The total is the sum of price times odds over everything the helpers kept, with no
        // further rounding.
        return  betMoney

    }


    // ---连码---- ====================================================== /////////////
    private fun getLianMian(price: Double, betLianMaList: List<CpShoppingBean>):Double {
        // An empty sublist returns early, so the map and loop below only run when there is at
        // least one bean.
        if (betLianMaList.isEmpty()){
            return 0.0
        }
        var betMoney:Double = 0.0

        // Maps a key derived from `groupTag` to the odds string kept for it, so each key adds
        // exactly one price-times-odds term.
        val map = HashMap<String, String>()
        // 从投注列表中查找已经选中的选项，并且添加到 map 中，每个键只保留一个赔率
        for (i in betLianMaList.indices) {
            // Kotlin `when` takes the first matching branch, and a bean whose `groupTag` or
            // `attrTag` matches no branch adds nothing.
            when (betLianMaList[i].groupTag) {
                NPStringFog.decode("") -> when (betLianMaList[i].attrTag) {
                    // In these branches a later bean with the same key overwrites the earlier
                    // odds, so the last one in list order wins.
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") ->
                        map[betLianMaList[i].groupTag.toString() + ""] =
                            betLianMaList[i].odds
                    // 这几项只在赔率更高时替换已有的值
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") ->
                        if (map.containsKey(betLianMaList[i].groupTag.toString() + "")) {
                            val oldOdds = map[betLianMaList[i].groupTag.toString() + ""]
                            // Replaces the stored odds only if the new parsed value is strictly
                            // larger; for stored 1.8 and new 2.0 the key ends up at 2.0, while an
                            // equal value keeps the first.
                            if (oldOdds != null && toDoubleMy(oldOdds) < toDoubleMy(betLianMaList[i].odds)) {
                                map[betLianMaList[i].groupTag.toString() + ""] =
                                    betLianMaList[i].odds
                            }
                        } else {
                            // The first bean seen for this key is stored unconditionally, so later
                            // beans in this branch can only raise it.
                            map[betLianMaList[i].groupTag.toString() + ""] =
                                betLianMaList[i].odds
                        }
                }
                NPStringFog.decode("") -> when (betLianMaList[i].attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") ->
                        map[betLianMaList[i].groupTag.toString() + ""] =
                            betLianMaList[i].odds
                }
                NPStringFog.decode("") -> when (betLianMaList[i].attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") ->
                        map[betLianMaList[i].groupTag.toString() + ""] =
                            betLianMaList[i].odds
                }
                NPStringFog.decode("") -> when (betLianMaList[i].attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") ->
                        map[betLianMaList[i].groupTag.toString() + ""] =
                            betLianMaList[i].odds
                }
                NPStringFog.decode("") -> when (betLianMaList[i].attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        map[betLianMaList[i].groupTag.toString() + ""] =
                            betLianMaList[i].odds
                    // These two attribute values store under `groupTag` plus a decoded suffix, so
                    // they fill a separate map slot from the other two and add their own term.
                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        map[betLianMaList[i].groupTag.toString() + NPStringFog.decode("")] =
                            betLianMaList[i].odds
                }
                // This group also uses a suffixed key, and the last matching bean for it wins.
                NPStringFog.decode("") -> when (betLianMaList[i].attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") ->
                        map[betLianMaList[i].groupTag.toString() + NPStringFog.decode("")] =
                            betLianMaList[i].odds
                }
            }
        }

        //注额，注数*赔率
        for ((key, value) in map) {
            // Only the values are used; with price 2 and kept odds "1.5" and "3", the total is
            // 2×1.5 + 2×3 = 9.0.
            betMoney += price * toDoubleMy(value)
        }

        return betMoney
    }

    // ---斗牛---- ====================================================== /////////////
    private fun getDouNiu(price: Double, betLongHuList: List<CpShoppingBean>):Double {
        if (betLongHuList.isEmpty()){
            return 0.0
        }
        var betMoney:Double = 0.0

        //取赔率最高的一项
        val maxDouNiu :CpShoppingBean? = betLongHuList.maxByOrNull {
            // Only the single highest parsed odds counts, and with a tie `maxByOrNull` keeps the
            // first of the equal beans.
            toDoubleMy(it.odds)
        }
        // A null bean or null odds falls back to 0.0; with price 2 and odds 1.9 and 2.1, the
        // result is 2×2.1 = 4.2.
        betMoney += price * (maxDouNiu?.odds?.let { toDoubleMy(it) } ?: 0.0)
        return betMoney
    }

    // ---15球---- ====================================================== /////////////
    private fun get15Qiu(price: Double, bet15BallList: List<CpShoppingBean>):Double {
        if (bet15BallList.isEmpty()){
            return 0.0
        }
        var betMoney:Double = 0.0

        // map 分组，赔率
        val map = HashMap<String, String>()
        // Keys here are the raw `groupTag` with no suffix, and a later bean in the same group
        // replaces the earlier odds.
        for (i in bet15BallList.indices) {
            // Beans in groups outside the listed ones are dropped, so they never add to the total.
            when (bet15BallList[i].groupTag) {
                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode(""), NPStringFog.decode("") ->
                    map[bet15BallList[i].groupTag] = bet15BallList[i].odds
            }
        }

        //注额，注数*赔率
        for ((key, value) in map) {
            // Each distinct group adds price times its last odds; three groups with odds 2, 2 and
            // 3 at price 1 give 7.0.
            betMoney += price * toDoubleMy(value)
        }
        return betMoney
    }

    // ---前中后---- ====================================================== /////////////
    private fun getQianZhongHou(price: Double, betQZhHList: List<CpShoppingBean>):Double {
        if (betQZhHList.isEmpty()){
            return 0.0
        }
        var betMoney:Double = 0.0

        // Each running maximum starts at 0.0, so a group with no beans, or only non-positive odds,
        // adds nothing.
        var maxQianZhongHou1: Double = 0.0
        var maxQianZhongHou2: Double = 0.0
        var maxQianZhongHou3: Double = 0.0
        //每个分组取最高的赔率
        for (i in betQZhHList.indices) {
            when (betQZhHList[i].groupTag) {
                // Uses a strict greater-than, so the first bean carrying the highest odds is the
                // one kept.
                NPStringFog.decode("") -> if (toDoubleMy(betQZhHList[i].odds) > maxQianZhongHou1) {
                    maxQianZhongHou1 = toDoubleMy(betQZhHList[i].odds)
                }
                NPStringFog.decode("") -> if (toDoubleMy(betQZhHList[i].odds) > maxQianZhongHou2) {
                    maxQianZhongHou2 = toDoubleMy(betQZhHList[i].odds)
                }
                NPStringFog.decode("") -> if (toDoubleMy(betQZhHList[i].odds) > maxQianZhongHou3) {
                    maxQianZhongHou3 = toDoubleMy(betQZhHList[i].odds)
                }
            }
        }

        //注额，注数*赔率
        betMoney += maxQianZhongHou1 * price
        // With price 2 and maxima 1.9, 0.0 and 2.5, the total is 3.8 + 0 + 5.0 = 8.8.
        betMoney += maxQianZhongHou2 * price
        betMoney += maxQianZhongHou3 * price
        return betMoney
    }

    // ---第一类分组直接记录赔率，第二类分组需属性匹配后记录---- ====================================================== /////////////
    private fun getFirst(price: Double, betQZhHList: List<CpShoppingBean>):Double {
        if (betQZhHList.isEmpty()){
            return 0.0
        }
        var betMoney:Double = 0.0

        // map 分组，赔率
        val map = HashMap<String, String>()
        // Each bean is checked against two group sets, and the first matching branch decides
        // whether its odds are stored.
        for (i in betQZhHList.indices) {
            // Beans in the first group set always store their odds, and a later bean with the same
            // key replaces the earlier one.
            when (betQZhHList[i].groupTag) {
                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode(""), NPStringFog.decode("") -> {
                    map[betQZhHList[i].groupTag.toString() + ""] = betQZhHList[i].odds
                }
                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                NPStringFog.decode(""), NPStringFog.decode("") -> when (betQZhHList[i].attrTag) {
                    // In the second group set a bean is stored only if its `attrTag` is in this
                    // list; any other attribute is skipped.
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") ->
                        map[betQZhHList[i].groupTag.toString() + ""] =
                            betQZhHList[i].odds
                }
            }
        }

        //注额，注数*赔率
        for ((key, value) in map) {
            // The sum runs over distinct keys only, so duplicate beans in one group add a single
            // term carrying the last odds seen.
            betMoney += price * toDoubleMy(value)
        }

        return betMoney
    }
}
