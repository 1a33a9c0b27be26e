/*
 * Reorders the list in place and returns that same list. Tabs are sorted by id, and then one
 * chosen tab is moved to the front.
 */
package com.alnonia.module_member.game.viewmodel

import obfuse.NPStringFog

import rdc.live.coremodel.datamodel.http.entities.hotob.ObMatchPlayTabBean

fun MutableList<ObMatchPlayTabBean>.requestPlayTabMap(): MutableList<ObMatchPlayTabBean> {
    //排序
    if (size > 1) {
        sortBy { it.id }
    }
    // Move the matching tab to the front
    find<ObMatchPlayTabBean> { it.id == NPStringFog.decode("") }?.let {
        this.apply {
            remove(it)
            add(0, it)
        }
    }
    return this
}
