/*
 * Computes one Double for a list of CpShoppingBean selections by adding up price times odds for
 * each play category. calculateOdds is the only way in: it splits the list into sublists by
 * playTag, playClassTag and groupTag, and hands each sublist to a private helper. Each helper
 * returns 0.0 for an empty sublist. The helpers differ in which odds they count: some use only the
 * highest, lowest or last odds, some sum item by item up to a fixed count, some collapse items
 * into HashMap buckets, and some multiply by a bet count capped through ZuHeUtils.combination. No
 * state is kept between calls, so calls may come in any order and repeat with the same result.
 */
package rdc.live.common.util.cp

import com.cv.impl.ext.toDoubleMy
import obfuse.NPStringFog
import rdc.live.common.bean.CpShoppingBean
import rdc.live.common.util.ZuHeUtils

/**
 * A stateless object. Every helper reads only its arguments and local variables. Only
 * calculateOdds and countBuZhong are public; the private helpers are reached only through
 * calculateOdds, which passes each one a freshly filtered list.
 */
object H6OddUtils1 {
    /**
     * 连码
     */
    private fun getLianMa(price: Double, shoppingList: MutableList<CpShoppingBean>): Double {
        // The empty check returns before lastOrNull, so the rest of the method always has at least
        // one item. The result is the summed computeMulCount of all items times the last item's
        // odds times price. For example, counts 3 and 7, last odds 2.5 and price 10 give 10 × 2.5
        // × 10 = 250.
        if (shoppingList.isEmpty()) {
            return 0.0
        }
        var odds = 0.0
        // Kept as a Long so the sum over many items is not limited to Int range; it is widened to
        // Double in the return expression.
        var numCount = 0L
        for (item in shoppingList) {
            numCount += item.computeMulCount()
        }
        val lastOrNull = shoppingList.lastOrNull()
        // split always returns at least one element, so get(0) cannot go out of range. Only the
        // first piece of the last item's odds string is parsed. If odds is null along the
        // safe-call chain, odds stays 0.0 and the result is 0.0.
        val firstOdds = lastOrNull?.odds?.split(NPStringFog.decode(""))?.get(0)
        if (firstOdds != null) {
            odds = firstOdds.toDoubleMy()
        }
        // There is no cap on numCount here, unlike getSQuanzhong and getBuZhong, which limit the
        // count through ZuHeUtils.combination.
        return numCount * odds * price
    }

    /**
     * 连肖
     */
    private fun getLianXiao(price: Double, shoppingList: MutableList<CpShoppingBean>): Double {
        // Each item adds selectedOdds × price × countLianXiao(k, its computeMulCount). k is 2, 3
        // or 4, chosen by which decoded groupTag the item matches. An item whose groupTag matches
        // no branch adds nothing.
        if (shoppingList.isEmpty()) {
            return 0.0
        }
        // minByOrNull selects the item with the smallest parsed odds, and that one value is used
        // for every item in the loop. For example, odds 3.2, 2.8 and 4.0 give 2.8. The ?: 0.0
        // fallback applies only if the chain ends in null.
        val maxOdds = shoppingList.minByOrNull { it.odds.toDoubleMy() }?.odds?.toDoubleMy()
            ?: 0.0
        var allWinOdds = 0.0
        for (item in shoppingList) {
            // The branches come in pairs with the same k. A when takes the first matching branch,
            // so each item adds at most one term.
            when (item.groupTag) {
                NPStringFog.decode("") -> {
                    // Example: selected odds 2.8, price 10 and a computeMulCount of 30.
                    // countLianXiao(2, 30) caps 30 at combination(7, 2), which is 21, so the term
                    // is 2.8 × 10 × 21 = 588.
                    allWinOdds += maxOdds * price * countLianXiao(
                        2,
                        item.computeMulCount()
                    )
                }

                // Same k = 2 formula as the branch above, for a second decoded group tag.
                NPStringFog.decode("") -> {
                    allWinOdds += maxOdds * price * countLianXiao(
                        2,
                        item.computeMulCount()
                    )
                }

                NPStringFog.decode("") -> {
                    // k = 3, so the item's count is capped at combination(7, 3). A count of 50
                    // becomes 35; a count of 12 stays 12.
                    allWinOdds += maxOdds * price * countLianXiao(
                        3,
                        item.computeMulCount()
                    )
                }

                // Same k = 3 formula as the branch above.
                NPStringFog.decode("") -> {
                    allWinOdds += maxOdds * price * countLianXiao(
                        3,
                        item.computeMulCount()
                    )
                }

                NPStringFog.decode("") -> {
                    // k = 4, so the cap is combination(7, 4), which is 35, the same value as for k
                    // = 3.
                    allWinOdds += maxOdds * price * countLianXiao(
                        4,
                        item.computeMulCount()
                    )
                }

                // Same k = 4 formula as the branch above.
                NPStringFog.decode("") -> {
                    allWinOdds += maxOdds * price * countLianXiao(
                        4,
                        item.computeMulCount()
                    )
                }
            }
        }
        // Stays 0.0 when no item's groupTag matched any branch.
        return allWinOdds
    }

