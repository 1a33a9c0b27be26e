package com.alnonia.module_member.main3

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.base.BaseBindActivity
import com.alnonia.module_member.utils.FullDataKtUtils
import com.blankj.utilcode.util.SizeUtils
import com.cv.impl.bean.FullDataLottery
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter

/** A grid of the games of the series [seriesTags] (from the full game data); a tap on an open game calls [onGame]. */
abstract class SeriesGamesActivity : BaseBindActivity<ViewBinding>() {
    abstract fun seriesTags(): (String?) -> Boolean

    abstract fun onGame(lottery: FullDataLottery)

    /** The grid of games: the whole screen, unless a subclass places it in its own layout. */
    protected val gamesGrid: RecyclerView by lazy { RecyclerView(this).apply { layoutManager = GridLayoutManager(context, 3) } }

    override fun createViewBinding(): ViewBinding = ViewBinding { gamesGrid }

    override fun initView() {
        val accept = seriesTags()
        val games = FullDataKtUtils.mOriginFull.filter { accept(it.seriesTag) }.flatMap { series ->
            series.lottery.orEmpty().onEach { if (it.seriesTag.isNullOrBlank()) it.seriesTag = series.seriesTag }
        }
        gamesGrid.adapter = MultiTypeAdapter(games).apply {
            register(FullDataLottery::class.java, GameCell { if (it.lotteryStatus == 1) onGame(it) })
        }
    }

    private class GameCell(private val click: (FullDataLottery) -> Unit) : ItemViewBinder<FullDataLottery, RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                gravity = Gravity.CENTER
                minHeight = SizeUtils.dp2px(64f)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: FullDataLottery) {
            (holder.itemView as TextView).text = item.lotteryName
            holder.itemView.alpha = if (item.lotteryStatus == 1) 1f else 0.4f
            holder.itemView.setOnClickListener { click(item) }
        }
    }
}
