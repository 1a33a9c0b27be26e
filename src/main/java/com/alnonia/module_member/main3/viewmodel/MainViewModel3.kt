package com.alnonia.module_member.main3.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cv.impl.config.MenuMoreType
import com.cv.impl.utils.CPUtils2
import com.alnonia.module_member.bean.net.NaviMenuBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.CPRepository
import com.alnonia.module_member.rxhttp.repository.GameRepository
import kotlinx.coroutines.launch
import rdc.live.coremodel.datamodel.http.entities.member.game.LotteryOpeningBean

/** MainActivity3's view model: the "more" menu and the opening state of the Mark Six lotteries shown on the tabs. */
class MainViewModel3 : CommViewModel() {
    val menusData = MutableLiveData<List<NaviMenuBean>>()
    /** Opening state per lottery id. */
    val openingLiveData = MutableLiveData<Map<String, LotteryOpeningBean>>()
    var unreadMenus = 0

    /** The "more" menu: one entry per [MenuMoreType], opened by MainMenuAdapter through its code. */
    fun getMoreMenus() {
        menusData.value = MenuMoreType.values().map { NaviMenuBean(it.key, it.key, null) }
    }

    fun refreshOpeningHkCp() = refreshOpening(0)

    fun refreshOpeningNewMacaoCp() = refreshOpening(1)

    fun refreshOpeningHappy6Cp() = refreshOpening(2)

    /** Requests the opening state of the [index]th Mark Six lottery of the full data. */
    private fun refreshOpening(index: Int) {
        val lotteryId = CPUtils2.get六合彩ID合集().getOrNull(index) ?: return
        viewModelScope.launch {
            kotlin.runCatching { CPRepository.getOpeningNumber(lotteryId).await() }.onSuccess {
                openingLiveData.value = (openingLiveData.value ?: emptyMap()) + (lotteryId to it)
            }
        }
    }

    /** Refreshes the game catalogue's open/maintenance state. */
    fun checkFullData(force: Boolean) {
        GameRepository.refreshGameStatus(force) { _, _ -> }
    }
}
