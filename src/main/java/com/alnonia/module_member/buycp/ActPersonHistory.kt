package com.alnonia.module_member.buycp

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.alnonia.module_member.lottery.fragment.LotteryHistoryFragment

/** 动物会 "我的投注": 显示本人的彩票投注记录 (未结算/已结算, 可按日期和币种筛选)。 */
class ActPersonHistory : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.R.id.widget_frame }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, LotteryHistoryFragment())
                .commit()
        }
    }
}
