package rdc.live.common.util

/** Arrangements (排列): one item taken from each group, in every way. */
object PaiLieUtils {

    /** The cartesian product of [groups]: each result holds one item of every group, in group order. */
    @JvmStatic
    fun <T> getPaiLieBeans(groups: List<List<T>>): List<List<T>> {
        if (groups.isEmpty()) return emptyList()
        var result: List<List<T>> = listOf(emptyList())
        for (group in groups) {
            result = result.flatMap { prefix -> group.map { prefix + it } }
        }
        return result
    }

    /** The same product over groups of combinations: each result holds one combination of every group. */
    @JvmStatic
    fun <T> getPaiLieBeans2(groups: List<List<List<T>>>): List<List<List<T>>> = getPaiLieBeans(groups)
}
