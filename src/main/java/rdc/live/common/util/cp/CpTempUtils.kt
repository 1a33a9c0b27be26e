package rdc.live.common.util.cp

import com.cv.impl.bean.FullDataAttribute

/**
 * Holds, while a lottery's play data is shown, the options that were taken out of one group and merged into
 * another, so that a cart line can still tell which group its option came from.
 */
object CpTempUtils {

    /** Options of the second ("tiger") group of the mark-six dragon/tiger plays, merged into the first group. */
    private var h6Tiger: List<FullDataAttribute>? = null

    fun set_六合彩_虎(list: List<FullDataAttribute>?) {
        h6Tiger = list?.toList()
    }

    fun get_六合彩_虎(): List<FullDataAttribute>? = h6Tiger
}
