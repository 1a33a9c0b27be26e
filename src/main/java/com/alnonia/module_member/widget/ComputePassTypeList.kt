/*
 * Collects the pass-type entries that fit the current cart, reading both the cart and the grouped
 * pass types from EuroCupLiveData. Each group may be filtered by a prefix, the groups are narrowed
 * by how many matches are selected, and what remains is flattened into one list. A null pass-type
 * value yields an empty list.
 */
package com.alnonia.module_member.widget

import com.alnonia.module_member.bean.net.PassTypeBean
import com.alnonia.module_member.bean.net.european.EuroCupShoppingBean
import com.alnonia.module_member.livedata.EuroCupLiveData
import obfuse.NPStringFog

/**
 * 就是各个串关组合的list
 */
fun computePassTypeList(): List<PassTypeBean.OneBean> {
    // A null cart value counts as empty, and the slice below then selects no groups.
    val shoppingList: List<EuroCupShoppingBean> =
        EuroCupLiveData.euroCupShoppingListLiveData.value ?: arrayListOf()
    val curMidList = shoppingList.map {
        it.euroCupOptionBean.mid
    }.toList()
    val list = mutableListOf<PassTypeBean.OneBean>()
    val passTypeBean = EuroCupLiveData.passTypeLiveData.value
    passTypeBean?.let {
        val passTypePrefix = NPStringFog.decode("")
        // With the flag set, each group keeps only entries whose passType starts with
        // passTypePrefix, and a null group becomes empty. With the flag off, the group is used as
        // it stands.
        val c1 = if (EuroMathBetDialog2.isKeepC1AndSingle) {
            it.one?.filter { oneBean ->
                oneBean.passType.startsWith(passTypePrefix)
            } ?: arrayListOf()
        } else {
            it.one ?: arrayListOf()
        }
        val c2 =
            if (EuroMathBetDialog2.isKeepC1AndSingle) it.two?.filter { oneBean -> oneBean.passType.startsWith(passTypePrefix) } ?: arrayListOf() else it.two
        val c3 =
            if (EuroMathBetDialog2.isKeepC1AndSingle) it.three?.filter { oneBean -> oneBean.passType.startsWith(passTypePrefix) } ?: arrayListOf() else it.three
        val c4 =
            if (EuroMathBetDialog2.isKeepC1AndSingle) it.four?.filter { oneBean -> oneBean.passType.startsWith(passTypePrefix) } ?: arrayListOf() else it.four
        val c5 =
            if (EuroMathBetDialog2.isKeepC1AndSingle) it.five?.filter { oneBean -> oneBean.passType.startsWith(passTypePrefix) } ?: arrayListOf() else it.five
        val c6 =
            if (EuroMathBetDialog2.isKeepC1AndSingle) it.six?.filter { oneBean -> oneBean.passType.startsWith(passTypePrefix) } ?: arrayListOf() else it.six
        val c7 =
            if (EuroMathBetDialog2.isKeepC1AndSingle) it.seven?.filter { oneBean -> oneBean.passType.startsWith(passTypePrefix) } ?: arrayListOf() else it.seven
        val c8 =
            if (EuroMathBetDialog2.isKeepC1AndSingle) it.eight?.filter { oneBean -> oneBean.passType.startsWith(passTypePrefix) } ?: arrayListOf() else it.eight
        // The groups sit at indices 0 to 7, and slice(1 until n) for n selected matches keeps
        // indices 1 to n-1. So 3 matches give c2 and c3, 0 or 1 match gives nothing, and more than
        // 8 matches makes slice throw.
        val sort2346811 = listOf(c1, c2, c3, c4, c5, c6, c7, c8)
        // 仅仅对于用户选中的赛事进行类型计算，
        val realTypeList = sort2346811.slice(1 until curMidList.size).toMutableList()
        // 如果串关没有单关，就要删除单关
        if (!shoppingList.any { euroCupShoppingBean -> euroCupShoppingBean.euroCupOptionBean.single }) {
            realTypeList.remove(c1)
        }

        // Flattening keeps the group order and the order of entries within each group.
        realTypeList.forEach { bean ->
            list.addAll(bean)
        }
    }
    return list
}
