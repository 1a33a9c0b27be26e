package com.alnonia.module_member.buycp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.cv.impl.bean.FullDataLottery
import com.cv.impl.utils.MMkvFullDataUtils

/**
 * 切换彩种: 列出与当前彩种同一系列的彩种, 点选后打开它的投注页并关闭本页。
 */
class ChooseCpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cpId = intent.getStringExtra(KEY_CP_ID) ?: ""
        val series = MMkvFullDataUtils.getCurrentFullData().firstOrNull { s ->
            s.lottery?.any { it.lotteryId == cpId } == true
        }
        val lotteries: List<FullDataLottery> = series?.lottery ?: emptyList()
        val listView = ListView(this)
        listView.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_single_choice,
            lotteries.map { it.lotteryName ?: it.lotteryId ?: "" }
        )
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        lotteries.indexOfFirst { it.lotteryId == cpId }.takeIf { it >= 0 }?.let { listView.setItemChecked(it, true) }
        listView.setOnItemClickListener { _, _, position, _ ->
            val lottery = lotteries[position]
            if (lottery.lotteryId != cpId) {
                CPBaseFragment.startFragment(this, lottery.lotteryId ?: "", series?.seriesTag ?: "")
            }
            finish()
        }
        setContentView(listView)
    }

    companion object {
        private const val KEY_CP_ID = "cp_id"

        fun start(context: Context, cpId: String) {
            context.startActivity(Intent(context, ChooseCpActivity::class.java).putExtra(KEY_CP_ID, cpId))
        }
    }
}