    /**
     * 连尾
     */
    private fun getLianWei(price: Double, shoppingList: MutableList<CpShoppingBean>): Double {
        // Uses the same computation as getLianXiao: the smallest odds in the list, times price,
        // times each item's count capped by countLianXiao with k of 2, 3 or 4. It receives the
        // sublist that calculateOdds selects for its own set of playClassTag values.
        if (shoppingList.isEmpty()) {
            return 0.0
        }
        // As in getLianXiao, the item with the lowest parsed odds supplies the single odds value
        // used for every term.
        val maxOdds = shoppingList.minByOrNull { it.odds.toDoubleMy() }?.odds?.toDoubleMy()
            ?: 0.0
        var allWinOdds = 0.0
        for (item in shoppingList) {
            // An item whose groupTag is not listed here contributes nothing.
            when (item.groupTag) {
                NPStringFog.decode("") -> {
                    // Example: odds 1.5, price 4, computeMulCount 10. countLianXiao(2, 10) caps at
                    // 21 and returns 10, so the term is 1.5 × 4 × 10 = 60.
                    allWinOdds += maxOdds * price * countLianXiao(
                        2,
                        item.computeMulCount()
                    )
                }

                // Same k = 2 formula as the branch above.
                NPStringFog.decode("") -> {
                    allWinOdds += maxOdds * price * countLianXiao(
                        2,
                        item.computeMulCount()
                    )
                }

                NPStringFog.decode("") -> {
                    // k = 3: the count is capped at combination(7, 3).
                    allWinOdds += maxOdds * price * countLianXiao(
                        3,
                        item.computeMulCount()
                    )
                }

                // Same k = 3 formula as the branch above.
                NPStringFog.decode("") -> {
                    allWinOdds += maxOdds * price * countLianXiao(
                        3,
                        item.computeMulCount()
                    )
                }

                NPStringFog.decode("") -> {
                    // k = 4: the count is capped at combination(7, 4).
                    allWinOdds += maxOdds * price * countLianXiao(
                        4,
                        item.computeMulCount()
                    )
                }

                // Same k = 4 formula as the branch above.
                NPStringFog.decode("") -> {
                    allWinOdds += maxOdds * price * countLianXiao(
                        4,
                        item.computeMulCount()
                    )
                }
            }
        }
        // The sum of the per-item terms, or 0.0 if no groupTag matched.
        return allWinOdds
    }

    /**
     * 龙虎
     */
    private fun getLongHu(price: Double, shoppingList: MutableList<CpShoppingBean>): Double {
        // The HashMap here only counts distinct keys. The total is the last item's odds × price ×
        // the number of keys; the odds stored in the map are never read.
        if (shoppingList.isEmpty()) {
            return 0.0
        }
        // Each key is groupTag plus a suffix. A repeated key overwrites the earlier entry, so
        // several items that share a key add only once to the count.
        val listBo = HashMap<String, String>()
        // The odds come from the last item of the filtered list. For example, odds 1.98, price 5
        // and three distinct keys give 1.98 × 5 × 3 = 29.7.
        val odds = shoppingList.lastOrNull()?.odds?.toDoubleMy() ?: 0.0
        for (item in shoppingList) {
            // An item whose attrTag matches none of the pairs adds no key and so does not change
            // the total.
            when (item.attrTag) {
                // The first ten branches all append the same suffix literal. Any attrTag they
                // accept therefore maps to one key per groupTag.
                NPStringFog.decode(""), NPStringFog.decode("") -> listBo[item.groupTag + ""] = item.odds

                NPStringFog.decode(""), NPStringFog.decode("") -> listBo[item.groupTag + ""] = item.odds

                NPStringFog.decode(""), NPStringFog.decode("") -> listBo[item.groupTag + ""] = item.odds

                NPStringFog.decode(""), NPStringFog.decode("") -> listBo[item.groupTag + ""] = item.odds

                NPStringFog.decode(""), NPStringFog.decode("") -> listBo[item.groupTag + ""] = item.odds

                NPStringFog.decode(""), NPStringFog.decode("") -> listBo[item.groupTag + ""] = item.odds

                NPStringFog.decode(""), NPStringFog.decode("") -> listBo[item.groupTag + ""] = item.odds

                NPStringFog.decode(""), NPStringFog.decode("") -> listBo[item.groupTag + ""] = item.odds

                NPStringFog.decode(""), NPStringFog.decode("") -> listBo[item.groupTag + ""] = item.odds

                NPStringFog.decode(""), NPStringFog.decode("") -> listBo[item.groupTag + ""] = item.odds

                // These last five branches append a decoded suffix instead of the literal, so
                // their keys can differ from those written by the first ten branches.
                NPStringFog.decode(""), NPStringFog.decode("") ->
                    listBo[item.groupTag + NPStringFog.decode("")] = item.odds

                NPStringFog.decode(""), NPStringFog.decode("") ->
                    listBo[item.groupTag + NPStringFog.decode("")] = item.odds

                NPStringFog.decode(""), NPStringFog.decode("") ->
                    listBo[item.groupTag + NPStringFog.decode("")] = item.odds

                NPStringFog.decode(""), NPStringFog.decode("") ->
                    listBo[item.groupTag + NPStringFog.decode("")] = item.odds

                NPStringFog.decode(""), NPStringFog.decode("") ->
                    listBo[item.groupTag + NPStringFog.decode("")] = item.odds
            }
        }
        // The run block yields 0 for an empty map and size otherwise, which is the same number
        // either way. The Int is widened to Double for the multiplication.
        return (odds * price) * listBo.run { if (isEmpty()) 0 else size }
    }

    /**
     * 正码
     */
    private fun getZM(price: Double, shoppingList: MutableList<CpShoppingBean>): Double {
        // Adds odds × price for at most the first six items in list order. For example, eight
        // items each with odds 40 at price 2 give 6 × 80 = 480.
        if (shoppingList.isEmpty()) {
            return 0.0
        }
        var allSum = 0.0
        // Because of the index check, the list order decides which six items count; items at index
        // 6 and beyond are skipped.
        shoppingList.forEachIndexed { index, item ->
            if (index < 6) {
                allSum += item.odds.toDoubleMy() * price
            }
        }
        return allSum
    }

