package com.alnonia.module_member.buycp

import com.cv.impl.config.AppConfig
import com.cv.impl.ext.openOutLink

/**
 * The "official site" action of the animal game page: opens the game's official website
 * ([com.cv.impl.bean.MyConfigBean.animalUrlOfficial]) outside the app; null while no address is known.
 */
internal val CPAnimalFragment.coreOfficialWebSite: (() -> Unit)?
    get() = AppConfig.myConfigBean.animalUrlOfficial.takeIf { it.isNotBlank() }?.let { url -> { url.openOutLink() } }
