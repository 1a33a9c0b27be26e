package com.alnonia.module_member.heartwater.page

import android.content.Context
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.rxhttp.repository.HeartWaterRepository
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.utils.UserManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The follow-bet area: one tab per lottery series of the plans ([GenDanChildFragment]), the experts of the first
 * series ([ExpertListChildFragment]) and, when logged in, my follows, my followed experts and my pushed plans.
 */
class GenDanMainFragment : CommBindFragment<ViewBinding>() {
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2

    override fun initBinding() {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        tabLayout = TabLayout(requireContext()).apply { tabMode = TabLayout.MODE_SCROLLABLE }
        viewPager = ViewPager2(requireContext())
        root.addView(tabLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        root.addView(viewPager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        set_binding(ViewBinding { root })
    }

    override fun lazyInit() {
        showLoadingDialog()
        lifecycleScope.launch {
            val income = if (UserManager.isLogin()) {
                async { runCatching { HeartWaterRepository.requestDocumentaryIncome().await() }.getOrNull() }
            } else null
            val base = runCatching { HeartWaterRepository.requestDocumentaryBase().await() }
            hideLoadingDialog()
            base.onFailure { ToastUtils.showShort(it.message) }
            val pages = mutableListOf<Pair<String, () -> Fragment>>()
            val navigation = base.getOrNull()?.navigation.orEmpty()
            navigation.forEach { nav ->
                pages.add((nav.seriesName ?: nav.seriesTag.toString()) to { GenDanChildFragment.newInstance(nav) })
            }
            navigation.firstOrNull()?.let { nav ->
                pages.add(getString(R.string.专家) to { ExpertListChildFragment.newInstance(nav) })
            }
            income?.await()?.let { bean ->
                pages.add(getString(R.string.我的跟单) to { MyGenDanFragment.newInstance(bean) })
                pages.add(getString(R.string.我的关注) to { MyFocusFragment.newInstance(bean) })
                pages.add(getString(R.string.我的推单) to { MyPushOrderFragment.newInstance(bean) })
            }
            viewPager.adapter = object : FragmentStateAdapter(this@GenDanMainFragment) {
                override fun getItemCount(): Int = pages.size
                override fun createFragment(position: Int): Fragment = pages[position].second()
            }
            TabLayoutMediator(tabLayout, viewPager) { tab, position -> tab.text = pages[position].first }.attach()
        }
    }

    companion object {
        fun startFragment(context: Context) {
            FragmentParentActivity.startFragment(context, GenDanMainFragment::class.java)
        }
    }
}