    /**
     * 正码特
     */
    private fun getZM1(price: Double, shoppingList: MutableList<CpShoppingBean>): Double {
        // Collapses items into map buckets named by decoded keys chosen from attrTag, then adds
        // each bucket's odds × price once.
        if (shoppingList.isEmpty()) {
            return 0.0
        }
        // One bucket per branch key. Items mapping to the same key overwrite each other, so the
        // last matching item in the list sets that bucket's odds.
        val listBo = HashMap<String, String>()
        for (item in shoppingList) {
            // An attrTag that none of the branches accept is ignored.
            when (item.attrTag) {
                // Two attrTag values share this bucket, so picking both counts only once.
                NPStringFog.decode(""), NPStringFog.decode("") -> listBo[NPStringFog.decode("")] = item.odds

                NPStringFog.decode("") -> listBo[NPStringFog.decode("")] = item.odds

                NPStringFog.decode("") -> listBo[NPStringFog.decode("")] = item.odds

                NPStringFog.decode("") -> listBo[NPStringFog.decode("")] = item.odds

                NPStringFog.decode("") -> listBo[NPStringFog.decode("")] = item.odds
            }
        }
        var sum = 0.0
        // The key is not read; only the stored odds strings are parsed and summed.
        for ((key, value) in listBo) {
            sum += value.toDoubleMy() * price
        }
        // For example, buckets holding odds 1.8 and 2.2 at price 10 give 18 + 22 = 40.
        return sum
    }

