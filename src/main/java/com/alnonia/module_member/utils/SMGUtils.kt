/*
 * Enumerates match combinations for pass-type plays. Each play type maps, through a fixed table,
 * to a list of (pick count, sub-combination size) pairs. computeSmgCombinations takes every subset
 * of the matches with the pick count, then every sub-subset of each listed size, and gathers them
 * all into one flat list. Both levels use the same recursive, index-ordered combination helper.
 * testRandomCombinations runs that two-level loop on a fixed list of eight items with a randomly
 * chosen play and logs the results.
 */
package com.alnonia.module_member.utils

import com.cv.impl.config.AppConfig
import com.alnonia.module_member.bean.net.PassTypeBean
import com.alnonia.module_member.bean.net.european.EuroCupMatchBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import obfuse.NPStringFog

object SMGUtils {

    /**
     * 某赛事玩法怎么组合的
     */
    private val combo1x1 = listOf(Pair(1, 1))
    /**
     * Each pair reads (matches picked, matches per sub-combination). Every list below repeats the
     * same first value in all of its pairs, because the pick count is read only from the first
     * pair.
     */
    private val combo2x1 = listOf(Pair(2, 2))
    private val combo3x1 = listOf(Pair(3, 3))
    private val combo3x3 = listOf(Pair(3, 2))
    private val combo3x4 = listOf(Pair(3, 2), Pair(3, 3))
    private val combo4x1 = listOf(Pair(4, 4))
    private val combo4x4 = listOf(Pair(4, 3))
    private val combo4x5 = listOf(Pair(4, 3), Pair(4, 4))
    private val combo4x6 = listOf(Pair(4, 2))
    /**
     * The number in the name is the count of sub-combinations one pick of 4 yields:
     * C(4,2)+C(4,3)+C(4,4) = 6+4+1 = 11.
     */
    private val combo4x11 = listOf(Pair(4, 2), Pair(4, 3), Pair(4, 4))
    private val combo5x1 = listOf(Pair(5, 5))
    private val combo5x5 = listOf(Pair(5, 4))
    private val combo5x6 = listOf(Pair(5, 4), Pair(5, 5))
    private val combo5x10 = listOf(Pair(5, 2))
    private val combo5x16 = listOf(Pair(5, 3), Pair(5, 4), Pair(5, 5))
    private val combo5x20 = listOf(Pair(5, 2), Pair(5, 3))
    private val combo5x26 = listOf(Pair(5, 2), Pair(5, 3), Pair(5, 4), Pair(5, 5))
    private val combo6x1 = listOf(Pair(6, 6))
    private val combo6x6 = listOf(Pair(6, 5))
    private val combo6x7 = listOf(Pair(6, 5), Pair(6, 6))
    private val combo6x15 = listOf(Pair(6, 2))
    private val combo6x20 = listOf(Pair(6, 3))
    private val combo6x22 = listOf(Pair(6, 4), Pair(6, 5), Pair(6, 6))
    private val combo6x35 = listOf(Pair(6, 2), Pair(6, 3))
    private val combo6x42 = listOf(Pair(6, 3), Pair(6, 4), Pair(6, 5), Pair(6, 6))
    private val combo6x50 = listOf(Pair(6, 2), Pair(6, 3), Pair(6, 4))
    private val combo6x57 = listOf(Pair(6, 2), Pair(6, 3), Pair(6, 4), Pair(6, 5), Pair(6, 6))
    private val combo7x1 = listOf(Pair(7, 7))
    private val combo7x7 = listOf(Pair(7, 6))
    private val combo7x8 = listOf(Pair(7, 6), Pair(7, 7))
    private val combo7x21 = listOf(Pair(7, 5))
    private val combo7x35 = listOf(Pair(7, 4))
    /**
     * The count is 21+35+35+21+7+1 = 120, summing C(7,k) for k from 2 to 7.
     */
    private val combo7x120 = listOf(Pair(7, 2), Pair(7, 3), Pair(7, 4), Pair(7, 5), Pair(7, 6), Pair(7, 7))
    private val combo8x1 = listOf(Pair(8, 8))
    private val combo8x8 = listOf(Pair(8, 7))
    private val combo8x9 = listOf(Pair(8, 7), Pair(8, 8))
    private val combo8x28 = listOf(Pair(8, 6))
    private val combo8x56 = listOf(Pair(8, 5))
    private val combo8x70 = listOf(Pair(8, 4))
    /**
     * The count is 28+56+70+56+28+8+1 = 247, summing C(8,k) for k from 2 to 8.
     */
    private val combo8x247 = listOf(Pair(8, 2), Pair(8, 3), Pair(8, 4), Pair(8, 5), Pair(8, 6), Pair(8, 7), Pair(8, 8))

