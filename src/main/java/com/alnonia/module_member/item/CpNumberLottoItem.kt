/*
 * Renders one ball of a lottery draw row in one of three display modes chosen through mTypeShow.
 * newInstance sets, per lottery id, how many balls a row has (numSize), how many trailing balls
 * get the highlight drawable (numHighlight) and which drawable that is. fillData compares the
 * holder's position against those values. Mode 0 shows the number, mode 1 swaps it for a big or
 * small label against a threshold chosen per lottery, and mode 2 swaps it for a parity label.
 */
package com.alnonia.module_member.item

import rdc.live.common.util.ColorUtil
import android.graphics.Color

import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.CPUtils2
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.CpNumBean
import com.alnonia.module_member.databinding.ItemCpLastNumLottoBinding

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.to2Num

/**
 * Every parameter has a default. With numSize 1 and numHighlight 1, numSize - numHighlight is 0,
 * so every position counts as highlighted and shows white text on the gray default ball, while
 * mode 1 uses the fallback threshold 5.
 */
class CpNumberLottoItem constructor(private var mSeriesTag: String = NPStringFog.decode(""),private var mCpId: String = NPStringFog.decode(""), private var numSize: Int = 1, private var numHighlight: Int = 1, private var bgResource : Int = R.drawable.icon_ball_gray) : BaseBindItemView<CpNumBean, ItemCpLastNumLottoBinding>() {

    /**
     * Read by fillData, where 0 shows the number, 1 the big or small label and 2 the parity label;
     * any other value leaves the default black number on a gray ball.
     */
    var mTypeShow = 0

    /** Number of balls a draw of this lottery has. */
    val numCount: Int get() = numSize

    companion object{
        /**
         * Ids are matched top to bottom, so an explicit branch takes precedence over membership in
         * CPUtils2.get乐透3D系列(). Unmatched ids get the all-default instance, which drops both
         * seriesTag and cpId.
         */
        fun newInstance(seriesTag: String, cpId : String): CpNumberLottoItem {
            return when (cpId){
                // A 6-ball row with numHighlight 1 highlights only position 5 (6 - 1) on a red
                // ball.
                NPStringFog.decode(""),NPStringFog.decode("") -> CpNumberLottoItem(seriesTag, cpId, numSize = 6, numHighlight = 1, bgResource = R.drawable.icon_ball_red)
                // A 7-ball row with numHighlight 2 highlights positions 5 and 6 (7 - 2 = 5) on a
                // yellow ball.
                NPStringFog.decode("") -> CpNumberLottoItem(seriesTag, cpId, numSize = 7,numHighlight = 2, bgResource = R.drawable.icon_ball_yellow)
                NPStringFog.decode("") -> CpNumberLottoItem(seriesTag, cpId, numSize = 7,numHighlight = 1, bgResource = R.drawable.icon_ball_yellow)
                in CPUtils2.get乐透3D系列() -> CpNumberLottoItem(seriesTag, cpId, numSize = 3, numHighlight = 0, bgResource = R.drawable.icon_ball_gray)
                NPStringFog.decode("") -> CpNumberLottoItem(seriesTag, cpId, numSize = 5, numHighlight = 0, bgResource = R.drawable.icon_ball_gray)
                NPStringFog.decode("") -> CpNumberLottoItem(seriesTag, cpId, numSize = 4, numHighlight = 0, bgResource = R.drawable.icon_ball_gray)
                // numHighlight 0 turns highlighting off, so the bingo flag stays false for these
                // ids whatever numSize is.
                NPStringFog.decode("") -> CpNumberLottoItem(seriesTag, cpId, numSize = 20, numHighlight = 0, bgResource = R.drawable.icon_ball_gray)
                else -> CpNumberLottoItem()
            }
        }
    }

    override fun fillData(bean: CpNumBean, holder: BaseViewHolder<ItemCpLastNumLottoBinding>) {
        val viewBinding = holder.viewBinding
        var textColor = Color.BLACK
        var bgRes = R.drawable.icon_ball_gray
        // These defaults hold for mode 0 without a highlight and for any unknown mode.
        var numText = bean.num.toIntMy().to2Num()
        // the last numHighlight balls of the row are highlighted
        val bingo = numHighlight > 0 && holder.layoutPosition >= numSize - numHighlight
        when (mTypeShow) {
            0 -> {
                if (bingo) {
                    textColor = Color.WHITE
                    bgRes = bgResource
                }
            }
            1 -> {
                textColor = ColorUtil.parseColor("")
                // threshold between small and big numbers
                val flagNum = when (mCpId) {
                    // Highlighted balls use a lower threshold for the first three ids. For the
                    // first id a highlighted 13 already counts as big, while a regular ball needs
                    // 36; ids that match no branch use 5.
                    NPStringFog.decode("") -> if (bingo) 13 else 36
                    NPStringFog.decode("") -> if (bingo) 14 else 35
                    NPStringFog.decode("") -> if (bingo) 7 else 26
                    NPStringFog.decode("") -> 30
                    else -> 5
                }
                // The test is >=, so a number equal to flagNum counts as big. The big branch keeps
                // the color set above, and only the small branch overrides it.
                val text = if(bean.num.toIntMy() >= flagNum) R.string.大1 else R.string.小1
                numText = text.xmlToString()
                if (bean.num.toIntMy() >= flagNum) {
                    bgRes = com.alnonia.module_member.R.drawable.shape_history_big24
                } else {
                    textColor = ColorUtil.parseColor(NPStringFog.decode(""))
                    bgRes = com.alnonia.module_member.R.drawable.shape_history_small24
                }
            }
            2 -> {
                textColor = ColorUtil.parseColor("")
                // The same % 2 result picks the label, the background and the color, and 0 counts
                // as even.
                numText = if(bean.num.toIntMy() %2 == 0) R.string.双1.xmlToString() else R.string.单1.xmlToString()
                if (bean.num.toIntMy() % 2 == 0) {
                    bgRes = com.alnonia.module_member.R.drawable.shape_history_big24
                } else {
                    textColor = ColorUtil.parseColor(NPStringFog.decode(""))
                    bgRes = com.alnonia.module_member.R.drawable.shape_history_small24
                }
            }
        }

        // All three properties are set on every bind, so a reused holder never keeps the look left
        // by an earlier mode.
        viewBinding.tvNum.text = numText
        viewBinding.tvNum.setTextColor(textColor)
        viewBinding.tvNum.setBackgroundResource(bgRes)

    }


}
