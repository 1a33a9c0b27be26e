package com.alnonia.module_member.main2.fragment

import com.alnonia.module_member.bean.net.BetInfoDto
import com.alnonia.module_member.bean.net.BetItemDto
import com.alnonia.module_member.bean.net.BuyAndLotteryInfoDto
import com.alnonia.module_member.bean.net.MatchTypeDto
import com.alnonia.module_member.bean.net.PlayTagDto
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentSportBuyBinding
import obfuse.NPStringFog

class SportBuyFragment : CommBindFragment<FragmentSportBuyBinding>() {
    private var listSelect: List<BetInfoDto> = ArrayList()

    private var list: List<MatchTypeDto>? = null

    // Builds one bunch of bet combinations for every combination size the pass id stands for
    private fun calculate(
        listSelect: List<BetItemDto>,
        passId: String,
        list1Play: List<PlayTagDto>
    ): List<BuyAndLotteryInfoDto> {
        val list = ArrayList<BuyAndLotteryInfoDto>()
        when (passId) {
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 2, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 3, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 2, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 2, list1Play))
                list.add(getBetItemBunch(listSelect, 3, list1Play))
            }
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 4, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 3, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 3, list1Play))
                list.add(getBetItemBunch(listSelect, 4, list1Play))
            }
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 2, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 2, list1Play))
                list.add(getBetItemBunch(listSelect, 3, list1Play))
                list.add(getBetItemBunch(listSelect, 4, list1Play))
            }
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 5, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 4, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 4, list1Play))
                list.add(getBetItemBunch(listSelect, 5, list1Play))
            }
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 2, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 3, list1Play))
                list.add(getBetItemBunch(listSelect, 4, list1Play))
                list.add(getBetItemBunch(listSelect, 5, list1Play))
            }
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 2, list1Play))
                list.add(getBetItemBunch(listSelect, 3, list1Play))
            }
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 2, list1Play))
                list.add(getBetItemBunch(listSelect, 3, list1Play))
                list.add(getBetItemBunch(listSelect, 4, list1Play))
                list.add(getBetItemBunch(listSelect, 5, list1Play))
            }
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 6, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 5, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 5, list1Play))
                list.add(getBetItemBunch(listSelect, 6, list1Play))
            }
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 2, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 3, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 4, list1Play))
                list.add(getBetItemBunch(listSelect, 5, list1Play))
                list.add(getBetItemBunch(listSelect, 6, list1Play))
            }
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 2, list1Play))
                list.add(getBetItemBunch(listSelect, 3, list1Play))
            }
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 3, list1Play))
                list.add(getBetItemBunch(listSelect, 4, list1Play))
                list.add(getBetItemBunch(listSelect, 5, list1Play))
                list.add(getBetItemBunch(listSelect, 6, list1Play))
            }
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 2, list1Play))
                list.add(getBetItemBunch(listSelect, 3, list1Play))
                list.add(getBetItemBunch(listSelect, 4, list1Play))
            }
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 2, list1Play))
                list.add(getBetItemBunch(listSelect, 3, list1Play))
                list.add(getBetItemBunch(listSelect, 4, list1Play))
                list.add(getBetItemBunch(listSelect, 5, list1Play))
                list.add(getBetItemBunch(listSelect, 6, list1Play))
            }
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 7, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 6, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 6, list1Play))
                list.add(getBetItemBunch(listSelect, 7, list1Play))
            }
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 5, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 4, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 2, list1Play))
                list.add(getBetItemBunch(listSelect, 3, list1Play))
                list.add(getBetItemBunch(listSelect, 4, list1Play))
                list.add(getBetItemBunch(listSelect, 5, list1Play))
                list.add(getBetItemBunch(listSelect, 6, list1Play))
                list.add(getBetItemBunch(listSelect, 7, list1Play))
            }
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 8, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 7, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 7, list1Play))
                list.add(getBetItemBunch(listSelect, 8, list1Play))
            }
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 6, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 5, list1Play))
            NPStringFog.decode("") -> list.add(getBetItemBunch(listSelect, 4, list1Play))
            NPStringFog.decode("") -> {
                list.add(getBetItemBunch(listSelect, 2, list1Play))
                list.add(getBetItemBunch(listSelect, 3, list1Play))
                list.add(getBetItemBunch(listSelect, 4, list1Play))
                list.add(getBetItemBunch(listSelect, 5, list1Play))
                list.add(getBetItemBunch(listSelect, 6, list1Play))
                list.add(getBetItemBunch(listSelect, 7, list1Play))
                list.add(getBetItemBunch(listSelect, 8, list1Play))
            }
        }
        return list
    }

    private fun changeBetItemStatus(list: List<BetItemDto>, isCheck: Boolean) {
        list.forEach {
            if (it.isChecked) {
                it.isChecked = isCheck
            }
        }
    }

    private fun changeBetItemStatus(list: List<BetItemDto>, betItemDto: BetItemDto) {
        loop@ for (item in list) {
            if (item.betId == betItemDto.betId) {
                if (item.isChecked) {
                    item.isChecked = false
                }
                break@loop
            }
        }
    }

}