    /**
     * 获取某赛事SMG对应的所有玩法组合
     */
    private val allPlay = listOf(
        Triple(NPStringFog.decode(""), "", combo1x1),
        Triple(NPStringFog.decode(""), "", combo2x1),
        Triple(NPStringFog.decode(""), "", combo3x1),
        Triple(NPStringFog.decode(""), "", combo3x3),
        Triple(NPStringFog.decode(""), "", combo3x4),
        Triple(NPStringFog.decode(""), "", combo4x1),
        Triple(NPStringFog.decode(""), "", combo4x4),
        Triple(NPStringFog.decode(""), "", combo4x5),
        Triple(NPStringFog.decode(""), "", combo4x6),
        Triple(NPStringFog.decode(""), "", combo4x11),
        Triple(NPStringFog.decode(""), "", combo5x1),
        Triple(NPStringFog.decode(""), "", combo5x5),
        Triple(NPStringFog.decode(""), "", combo5x6),
        Triple(NPStringFog.decode(""), "", combo5x10),
        Triple(NPStringFog.decode(""), "", combo5x16),
        Triple(NPStringFog.decode(""), "", combo5x20),
        Triple(NPStringFog.decode(""), "", combo5x26),
        Triple(NPStringFog.decode(""), "", combo6x1),
        Triple(NPStringFog.decode(""), "", combo6x6),
        Triple(NPStringFog.decode(""), "", combo6x7),
        Triple(NPStringFog.decode(""), "", combo6x15),
        Triple(NPStringFog.decode(""), "", combo6x20),
        Triple(NPStringFog.decode(""), "", combo6x22),
        Triple(NPStringFog.decode(""), "", combo6x35),
        Triple(NPStringFog.decode(""), "", combo6x42),
        Triple(NPStringFog.decode(""), "", combo6x50),
        Triple(NPStringFog.decode(""), "", combo6x57),
        Triple(NPStringFog.decode(""), "", combo7x1),
        Triple(NPStringFog.decode(""), "", combo7x7),
        Triple(NPStringFog.decode(""), "", combo7x8),
        Triple(NPStringFog.decode(""), "", combo7x21),
        Triple(NPStringFog.decode(""), "", combo7x35),
        Triple(NPStringFog.decode(""), "", combo7x120),
        Triple(NPStringFog.decode(""), "", combo8x1),
        Triple(NPStringFog.decode(""), "", combo8x8),
        Triple(NPStringFog.decode(""), "", combo8x9),
        Triple(NPStringFog.decode(""), "", combo8x28),
        Triple(NPStringFog.decode(""), "", combo8x56),
        Triple(NPStringFog.decode(""), "", combo8x70),
        Triple(NPStringFog.decode(""), "", combo8x247),
    )

    /**
     * 求元素集合列表中元素长度为size的所有组合
     *
     * @param elements 元素列表
     * @param size 每个组合的数量
     * @param T 元素类型
     */
    private fun <T> computeCombinations(elements: List<T>, size: Int): List<List<T>> {
        val result = ArrayList<List<T>>()
        // Starts the recursion with an empty prefix. With size 0 the result is one empty list.
        // With size larger than the element count it is an empty result.
        innerCombinations(result, emptyList(), elements, size)
        return result
    }

