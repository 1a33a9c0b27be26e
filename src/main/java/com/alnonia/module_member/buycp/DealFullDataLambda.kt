/*
 * Looks up which series in mFullData contains a given lottery id, records that series' tag, then
 * searches its plays, play classes and play groups for an attribute matching attrTag. The first
 * match is stored in either the top or the bottom set of three fields on the fragment, depending
 * on the top flag.
 */
package com.alnonia.module_member.buycp

import obfuse.NPStringFog

//按彩种id查找所属系列，再按属性标签找到对应的玩法、玩法分类和玩法组
private inline fun CPDigitalFragment.dealFullDataLambda(lotteryId : String,attrTag : String, top : Boolean) {
    // Only the first series that contains lotteryId is used: every path after a hit leaves the
    // function, so later series are never checked.
    for(data in mFullData) {
        val fdls = data.lottery ?: continue
        val fdls2 = fdls.find {
            it.lotteryId == lotteryId
        } ?: continue
        // mSeriesTag is set as soon as the lottery is found, before any attrTag search, so it is
        // updated even when no play group matches.
        mSeriesTag = data.seriesTag ?: NPStringFog.decode("")
        // A blank attrTag means only the series tag is wanted; for example, attrTag " " sets
        // mSeriesTag and changes no play fields.
        if (attrTag.isBlank()) break
        val fdps = fdls2.play ?: break
        for (fdp in fdps) {
            val fdpcs = fdp.playClass ?: continue
            for (fdpc in fdpcs) {
                val fdpgs = fdpc.playGroup ?: continue
                for (fdpg in fdpgs) {
                    val findAttrTag = fdpg.attribute?.find {
                        it.attrTag == attrTag
                    } ?: continue
                    // top picks which set of three fields is written; the other set keeps its
                    // previous values.
                    if (top) {
                        mPlayTop = fdp
                        mPlayClassTop = fdpc
                        mPlayGroupTop = fdpg
                    } else {
                        mPlayBottom = fdp
                        mPlayClassBottom = fdpc
                        mPlayGroupBottom = fdpg
                    }
                    return@dealFullDataLambda
                }
            }
        }
        // Reached when the found lottery has plays but no group carries attrTag; the search stops
        // here without touching the play fields.
        return
    }
}
