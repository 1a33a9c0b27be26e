package rdc.live.common.util

/** Combinations (组合): counting and listing the ways to choose items. */
object ZuHeUtils {

    /** C(n, m): the number of ways to choose m of n items; 0 when impossible. */
    @JvmStatic
    fun combination(n: Int, m: Int): Long {
        if (m < 0 || n < 0 || m > n) return 0L
        val k = minOf(m, n - m)
        var result = 1L
        for (i in 1..k) {
            result = result * (n - k + i) / i
        }
        return result
    }

    /** Every choice of [count] items of [items], in order, handed to [callback] at once. */
    @JvmStatic
    fun <T> combinationSelect(items: Array<T>, count: Int, callback: (List<List<T>>) -> Unit) {
        val result = mutableListOf<List<T>>()
        if (count in 1..items.size) {
            val current = ArrayList<T>(count)
            fun pick(start: Int) {
                if (current.size == count) {
                    result.add(ArrayList(current))
                    return
                }
                for (i in start..items.size - (count - current.size)) {
                    current.add(items[i])
                    pick(i + 1)
                    current.removeAt(current.size - 1)
                }
            }
            pick(0)
        }
        callback(result)
    }
}
