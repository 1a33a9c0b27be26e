/*
 * Computes a sum of stake times odds for a basket of CpShoppingBean selections. calculateOdds, the
 * only public method, cuts the full list into category sublists by playTag and playClassTag,
 * passes each sublist with the same price to a private helper, and adds the helpers' results. Each
 * helper turns its sublist into odds values, multiplies each by the price and sums them. The
 * helpers follow three patterns: fixed lookups of the first item per groupTag, a map that keeps
 * the highest odds per groupTag, and a map where the last accepted item per groupTag replaces
 * earlier ones. The object keeps no state, so calls are independent and may be made in any order.
 */
package rdc.live.common.util.cp

import com.cv.impl.ext.toDoubleMy
import obfuse.NPStringFog
import rdc.live.common.bean.CpShoppingBean

/**
 * Holds no fields; every method here works only on its arguments.
 */
object XYFTOddUtils1 {

    /**
     * 1-5名
     */
    private fun get15Ming(price: Double, list: List<CpShoppingBean>): Double {
        // An empty sublist returns 0.0 before any lookup; calculateOdds passes an empty list
        // whenever no item matches a category filter.
        if (list.isEmpty()) {
            return 0.0
        }
        // The running total gets exactly five additions below, one per lookup slot.
        var total = 0.0
        // find returns the first item whose groupTag equals the decoded constant. Later items with
        // the same groupTag are ignored, so each of the five lookups contributes at most one odds
        // value.
        val tagData1 = list.find { item ->
            NPStringFog.decode("") == item.groupTag
        }
        // A missing item or null odds falls back to 0.0, so that slot adds nothing to the total.
        val odds1 = tagData1?.odds?.toDoubleMy()?:0.0
        val tagData2 = list.find { item ->
            NPStringFog.decode("") == item.groupTag
        }
        val odds2 = tagData2?.odds?.toDoubleMy()?:0.0
        val tagData3 = list.find { item ->
            NPStringFog.decode("") == item.groupTag
        }
        val odds3 = tagData3?.odds?.toDoubleMy()?:0.0
        val tagData4 = list.find { item ->
            NPStringFog.decode("") == item.groupTag
        }
        val odds4 = tagData4?.odds?.toDoubleMy()?:0.0
        val tagData5 = list.find { item ->
            NPStringFog.decode("") == item.groupTag
        }
        val odds5 = tagData5?.odds?.toDoubleMy()?:0.0
        // Each slot is price times odds; for example odds 9.8 with price 2.0 gives 19.6, and a
        // slot with no match gives 0.0.
        val totalItem1 = odds1 * price
        val totalItem2 = odds2 * price
        val totalItem3 = odds3 * price
        val totalItem4 = odds4 * price
        val totalItem5 = odds5 * price
        // The slots are added in a fixed order, so the same inputs give the same floating-point
        // result.
        total += totalItem1
        total += totalItem2
        total += totalItem3
        total += totalItem4
        total += totalItem5
        return total
    }

    /**
     * 6-10名
     */
    private fun get610Ming(price: Double, list: List<CpShoppingBean>): Double {
        if (list.isEmpty()) {
            return 0.0
        }
        var total = 0.0
        // Same flow as get15Ming with its own five lookups: only the first matching item per
        // lookup counts, and a missing item or null odds counts as 0.0.
        val tagData1 = list.find { item ->
            NPStringFog.decode("") == item.groupTag
        }
        val odds1 = tagData1?.odds?.toDoubleMy()?:0.0
        val tagData2 = list.find { item ->
            NPStringFog.decode("") == item.groupTag
        }
        val odds2 = tagData2?.odds?.toDoubleMy()?:0.0
        val tagData3 = list.find { item ->
            NPStringFog.decode("") == item.groupTag
        }
        val odds3 = tagData3?.odds?.toDoubleMy()?:0.0
        val tagData4 = list.find { item ->
            NPStringFog.decode("") == item.groupTag
        }
        val odds4 = tagData4?.odds?.toDoubleMy()?:0.0
        val tagData5 = list.find { item ->
            NPStringFog.decode("") == item.groupTag
        }
        val odds5 = tagData5?.odds?.toDoubleMy()?:0.0
        // Example: matched odds 9.8 and 9.7 with three empty slots at price 1.0 give 9.8 + 9.7 =
        // 19.5.
        val totalItem1 = odds1 * price
        val totalItem2 = odds2 * price
        val totalItem3 = odds3 * price
        val totalItem4 = odds4 * price
        val totalItem5 = odds5 * price
        total += totalItem1
        total += totalItem2
        total += totalItem3
        total += totalItem4
        total += totalItem5
        return total
    }

