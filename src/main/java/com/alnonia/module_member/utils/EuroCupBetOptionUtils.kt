/*
 * Turns a selected euro-cup shopping entry into display text for its bet option. Both functions
 * branch on the option's type. They then find the option inside the match's list for that type by
 * comparing ids, and the option's zero-based position picks the text. A missing list, an id that
 * is not in the list, or a position with no case of its own falls through to the else branch.
 * getBetName maps positions to string resources for three types only, while getBetTag returns a
 * decoded constant for each position. Neither function keeps state, so callers may use them in any
 * order.
 */
package com.alnonia.module_member.utils

import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.bean.net.european.EuroCupOptionType
import com.alnonia.module_member.bean.net.european.EuroCupShoppingBean

import obfuse.NPStringFog

import rdc.l161.R

object EuroCupBetOptionUtils {

    /**
     * The option's type is compared against each EuroCupOptionType's type value, and the first
     * equal branch wins. A type that matches none of them reaches the final else.
     */
    fun getBetName(bean: EuroCupShoppingBean): String {
        return when (bean.euroCupOptionBean.type) {
            EuroCupOptionType._让球.type -> {
                // withIndex pairs each element with its position before find runs, so the index is
                // the element's position in the whole rqList. For example, an option whose id
                // equals the third entry's id gives index 2 and the 负 string. If ids repeat, find
                // stops at the first match. A null list makes the when subject null, which lands
                // in else.
                when (bean.euroCupMatchBean.rqList?.withIndex()?.find { it.value.id == bean.euroCupOptionBean.id }
                    ?.index) {
                    0 -> xmlToString(R.string.胜)
                    1 -> xmlToString(R.string.平)
                    2 -> xmlToString(R.string.负)
                    else -> NPStringFog.decode("")
                }
            }
            EuroCupOptionType._胜平负独赢.type -> {
                when (bean.euroCupMatchBean.spfList?.withIndex()
                        ?.find { it.value.id == bean.euroCupOptionBean.id }?.index) {
                    0 -> xmlToString(R.string.胜)
                    1 -> xmlToString(R.string.平)
                    2 -> xmlToString(R.string.负)
                    else -> NPStringFog.decode("")
                }
            }
            // Only positions 0 and 1 have cases here, so a third bsList entry or any later one
            // resolves to the else text.
            EuroCupOptionType._大小.type -> {
                when (bean.euroCupMatchBean.bsList?.withIndex()
                        ?.find { it.value.id == bean.euroCupOptionBean.id }?.index) {
                    0 -> xmlToString(R.string.大球)
                    1 -> xmlToString(R.string.小球)
                    else -> NPStringFog.decode("")
                }
            }
            // Score, goal and half/full-time options read the name but still return the default text
            EuroCupOptionType._胜比分.type -> {
                bean.euroCupOptionBean.name
                NPStringFog.decode("")
            }
            EuroCupOptionType._平比分.type -> {
                bean.euroCupOptionBean.name
                NPStringFog.decode("")
            }
            EuroCupOptionType._负比分.type -> {
                bean.euroCupOptionBean.name
                NPStringFog.decode("")
            }
            EuroCupOptionType._进球.type -> {
                bean.euroCupOptionBean.name
                NPStringFog.decode("")
            }
            EuroCupOptionType._半全场.type -> {
                bean.euroCupOptionBean.name
                NPStringFog.decode("")
            }
            else -> NPStringFog.decode("")
        }
    }

