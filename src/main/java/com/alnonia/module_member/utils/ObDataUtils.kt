package com.alnonia.module_member.utils

import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean

/**
 * Helpers for the sports feed lists: link plays, lines and options to their match, carry the odds of the
 * last refresh into the new list (to show rises and falls), and group the matches by league.
 */
object ObDataUtils {

    /** Sets the parent links of every play, line and option of [list] (the screens read them). */
    fun fillParent2Child(list: List<ObMatchBean>) {
        list.forEach { match ->
            match.hps.forEach { hps ->
                hps.parentRoot = match
                hps.ol?.forEach { ol ->
                    ol.parentRoot = match
                    ol.parentRootHps = hps
                }
                hps.hl?.forEach { hl ->
                    hl.parentRoot = match
                    hl.parentRootHps = hps
                    hl.ol.forEach { ol ->
                        ol.parentRoot = match
                        ol.parentRootHps = hps
                        ol.parentRootHpsHl = hl
                    }
                }
            }
        }
    }

    /**
     * Writes into each option of [new] the odds its namesake (same option id) had in [old], so the rows can show
     * the change; [keepSel] also carries over the selection and the amount typed.
     */
    fun fillOldOdds2NewData(old: List<ObMatchBean>, new: List<ObMatchBean>, keepSel: Boolean) {
        fillParent2Child(new)
        val oldOptions = HashMap<String, ObMatchListHpsHlOlBean>()
        old.forEach { match -> options(match).forEach { ol -> ol.oid?.let { oldOptions[it] = ol } } }
        if (oldOptions.isEmpty()) return
        new.forEach { match ->
            options(match).forEach { ol ->
                val before = ol.oid?.let { oldOptions[it] } ?: return@forEach
                ol.ovOld = before.ov
                if (keepSel) {
                    ol.isSel = before.isSel
                    ol.betAmount = before.betAmount
                }
            }
        }
    }

    /** [list] with the matches of one league (tn) next to each other, leagues in the order they first appear. */
    fun splitMatchGroupByName(list: List<ObMatchBean>): List<ObMatchBean> =
        list.groupBy { it.tn ?: "" }.values.flatten()

    private fun options(match: ObMatchBean): List<ObMatchListHpsHlOlBean> =
        match.hps.flatMap { hps -> (hps.ol ?: emptyList<ObMatchListHpsHlOlBean>()) + (hps.hl ?: emptyList()).flatMap { it.ol } }
}
