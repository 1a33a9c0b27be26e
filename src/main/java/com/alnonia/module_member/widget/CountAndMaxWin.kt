package com.alnonia.module_member.widget

import com.alnonia.module_member.bean.net.PassTypeBean

/** The number of bets and the highest win of the given parlay types: one bet per combination, its odds summed. */
fun countAndMaxWin(typeList: List<PassTypeBean.OneBean>): Pair<Int, Double> {
    var count = 0
    var maxWin = 0.0
    typeList.forEach { pass ->
        pass.passOptionList?.forEach { option ->
            count++
            maxWin += option.rate
        }
    }
    return count to maxWin
}

/** The parlay type as the bet request names it. */
fun formatPassType(bean: PassTypeBean.OneBean): String = bean.passType.orEmpty()
