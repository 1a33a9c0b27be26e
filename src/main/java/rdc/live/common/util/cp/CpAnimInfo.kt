package rdc.live.common.util.cp

import android.graphics.Color
import com.blankj.utilcode.util.SizeUtils

/**
 * How the rolling-number animation of a lottery kind looks: the numbers it rolls through ([numStar]..[numEnd]),
 * how long it rolls (ms), and the size (dp/sp, read in px) and colour of the balls and their text.
 */
enum class CpAnimInfo(
    val numStar: Int,
    val numEnd: Int,
    val normalAnimDuration: Long,
    val minAnimDuration: Long,
    val maxAnimDuration: Long,
    private val textSizeSp: Float,
    val textColor: Int,
    private val viewSizeDp: Float
) {
    _快三(1, 6, 3000, 2000, 4000, 14f, Color.WHITE, 28f),
    _六合(1, 49, 3000, 2000, 4000, 14f, Color.BLACK, 28f),
    _六合1(1, 49, 3000, 2000, 4000, 12f, Color.BLACK, 24f),
    _PK10(1, 10, 3000, 2000, 4000, 14f, Color.WHITE, 24f),
    _时时(0, 9, 3000, 2000, 4000, 14f, Color.WHITE, 28f),
    _数字(0, 9, 3000, 2000, 4000, 14f, Color.WHITE, 28f),
    _数字_和(0, 27, 3000, 2000, 4000, 14f, Color.WHITE, 28f),
    _越南(0, 9, 3000, 2000, 4000, 14f, Color.WHITE, 28f),
    _福彩3D(0, 9, 3000, 2000, 4000, 14f, Color.WHITE, 28f),
    _排列3Or5(0, 9, 3000, 2000, 4000, 14f, Color.WHITE, 28f),
    _海南七星彩(0, 9, 3000, 2000, 4000, 14f, Color.WHITE, 28f),
    _宾果(1, 80, 3000, 2000, 4000, 12f, Color.WHITE, 28f),
    _乐透(1, 59, 3000, 2000, 4000, 12f, Color.WHITE, 28f),
    _乐透_特(1, 59, 3000, 2000, 4000, 12f, Color.WHITE, 28f),
    _欧洲百万(1, 50, 3000, 2000, 4000, 12f, Color.WHITE, 28f),
    _欧洲百万_特(1, 12, 3000, 2000, 4000, 12f, Color.WHITE, 28f),
    _强力球(1, 69, 3000, 2000, 4000, 12f, Color.WHITE, 28f),
    _强力球_特(1, 26, 3000, 2000, 4000, 12f, Color.WHITE, 28f),
    _超级百万(1, 70, 3000, 2000, 4000, 12f, Color.WHITE, 28f),
    _超级百万_特(1, 25, 3000, 2000, 4000, 12f, Color.WHITE, 28f);

    val textSizePX: Int get() = SizeUtils.sp2px(textSizeSp)

    val viewSizePx: Int get() = SizeUtils.dp2px(viewSizeDp)
}
