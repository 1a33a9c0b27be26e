/*
 * Models one bet-slip entry: a chosen option with its odds, limits and a typed stake, plus the
 * logic that expands a multi-select pick held in mulItems into separate entry copies. getItemsMul
 * picks an expansion by series and play. It can make fixed-size combinations, left-by-right pairs,
 * one-per-group cross products, or a special-by-normal cross for some lotto plays. Each result is
 * stored in lastCombinationList, so the next rebuild can carry a positive stake over to a copy
 * with equal mulTags. computeMulCount counts entries through a similar branch structure without
 * building them, and hasEnableCount tells whether the current selection is enough to bet.
 * getTicketMoney turns mTicketInfoBean and the stake into a coupon discount scaled by the active
 * coin rate. Callers set mulItems, mulMinCount and isMulPlayClass before asking for items or
 * counts.
 */
package rdc.live.common.bean

import android.widget.TextView
import com.cv.impl.bean.CoinTypeBean
import com.cv.impl.bean.FullDataAttribute
import com.cv.impl.bean.TicketInfoBean
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.toDoubleMy2
import com.cv.impl.utils.CPUtils2
import java.lang.ref.WeakReference

import obfuse.NPStringFog

import rdc.live.common.ext.to3point
import rdc.live.common.util.PaiLieUtils
import rdc.live.common.util.ZuHeUtils
import rdc.live.common.util.cp.CpTempUtils
import rdc.live.common.util.cp.K3Utils
import rdc.live.common.util.cp.LottoUtils
import rdc.live.common.util.cp.VNUtils
import rdc.live.coremodel.manager.CoinTypeManager

/**
 * Only these constructor properties take part in the generated equals, hashCode and copy. Body
 * properties such as inputMoney, mulItems and the mul* fields restart at their defaults on every
 * copy(), which is why each expansion below reassigns them one by one on the new bean.
 */
