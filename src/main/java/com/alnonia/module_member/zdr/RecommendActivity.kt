package com.alnonia.module_member.zdr

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.CommBindActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import rdc.live.common.util.cp.CpEnumType

/**
 * Recommendations: recommended sites ([FragmentZdrUrl], of the lottery picked by the index: 0 new Macau, 1 Hong
 * Kong) and guaranteed platforms ([FragmentZdrDanBao]); the type (0 or 1) picks the tab shown first.
 */
class RecommendActivity : CommBindActivity<ViewBinding>() {
    override fun createViewBinding(): ViewBinding {
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val tabLayout = TabLayout(this)
        val viewPager = ViewPager2(this)
        root.addView(tabLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        root.addView(viewPager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val loId = if (intent.getIntExtra(KEY_INDEX, 0) == 1) CpEnumType._香港6H.id else CpEnumType._新澳门6H.id
        val titles = listOf(getString(R.string.网址推荐), getString(R.string.担保推荐))
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = titles.size
            override fun createFragment(position: Int): Fragment =
                if (position == 0) FragmentZdrUrl.newInstance(loId) else FragmentZdrDanBao()
        }
        TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.text = titles[position] }.attach()
        viewPager.setCurrentItem(intent.getIntExtra(KEY_TYPE, 0).coerceIn(0, 1), false)
        return ViewBinding { root }
    }

    override fun initView() {}

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_INDEX = "index"

        fun startActivity(context: Context, type: Int, index: Int) {
            context.startActivity(Intent(context, RecommendActivity::class.java).apply {
                putExtra(KEY_TYPE, type)
                putExtra(KEY_INDEX, index)
            })
        }
    }
}