    /**
     * 正码1-6
     */
    private fun getZM16(price: Double, shoppingList: MutableList<CpShoppingBean>): Double {
        // Returns 0.0 early. The map below would be empty anyway, but the early return skips the
        // loop.
        if (shoppingList.isEmpty()) {
            return 0.0
        }
        // Every branch in this method uses the key groupTag plus the same suffix literal. So all
        // attrTag cases for one group share a single entry, and at most one value is summed per
        // group.
        val colorOddMap = HashMap<String, String>()
        for (item in shoppingList) {
            // 同一组存在多个赔率时取最大的
            when (item.groupTag) {
                // The outer when picks a decoded group tag and the inner when picks by attrTag. An
                // item outside these groups or attributes leaves the map unchanged.
                NPStringFog.decode("") -> when (item.attrTag) {
                    // Plain two-tag branches overwrite the shared group entry without comparing.
                    // Whichever such item comes later in the list replaces any earlier odds, even
                    // a higher one.
                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    // In this three-tag branch, an existing entry is replaced only by strictly
                    // higher odds. For example, stored 1.9 and new 2.1 give 2.1, while stored 2.1
                    // and new 1.9 keep 2.1.
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                        // A missing key takes the else branch and is inserted. The get != null
                        // check only satisfies the nullable type that get returns.
                        if (colorOddMap.containsKey(item.groupTag + "")) {
                            val get = colorOddMap[item.groupTag + ""]
                            // A tie keeps the earlier value, because the comparison is strict.
                            if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                colorOddMap[item.groupTag + ""] = item.odds
                            }
                        } else {
                            colorOddMap[item.groupTag + ""] = item.odds
                        }
                    }
                }

                // Same per-group rules as the first group: plain branches overwrite, the three-tag
                // branch keeps the larger odds.
                NPStringFog.decode("") -> when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                        if (colorOddMap.containsKey(item.groupTag + "")) {
                            val get = colorOddMap[item.groupTag + ""]
                            if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                colorOddMap[item.groupTag + ""] = item.odds
                            }
                        } else {
                            colorOddMap[item.groupTag + ""] = item.odds
                        }
                    }
                }

                NPStringFog.decode("") -> when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                        if (colorOddMap.containsKey(item.groupTag + "")) {
                            val get = colorOddMap[item.groupTag + ""]
                            if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                colorOddMap[item.groupTag + ""] = item.odds
                            }
                        } else {
                            colorOddMap[item.groupTag + ""] = item.odds
                        }
                    }
                }

                NPStringFog.decode("") -> when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                        if (colorOddMap.containsKey(item.groupTag + "")) {
                            val get = colorOddMap[item.groupTag + ""]
                            if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                colorOddMap[item.groupTag + ""] = item.odds
                            }
                        } else {
                            colorOddMap[item.groupTag + ""] = item.odds
                        }
                    }
                }

                NPStringFog.decode("") -> when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                        if (colorOddMap.containsKey(item.groupTag + "")) {
                            val get = colorOddMap[item.groupTag + ""]
                            if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                colorOddMap[item.groupTag + ""] = item.odds
                            }
                        } else {
                            colorOddMap[item.groupTag + ""] = item.odds
                        }
                    }
                }

                NPStringFog.decode("") -> when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        colorOddMap[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                        if (colorOddMap.containsKey(item.groupTag + "")) {
                            val get = colorOddMap[item.groupTag + ""]
                            if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                colorOddMap[item.groupTag + ""] = item.odds
                            }
                        } else {
                            colorOddMap[item.groupTag + ""] = item.odds
                        }
                    }
                }
            }
        }
        // Each group's single surviving odds adds once, times price.
        var sum = 0.0
        // The key is unused. The sum does not depend on HashMap iteration order, apart from
        // floating-point rounding.
        for ((key, value) in colorOddMap) {
            sum += value.toDoubleMy() * price
        }
        return sum
    }

    /**
     * 正特
     */
    private fun getZT(price: Double, shoppingList: MutableList<CpShoppingBean>): Double {
        // The result has two parts: specialWin, from one item's odds, and allWin, one odds × price
        // per group entry built from the items collected in temp.
        if (shoppingList.isEmpty())
            return 0.0
        // As in getZM16, every branch below writes to groupTag plus one shared suffix literal,
        // giving at most one entry per group.
        val listBo = HashMap<String, String>()
        // firstOrNull takes the earliest item in list order that matches one of the six decoded
        // group tags, not the one with the highest odds. If no item matches, maxSpecial is null.
        val maxSpecial = shoppingList.firstOrNull {
            it.groupTag == NPStringFog.decode("") || it.groupTag == NPStringFog.decode("")
                    || it.groupTag == NPStringFog.decode("") || it.groupTag == NPStringFog.decode("")
                    || it.groupTag == NPStringFog.decode("") || it.groupTag == NPStringFog.decode("")
        }?.odds
        // A null maxSpecial gives odds 0.0, so specialWin becomes 0.0 and only allWin remains.
        val odds = if (maxSpecial == null) 0.0 else maxSpecial.toDoubleMy()
        // Computed once here and never changed afterwards.
        var specialWin = odds * price
        var allWin = 0.0
        // temp holds only the items whose groupTag passes the check below, in their original
        // order. The when loop sees only those items.
        val temp = ArrayList<CpShoppingBean>()
        // zm1 to zm3 are decoded once and reused both in the filter and as when branch labels, so
        // the two places compare against identical values.
        val zm1 = NPStringFog.decode("")
        val zm2 = NPStringFog.decode("")
        val zm3 = NPStringFog.decode("")
        // Items rejected here still count toward specialWin if they matched the earlier
        // firstOrNull.
        shoppingList.forEach {
            if (it.groupTag == "" || it.groupTag == zm1
                || it.groupTag == "" || it.groupTag == zm2
                || it.groupTag == "" || it.groupTag == zm3
            ) {
                temp.add(it)
            }
        }
        // Within each group, plain attrTag pairs overwrite the shared entry, and the three-tag
        // case only raises it to strictly larger odds.
        for (item in temp) {
            // 同一组存在多个赔率时取最大的
            when (item.groupTag) {
                "" -> when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                        if (listBo.containsKey(item.groupTag + "")) {
                            val get = listBo[item.groupTag + ""]
                            if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                listBo[item.groupTag + ""] = item.odds
                            }
                        } else {
                            listBo[item.groupTag + ""] = item.odds
                        }
                    }
                }

                // Same per-group rules, applied to the zm1 group.
                zm1 -> when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                        if (listBo.containsKey(item.groupTag + "")) {
                            val get = listBo[item.groupTag + ""]
                            if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                listBo[item.groupTag + ""] = item.odds
                            }
                        } else {
                            listBo[item.groupTag + ""] = item.odds
                        }
                    }
                }

                "" -> when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                        if (listBo.containsKey(item.groupTag + "")) {
                            val get = listBo[item.groupTag + ""]
                            if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                listBo[item.groupTag + ""] = item.odds
                            }
                        } else {
                            listBo[item.groupTag + ""] = item.odds
                        }
                    }
                }

                zm2 -> when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                        if (listBo.containsKey(item.groupTag + "")) {
                            val get = listBo[item.groupTag + ""]
                            if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                listBo[item.groupTag + ""] = item.odds
                            }
                        } else {
                            listBo[item.groupTag + ""] = item.odds
                        }
                    }
                }

                "" -> when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                        if (listBo.containsKey(item.groupTag + "")) {
                            val get = listBo[item.groupTag + ""]
                            if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                listBo[item.groupTag + ""] = item.odds
                            }
                        } else {
                            listBo[item.groupTag + ""] = item.odds
                        }
                    }
                }

                zm3 -> when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode("") ->
                        listBo[item.groupTag + ""] = item.odds

                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                        if (listBo.containsKey(item.groupTag + "")) {
                            val get = listBo[item.groupTag + ""]
                            if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                listBo[item.groupTag + ""] = item.odds
                            }
                        } else {
                            listBo[item.groupTag + ""] = item.odds
                        }
                    }
                }
            }
        }
        // Each entry adds its odds × price once; the key is not used.
        for ((key, valueStr) in listBo) {
            allWin += valueStr.toDoubleMy() * price
        }
        // Example: special odds 42 at price 2 give 84. Two group entries with odds 1.95 and 2.1
        // add 3.9 + 4.2, for 92.1 in total.
        return specialWin + allWin
    }

    /**
     * 注数, 不超过组合数 C(n, m)
     */
    fun countBuZhong(n: Int, m: Int, count: Long): Long {
        // Returns the smaller of count and combination(n, m), so a count below the cap passes
        // through unchanged. For example, countBuZhong(42, 5, 3) returns 3.
        val total = ZuHeUtils.combination(n, m)
        // A count equal to total takes the else branch and returns the same value.
        return if (count > total) total else count
    }


    /**
     * 全中
     */
    private fun getSQuanzhong(
        price: Double,
        count: Int,
        shoppingList: MutableList<CpShoppingBean>
    ): Double {
        // Returns 0.0 early for an empty list. calculateOdds calls this twice, with count 2 and
        // count 3, each time on its own filtered list.
        if (shoppingList.isEmpty()) return 0.0
        // numCount is the summed computeMulCount of all items in the list.
        var numCount = 0L
        for (item in shoppingList) {
            numCount += item.computeMulCount()
        }
        //全中
        val total = ZuHeUtils.combination(7, count)
        // Stays 0.0 if the last item's odds is null, which makes the whole result 0.0.
        var odds = 0.0
        val lastOrNull = shoppingList.lastOrNull()
        val lastOdds = lastOrNull?.odds
        if (lastOdds != null) {
            odds = lastOdds.toDoubleMy()
        }
        // Both branches are converted to Double, so the if expression has a single type. The
        // result is min(numCount, total) × last odds × price.
        return (if (numCount > total) total.toDouble() else numCount.toDouble()) * odds * price
    }

    /**
     * 不中
     */
    private fun getBuZhong(price: Double, shoppingList: MutableList<CpShoppingBean>): Double {
        // numCount is totalled over the whole list. Each item whose groupTag matches then adds
        // lastOdds × price × min(numCount, combination(42, m)), where m runs from 5 to 10 across
        // the branches.
        if (shoppingList.isEmpty()) {
            return 0.0
        }
        // Accumulates one term per matching item; items with no matching groupTag add nothing.
        var allSum = 0.0
        //总注数
        var numCount = 0L
        // This sum runs before the per-item loop, so every item's term uses the full list count,
        // not its own computeMulCount.
        for (item in shoppingList) {
            numCount += item.computeMulCount()
        }
        // Holds the last item's parsed odds, shared by every term.
        var sum = 0.0
        val lastOrNull = shoppingList.lastOrNull()
        val lastOdds = lastOrNull?.odds
        if (lastOdds != null) {
            sum = lastOdds.toDoubleMy()
        }
        // Example: two items in the m = 5 group, numCount 3, odds 2 and price 10. Each adds 2 × 10
        // × 3 = 60, giving 120.
        for (item in shoppingList) {
            when (item.groupTag) {
                // Across the six branches the first argument to countBuZhong stays 42 and the
                // second rises from 5 to 10.
                NPStringFog.decode("") -> allSum += sum * price * countBuZhong(42, 5, numCount)
                NPStringFog.decode("") -> allSum += sum * price * countBuZhong(42, 6, numCount)
                NPStringFog.decode("") -> allSum += sum * price * countBuZhong(42, 7, numCount)
                NPStringFog.decode("") -> allSum += sum * price * countBuZhong(42, 8, numCount)
                NPStringFog.decode("") -> allSum += sum * price * countBuZhong(42, 9, numCount)
                NPStringFog.decode("") -> allSum += sum * price * countBuZhong(42, 10, numCount)
            }
        }
        return allSum
    }

    /**
     * 尾数
     */
    private fun getWeishu(price: Double, shoppingList: MutableList<CpShoppingBean>): Double {
        // The result has two parts. Up to seven items from one decoded group each add odds ×
        // price. From a second group, only the single highest odds is added once, times price.
        if (shoppingList.isEmpty()) {
            return 0.0
        }
        //总注数
        var numCount = 0L
        for (item in shoppingList) {
            numCount += item.computeMulCount()
        }
        // If the counts sum to zero or less, the method returns 0.0 even when items carry odds.
        if (numCount <= 0) {
            return 0.0
        }
        // sameNum already includes price; colorNum holds raw odds and is multiplied by price only
        // at the return.
        var sameNum = 0.0
        var colorNum = 0.0
        // filter builds a new list, so the subList view below does not touch shoppingList.
        shoppingList.filter {
            it.groupTag == NPStringFog.decode("")
        }.run {
            // Only indices 0 to 6 are kept. With nine matching items and odds 9.8 at price 1, the
            // result is 7 × 9.8 = 68.6.
            if (this.size <= 7) this.forEach { sameNum += it.odds.toDoubleMy() * price }
            else this.subList(0, 7).forEach { sameNum += it.odds.toDoubleMy() * price }
        }
        // For this second group, the number of items does not matter; only the top odds is used.
        shoppingList.filter {
            it.groupTag == NPStringFog.decode("")
        }.run {
            // maxByOrNull returns null for an empty group, which leaves colorNum at 0.0. Inside
            // apply, odds refers to the chosen item's field.
            this.maxByOrNull { it.odds.toDoubleMy() }?.apply {
                colorNum = odds?.toDoubleMy() ?: 0.0
            }
        }
        // Example: sameNum 68.6 and colorNum 1.8 at price 1 give 70.4.
        return sameNum + colorNum * price
    }

    /**
     * 半波
     */
    private fun getBanBo(price: Double, shoppingList: MutableList<CpShoppingBean>): Double {
        // Every branch in every group applies the same keep-the-higher rule to the key groupTag
        // plus one shared suffix literal. Each group therefore ends up with one entry holding the
        // largest odds seen among its accepted attrTag values.
        if (shoppingList.isEmpty()) {
            return 0.0
        }
        var allSum = 0.0
        // Starts empty for each call, so results never carry over between calls.
        val colorOddMap = HashMap<String, String>()
        for (item in shoppingList) {
            // 同一组存在多个赔率时取最大的
            when (item.groupTag) {
                NPStringFog.decode("") -> when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode("") -> {
                        // The first item of a group inserts its odds. Later items replace it only
                        // with strictly larger odds, so a tie keeps the earlier one.
                        if (colorOddMap.containsKey(item.groupTag + "")) {
                            val get = colorOddMap[item.groupTag + ""]
                            if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                colorOddMap[item.groupTag + ""] = item.odds
                            }
                        } else {
                            colorOddMap[item.groupTag + ""] = item.odds
                        }
                    }

                    NPStringFog.decode(""), NPStringFog.decode("") -> {
                        if (colorOddMap.containsKey(item.groupTag + "")) {
                            val get = colorOddMap[item.groupTag + ""]
                            if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                colorOddMap[item.groupTag + ""] = item.odds
                            }
                        } else {
                            colorOddMap[item.groupTag + ""] = item.odds
                        }
                    }

                    NPStringFog.decode(""), NPStringFog.decode("") -> {
                        if (colorOddMap.containsKey(item.groupTag + "")) {
                            val get = colorOddMap[item.groupTag + ""]
                            if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                colorOddMap[item.groupTag + ""] = item.odds
                            }
                        } else {
                            colorOddMap[item.groupTag + ""] = item.odds
                        }
                    }
                }

                // Second group, with the same keep-the-higher rule. An attrTag outside its three
                // pairs leaves the map unchanged.
                NPStringFog.decode("") -> {
                    when (item.attrTag) {
                        NPStringFog.decode(""), NPStringFog.decode("") -> {
                            if (colorOddMap.containsKey(item.groupTag + "")) {
                                val get = colorOddMap[item.groupTag + ""]
                                if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                    colorOddMap[item.groupTag + ""] = item.odds
                                }
                            } else {
                                colorOddMap[item.groupTag + ""] = item.odds
                            }
                        }

                        NPStringFog.decode(""), NPStringFog.decode("") -> {
                            if (colorOddMap.containsKey(item.groupTag + "")) {
                                val get = colorOddMap[item.groupTag + ""]
                                if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                    colorOddMap[item.groupTag + ""] = item.odds
                                }
                            } else {
                                colorOddMap[item.groupTag + ""] = item.odds
                            }
                        }

                        NPStringFog.decode(""), NPStringFog.decode("") -> {
                            if (colorOddMap.containsKey(item.groupTag + "")) {
                                val get = colorOddMap[item.groupTag + ""]
                                if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                    colorOddMap[item.groupTag + ""] = item.odds
                                }
                            } else {
                                colorOddMap[item.groupTag + ""] = item.odds
                            }
                        }
                    }
                }

                // Third group, with the same rule. Groups other than these three add no entry.
                NPStringFog.decode("") -> {
                    when (item.attrTag) {
                        NPStringFog.decode(""), NPStringFog.decode("") -> {
                            if (colorOddMap.containsKey(item.groupTag + "")) {
                                val get = colorOddMap[item.groupTag + ""]
                                if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                    colorOddMap[item.groupTag + ""] = item.odds
                                }
                            } else {
                                colorOddMap[item.groupTag + ""] = item.odds
                            }
                        }

                        NPStringFog.decode(""), NPStringFog.decode("") -> {
                            if (colorOddMap.containsKey(item.groupTag + "")) {
                                val get = colorOddMap[item.groupTag + ""]
                                if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                    colorOddMap[item.groupTag + ""] = item.odds
                                }
                            } else {
                                colorOddMap[item.groupTag + ""] = item.odds
                            }
                        }

                        NPStringFog.decode(""), NPStringFog.decode("") -> {
                            if (colorOddMap.containsKey(item.groupTag + "")) {
                                val get = colorOddMap[item.groupTag + ""]
                                if (get != null && get.toDoubleMy() < item.odds.toDoubleMy()) {
                                    colorOddMap[item.groupTag + ""] = item.odds
                                }
                            } else {
                                colorOddMap[item.groupTag + ""] = item.odds
                            }
                        }
                    }
                }
            }
        }
        // For example, entries with odds 2.8, 3.1 and 2.9 at price 10 give 28 + 31 + 29 = 88.
        for ((key, value) in colorOddMap) {
            allSum += value.toDoubleMy() * price
        }
        return allSum
    }

    /**
     * 特肖
     */
    private fun getTeXiao(price: Double, shoppingList: MutableList<CpShoppingBean>): Double {
        // Only the highest odds counts, once, however many items were picked. For example, odds
        // 11.5, 9.8 and 10.2 at price 3 give 34.5.
        if (shoppingList.isEmpty()) {
            return 0.0
        }
        // maxByOrNull cannot return null here because the list is non-empty; the ?: 0.0 fallback
        // covers a null further along the chain.
        val maxOdds = shoppingList.maxByOrNull { it.odds.toDoubleMy() }?.odds?.toDoubleMy()
            ?: 0.0
        // The result is a single odds × price, with no multiplier for the number of selections.
        return maxOdds * price
    }

    /**
     * 六肖
     */
    private fun getLiuXiao(price: Double, shoppingList: MutableList<CpShoppingBean>): Double {
        // For each item in either of two decoded groups: if mulItems has exactly six entries, the
        // item adds one odds × price. Otherwise it adds combination(size − 1, 5) of them.
        if (shoppingList.isEmpty()) {
            return 0.0
        }
        // The last item's odds is used for every item in the loop.
        val maxOdds = shoppingList.lastOrNull()?.odds?.toDoubleMy() ?: 0.0
        var allSum = 0.0
        for (item in shoppingList) {
            when (item.groupTag) {
                NPStringFog.decode(""), NPStringFog.decode("") -> {
                    //6 肖
                    if (item.mulItems.size == 6) {
                        // Exactly six entries count as a single unit.
                        allSum += maxOdds * price
                    } else {
                        // Example: eight entries give combination(7, 5) = 21, so the item adds 21
                        // × odds × price. Seven entries give combination(6, 5) = 6.
                        allSum += ZuHeUtils.combination(item.mulItems.size - 1, 5) * maxOdds * price
                    }
                }
            }
        }
        return allSum
    }

    /**
     * 平特
     */
    private fun getPingTe(price: Double, shoppingList: MutableList<CpShoppingBean>): Double {
        // Sums odds × price over at most the first seven items in list order.
        if (shoppingList.isEmpty()) {
            return 0.0
        }
        var allSum = 0.0
        // Both branches do the same summation; the else branch limits it to indices 0 to 6.
        if (shoppingList.size <= 7) {
            shoppingList.forEach {
                allSum += it.odds.toDoubleMy() * price
            }
        } else {
            // For example, ten items each with odds 2 at price 5 give 7 × 10 = 70.
            shoppingList.subList(0, 7).forEach {
                allSum += it.odds.toDoubleMy() * price
            }
        }
        return allSum
    }

    /**
     * 两面
     */
    private fun getLM(price: Double, shoppingList: MutableList<CpShoppingBean>): Double {
        // Sorts items into keyed buckets by attrTag, with later items overwriting earlier ones.
        // Then one bucket may be dropped, and each remaining bucket adds its odds × price.
        if (shoppingList.isEmpty()) {
            return 0.0
        }
        var allSum = 0.0
        //两面
        val listOdd = HashMap<String, String>()
        // The map was just created, so it is already empty when cleared.
        listOdd.clear()
        // An item whose attrTag matches no branch is ignored.
        for (item in shoppingList) {
            when (item.attrTag) {
                // These four attrTag values share the literal key that is checked again below.
                NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                    listOdd[""] = item.odds
                }

                NPStringFog.decode("") -> {
                    listOdd[NPStringFog.decode("")] = item.odds
                }

                NPStringFog.decode("") -> {
                    listOdd[NPStringFog.decode("")] = item.odds
                }

                NPStringFog.decode("") -> {
                    listOdd[NPStringFog.decode("")] = item.odds
                }

                NPStringFog.decode("") -> {
                    listOdd[NPStringFog.decode("")] = item.odds
                }

                NPStringFog.decode("") -> {
                    listOdd[NPStringFog.decode("")] = item.odds
                }

                // Two attrTag values map to one bucket, so picking both counts once.
                NPStringFog.decode(""), NPStringFog.decode("") -> {
                    listOdd[NPStringFog.decode("")] = item.odds
                }

                // Same shared-bucket rule for this pair.
                NPStringFog.decode(""), NPStringFog.decode("") -> {
                    listOdd[NPStringFog.decode("")] = item.odds
                }

                NPStringFog.decode("") -> {
                    listOdd[NPStringFog.decode("")] = item.odds
                }

                NPStringFog.decode("") -> {
                    listOdd[NPStringFog.decode("")] = item.odds
                }

                NPStringFog.decode("") -> {
                    listOdd[NPStringFog.decode("")] = item.odds
                }

                NPStringFog.decode("") -> {
                    listOdd[NPStringFog.decode("")] = item.odds
                }

                NPStringFog.decode("") -> {
                    listOdd[NPStringFog.decode("")] = item.odds
                }
            }
        }
        // If the bucket under this decoded key holds odds, the bucket written by the four-tag
        // branch is removed. For example, with both present at odds 1.98 and 2.0 and price 10,
        // only the decoded-key bucket adds its odds × 10.
        if (listOdd[NPStringFog.decode("")] != null) {
            if (listOdd.containsKey("")) {
                listOdd.remove("")
            }
        }
        // The key is unused; every remaining bucket adds once.
        for ((key, value) in listOdd) {
            allSum += value.toDoubleMy() * price
        }
        return allSum
    }


    /**
     * Gives each play type's helper its own filtered copy of shoppingList and adds the returned
     * values into allWinOdds. An item that matches several filters is counted by each of them, and
     * an item that matches none adds nothing.
     */
    fun calculateOdds(
        price: Double,
        shoppingList: List<CpShoppingBean>
    ): Double {
        // A price of zero or less, or an empty list, returns 0.0 before any filtering is done.
        if (price <= 0.0 || shoppingList.isEmpty()) {
            return 0.0
        }
        var allWinOdds = 0.0
        // Only the first item matching this triple is counted, once. run is called on the nullable
        // result, so if nothing matches, 0.0 is added.
        shoppingList.firstOrNull {
            it.playTag == NPStringFog.decode("") && it.playClassTag == NPStringFog.decode("")
                    && it.groupTag == NPStringFog.decode("")
        }.run {
            // The item's odds × price is added directly, without calling a helper.
            allWinOdds += (this?.odds?.toDoubleMy() ?: 0.0) * price
        }
        //两面
        allWinOdds += getLM(price, shoppingList.filter {
            // toMutableList hands each helper a new list, so nothing the helpers do can affect the
            // other filters.
            it.playTag == NPStringFog.decode("") && it.playClassTag == NPStringFog.decode("")
                    && it.groupTag == NPStringFog.decode("")
        }.toMutableList())
        //正码
        allWinOdds += getZM(price, shoppingList.filter {
            // playTag here is compared with a literal rather than a decoded constant.
            it.playTag == "" && it.playClassTag == NPStringFog.decode("")
                    && it.groupTag == NPStringFog.decode("")
        }.toMutableList())
        //正码特
        allWinOdds += getZM1(price, shoppingList.filter {
            // Same playTag comparison against a literal as the filter above.
            it.playTag == "" && it.playClassTag == NPStringFog.decode("")
                    && it.groupTag == NPStringFog.decode("")
        }.toMutableList())
        //正码1-6
        allWinOdds += getZM16(price, shoppingList.filter {
            // The filter admits five decoded groupTag values. getZM16 matches groupTag again in
            // its own when.
            it.playTag == NPStringFog.decode("") && it.playClassTag == NPStringFog.decode("")
                    && (it.groupTag == NPStringFog.decode("")
                    || it.groupTag == NPStringFog.decode("")
                    || it.groupTag == NPStringFog.decode("")
                    || it.groupTag == NPStringFog.decode("")
                    || it.groupTag == NPStringFog.decode(""))
        }.toMutableList())
        //正特
        allWinOdds += getZT(price, shoppingList.filter {
            // Items are selected by playTag and playClassTag only. getZT then narrows them again
            // by groupTag into temp.
            it.playTag == NPStringFog.decode("")
                    && (it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode(""))
        }.toMutableList())
        //连码
        allWinOdds += getLianMa(price, shoppingList.filter {
            // Items are selected by playTag and groupTag, without playClassTag. getLianMa treats
            // them all as one pool priced at the last item's odds.
            it.playTag == NPStringFog.decode("")
                    && (it.groupTag == NPStringFog.decode("")
                    || it.groupTag == NPStringFog.decode("")
                    || it.groupTag == NPStringFog.decode(""))
        }.toMutableList())
        //二全中
        allWinOdds += getSQuanzhong(price, 2, shoppingList.filter {
            // count 2: the combined count is capped at combination(7, 2) inside getSQuanzhong.
            it.playTag == NPStringFog.decode("") && it.playClassTag == NPStringFog.decode("")
        }.toMutableList())
        //三全中
        allWinOdds += getSQuanzhong(price, 3, shoppingList.filter {
            // count 3: the cap is combination(7, 3). This filter and the one above pick separate
            // sublists.
            it.playTag == NPStringFog.decode("") && it.playClassTag == NPStringFog.decode("")
        }.toMutableList())
        //半波
        allWinOdds += getBanBo(price, shoppingList.filter {
            // getBanBo receives three play classes and keeps the highest odds per groupTag across
            // all of them.
            it.playTag == NPStringFog.decode("")
                    && (it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode(""))
        }.toMutableList())
        //尾数
        allWinOdds += getWeishu(price, shoppingList.filter {
            // Two play classes go to getWeishu, which then splits them by groupTag into its
            // seven-item part and its single-highest part.
            it.playTag == NPStringFog.decode("")
                    && (it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode(""))
        }.toMutableList())
        //不中玩法
        allWinOdds += getBuZhong(price, shoppingList.filter {
            // Six play classes feed getBuZhong, which picks m for the combination cap from each
            // item's groupTag.
            it.playTag == NPStringFog.decode("")
                    && (it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode(""))
        }.toMutableList())
        //平特
        allWinOdds += getPingTe(price, shoppingList.filter {
            // At most seven of these items are counted by getPingTe.
            it.playTag == NPStringFog.decode("") && it.playClassTag == NPStringFog.decode("")
                    && it.groupTag == NPStringFog.decode("")
        }.toMutableList())
        //特肖
        allWinOdds += getTeXiao(price, shoppingList.filter {
            // Only the highest odds among these items is counted, once.
            it.playTag == NPStringFog.decode("") && it.playClassTag == NPStringFog.decode("")
                    && it.groupTag == NPStringFog.decode("")
        }.toMutableList())
        //六肖
        allWinOdds += getLiuXiao(price, shoppingList.filter {
            // Two play classes; getLiuXiao then keeps only the items in its two decoded groups.
            it.playTag == NPStringFog.decode("")
                    && (it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode(""))
        }.toMutableList())
        //连肖
        allWinOdds += getLianXiao(price, shoppingList.filter {
            // getLianXiao selects k from groupTag, not from playClassTag.
            it.playTag == NPStringFog.decode("")
                    && (it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode(""))
        }.toMutableList())
        // Same formula as getLianXiao, applied to its own set of play classes.
        allWinOdds += getLianWei(price, shoppingList.filter {
            // Six playClassTag values are accepted under one playTag.
            it.playTag == NPStringFog.decode("")
                    && (it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode("")
                    || it.playClassTag == NPStringFog.decode(""))
        }.toMutableList())
        // getLongHu counts distinct keys, so duplicate picks in one group and attribute add once.
        allWinOdds += getLongHu(price, shoppingList.filter {
            // Items are admitted only for two decoded groupTag values.
            it.playTag == NPStringFog.decode("") && it.playClassTag == NPStringFog.decode("")
                    && (it.groupTag == NPStringFog.decode("")
                    || it.groupTag == NPStringFog.decode(""))
        }.toMutableList())
        // Only the highest odds in this filtered list counts.
        allWinOdds += getWuXing(price, shoppingList.filter {
            // A single playTag, playClassTag and groupTag triple selects the items.
            it.playTag == NPStringFog.decode("") && it.playClassTag == NPStringFog.decode("")
                    && it.groupTag == NPStringFog.decode("")
        }.toMutableList())
        // The sum over all categories. Each term is already scaled by price, so price is not
        // applied again.
        return allWinOdds
    }

    /**
     * 五行
     */
    private fun getWuXing(price: Double, shoppingList: MutableList<CpShoppingBean>): Double {
        // Same rule as getTeXiao: the highest parsed odds times price, counted once regardless of
        // how many items were picked.
        if (shoppingList.isEmpty()) {
            return 0.0
        }
        var allWinOdds = 0.0
        // The list is non-empty here, so maxByOrNull finds an item; the fallback covers a null
        // further along the chain.
        val maxOdds =
            shoppingList.maxByOrNull { it.odds.toDoubleMy() }?.odds?.toDoubleMy() ?: 0.0
        // This assignment replaces the initial 0.0, so the result is exactly price × maxOdds.
        allWinOdds = price * maxOdds
        return allWinOdds
    }

    /**
     * 注数, 不超过组合数 C(7, num)
     */
    private fun countLianXiao(num: Int, num1: Long): Long {
        // Caps num1 at combination(7, num). With num 2, a count of 30 becomes 21 and a count of 5
        // stays 5. getLianXiao and getLianWei both use it.
        val total = ZuHeUtils.combination(7, num)
        // num1 equal to total takes the else branch and is returned unchanged.
        return if (num1 > total) total else num1
    }
}