    /**
     * 内部私有方法
     * @param combinations 组合后的结果
     * @param combination 保存组合的每一条结果
     * @param elements 传入的临时元素列表
     * @param size 需要组合的长度
     */
    private fun <T> innerCombinations(combinations: MutableList<List<T>>, combination: List<T>, elements: List<T>, size: Int) {
        // A prefix is complete once no more elements are needed. Prefixes that run out of elements
        // first add nothing.
        if (size == 0) {
            combinations.add(combination)
            return
        }
        // Extends the prefix only with elements after the chosen index, so each subset appears
        // once, in index order. For example, [a,b,c] with size 2 yields ab, ac, bc. The plus
        // operator builds a new list, so sibling branches do not share a prefix.
        elements.forEachIndexed { index, element -> innerCombinations(combinations, combination + element, elements.subList(index + 1, elements.size), size - 1) }
    }

    /**
     * @param matches 同一赛事下所有的比赛
     * @param passTypes 玩法SMG列表
     * @return 所有组合列表
     */
    suspend fun computeSmgCombinations(
        matches: List<EuroCupMatchBean>,
        passTypes: List<PassTypeBean.OneBean>
    ): List<List<EuroCupMatchBean>> {
        // Results from all matched pass types are appended in passTypes order. A pass type with no
        // table entry contributes nothing.
        val result = arrayListOf<List<EuroCupMatchBean>>()
        passTypes.forEach {
            // Only the first table entry whose key equals passType is used.
            allPlay.firstOrNull { combo -> combo.first == it.passType }?.let { (_,name,curTeamSmgList)->

                val teamNum=curTeamSmgList.first().first//取玩法的关数

                // Each outer subset is expanded on its own, so the same smaller subset can be
                // added more than once. With 5 matches and the 4x11 play, each pair of matches
                // lies in 3 of the 4-match subsets and is added 3 times.
                computeCombinations(matches, teamNum).forEach { curTeamList->//从比赛中取玩法关数场比赛的组合
                    curTeamSmgList.forEach { (_,ruleTeamNum)->//取该玩法规则的SMG值对应组合

                        computeCombinations(curTeamList, ruleTeamNum).forEach { ruleTeamList->//从关数里取该关数对应的玩法规则数
                            result.add(ruleTeamList)
                        }
                    }
                }
            }
        }

        // Each sub-combination is only a list of matches, so the rule that produced it cannot be
        // recovered from the returned list.
        return result
    }

    @Throws(InterruptedException::class)
    fun testRandomCombinations(){
        // runBlocking holds the calling thread until the computation and all logging finish.
        runBlocking {
            val items = listOf(
                NPStringFog.decode(""), "", NPStringFog.decode(""), "",
                NPStringFog.decode(""), "", NPStringFog.decode(""), ""
            )

            // Math.random() is in [0, 1), so the index is always between 0 and allPlay.size - 1.
            // For example, 0.99 × 40 gives 39.
            val randomCombo = allPlay[(Math.random() * allPlay.size).toInt()]
            val playName = randomCombo.second
            val playList = randomCombo.third

            // The enumeration runs on the IO dispatcher and returns its list to the blocking
            // scope, which then does the logging.
            val sumResult = withContext(Dispatchers.IO) {
                val result = mutableListOf<String>()
                val teamNum = playList.first().first
                // This uses the same pick-then-sub-pick loop as computeSmgCombinations, but it
                // records the outer subset together with each sub-combination as one joined line.
                computeCombinations(items, teamNum).forEach { curTeamList ->
                    playList.forEach { ruleTeamSMG ->
                        val ruleTeamNum = ruleTeamSMG.second
                        computeCombinations(curTeamList, ruleTeamNum).forEach { ruleTeamList ->
                            result.add(curTeamList.joinToString(NPStringFog.decode("")) + NPStringFog.decode("") + ruleTeamList.joinToString(NPStringFog.decode("")))
                        }
                    }
                }
                result
            }

            // The summary reports the play name and how many lines were produced. For the 8x247
            // play on the eight items, that count is 247.
            val summary = playName + NPStringFog.decode("") + sumResult.size + ""
            if (summary.isNotBlank()) {
                AppConfig.logE(summary)
            }
            // Each line is logged separately, and blank lines are skipped.
            sumResult.forEach {
                val line = NPStringFog.decode("") + it
                if (line.isNotBlank()) {
                    AppConfig.logE(line)
                }
            }
        }

    }
}
