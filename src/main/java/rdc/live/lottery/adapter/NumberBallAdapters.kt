package rdc.live.lottery.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import lib4.lottery.R
import rdc.live.common.util.LotteryIconUtils
import rdc.live.common.util.cp.H6Utils

/**
 * The drawn numbers of a live room's lottery, one ball each (a number as text, from the layout's tv_number):
 * the subclasses draw the balls of each kind of lottery.
 */
abstract class NumberBallAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    final override fun convert(holder: BaseViewHolder, item: String) {
        val view = holder.getView<TextView>(R.id.tv_number)
        val number = item.trim()
        view.text = number
        view.setTextColor(Color.WHITE)
        showBall(view, number, holder.bindingAdapterPosition)
    }

    /** Sets the ball's background (and text) for [number] at [position]. */
    protected abstract fun showBall(view: TextView, number: String, position: Int)

    protected fun isLast(position: Int) = position == itemCount - 1
}

/** 快三: dice faces. */
class KuaisanAdapter(layoutResId: Int) : NumberBallAdapter(layoutResId) {
    override fun showBall(view: TextView, number: String, position: Int) {
        view.text = ""
        view.setBackgroundResource(LotteryIconUtils.getCPK3Icon(number.toIntOrNull() ?: 0))
    }
}

/** PK10: car numbers. */
class BJPKHistoryAdapter(layoutResId: Int) : NumberBallAdapter(layoutResId) {
    override fun showBall(view: TextView, number: String, position: Int) {
        view.text = ""
        view.setBackgroundResource(LotteryIconUtils.getPK10Icon(number.toIntOrNull() ?: 0))
    }
}

/** 时时彩: digits on patterned balls. */
class SSCHistoryAdapter(layoutResId: Int) : NumberBallAdapter(layoutResId) {
    override fun showBall(view: TextView, number: String, position: Int) {
        view.setBackgroundResource(R.drawable.icon_ball_pattern)
    }
}

/** 越南彩: digits on red balls. */
class YueNanBallHistoryAdapter(layoutResId: Int) : NumberBallAdapter(layoutResId) {
    override fun showBall(view: TextView, number: String, position: Int) {
        view.setBackgroundResource(R.drawable.icon_ball_red)
    }
}

/** 双色球: red balls and a last blue ball. */
class TwoColorsBallHistoryAdapter(layoutResId: Int) : NumberBallAdapter(layoutResId) {
    override fun showBall(view: TextView, number: String, position: Int) {
        view.setBackgroundResource(if (isLast(position)) R.drawable.icon_6h_blue else R.drawable.icon_ball_red)
    }
}

/** 欧洲百万: five red balls and two yellow stars. */
class OuzhouBaiwanHistoryAdapter(layoutResId: Int) : NumberBallAdapter(layoutResId) {
    override fun showBall(view: TextView, number: String, position: Int) {
        view.setBackgroundResource(if (position >= itemCount - 2) R.drawable.icon_ball_yellow else R.drawable.icon_ball_red)
    }
}

/** 英国乐透: red balls and a last yellow bonus ball. */
class EnglandLeTouBallHistoryAdapter(layoutResId: Int) : NumberBallAdapter(layoutResId) {
    override fun showBall(view: TextView, number: String, position: Int) {
        view.setBackgroundResource(if (isLast(position)) R.drawable.icon_ball_yellow else R.drawable.icon_ball_red)
    }
}

/** 六合彩: balls in each number's colour, black numbers. */
class H6HistoryAdapter : NumberBallAdapter(R.layout.item_history_two_colors_ball) {
    override fun showBall(view: TextView, number: String, position: Int) {
        view.setTextColor(Color.BLACK)
        view.setBackgroundResource(H6Utils.getBgResByNumber(number.toIntOrNull() ?: 0))
    }
}

/** 动物会: the animal pictures of the numbers 1 to 6. */
class BJAnimalHistoryAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    private val animals = intArrayOf(
        R.drawable.ic2025_animal_num1, R.drawable.ic2025_animal_num2, R.drawable.ic2025_animal_num3,
        R.drawable.ic2025_animal_num4, R.drawable.ic2025_animal_num5, R.drawable.ic2025_animal_num6
    )

    override fun convert(holder: BaseViewHolder, item: String) {
        val index = (item.trim().toIntOrNull() ?: 0) - 1
        holder.setImageResource(R.id.ivAnimalNum, animals.getOrElse(index) { 0 })
    }
}