data class CpShoppingBean(
    val loId: String,
    val loName: String,
    val seriesTag: String,
    val id: String? = null,
    val playName: String,
    val playTag: String,
    val playClassName: String,
    val playClassTag: String,
    val groupName: String,
    val tempGroupName: String?,
    val groupTag: String,
    val attrName: String,
    val attrTag: String,
    var odds: String,
    val maxAmount: String,
    val minAmount: String,
    var isSel: Boolean = false
) {
    /**
     * Weak, so this bean never keeps the view alive; get() returns null once the view is
     * collected, and the updates below then do nothing.
     */
    var textViewReference: WeakReference<TextView>? = null
    var inputMoney: String = NPStringFog.decode("")

    var isDigitalTop = false

    /**
     * Stores the new text only while isSel is true. The view is written only if its tag is equal
     * to this bean. Because data-class equality compares constructor values, a different bean with
     * identical constructor properties also passes the check.
     */
    var doAfterTextChanged: (String) -> Unit = { s ->
        if(isSel){
            inputMoney = s
            textViewReference?.get()?.let { tv ->
                if (tv.tag == this) {
                    tv.text = s
                }
            }
        }
    }

    /**
     * Same update as doAfterTextChanged but without the isSel gate, so an unselected bean also
     * records the text.
     */
    var doAfterTextChanged2: (String) -> Unit = { s ->
        inputMoney = s
        textViewReference?.get()?.let { tv ->
            if (tv.tag == this) {
                tv.text = s
            }
        }
    }

    /**
     * Returns 0.0 when mTicketInfoBean is null or the coupon does not apply. The loId parameter
     * shadows the property of the same name, so scope matching uses the caller's value. Example:
     * typeRate "30", couponStandard "10", couponAmount "2", stake "300" gives a threshold of 300;
     * 300 >= 300, so the result is 60.0.
     */
    fun getTicketMoney(loId: String): Double {
        mTicketInfoBean?.let { tb ->
            val coinType: CoinTypeBean =
                AppBaseLiveData.coinTypeLiveData.value ?: CoinTypeManager.getDefaultCoinType()
            // A rate that parses to 0.0 is replaced by 1.0; otherwise both the threshold and the
            // discount would collapse to zero.
            val 汇率 = if (coinType.typeRate.toDoubleMy2() == 0.0) 1.0 else {
                coinType.typeRate.toDoubleMy2()
            }
            var 台幣充值 = inputMoney.toDoubleMy()

            val bb = playClassTag

            // 只看第一个匹配彩种的那一项，其玩法列表里是否有当前玩法
            val ch = (tb.couponScope ?: NPStringFog.decode("")).split(NPStringFog.decode("")).let { arr ->
                for (item in arr) {
                    val parts = item.split(NPStringFog.decode(""))
                    // Entries that do not split into exactly an id part and a tag-list part are
                    // skipped rather than failing the lookup.
                    if (parts.size != 2) continue
                    val scopeLoId = parts[0].trim().toString()
                    val tags = parts[1].split(NPStringFog.decode(""))
                    if (scopeLoId == loId) {
                        return@let tags.any { it.trim().toString() == playClassTag }
                    }
                }
                false
            }

            // Applies when playClassTag is non-blank and either the scope is null, blank or equal
            // to the NPStringFog constant (treated as unrestricted), or the scope lookup above
            // found playClassTag.
            val 是否参与 = bb.isNotBlank() &&
                !(!tb.couponScope.isNullOrBlank() && tb.couponScope != NPStringFog.decode("") && !ch)
            // The threshold is compared in the same rate-scaled units as the coupon amount on the
            // next lines.
            val 达到门槛 = 台幣充值 >= tb.couponStandard.toDoubleMy() * 汇率
            val 结果 = if(是否参与 && 达到门槛){
                tb.couponAmount.toDoubleMy() * 汇率
            }else {
                0.0
            }
            return 结果
        }
        return 0.0
    }

    /**
     * Set by callers; while it is null, getTicketMoney returns 0.0.
     */
    var mTicketInfoBean: TicketInfoBean? = null

    /**
     * Read through 是否是组外多选(); it routes getItemsMul, hasEnableCount and computeMulCount to the
     * one-per-group branches, and every group-product copy gets it set to true.
     */
    var isMulPlayClass = false //<--要不要添加情况:在組外多選下都是true

    /**
     * Set on copies from the combination branches; those branches match only such entries when
     * carrying over a previous stake.
     */
    var isCombination = false  //<----- 要不要添加情况:如果是组合

    /**
     * Display name of a generated entry, joined from the attribute names of its members.
     */
    var mulName = NPStringFog.decode("")
    /**
     * Joined attribute tags of a generated entry; equal mulTags is the key used to reuse a stake
     * from lastCombinationList.
     */
    var mulTags = NPStringFog.decode("")

    /**
     * Above 1 selects the combination branches; at 1 the group-product or single-entry paths
     * apply.
     */
    var mulMinCount = 1
    var mulMaxCount = 1

    /**
     * Attributes the user ticked for this play; every count and expansion below reads only from
     * this list.
     */
    var mulItems: MutableList<FullDataAttribute> = mutableListOf()

    /**
     * Result of the last getItemsMul on this bean, replaced wholesale each time; a copy gets its
     * own new empty list.
     */
    private val lastCombinationList = mutableListOf<CpShoppingBean>()

    /**
     * If mulMinCount > 1 but fewer items than mulMinCount are chosen, control falls to the
     * group-product branch, which yields an empty list unless isMulPlayClass is set.
     */
    fun getItemsMul(callback: (List<CpShoppingBean>) -> Unit) {
        if (mulMinCount > 1 && mulItems.size >= mulMinCount) {
            //這種玩法是組合的
            if (playClassTag == NPStringFog.decode("")) {
                val leftList = mulItems.filter { it1 ->
                    K3Utils.getMSame2SingleLeftAttrTag().contains(it1.attrTag ?: NPStringFog.decode(""))
                }
                val rightList = mulItems.filter { it1 ->
                    K3Utils.getMSame2SingleRightAttrTag().contains(it1.attrTag ?: NPStringFog.decode(""))
                }
                val pairs = mutableListOf<Pair<FullDataAttribute, FullDataAttribute>>()
                leftList.forEach { x ->
                    rightList.forEach { y ->
                        pairs.add(x to y)
                    }
                }
                val beans = pairs.map { item ->
                    val m = copy(attrTag = item.first.attrTag ?: NPStringFog.decode(""))
                    m.isCombination = true
                    m.inputMoney = inputMoney
                    m.mulMinCount =
                        mulMinCount//<---因为算过了，所以甲玩法的组合个数，总会被设置到每一个乙下注栏
                    m.mulMaxCount = mulMaxCount
                    m.isSel = false
                    val nameSB = StringBuilder()
                    val tagsSB = StringBuilder()
                    // The name repeats the right item's name after the left one, while the tags
                    // hold each item once.
                    nameSB.append(item.first.attrName ?: NPStringFog.decode("")).append("")
                        .append(item.second.attrName ?: NPStringFog.decode("")).append("")
                        .append(item.second.attrName ?: NPStringFog.decode(""))
                    tagsSB.append(item.first.attrTag ?: NPStringFog.decode("")).append("")
                        .append(item.second.attrTag ?: NPStringFog.decode(""))
                    m.mulName = nameSB.toString()
                    m.mulTags = tagsSB.toString()
                    // Reuses the previous entry's stake only if it parses above zero; otherwise
                    // the parent's inputMoney set above stays.
                    lastCombinationList.firstOrNull { x -> x.isCombination && x.mulTags == m.mulTags }
                        ?.let { old ->
                            if (old.inputMoney.to3point().toDouble() > 0.0) {
                                m.inputMoney = old.inputMoney//<--用之前的
                            }
                        }
                    m
                }
                // Replaced only after all beans are built, so the lookups above still see the
                // previous round.
                lastCombinationList.clear()
                lastCombinationList.addAll(beans)
                callback(beans)
            } else {
                // These three lotto plays split picks into normal and special groups instead of
                // choosing from one pool.
                if(CPUtils2.是否是乐透彩(seriesTag,loId)&&(LottoUtils.get_欧洲百万_选号()==playTag||LottoUtils.get_美国强力球_选号()==playTag||LottoUtils.get_美国超级百万_选号()==playTag)){
                    zuHePaiLieLotto(callback)
                }else{
                    // Each list that combinationSelect hands back becomes one entry;
                    // computeMulCount sizes this branch with ZuHeUtils.combination(mulItems.size,
                    // mulMinCount).
                    ZuHeUtils.combinationSelect(mulItems.toTypedArray(), mulMinCount) { list ->
                        val beans = list.map { item ->
                            val m = copy(
                                attrTag = item.firstOrNull()?.attrTag ?: NPStringFog.decode("")
                            )//<--一组的第一项玩法来设置玩法
                            m.isCombination = true
                            m.inputMoney = inputMoney
                            m.mulMinCount =
                                mulMinCount//<---因为算过了，所以甲玩法的组合个数，总会被设置到每一个乙下注栏
                            m.mulMaxCount = mulMaxCount
                            m.isSel = false
                            val nameSB = StringBuilder()
                            val tagsSB = StringBuilder()
                            item.forEach { x ->
                                if (nameSB.isNotBlank()) {
                                    nameSB.append(NPStringFog.decode(""))
                                }
                                if (tagsSB.isNotBlank()) {
                                    tagsSB.append(NPStringFog.decode(""))
                                }
                                // For K3 with this groupTag each member's attrName is written
                                // three times, joined by the NPStringFog separators.
                                if (isK3() && groupTag == NPStringFog.decode("")) {
                                    nameSB.append(x.attrName ?: NPStringFog.decode("")).apply {
                                        append(NPStringFog.decode(""))
                                        append(x.attrName ?: NPStringFog.decode("")).apply {
                                            append(NPStringFog.decode(""))
                                        }
                                    }.append(x.attrName ?: NPStringFog.decode(""))
                                } else {
                                    nameSB.append(x.attrName ?: NPStringFog.decode(""))
                                }
                                tagsSB.append(x.attrTag ?: NPStringFog.decode(""))
                            }
                            m.mulName = nameSB.toString()
                            m.mulTags = tagsSB.toString()
                            lastCombinationList.firstOrNull { x -> x.isCombination && x.mulTags == m.mulTags }
                                ?.let { old ->
                                    if (old.inputMoney.to3point().toDouble() > 0.0) {
                                        m.inputMoney = old.inputMoney//<--用之前的
                                    }
                                }
                            m
                        }
                        lastCombinationList.clear()
                        lastCombinationList.addAll(beans)
                        // toList() passes the callback a separate list from the beans just stored
                        // in lastCombinationList.
                        callback(beans.toList())
                    }
                }

            }
        } else {
            if (是否是组外多选()) {
                val beans = mutableListOf<CpShoppingBean>()
                // Each group from the play-class map is filtered out of mulItems by playGroupTag.
                // If the map has no entry or any group is empty, beans stays empty and the
                // callback receives an empty list.
                if (CPUtils2.是否是越南彩(seriesTag, loId)) {
                    //根据不同的组，对一个容器的元素分组
                    val groupByTag = VNUtils.getMChooseEveryOnePlayClass()[playClassTag]
                    if (groupByTag != null) {
                        //甲>>[苹果,铅笔,橘子],乙>>[码],丙>>[赛车],丁>>[斧头,床]，戊>?[船,飞机]
                        val groups = mutableListOf<List<FullDataAttribute>>()
                        groupByTag.forEach { value ->
                            groups.add(mulItems.filter { it.playGroupTag == value }.toList())
                        }
                        //({苹果,码,赛车,斧头,船},{苹果,码,赛车,斧头,飞机})<--动态以组，来产生一个魔术方块一样的对象
                        if (groups.none { it.isEmpty() }) {
                            val listPL = PaiLieUtils.getPaiLieBeans(groups)
                            val plBeans = listPL.map { item ->
                                val m =
                                    copy(attrTag = item.firstOrNull()?.attrTag ?: NPStringFog.decode(""))
                                m.inputMoney = inputMoney
                                m.mulMinCount = mulMinCount
                                m.mulMaxCount = mulMaxCount
                                m.isMulPlayClass = true
                                m.isSel = false

                                val nameSB = StringBuilder()
                                val tagsSB = StringBuilder()
                                item.forEach { x ->
                                    if (nameSB.isNotBlank()) {
                                        // The separator depends on whether this member's non-blank
                                        // groupName already appears in the name built so far.
                                        nameSB.append(
                                            if (!x.groupName.isNullOrBlank() && !nameSB.toString()
                                                    .contains(x.groupName ?: NPStringFog.decode(""))
                                            ) NPStringFog.decode("") else ""
                                        )
                                    }
                                    if (tagsSB.isNotBlank()) {
                                        tagsSB.append("")
                                    }
                                    // A group name is written only the first time it appears, so
                                    // members of one group share a single prefix.
                                    if (!x.groupName.isNullOrBlank() && !nameSB.toString().contains(
                                            x.groupName ?: NPStringFog.decode("")
                                        )
                                    ) {
                                        nameSB.append(x.groupName).append(NPStringFog.decode(""))
                                    }
                                    nameSB.append(x.attrName ?: NPStringFog.decode(""))
                                    tagsSB.append(x.attrTag ?: NPStringFog.decode(""))
                                }
                                m.mulName = nameSB.toString()
                                m.mulTags = tagsSB.toString()
                                // Unlike the combination branches, this lookup matches previous
                                // entries by isMulPlayClass.
                                lastCombinationList.firstOrNull { x ->
                                    x.isMulPlayClass && x.mulTags == m.mulTags
                                }
                                    ?.let { old ->
                                        if (old.inputMoney.to3point().toDouble() > 0.0) {
                                            m.inputMoney = old.inputMoney//<--用之前的
                                        }
                                    }
                                m
                            }
                            beans.addAll(plBeans)
                        }
                    }
                } else if (CPUtils2.是否是乐透彩(seriesTag, loId)) {
                    //根据不同的组，对一个容器的元素分组
                    val groupByTag = LottoUtils.getMChooseEveryOnePlayClass()[playClassTag]
                    if (groupByTag != null) {
                        //甲>>[苹果,铅笔,橘子],乙>>[码],丙>>[赛车],丁>>[斧头,床]，戊>?[船,飞机]
                        val groups = mutableListOf<List<FullDataAttribute>>()
                        groupByTag.forEach { value ->
                            groups.add(mulItems.filter { it.playGroupTag == value }.toList())
                        }
                        //({苹果,码,赛车,斧头,船},{苹果,码,赛车,斧头,飞机})<--动态以组，来产生一个魔术方块一样的对象
                        if (CPUtils2.get乐透3D系列().contains(loId) && LottoUtils.getMChooseMin2Group()
                                .contains(playTag)
                        ) {
                            val havAny = groups.filter {
                                it.isNotEmpty()
                            }
                            when (havAny.size) {
                                2 -> {
                                    beans.addAll(多组列表计算组合结果(havAny))
                                }

                                3 -> {
                                    beans.addAll(多组列表计算组合结果(listOf(havAny[0], havAny[1])))
                                    beans.addAll(多组列表计算组合结果(listOf(havAny[0], havAny[2])))
                                    beans.addAll(多组列表计算组合结果(listOf(havAny[1], havAny[2])))
                                }

                                else -> {
                                    NPStringFog.decode("").let { x ->
                                        if (x.isNotBlank()) {
                                            AppConfig.logE(x)
                                        }
                                    }
                                }
                            }
                        } else {
                            // Other lotto group plays need every mapped group to have a pick;
                            // otherwise nothing is added.
                            if (groups.none { it.isEmpty() }) {
                                beans.addAll(多组列表计算组合结果(groups))
                            } else {
                                NPStringFog.decode("").let { x ->
                                    if (x.isNotBlank()) {
                                        AppConfig.logE(x)
                                    }
                                }
                            }
                        }
                    }
                }
                // The list is cleared and replaced even when beans is empty, so stale stakes are
                // not reused later.
                lastCombinationList.clear()
                lastCombinationList.addAll(beans)
                callback(beans)
            } else {
                // Neither a combination nor a group multi-select: the callback gets an empty list
                // and the saved list is dropped.
                lastCombinationList.clear()
                callback(arrayListOf<CpShoppingBean>())
            }
        }
    }

    //1个组合的同组是否有一组没投放
    fun hasEnableCount(): Boolean {
        // A single-pick play that is not a group multi-select is always enough. VN and lotto group
        // plays need a pick in every mapped group, and an unmapped play class or another series
        // gives false.
        if (mulMinCount == 1) {
            if (是否是组外多选()) {
                if (CPUtils2.是否是越南彩(seriesTag, loId)) {
                    //根据不同的组，对一个容器的元素分组
                    val groupByTag = VNUtils.getMChooseEveryOnePlayClass()[playClassTag]
                    if (groupByTag != null) {
                        val countList = groupByTag.map { item ->
                            mulItems.count {
                                it.playGroupTag==item
                            }
                        }
                        return countList.none { it == 0 }
                    } else return false
                } else if (CPUtils2.是否是乐透彩(seriesTag, loId)) {
                    //根据不同的组，对一个容器的元素分组
                    val groupByTag = LottoUtils.getMChooseEveryOnePlayClass()[playClassTag]
                    if (groupByTag != null) {
                        val countList = groupByTag.map { item ->
                            mulItems.count {
                                it.playGroupTag==item
                            }
                        }
                        if (CPUtils2.get乐透3D系列().contains(loId) && LottoUtils.getMChooseMin2Group()
                                .contains(playTag)
                        ) {
                            // These 3D plays accept any two or more non-empty groups, matching the
                            // pairwise expansion in getItemsMul.
                            return countList.count { it > 0 } >= 2
                        } else {
                            return countList.none { it == 0 }
                        }
                    } else return false
                } else return false
            } else return true
        } else {
            // With mulMinCount other than 1, the K3 pairing play needs at least one left and one
            // right item; every other play needs at least mulMinCount items.
            return if (isK3()) {
                if (playClassTag == NPStringFog.decode("")) {
                    val leftCanUse = mulItems.any { it1 ->
                        K3Utils.getMSame2SingleLeftAttrTag().contains(it1.attrTag ?: NPStringFog.decode(""))
                    }
                    val rightCanUse = mulItems.any { it1 ->
                        K3Utils.getMSame2SingleRightAttrTag().contains(it1.attrTag ?: NPStringFog.decode(""))
                    }
                    leftCanUse && rightCanUse
                } else {
                    mulItems.size >= mulMinCount
                }
            } else {
                mulItems.size >= mulMinCount
            }
        }
    }

    /**
     * Entry count for the current selection; 0 means nothing can be placed, and 1 is returned for
     * a plain single-pick play.
     */
    fun computeMulCount(): Long {
        return if (mulMinCount > 1) {
            if (mulItems.size >= mulMinCount) {
                if (isK3()) {
                    // Left count times right count; for example, 2 left and 3 right items give 6.
                    if (playClassTag == NPStringFog.decode("")) {
                        val leftCount = mulItems.filter { it1 ->
                            K3Utils.getMSame2SingleLeftAttrTag().contains(it1.attrTag ?: NPStringFog.decode(""))
                        }.size
                        val rightCount = mulItems.filter { it1 ->
                            K3Utils.getMSame2SingleRightAttrTag().contains(it1.attrTag ?: NPStringFog.decode(""))
                        }.size
                        (leftCount * rightCount).toLong()
                    } else {
                        ZuHeUtils.combination(mulItems.size, mulMinCount)
                    }
                } else {
                    if (CPUtils2.是否是乐透彩(seriesTag, loId)) {
                        if(LottoUtils.get_欧洲百万_选号()==playTag||LottoUtils.get_美国强力球_选号()==playTag||LottoUtils.get_美国超级百万_选号()==playTag){
                            lottoRedBlueCount()
                        }else{
                            ZuHeUtils.combination(mulItems.size, mulMinCount)
                        }
                    } else {
                        ZuHeUtils.combination(mulItems.size, mulMinCount)
                    }
                }
            } else {
                0L
            }
        } else {
            if (是否是组外多选()) {
                if (CPUtils2.是否是越南彩(seriesTag, loId)) {
                    //根据不同的组，对一个容器的元素分组
                    val groupByTag =
                        VNUtils.getMChooseEveryOnePlayClass()[playClassTag]
                            ?: return 0
                    // One count per mapped group. The product is the number of one-per-group
                    // entries, for example 2·1·3 = 6, and any empty group makes it 0.
                    val countList = groupByTag.map { item ->
                        mulItems.count {
                            it.playGroupTag==item
                        }
                    }
                    if (countList.isEmpty()) return 0
                    countList.reduce { acc, i ->
                        acc * i
                    }.toLong()
                } else if (CPUtils2.是否是乐透彩(seriesTag, loId)) {
                    //根据不同的组，对一个容器的元素分组
                    val groupByTag =
                        LottoUtils.getMChooseEveryOnePlayClass()[playClassTag]
                            ?: return 0
                    val countList = groupByTag.map { item ->
                        mulItems.count {
                            it.playGroupTag==item
                        }
                    }
                    return if (CPUtils2.get乐透3D系列().contains(loId) && LottoUtils.getMChooseMin2Group()
                            .contains(playTag)
                    ) {
                        // Counts come from every mapped group, empty or not, and an empty group
                        // zeroes each product it joins. For example, 1, 2, 3 gives 1·2 + 1·3 + 2·3
                        // = 11.
                        when (countList.size) {
                            2 -> {
                                countList[0].toLong() * countList[1].toLong()
                            }

                            3 -> {
                                val 乙乘丙 = countList[0] * countList[1]
                                val 乙乘丁 = countList[0] * countList[2]
                                val 丙乘丁 = countList[1] * countList[2]
                                (乙乘丙 + 乙乘丁 + 丙乘丁).toLong()
                            }

                            else -> {
                                0L
                            }
                        }
                    } else {
                        if (countList.isEmpty()) return 0
                        countList.reduce { acc, i ->
                            acc * i
                        }.toLong()
                    }
                } else return 0
            } else 1
        }
    }

    //region //玩法歸類
    fun 是否是多选(): Boolean {//<--要不要添加情况:只要是多選的
        // True once any attribute is in mulItems, whichever expansion applies.
        return mulItems.isNotEmpty()
    }

    fun 是否是组外多选(): Boolean {//<--要不要添加情况:在組外多選下都是true
        return isMulPlayClass
    }
    //endregion

    fun getShowGroupName(): String {
        // Uses tempGroupName when CpTempUtils.get_六合彩_虎() holds an entry whose attrTag equals id.
        // If that list is null, nothing matches, or tempGroupName is null, groupName is returned.
        return CpTempUtils.get_六合彩_虎()?.firstOrNull { x ->
            x.attrTag == id
        }?.let {
            this.tempGroupName
        } ?: this.groupName
    }

    private fun isK3(): Boolean {
        // Decides the K3 pairing and naming branches in the methods above.
        return CPUtils2.是否是快3(seriesTag, loId)
    }

    //region//樂透彩 红球个数*蓝球个数
    private fun lottoRedBlueCount():Long{
        // Each triple is matched by its first value against playClassTag; the second is the group
        // tag used to filter mulItems, and the third is the pick count, defaulting to 5 for normal
        // and 2 for special.
        val normal = LottoUtils.getMGroupNormalNum().find {
            it.first == playClassTag
        }
        val special = LottoUtils.getMGroupSpecialNum().find {
            it.first == playClassTag
        }
        val normalNum=normal?.third?.toInt() ?:5
        val specialNum=special?.third?.toInt() ?:2

        val normalCount = mulItems.filter {
            it.playGroupTag==normal?.second
        }.size
        val specialCount = mulItems.filter {
            it.playGroupTag==special?.second
        }.size

        // The first play multiplies the combination counts of both groups. The other two multiply
        // the normal combination count by the number of special items picked, so each single
        // special item forms its own entry.
        return if(LottoUtils.get_欧洲百万_选号()==playTag){
            ZuHeUtils.combination(normalCount,normalNum).toLong()*ZuHeUtils.combination(specialCount,specialNum).toLong()
        }else if(LottoUtils.get_美国强力球_选号()==playTag||LottoUtils.get_美国超级百万_选号()==playTag){
            ZuHeUtils.combination(normalCount,normalNum).toLong()*specialCount.toLong()
        }else{
            ZuHeUtils.combination(mulItems.size, mulMinCount)
        }
    }

    /**
     * Builds one entry per pairing of a special-pick combination with a normal-pick combination.
     * Specials are added to combinationsList first, with a default pick of 1 rather than the 2
     * used by lottoRedBlueCount, and getPaiLieBeans2 crosses the collected lists.
     */
    private fun zuHePaiLieLotto(callback: (List<CpShoppingBean>) -> Unit){
        val normal = LottoUtils.getMGroupNormalNum().find {
            it.first == playClassTag
        }
        val special = LottoUtils.getMGroupSpecialNum().find {
            it.first == playClassTag
        }
        val normalList = mulItems.filter {
            it.playGroupTag==normal?.second
        }
        val specialList = mulItems.filter {
            it.playGroupTag==special?.second
        }
        val finalList = mutableListOf<CpShoppingBean>()
        val combinationsList = mutableListOf<List<List<FullDataAttribute>>>()
        // 1. 组合蓝球
        ZuHeUtils.combinationSelect(specialList.toTypedArray(), special?.third?.toInt() ?:1){
           specialCombinations -> combinationsList.add(specialCombinations)
        }
        // 2. 组合红球
        ZuHeUtils.combinationSelect(normalList.toTypedArray(), normal?.third?.toInt() ?: 5){
            normalCombinations -> combinationsList.add(normalCombinations)
        }

        val resultList = PaiLieUtils.getPaiLieBeans2(combinationsList)
        val beans = resultList.map { item ->
            val m = copy(
                attrTag = item.firstOrNull()?.firstOrNull()?.attrTag ?: NPStringFog.decode("")
            )//<--一组的第一项玩法来设置玩法
            m.inputMoney = inputMoney
            m.mulMinCount = mulMinCount
            m.mulMaxCount = mulMaxCount
            m.isMulPlayClass = true
            m.isSel = false
            val nameSB = StringBuilder()
            val tagsSB = StringBuilder()
            // Each item is a list of combinations; their members are flattened into one name and
            // one tag string in order.
            item.forEach { innerList ->
                innerList.forEach { x ->
                    // 添加分隔符
                    if (nameSB.isNotBlank()) {
                        nameSB.append(
                            if (!x.groupName.isNullOrBlank() && !nameSB.toString()
                                    .contains(x.groupName ?: NPStringFog.decode(""))
                            ) NPStringFog.decode("") else NPStringFog.decode("")
                        )
                    }
                    if (tagsSB.isNotBlank()) {
                        tagsSB.append(NPStringFog.decode(""))
                    }
                    if (!x.groupName.isNullOrBlank() && !nameSB.toString().contains(
                            x.groupName ?: NPStringFog.decode("")
                        )
                    ) {
                        nameSB.append(x.groupName).append(NPStringFog.decode(""))
                    }
                    nameSB.append(x.attrName ?: NPStringFog.decode(""))
                    tagsSB.append(x.attrTag ?: NPStringFog.decode(""))
                }
            }
            m.mulName = nameSB.toString()
            m.mulTags = tagsSB.toString()
            // Matched by 是否是组外多选(), so only earlier group-product entries can pass on their stake.
            val findA = lastCombinationList.find { x ->
                x.是否是组外多选() && x.mulTags == m.mulTags
            }
            findA?.let { old ->
                if (old.inputMoney.to3point().toDouble() > 0.0) {
                    m.inputMoney = old.inputMoney//<--用之前的
                }
            }
            m
        }
        // Stored and returned only after mapping, so the lookups above read the previous round's
        // entries.
        finalList.addAll(beans)
        lastCombinationList.clear()
        lastCombinationList.addAll(finalList)
        callback(finalList)
    }
    //endregion

    private fun 多组列表计算组合结果(list: List<List<FullDataAttribute>>): List<CpShoppingBean> {
        // Shared builder for the lotto group branches: PaiLieUtils.getPaiLieBeans yields member
        // lists, and each list becomes one copy flagged as isMulPlayClass with a joined name and
        // tags.
        val listPL = PaiLieUtils.getPaiLieBeans(list)
        return listPL.map { item ->
            val m = copy(attrTag = item.firstOrNull()?.attrTag ?: NPStringFog.decode(""))
            m.inputMoney = inputMoney
            m.mulMinCount = mulMinCount
            m.mulMaxCount = mulMaxCount
            m.isMulPlayClass = true
            m.isSel = false

            val nameSB = StringBuilder()
            val tagsSB = StringBuilder()
            item.forEach { x ->
                if (nameSB.isNotBlank()) {
                    nameSB.append(
                        if (!x.groupName.isNullOrBlank() && !nameSB.toString()
                                .contains(x.groupName ?: NPStringFog.decode(""))
                        ) NPStringFog.decode("") else NPStringFog.decode("")
                    )
                }
                if (tagsSB.isNotBlank()) {
                    tagsSB.append(NPStringFog.decode(""))
                }
                // In 3D series, members of the getM2SameGroupTag group show their attrName twice,
                // after a one-time group prefix.
                if (CPUtils2.get乐透3D系列().contains(loId) && LottoUtils.getM2SameGroupTag() == x.playGroupTag) {
                    if (!x.groupName.isNullOrBlank() && !nameSB.toString().contains(
                            x.groupName ?: NPStringFog.decode("")
                        )
                    ) {
                        nameSB.append(x.groupName).append(NPStringFog.decode(""))
                    }
                    nameSB.append(x.attrName ?: NPStringFog.decode(""))
                    nameSB.append(NPStringFog.decode(""))
                    nameSB.append(x.attrName ?: NPStringFog.decode(""))
                } else {
                    // Groups listed by getShowGroupNameGroupTag get their groupName on every
                    // member, even when the name already contains it.
                    if (CPUtils2.get乐透3D系列().contains(loId) && LottoUtils.getShowGroupNameGroupTag()
                            .contains(x.playGroupTag)
                    ) {
                        nameSB.append(x.groupName ?: NPStringFog.decode(""))
                            .append(NPStringFog.decode(""))
                            .append(x.attrName ?: NPStringFog.decode(""))
                    } else {
                        if (!x.groupName.isNullOrBlank() && !nameSB.toString().contains(
                                x.groupName ?: NPStringFog.decode("")
                            )
                        ) {
                            nameSB.append(x.groupName).append(NPStringFog.decode(""))
                        }
                        nameSB.append(x.attrName ?: NPStringFog.decode(""))
                    }
                }
                tagsSB.append(x.attrTag ?: NPStringFog.decode(""))
            }
            m.mulName = nameSB.toString()
            m.mulTags = tagsSB.toString()
            // Same stake carry-over as in zuHePaiLieLotto: a previous group-product entry with
            // equal mulTags and a stake above zero wins.
            val findA = lastCombinationList.find { x ->
                x.是否是组外多选() && x.mulTags == m.mulTags
            }
            findA?.let { old ->
                if (old.inputMoney.to3point().toDouble() > 0.0) {
                    m.inputMoney = old.inputMoney//<--用之前的
                }
            }
            m
        }.toList()
    }
}
