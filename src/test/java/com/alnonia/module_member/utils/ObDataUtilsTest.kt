package com.alnonia.module_member.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchHpsBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchHpsHlBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean

/** A refreshed sports list keeps the previous odds of each option (to show the change) and groups matches by league. */
@RunWith(RobolectricTestRunner::class)
class ObDataUtilsTest {

    private fun match(mid: String, tn: String, oid: String, ov: Long) = ObMatchBean().apply {
        this.mid = mid
        this.tn = tn
        hps = mutableListOf(ObMatchHpsBean().apply {
            hl = mutableListOf(ObMatchHpsHlBean().apply {
                ol = mutableListOf(ObMatchListHpsHlOlBean().apply { this.oid = oid; this.ov = ov })
            })
        })
    }

    @Test
    fun refreshedListKeepsOldOddsAndLeaguesStayTogether() {
        val old = listOf(match("1", "A", "o1", 150000L))
        val new = listOf(match("1", "A", "o1", 180000L), match("2", "B", "o2", 200000L), match("3", "A", "o3", 120000L))
        ObDataUtils.fillOldOdds2NewData(old, new, false)

        val option = new[0].hps[0].hl!![0].ol[0]
        assertEquals(150000L, option.ovOld)
        assertSame(new[0], option.parentRoot)
        assertEquals(0L, new[1].hps[0].hl!![0].ol[0].ovOld)
        assertEquals(listOf("1", "3", "2"), ObDataUtils.splitMatchGroupByName(new).map { it.mid })
    }
}