    /**
     * 冠亚军和
     */
    private fun getGuanYaHe(price: Double, list: List<CpShoppingBean>): Double {
        if (list.isEmpty()) {
            return 0.0
        }
        var total = 0.0

        // Maps each groupTag to the highest odds seen for it, so several items of one group add
        // only one value.
        val tagHashMap = HashMap<String, String>()
        for (index in list.indices) {
            val item = list[index]
            // An existing entry means an earlier item of this group has already been seen.
            val tagData = tagHashMap[item.groupTag + ""]
            if (tagData != null) {
                if (tagData.toDoubleMy() < item.odds.toDoubleMy()) {
                    tagHashMap[item.groupTag + ""] = item.odds
                }
            } else {
                // The first item of a group seeds its entry with no comparison.
                tagHashMap[item.groupTag + ""] = item.odds
            }
        }

        // HashMap iteration order is unspecified, but apart from floating-point rounding the sum
        // does not depend on it. With the example above at price 10 this gives 21.0 + 30.0 = 51.0.
        for ((_, value) in tagHashMap) {
            val totalItem = value.toDoubleMy() * price
            total += totalItem
        }
        return total
    }

    /**
     * 冠军
     */
    private fun getChampion(price: Double, list: List<CpShoppingBean>): Double {
        if (list.isEmpty()) {
            return 0.0
        }
        var total = 0.0
        // Entries are keyed by groupTag, so each distinct groupTag adds at most one odds value to
        // the sum.
        val tagHashMap = HashMap<String, String>()
        for (item in list) {
            // Items with the first decoded group tag are stored as they come. A later item with
            // the same groupTag overwrites the earlier one, so the last item in list order wins,
            // unlike the maximum kept in getGuanYaHe.
            if (NPStringFog.decode("") == item.groupTag) {
                tagHashMap[item.groupTag + ""] = item.odds
            } else if (NPStringFog.decode("") == item.groupTag) {
                // For the second group tag, only items whose attrTag equals one of the six listed
                // values are stored. Any other attrTag is skipped and adds nothing.
                when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                        tagHashMap[item.groupTag + ""] = item.odds
                    }
                }
            }
        }
        // Example: last kept odds 9.9 for one group and 1.98 for another at price 5 give 49.5 +
        // 9.9 = 59.4.
        for ((_, value) in tagHashMap) {
            val totalItem = value.toDoubleMy() * price
            total += totalItem
        }
        return total
    }

    /**
     * 亚军
     */
    private fun getRunnerUp(price: Double, list: List<CpShoppingBean>): Double {
        if (list.isEmpty()) {
            return 0.0
        }
        var total = 0.0
        // Same selection as getChampion: per groupTag, the last item in list order that passes the
        // tag checks supplies the odds, and the second branch accepts six attrTag values.
        val tagHashMap = HashMap<String, String>()
        for (item in list) {
            if (NPStringFog.decode("") == item.groupTag) {
                tagHashMap[item.groupTag + ""] = item.odds
            } else if (NPStringFog.decode("") == item.groupTag) {
                when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                        tagHashMap[item.groupTag + ""] = item.odds
                    }
                }
            }
        }
        // The sum covers at most one value per distinct groupTag kept above.
        for ((_, value) in tagHashMap) {
            val totalItem =value.toDoubleMy() * price
            total += totalItem
        }
        return total
    }

    /**
     * 季军
     */
    private fun getThirdPlace(price: Double, list: List<CpShoppingBean>): Double {
        if (list.isEmpty()) {
            return 0.0
        }
        var total = 0.0
        // Same last-item-wins selection as getChampion, with six accepted attrTag values in the
        // second branch.
        val tagHashMap = HashMap<String, String>()
        for (item in list) {
            if (NPStringFog.decode("") == item.groupTag) {
                tagHashMap[item.groupTag + ""] = item.odds
            } else if (NPStringFog.decode("") == item.groupTag) {
                when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                        tagHashMap[item.groupTag + ""] = item.odds
                    }
                }
            }
        }
        for ((_, value) in tagHashMap) {
            val totalItem = value.toDoubleMy() * price
            total += totalItem
        }
        return total
    }

    /**
     * 第四名
     */
    private fun getFourthPlace(price: Double, list: List<CpShoppingBean>): Double {
        if (list.isEmpty()) {
            return 0.0
        }
        var total = 0.0
        // Same last-item-wins selection as getChampion, with six accepted attrTag values in the
        // second branch.
        val tagHashMap = HashMap<String, String>()
        for (item in list) {
            if (NPStringFog.decode("") == item.groupTag) {
                tagHashMap[item.groupTag + ""] = item.odds
            } else if (NPStringFog.decode("") == item.groupTag) {
                when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                        tagHashMap[item.groupTag + ""] = item.odds
                    }
                }
            }
        }
        for ((_, value) in tagHashMap) {
            val totalItem = value.toDoubleMy() * price
            total += totalItem
        }
        return total
    }

    /**
     * 第五名
     */
    private fun getFivePlace(price: Double, list: List<CpShoppingBean>): Double {
        if (list.isEmpty()) {
            return 0.0
        }
        var total = 0.0
        // Same last-item-wins selection as getChampion, with six accepted attrTag values in the
        // second branch.
        val tagHashMap = HashMap<String, String>()
        for (item in list) {
            if (NPStringFog.decode("") == item.groupTag) {
                tagHashMap[item.groupTag + ""] = item.odds
            } else if (NPStringFog.decode("") == item.groupTag) {
                when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                    NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                        tagHashMap[item.groupTag + ""] = item.odds
                    }
                }
            }
        }
        for ((_, value) in tagHashMap) {
            val totalItem = value.toDoubleMy() * price
            total += totalItem
        }
        return total
    }

    /**
     * 第六名
     */
    private fun getSixPlace(price: Double, list: List<CpShoppingBean>): Double {
        if (list.isEmpty()) {
            return 0.0
        }
        var total = 0.0
        // Same pattern as getChampion, except that the second branch accepts four attrTag values
        // instead of six.
        val tagHashMap = HashMap<String, String>()
        for (item in list) {
            if (NPStringFog.decode("") == item.groupTag) {
                tagHashMap[item.groupTag + ""] = item.odds
            } else if (NPStringFog.decode("") == item.groupTag) {
                // Items of the second group tag whose attrTag is not one of these four are
                // dropped; an accepted item overwrites any earlier entry for the same groupTag.
                when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode(""),
                    NPStringFog.decode(""), NPStringFog.decode("") -> {
                        tagHashMap[item.groupTag + ""] = item.odds
                    }
                }
            }
        }
        for ((_, value) in tagHashMap) {
            val totalItem = value.toDoubleMy() * price
            total += totalItem
        }
        return total
    }

    /**
     * 第七名
     */
    private fun getSevenPlace(price: Double, list: List<CpShoppingBean>): Double {
        if (list.isEmpty()) {
            return 0.0
        }
        var total = 0.0
        // Same pattern as getSixPlace: the last accepted item per groupTag wins, and the second
        // branch accepts four attrTag values.
        val tagHashMap = HashMap<String, String>()
        for (item in list) {
            if (NPStringFog.decode("") == item.groupTag) {
                tagHashMap[item.groupTag + ""] = item.odds
            } else if (NPStringFog.decode("") == item.groupTag) {
                when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode(""),
                    NPStringFog.decode(""), NPStringFog.decode("") -> {
                        tagHashMap[item.groupTag + ""] = item.odds
                    }
                }
            }
        }
        for ((_, value) in tagHashMap) {
            val totalItem = value.toDoubleMy() * price
            total += totalItem
        }
        return total
    }

    /**
     * 第八名
     */
    private fun getEightPlace(price: Double, list: List<CpShoppingBean>): Double {
        if (list.isEmpty()) {
            return 0.0
        }
        var total = 0.0
        // Same pattern as getSixPlace: the last accepted item per groupTag wins, and the second
        // branch accepts four attrTag values.
        val tagHashMap = HashMap<String, String>()
        for (item in list) {
            if (NPStringFog.decode("") == item.groupTag) {
                tagHashMap[item.groupTag + ""] = item.odds
            } else if (NPStringFog.decode("") == item.groupTag) {
                when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode(""),
                    NPStringFog.decode(""), NPStringFog.decode("") -> {
                        tagHashMap[item.groupTag + ""] = item.odds
                    }
                }
            }
        }
        for ((_, value) in tagHashMap) {
            val totalItem = value.toDoubleMy() * price
            total += totalItem
        }
        return total
    }

    /**
     * 九名
     */
    private fun getNinePlace(price: Double, list: List<CpShoppingBean>): Double {
        if (list.isEmpty()) {
            return 0.0
        }
        var total = 0.0
        // Same pattern as getSixPlace: the last accepted item per groupTag wins, and the second
        // branch accepts four attrTag values.
        val tagHashMap = HashMap<String, String>()
        for (item in list) {
            if (NPStringFog.decode("") == item.groupTag) {
                tagHashMap[item.groupTag + ""] = item.odds
            } else if (NPStringFog.decode("") == item.groupTag) {
                when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode(""),
                    NPStringFog.decode(""), NPStringFog.decode("") -> {
                        tagHashMap[item.groupTag + ""] = item.odds
                    }
                }
            }
        }
        for ((_, value) in tagHashMap) {
            val totalItem = value.toDoubleMy() * price
            total += totalItem
        }
        return total
    }

    /**
     * 第十名
     */
    private fun getTenPlace(price: Double, list: List<CpShoppingBean>): Double {
        if (list.isEmpty()) {
            return 0.0
        }
        var total = 0.0
        // Same pattern as getSixPlace: the last accepted item per groupTag wins, and the second
        // branch accepts four attrTag values.
        val tagHashMap = HashMap<String, String>()
        for (item in list) {
            if (NPStringFog.decode("") == item.groupTag) {
                tagHashMap[item.groupTag + ""] = item.odds
            } else if (NPStringFog.decode("") == item.groupTag) {
                when (item.attrTag) {
                    NPStringFog.decode(""), NPStringFog.decode(""),
                    NPStringFog.decode(""), NPStringFog.decode("") -> {
                        tagHashMap[item.groupTag + ""] = item.odds
                    }
                }
            }
        }
        for ((_, value) in tagHashMap) {
            val totalItem = value.toDoubleMy() * price
            total += totalItem
        }
        return total
    }

    /**
     * 两面盘
     */
    private fun getLiangMian(price: Double, list: List<CpShoppingBean>): Double {
        if (list.isEmpty()) {
            return 0.0
        }
        var total = 0.0
        // One map serves every branch below and is keyed by groupTag, so the result holds at most
        // one odds value per distinct groupTag that passes its checks.
        val tagHashMap = HashMap<String, String>()

        for (index in list.indices) {
            val item = list[index]
            // when takes the first branch whose decoded constant equals groupTag, so each item is
            // handled by at most one branch. A groupTag that matches none falls to the empty else
            // and adds nothing.
            when (item.groupTag) {
                NPStringFog.decode("") -> {
                    // Only this first branch keeps the highest odds per groupTag, as getGuanYaHe
                    // does; for example, accepted odds 1.95 then 1.99 leave 1.99.
                    when (item.attrTag) {
                        NPStringFog.decode(""), NPStringFog.decode(""),
                        NPStringFog.decode(""), NPStringFog.decode("") -> {
                            // A null lookup means no accepted item of this groupTag has been
                            // stored yet, so the current odds seed the entry.
                            val tagData = tagHashMap[item.groupTag + ""]
                            if (tagData != null) {
                                if (tagData.toDoubleMy() < item.odds.toDoubleMy()) {
                                    tagHashMap[item.groupTag + ""] = item.odds
                                }
                            } else {
                                tagHashMap[item.groupTag + ""] = item.odds
                            }
                        }
                    }
                }
                // This branch and the four after it store the last accepted item per groupTag
                // instead of the maximum, each accepting six attrTag values.
                NPStringFog.decode("") -> {
                    when (item.attrTag) {
                        NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                        NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                            tagHashMap[item.groupTag + ""] = item.odds
                        }
                    }
                }
                NPStringFog.decode("") -> {
                    when (item.attrTag) {
                        NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                        NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                            tagHashMap[item.groupTag + ""] = item.odds
                        }
                    }
                }
                NPStringFog.decode("") -> {
                    when (item.attrTag) {
                        NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                        NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                            tagHashMap[item.groupTag + ""] = item.odds
                        }
                    }
                }
                NPStringFog.decode("") -> {
                    when (item.attrTag) {
                        NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                        NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                            tagHashMap[item.groupTag + ""] = item.odds
                        }
                    }
                }
                NPStringFog.decode("") -> {
                    when (item.attrTag) {
                        NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode(""),
                        NPStringFog.decode(""), NPStringFog.decode(""), NPStringFog.decode("") -> {
                            tagHashMap[item.groupTag + ""] = item.odds
                        }
                    }
                }
                // From here on, the branches accept four attrTag values; items with any other
                // attrTag are dropped, and an accepted item overwrites any earlier entry.
                NPStringFog.decode("") -> {
                    when (item.attrTag) {
                        NPStringFog.decode(""), NPStringFog.decode(""),
                        NPStringFog.decode(""), NPStringFog.decode("") -> {
                            tagHashMap[item.groupTag + ""] = item.odds
                        }
                    }
                }
                NPStringFog.decode("") -> {
                    when (item.attrTag) {
                        NPStringFog.decode(""), NPStringFog.decode(""),
                        NPStringFog.decode(""), NPStringFog.decode("") -> {
                            tagHashMap[item.groupTag + ""] = item.odds
                        }
                    }
                }
                NPStringFog.decode("") -> {
                    when (item.attrTag) {
                        NPStringFog.decode(""), NPStringFog.decode(""),
                        NPStringFog.decode(""), NPStringFog.decode("") -> {
                            tagHashMap[item.groupTag + ""] = item.odds
                        }
                    }
                }
                NPStringFog.decode("") -> {
                    when (item.attrTag) {
                        NPStringFog.decode(""), NPStringFog.decode(""),
                        NPStringFog.decode(""), NPStringFog.decode("") -> {
                            tagHashMap[item.groupTag + ""] = item.odds
                        }
                    }
                }
                NPStringFog.decode("") -> {
                    when (item.attrTag) {
                        NPStringFog.decode(""), NPStringFog.decode(""),
                        NPStringFog.decode(""), NPStringFog.decode("") -> {
                            tagHashMap[item.groupTag + ""] = item.odds
                        }
                    }
                }
                else -> {
                }
            }
        }

        // Example: kept odds 1.99 and 1.98 at price 100 give 199.0 + 198.0 = 397.0.
        for ((_, value) in tagHashMap) {
            val totalItem = value.toDoubleMy() * price
            total += totalItem
        }
        return total
    }

    /**
     * 算赔率
     */
    fun calculateOdds(price: Double, list: List<CpShoppingBean>): Double {
        // A non-positive price or an empty list returns 0.0 at once, so the helpers never receive
        // a zero or negative price from this method.
        if (price <= 0.0 || list.isEmpty()) {
            return 0.0
        }
        // This accumulates price-weighted totals, not odds ratios, because each helper has already
        // multiplied by price.
        var odds = 0.0

        // Each block filters the full list by its own playTag and playClassTag pair. The filters
        // are independent, so an item that matches two pairs is counted in both categories, and an
        // item that matches none adds nothing.
        val newShopList = list.filter { item ->
            NPStringFog.decode("") == item.playTag && NPStringFog.decode("") == item.playClassTag
        }.toList()
        odds += getLiangMian(price, newShopList)

        // This filter also checks groupTag, so getGuanYaHe receives only items of that one group
        // tag.
        val guanYaHeTagList = list.filter { item ->
            NPStringFog.decode("") == item.playTag && NPStringFog.decode("") == item.playClassTag &&
                    NPStringFog.decode("") == item.groupTag
        }.toList()
        odds += getGuanYaHe(price, guanYaHeTagList)

        // get15Ming reads its five slots from this sublist by groupTag; items whose groupTag
        // matches none of its lookups add nothing.
        val ming15List = list.filter { item ->
            NPStringFog.decode("") == item.playTag && NPStringFog.decode("") == item.playClassTag
        }.toList()
        odds += get15Ming(price, ming15List)

        // get610Ming treats its sublist the same way, with its own five lookups.
        val ming610List = list.filter { item ->
            NPStringFog.decode("") == item.playTag && NPStringFog.decode("") == item.playClassTag
        }.toList()
        odds += get610Ming(price, ming610List)

        // Each place helper from here on applies its own groupTag and attrTag checks to its
        // sublist, so this level filters only by the two play tags.
        val championList = list.filter { item ->
            NPStringFog.decode("") == item.playTag && NPStringFog.decode("") == item.playClassTag
        }.toList()
        odds += getChampion(price, championList)

        val runnerUpList = list.filter { item ->
            NPStringFog.decode("") == item.playTag && NPStringFog.decode("") == item.playClassTag
        }.toList()
        odds += getRunnerUp(price, runnerUpList)

        val thirdPlaceList = list.filter { item ->
            NPStringFog.decode("") == item.playTag && NPStringFog.decode("") == item.playClassTag
        }.toList()
        odds += getThirdPlace(price, thirdPlaceList)

        val fourthPlaceList = list.filter { item ->
            NPStringFog.decode("") == item.playTag && NPStringFog.decode("") == item.playClassTag
        }.toList()
        odds += getFourthPlace(price, fourthPlaceList)

        val fivePlaceList = list.filter { item ->
            NPStringFog.decode("") == item.playTag && NPStringFog.decode("") == item.playClassTag
        }.toList()
        odds += getFivePlace(price, fivePlaceList)

        // The helpers from here on accept four attrTag values in their second branch instead of
        // six.
        val sixPlaceList = list.filter { item ->
            NPStringFog.decode("") == item.playTag && NPStringFog.decode("") == item.playClassTag
        }.toList()
        odds += getSixPlace(price, sixPlaceList)

        val sevenPlaceList = list.filter { item ->
            NPStringFog.decode("") == item.playTag && NPStringFog.decode("") == item.playClassTag
        }.toList()
        odds += getSevenPlace(price, sevenPlaceList)

        val eightPlaceList = list.filter { item ->
            NPStringFog.decode("") == item.playTag && NPStringFog.decode("") == item.playClassTag
        }.toList()
        odds += getEightPlace(price, eightPlaceList)

        val ninePlaceList = list.filter { item ->
            NPStringFog.decode("") == item.playTag && NPStringFog.decode("") == item.playClassTag
        }.toList()
        odds += getNinePlace(price, ninePlaceList)

        val tenPlaceList = list.filter { item ->
            NPStringFog.decode("") == item.playTag && NPStringFog.decode("") == item.playClassTag
        }.toList()
        odds += getTenPlace(price, tenPlaceList)
        // The result is the sum of all category totals. For example, 397.0 from getLiangMian plus
        // 51.0 from getGuanYaHe, with zero from every other helper, returns 448.0.
        return odds
    }
}
