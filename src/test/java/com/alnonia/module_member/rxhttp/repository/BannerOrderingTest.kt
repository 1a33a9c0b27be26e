package com.alnonia.module_member.rxhttp.repository

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rdc.live.coremodel.datamodel.http.entities.member.Banner

/** Banners as the app shows them: page banners first, then at most two of each floating place, highest sort first. */
@RunWith(RobolectricTestRunner::class)
class BannerOrderingTest {

    private fun banner(id: String, position: Int, sort: Int) = Banner.Data().apply {
        this.id = id
        this.position = position
        this.sort = sort
    }

    @Test
    fun pageBannersFirstThenTwoOfEachFloatingPlace() {
        val list = listOf(
            banner("h1", 2, 1), banner("p1", 1, 0), banner("h2", 2, 5), banner("h3", 2, 3),
            banner("c1", 5, 1), banner("p2", 6, 0)
        )
        assertEquals(listOf("p1", "p2", "h2", "h3", "c1"), BannerOrdering(list).map { it.id })
    }
}
