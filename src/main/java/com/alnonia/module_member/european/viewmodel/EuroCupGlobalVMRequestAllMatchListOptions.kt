/*
 * Turns each match's delimited strings into EuroCupOptionBean lists, editing the matches in place
 * and returning the same list. For each match, blank team names get a resource label and
 * sellStatus is split into pieces read by market index. Then spf, rq, bf, jq, bqc and bs are each
 * split and walked by index, with the index choosing type, id suffix and label. Each list is
 * stored, or null when empty. mapOldOdds runs next and pairs options by the ids built here, so the
 * id format must stay stable across refreshes.
 */
package com.alnonia.module_member.european.viewmodel

import com.cv.impl.ext.toDoubleMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.bean.net.european.EuroCupMatchBean
import com.alnonia.module_member.bean.net.european.EuroCupOptionBean
import com.alnonia.module_member.bean.net.european.EuroCupOptionType
import obfuse.NPStringFog.decode
import rdc.l161.R

internal fun mapOptions(list: MutableList<EuroCupMatchBean>) =
    list
        .run {
            onEach {
                // Blank or null team names are replaced by the R.string.待定 text.
                if (it.homeTeamName.isNullOrBlank()) it.homeTeamName = R.string.待定.xmlToString()
                if (it.awayTeamName.isNullOrBlank()) it.awayTeamName = R.string.待定.xmlToString()

                // Piece 0 is read for spf, 1 for rq, 2 for bf, 3 for jq and 4 for bqc, while bs
                // reads bsSellStatus instead. A null sellStatus becomes five empty pieces, and
                // every read goes through getOrElse with an empty default, so a sellStatus with
                // fewer pieces never throws.
                val cutSellStatus = it.sellStatus?.split(decode("")) ?: listOf("", "", "", "", "")

                // The lists are fresh for each match on every call, so earlier options are
                // replaced and their values survive only through mapOldOdds.
                val spfList = mutableListOf<EuroCupOptionBean>()
                val rqList = mutableListOf<EuroCupOptionBean>()
                val bfList = mutableListOf<EuroCupOptionBean>()
                val jqList = mutableListOf<EuroCupOptionBean>()
                val bqcList = mutableListOf<EuroCupOptionBean>()
                var bsList = mutableListOf<EuroCupOptionBean>()
                // Every piece of spf becomes one option in order, and a non-null spf always yields
                // at least one, since split returns at least one piece. Option ids here and below
                // are matchId, then the decode text, then the piece index, so index 2 ends the id
                // in 2. mapOldOdds pairs options by that id, so changing it resets oldOdds to 0.0.
                it.spf?.split(decode(""))
                    ?.forEachIndexed { index, s ->
                        spfList.add(
                            EuroCupOptionBean(
                                EuroCupOptionType._胜平负独赢.type,
                                it.matchId.orEmpty(),
                                "${it.matchId}${decode("")}$index",
                                when (index) {
                                    // Index 2 and any later index all take R.string.主负, so extra
                                    // pieces repeat that label with distinct ids.
                                    0 -> R.string.主胜.xmlToString()
                                    1 -> R.string.平.xmlToString()
                                    else -> R.string.主负.xmlToString()
                                },
                                s.toDoubleMy(),
                                EuroCupGlobalVM.isAllSingle ||
                                        cutSellStatus.getOrElse(
                                            0,
                                            defaultValue = { "" }) == decode(""),
                                decode(""),
                                "999999"
                            ).apply {
                                // enable is set from sellStatus piece 0 after construction. The
                                // boolean constructor argument just above also becomes true
                                // whenever EuroCupGlobalVM.isAllSingle is set, while enable
                                // ignores that flag.
                                enable = cutSellStatus.getOrElse(
                                    0,
                                    defaultValue = { "" }) == decode("") || cutSellStatus.getOrElse(
                                    0,
                                    defaultValue = { "" }) == decode("")
                            }
                        )
                    }

                // Holds the first rq piece, which becomes a label prefix rather than an option.
                var rqCenterWords = ""
                it.rq?.split(decode(""))
                    ?.forEachIndexed { index, s ->
                        when (index) {
                            // forEachIndexed walks in ascending order, so this runs before any
                            // label uses the prefix. For example, pieces [p, a, b, c] give three
                            // options with ids ending 1, 2 and 3, labelled p followed by the 主胜, 平
                            // and 主负 texts. An rq with a single piece gives none, and rqList
                            // becomes null.
                            0 -> rqCenterWords = s
                            else ->
                                rqList.add(
                                    EuroCupOptionBean(
                                        EuroCupOptionType._让球.type,
                                        it.matchId.orEmpty(),
                                        "${it.matchId}${decode("")}$index",
                                        when (index) {
                                            1 -> "$rqCenterWords ${R.string.主胜.xmlToString()}"
                                            2 -> "$rqCenterWords ${R.string.平.xmlToString()}"
                                            else -> "$rqCenterWords ${R.string.主负.xmlToString()}"
                                        },
                                        s.toDoubleMy(),
                                        EuroCupGlobalVM.isAllSingle ||
                                                cutSellStatus.getOrElse(
                                                    1,
                                                    defaultValue = { "" }) == decode(""),
                                        decode(""),
                                        "999999"
                                    ).apply {
                                        // Same rule as for spf, but reading sellStatus piece 1.
                                        enable = cutSellStatus.getOrElse(
                                            1,
                                            defaultValue = { "" }) == decode("") || cutSellStatus.getOrElse(
                                            1,
                                            defaultValue = { "" }) == decode("")
                                    }
                                )
                        }
                    }

                // 0~12 胜, 13~17 平, 18 及以后 负
                it.bf?.split(decode(""))
                    ?.forEachIndexed { index, s ->
                        bfList.add(
                            EuroCupOptionBean(
                                when (index) {
                                    in 0..12 -> EuroCupOptionType._胜比分.type
                                    in 13..17 -> EuroCupOptionType._平比分.type
                                    else -> EuroCupOptionType._负比分.type
                                },
                                it.matchId.orEmpty(),
                                "${it.matchId}${decode("")}$index",
                                when (index) {
                                    // Indexes 0 to 29 each have their own decoded label, and 12
                                    // and 17 use R.string.胜其他 and R.string.平其他. Every index from
                                    // 30 up gets R.string.负其他, so extra pieces add options that
                                    // share that label but have distinct ids.
                                    0 -> decode("")
                                    1 -> decode("")
                                    2 -> decode("")
                                    3 -> decode("")
                                    4 -> decode("")
                                    5 -> decode("")
                                    6 -> decode("")
                                    7 -> decode("")
                                    8 -> decode("")
                                    9 -> decode("")
                                    10 -> decode("")
                                    11 -> decode("")
                                    12 -> R.string.胜其他.xmlToString()
                                    13 -> decode("")
                                    14 -> decode("")
                                    15 -> decode("")
                                    16 -> decode("")
                                    17 -> R.string.平其他.xmlToString()
                                    18 -> decode("")
                                    19 -> decode("")
                                    20 -> decode("")
                                    21 -> decode("")
                                    22 -> decode("")
                                    23 -> decode("")
                                    24 -> decode("")
                                    25 -> decode("")
                                    26 -> decode("")
                                    27 -> decode("")
                                    28 -> decode("")
                                    29 -> decode("")
                                    else -> R.string.负其他.xmlToString()
                                },
                                s.toDoubleMy(),
                                EuroCupGlobalVM.isAllSingle ||
                                        cutSellStatus.getOrElse(
                                            2,
                                            defaultValue = { "" }) == decode(""),
                                decode(""),
                                "999999"
                            )
                                .apply {
                                    // Reads sellStatus piece 2 and otherwise follows the same rule
                                    // as spf.
                                    enable = cutSellStatus.getOrElse(
                                        2,
                                        defaultValue = { "" }) == decode("") ||
                                            cutSellStatus.getOrElse(
                                                2,
                                                defaultValue = { "" }) == decode("")
                                }
                        )
                    }

                // Each jq piece becomes an option. Indexes 0 to 6 map to R.string.球0 through 球6,
                // and every index from 7 up maps to R.string.球7p. The enable rule below reads
                // sellStatus piece 3.
                it.jq?.split(decode(""))
                    ?.forEachIndexed { index, s ->
                        jqList.add(
                            EuroCupOptionBean(
                                EuroCupOptionType._进球.type,
                                it.matchId.orEmpty(),
                                "${it.matchId}${decode("")}$index",
                                when (index) {
                                    0 -> R.string.球0.xmlToString()
                                    1 -> R.string.球1.xmlToString()
                                    2 -> R.string.球2.xmlToString()
                                    3 -> R.string.球3.xmlToString()
                                    4 -> R.string.球4.xmlToString()
                                    5 -> R.string.球5.xmlToString()
                                    6 -> R.string.球6.xmlToString()
                                    else -> R.string.球7p.xmlToString()
                                },
                                s.toDoubleMy(),
                                EuroCupGlobalVM.isAllSingle ||
                                        cutSellStatus.getOrElse(
                                            3,
                                            defaultValue = { "" }) == decode(""),
                                decode(""),
                                "999999"
                            ).apply {
                                enable = cutSellStatus.getOrElse(
                                    3,
                                    defaultValue = { "" }) == decode("") ||
                                        cutSellStatus.getOrElse(
                                            3,
                                            defaultValue = { "" }) == decode("")
                            }
                        )
                    }

                // Nine labels cover indexes 0 to 8, and index 8 and anything beyond share
                // R.string.负负. The enable rule below reads sellStatus piece 4.
                it.bqc?.split(decode(""))
                    ?.forEachIndexed { index, s ->
                        bqcList.add(
                            EuroCupOptionBean(
                                EuroCupOptionType._半全场.type,
                                it.matchId.orEmpty(),
                                "${it.matchId}${decode("")}$index",
                                when (index) {
                                    0 -> R.string.胜胜.xmlToString()
                                    1 -> R.string.胜平.xmlToString()
                                    2 -> R.string.胜负.xmlToString()
                                    3 -> R.string.平胜.xmlToString()
                                    4 -> R.string.平平.xmlToString()
                                    5 -> R.string.平负.xmlToString()
                                    6 -> R.string.负胜.xmlToString()
                                    7 -> R.string.负平.xmlToString()
                                    else -> R.string.负负.xmlToString()
                                },
                                s.toDoubleMy(),
                                EuroCupGlobalVM.isAllSingle ||
                                        cutSellStatus.getOrElse(
                                            4,
                                            defaultValue = { "" }) == decode(""),
                                decode(""),
                                "999999"
                            ).apply {
                                enable = cutSellStatus.getOrElse(
                                    4,
                                    defaultValue = { "" }) == decode("") ||
                                        cutSellStatus.getOrElse(
                                            4,
                                            defaultValue = { "" }) == decode("")
                            }
                        )
                    }

                // Holds the first bs piece, which is appended after the label rather than made an
                // option.
                var bsCenterWords = ""
                it.bs?.split(decode(""))
                    ?.forEachIndexed { index, s ->
                        when (index) {
                            // Index 1 is labelled 大 and every later index 小, each followed by a
                            // space and the prefix. For example, pieces [n, a, b] give 大 n and 小 n
                            // with ids ending 1 and 2.
                            0 -> bsCenterWords = s
                            else ->
                                bsList.add(
                                    EuroCupOptionBean(
                                        EuroCupOptionType._大小.type,
                                        it.matchId.orEmpty(),
                                        "${it.matchId}${decode("")}$index",
                                        when (index) {
                                            1 -> "${R.string.大.xmlToString()} $bsCenterWords"
                                            else -> "${R.string.小.xmlToString()} $bsCenterWords"
                                        },
                                        s.toDoubleMy(),
                                        true,
                                        decode(""),
                                        "999999"
                                    ).apply {
                                        // Unlike the other markets, the boolean constructor
                                        // argument is always true here. enable follows
                                        // bsSellStatus alone, not a sellStatus piece or
                                        // isAllSingle.
                                        enable = it.bsSellStatus == ""
                                    }
                                )
                        }
                    }

                // Empty lists are stored as null, so a null source string, or an rq or bs holding
                // only its prefix piece, leaves the field null. copyBeansByOold then skips it.
                it.spfList = spfList.ifEmpty { null }
                it.rqList = rqList.ifEmpty { null }
                it.bfList = bfList.ifEmpty { null }
                it.jqList = jqList.ifEmpty { null }
                it.bqcList = bqcList.ifEmpty { null }

                it.bsList = bsList.ifEmpty { null }
            }
        }
