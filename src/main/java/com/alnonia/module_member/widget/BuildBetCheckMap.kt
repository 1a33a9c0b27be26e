/*
 * Turns pass types, selected options and stake figures into a bet-check request map. A
 * SportOrderBetDto is filled with slip-level values and given one BetsDataBean per match id.
 * DataUtils then converts it into a mutable map, to which the bet data array and a display title
 * are added. The result depends on the live coin type and the server time, and each call draws a
 * new random idempotent key.
 */
package com.alnonia.module_member.widget

import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.to2pointDown
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.bean.net.PassTypeBean
import com.alnonia.module_member.bean.net.SportOrderBetDto
import com.alnonia.module_member.bean.net.european.EuroCupOptionType
import com.alnonia.module_member.bean.net.european.EuroCupShoppingBean
import com.alnonia.module_member.utils.DataUtils
import com.alnonia.module_member.utils.EuroCupBetOptionUtils
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.to3pointDown
import rdc.live.common.util.MD5Utils
import rdc.live.common.util.MyString
import rdc.live.coremodel.manager.CoinTypeManager

/**
 * 组装欧洲杯检测注单请求体，返回 map。
 */
fun buildBetCheckMap(
    list: List<PassTypeBean.OneBean>,
    options: List<EuroCupShoppingBean>,
    mids: List<String>,
    maxWin: Double,
    mul: Int,
    betAmount: Double,
    rate: Double,
    zhuNum: Int,
): Map<String, Any> {
    val sportOrderBetDto = SportOrderBetDto()
    sportOrderBetDto.passType = list.joinToString(separator = NPStringFog.decode("")) { formatPassType(it) }
    val types = options.map { it.euroCupOptionBean.type }.distinct()
    // A per-type bunch value is chosen only for one match with one distinct option type; two
    // matches, or one match mixing handicap and score options, fall to the final branch.
    sportOrderBetDto.bunchType = if (mids.size == 1 && types.size == 1) {
        when (types.first()) {
            EuroCupOptionType._让球.type, EuroCupOptionType._胜平负独赢.type -> NPStringFog.decode("")
            EuroCupOptionType._胜比分.type, EuroCupOptionType._平比分.type, EuroCupOptionType._负比分.type -> NPStringFog.decode("")
            EuroCupOptionType._进球.type -> NPStringFog.decode("")
            EuroCupOptionType._半全场.type -> NPStringFog.decode("")
            EuroCupOptionType._大小.type -> NPStringFog.decode("")
            else -> NPStringFog.decode("")
        }
    } else NPStringFog.decode("")
    // Exactly one match id marks a single play, which also decides the title format below.
    sportOrderBetDto.singlePlay = if (mids.size == 1) 1 else 0
    sportOrderBetDto.idempotent = MD5Utils.getRandomString(32)
    sportOrderBetDto.betsPoint = 1
    sportOrderBetDto.maxWinAmount = maxWin.to3pointDown()
    sportOrderBetDto.times = mul
    // The stake is scaled by rate before rounding, e.g. betAmount 10.0 at rate 1.5 gives 15.0
    // ahead of to3pointDown.
    sportOrderBetDto.betAmount = (betAmount * rate).to3pointDown()
    sportOrderBetDto.betCount = zhuNum
    sportOrderBetDto.matchCount = mids.size
    sportOrderBetDto.betTime = MyString.valueOf(AppBaseLiveData.serviceTime)
    // Falls back to the default coin type while the live data holds no value.
    sportOrderBetDto.rateType = (AppBaseLiveData.coinTypeLiveData.value ?: CoinTypeManager.getDefaultCoinType()).rateType

    // Entries follow the order of mids; options whose mid is not listed are left out, and a match
    // with no options gets empty texts and the fallback name.
    val betsData = mids.map { mid ->
        val bets = options.filter { it.euroCupOptionBean.mid == mid }
        SportOrderBetDto.BetsDataBean().apply {
            posGall = 0
            matchId = mid.toIntMy().toString()
            matchName = bets.firstOrNull()?.euroCupMatchBean?.competitionName ?: NPStringFog.decode("")
            betContent = StringBuilder().apply {
                // Each option adds its tag, a separator and its odds through to2pointDown; the
                // joining separator is added only once text exists, so none leads the string.
                bets.forEach { b ->
                    if (isNotBlank()) append(NPStringFog.decode(""))
                    append(EuroCupBetOptionUtils.getBetTag(b))
                    append(NPStringFog.decode(""))
                    append(b.euroCupOptionBean.odds.to2pointDown())
                }
            }.toString()
            betTagName = StringBuilder().apply {
                bets.forEach { b ->
                    if (isNotBlank()) append(NPStringFog.decode(""))
                    append(EuroCupBetOptionUtils.getBetName(b))
                }
            }.toString()
        }
    }
    sportOrderBetDto.betsData = betsData

    val betOrder: MutableMap<String, Any> = DataUtils.convertToMap(sportOrderBetDto)
    // Stores the beans as an array alongside the converted fields.
    betOrder[NPStringFog.decode("")] = sportOrderBetDto.betsData.toTypedArray()
    val title = StringBuilder().apply {
        if (sportOrderBetDto.singlePlay == 1) {
            append(R.string.竞彩.xmlToString())
            sportOrderBetDto.betsData?.firstOrNull()?.matchName?.let { append(NPStringFog.decode("")).append(it) }
        } else {
            append(R.string.竞彩.xmlToString())
            append(NPStringFog.decode(""))
            append(R.string.串关.xmlToString())
        }
    }.toString()
    betOrder[NPStringFog.decode("")] = title
    return betOrder
}