    /**
     * Uses the same id-to-position lookup as getBetName but only returns decoded constants. Score,
     * goal and half/full-time options get their own per-position cases here.
     */
    fun getBetTag(bean: EuroCupShoppingBean): String {
        return when (bean.euroCupOptionBean.type) {
            EuroCupOptionType._让球.type -> {
                when (bean.euroCupMatchBean.rqList?.withIndex()?.find { it.value.id == bean.euroCupOptionBean.id }
                    ?.index) {
                    0 -> NPStringFog.decode("")
                    1 -> NPStringFog.decode("")
                    2 -> NPStringFog.decode("")
                    else -> NPStringFog.decode("")
                }
            }
            EuroCupOptionType._胜平负独赢.type -> {
                when (bean.euroCupMatchBean.spfList?.withIndex()
                        ?.find { it.value.id == bean.euroCupOptionBean.id }?.index) {
                    0 -> NPStringFog.decode("")
                    1 -> NPStringFog.decode("")
                    2 -> NPStringFog.decode("")
                    else -> NPStringFog.decode("")
                }
            }
            EuroCupOptionType._大小.type -> {
                when (bean.euroCupMatchBean.bsList?.withIndex()
                        ?.find { it.value.id == bean.euroCupOptionBean.id }?.index) {
                    0 -> NPStringFog.decode("")
                    1 -> NPStringFog.decode("")
                    else -> NPStringFog.decode("")
                }
            }
            EuroCupOptionType._胜比分.type -> {
                // bfList is first filtered to entries of the 胜比分 type, so the index counts only
                // within that type. For example, if bfList holds two 平比分 entries followed by a 胜比分
                // entry, that 胜比分 entry gets index 0 here, not 2. Positions 0 to 12 have cases,
                // and a fourteenth match falls to else.
                when (bean.euroCupMatchBean.bfList?.filter { it.type == EuroCupOptionType._胜比分.type }?.withIndex()
                        ?.find { it.value.id == bean.euroCupOptionBean.id }?.index) {
                    0 -> NPStringFog.decode("")
                    1 -> NPStringFog.decode("")
                    2 -> NPStringFog.decode("")
                    3 -> NPStringFog.decode("")
                    4 -> NPStringFog.decode("")
                    5 -> NPStringFog.decode("")
                    6 -> NPStringFog.decode("")
                    7 -> NPStringFog.decode("")
                    8 -> NPStringFog.decode("")
                    9 -> NPStringFog.decode("")
                    10 -> NPStringFog.decode("")
                    11 -> NPStringFog.decode("")
                    12 -> NPStringFog.decode("")
                    else -> NPStringFog.decode("")
                }
            }
            EuroCupOptionType._平比分.type -> {
                // The same type filter is applied here for 平比分 entries, and only positions 0 to 4
                // are mapped.
                when (bean.euroCupMatchBean.bfList?.filter { it.type == EuroCupOptionType._平比分.type }
                    ?.withIndex()
                    ?.find { it.value.id == bean.euroCupOptionBean.id }?.index) {
                    0 -> NPStringFog.decode("")
                    1 -> NPStringFog.decode("")
                    2 -> NPStringFog.decode("")
                    3 -> NPStringFog.decode("")
                    4 -> NPStringFog.decode("")
                    else -> NPStringFog.decode("")
                }
            }
            EuroCupOptionType._负比分.type -> {
                // This mirrors the 胜比分 branch, with 负比分 entries filtered out of bfList and
                // positions 0 to 12 mapped.
                when (bean.euroCupMatchBean.bfList?.filter { it.type == EuroCupOptionType._负比分.type }
                    ?.withIndex()
                    ?.find { it.value.id == bean.euroCupOptionBean.id }?.index) {
                    0 -> NPStringFog.decode("")
                    1 -> NPStringFog.decode("")
                    2 -> NPStringFog.decode("")
                    3 -> NPStringFog.decode("")
                    4 -> NPStringFog.decode("")
                    5 -> NPStringFog.decode("")
                    6 -> NPStringFog.decode("")
                    7 -> NPStringFog.decode("")
                    8 -> NPStringFog.decode("")
                    9 -> NPStringFog.decode("")
                    10 -> NPStringFog.decode("")
                    11 -> NPStringFog.decode("")
                    12 -> NPStringFog.decode("")
                    else -> NPStringFog.decode("")
                }
            }
            EuroCupOptionType._进球.type -> {
                // jqList is indexed without any filtering, and positions 0 to 7 are covered.
                when (bean.euroCupMatchBean.jqList?.withIndex()
                        ?.find { it.value.id == bean.euroCupOptionBean.id }?.index) {
                    0 -> NPStringFog.decode("")
                    1 -> NPStringFog.decode("")
                    2 -> NPStringFog.decode("")
                    3 -> NPStringFog.decode("")
                    4 -> NPStringFog.decode("")
                    5 -> NPStringFog.decode("")
                    6 -> NPStringFog.decode("")
                    7 -> NPStringFog.decode("")
                    else -> NPStringFog.decode("")
                }
            }
            EuroCupOptionType._半全场.type -> {
                // bqcList is indexed without any filtering, and positions 0 to 8 are covered.
                when (bean.euroCupMatchBean.bqcList?.withIndex()
                        ?.find { it.value.id == bean.euroCupOptionBean.id }?.index) {
                    0 -> NPStringFog.decode("")
                    1 -> NPStringFog.decode("")
                    2 -> NPStringFog.decode("")
                    3 -> NPStringFog.decode("")
                    4 -> NPStringFog.decode("")
                    5 -> NPStringFog.decode("")
                    6 -> NPStringFog.decode("")
                    7 -> NPStringFog.decode("")
                    8 -> NPStringFog.decode("")
                    else -> NPStringFog.decode("")
                }
            }
            else -> NPStringFog.decode("")
        }
    }
}
