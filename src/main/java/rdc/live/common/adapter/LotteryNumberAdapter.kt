package rdc.live.common.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import rdc.live.common.util.LotteryIconUtils
import rdc.live.common.util.cp.CpAnimInfo
import rdc.live.common.util.cp.H6Utils

/** The numbers of a lottery's last draw, each on its ball as the lottery [type] draws them. */
class LotteryNumberAdapter(private val type: CpAnimInfo?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var numbers: List<String> = emptyList()

    /** When the numbers were drawn (ms). */
    var lotteryTime: Long = 0
        private set

    /** Shows the draw [lotteryNo] ("n,n,n...") made at [time]. */
    fun setNumberAndTime(lotteryNo: String?, time: Long) {
        numbers = lotteryNo.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
        lotteryTime = time
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val size = (28 * parent.resources.displayMetrics.density).toInt()
        val view = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            layoutParams = RecyclerView.LayoutParams(size, size)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ball = holder.itemView as TextView
        val text = numbers[position]
        val number = text.toIntOrNull()
        ball.text = text
        when {
            number == null -> ball.setBackgroundResource(com.cv.impl.R.drawable.icon_ball_pattern)
            type == CpAnimInfo._六合 -> ball.setBackgroundResource(H6Utils.getBgResByNumber(number))
            type == CpAnimInfo._PK10 -> ball.setBackgroundResource(LotteryIconUtils.getPK10Icon(number))
            type == CpAnimInfo._快三 -> {
                ball.setBackgroundResource(LotteryIconUtils.getCPK3Icon(number))
                ball.text = ""
            }
            else -> ball.setBackgroundResource(com.cv.impl.R.drawable.icon_ball_pattern)
        }
    }

    override fun getItemCount(): Int = numbers.size
}
