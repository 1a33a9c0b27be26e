/*
 * Reloads the cached full lottery data into mFullData, finds the lottery matching seriesTag and
 * id, and returns its name. For the two lottery families detected by CPUtils2, it also rebuilds
 * the shared preselection map in VNUtils or LottoUtils and stamps every attribute with its parent
 * play, class and group tags. Lotto classes listed for filtering also get their filter flags
 * reset. Any other lottery only has its name returned. The mutations act on objects inside
 * mFullData and on global utility maps, so callers should run this before reading either.
 */
package com.alnonia.module_member.buycp.viewmodel

import com.cv.impl.utils.CPUtils2
import com.cv.impl.utils.MMkvFullDataUtils

import obfuse.NPStringFog

import rdc.live.common.util.cp.LottoUtils
import rdc.live.common.util.cp.VNUtils

suspend fun CPViewModel.initFullDataBody(id: String, seriesTag: String) : String {
    // mFullData is refreshed on every call, even when the early return below is taken.
    mFullData = MMkvFullDataUtils.getCurrentFullData().toMutableList()
    if (id.isBlank() || seriesTag.isBlank()) {
        return NPStringFog.decode("")
    }

    // If no series or lottery matches, this default is returned and no shared state is touched.
    var lotteryName = NPStringFog.decode("")
    mFullData.find { it.seriesTag == seriesTag }?.lottery?.find {
        it.lotteryId == id
    }?.let { lottery ->
        lotteryName = lottery.lotteryName ?: NPStringFog.decode("")
        //越南彩
        if (CPUtils2.是否是越南彩(seriesTag, id)) {
            // Cleared first so entries left by a previously loaded lottery do not carry over.
            VNUtils.mChooseEveryOnePlayClass.clear()
            lottery.play?.forEach { play ->
                val isRestMultipleChoice = play.playTag in VNUtils.mChooseEveryOnePlay
                play.playClass?.forEach { playClass ->
                    //多选玩法下该分类的所有groupTag为默认选中
                    if (isRestMultipleChoice) {
                        // Preselects every group tag of the class: mapNotNull drops null
                        // groupTags, and a null playGroup yields an empty list. A null class tag
                        // still gets an entry under the fallback key.
                        VNUtils.mChooseEveryOnePlayClass[playClass.tag ?: NPStringFog.decode("")] = playClass.playGroup?.mapNotNull { group ->
                            group.groupTag
                        }?.toMutableList() ?: mutableListOf()
                    }

                    //给每个属性写入所属玩法、分类和分组
                    playClass.playGroup?.forEach { playGroup ->
                        playGroup.attribute?.forEach { attribute ->
                            attribute.playTag = play.playTag ?: NPStringFog.decode("")
                            attribute.playClassTag = playClass.tag ?: NPStringFog.decode("")
                            attribute.groupName = playGroup.groupName ?: NPStringFog.decode("")
                            attribute.playGroupTag = playGroup.groupTag ?: NPStringFog.decode("")
                        }
                    }
                }
            }
        } else if(CPUtils2.是否是乐透彩(seriesTag, id)) {
            //乐透彩
            LottoUtils.mChooseEveryOnePlayClass.clear()

            lottery.play?.forEach { play ->
                val isRestMultipleChoice = play.playTag in LottoUtils.mChooseEveryOnePlay
                play.playClass?.forEach { playClass ->

                    //多选玩法下该分类的所有groupTag为默认选中
                    if (isRestMultipleChoice) {
                        // Unlike the VN branch, a class is preselected only when it has more than
                        // one group. For example, a class with 3 groups gets all 3 tags, while a
                        // class with 1 group gets no entry.
                        if ((playClass.playGroup?.size ?: 0) > 1) {
                            LottoUtils.mChooseEveryOnePlayClass[playClass.tag ?: NPStringFog.decode("")] = playClass.playGroup?.mapNotNull { group ->
                                group.groupTag
                            }?.toMutableList() ?: mutableListOf()
                        }
                    }

                    val isFilterData = playClass.tag in LottoUtils.mShowFilterPlayClassTags
                    //给每个属性写入所属玩法、分类和分组
                    playClass.playGroup?.forEach { playGroup ->
                        //筛选默认为false
                        if (isFilterData) {
                            // Six flags, all off, replace any earlier filter state of this group
                            // each time the data is initialised.
                            playGroup.filterList = listOf(false, false, false, false, false, false)
                        }
                        // Writing the parent tags onto each attribute lets code holding one
                        // attribute know its play, class and group without searching the tree.
                        playGroup.attribute?.forEach { attribute ->
                            attribute.playTag = play.playTag ?: NPStringFog.decode("")
                            attribute.playClassTag = playClass.tag ?: NPStringFog.decode("")
                            attribute.groupName = playGroup.groupName ?: NPStringFog.decode("")
                            attribute.playGroupTag = playGroup.groupTag ?: NPStringFog.decode("")
                        }
                    }
                }
            }
        }
    }
    return lotteryName
}
