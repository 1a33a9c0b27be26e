/*
 * Awaits a league list and returns a mutable copy of at most its first 13 entries.
 */
package com.alnonia.module_member.main3.viewmodel

import rdc.live.coremodel.datamodel.http.entities.obsport.ObLeagueBean2
import rxhttp.wrapper.coroutines.Await

internal suspend fun requestFilterLeagueMap(it: Await<List<ObLeagueBean2>>): List<ObLeagueBean2> =
    it.await().take(13).toMutableList()
