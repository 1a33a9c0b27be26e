package com.alnonia.module_member.main3.fragment

import androidx.lifecycle.lifecycleScope
import com.cv.impl.utils.MMkvFullDataUtils
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentMainTabGameBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The games tab: the game series of the full data (lotteries, sports, casino, slots...) and their games. */
class MainTabGameFragment : CommBindFragment<FragmentMainTabGameBinding>() {

    override fun lazyInit() {
        lifecycleScope.launch {
            val series = withContext(Dispatchers.IO) { MMkvFullDataUtils.getCurrentFullData() }
            viewBinding.tvGames.text = series.joinToString("\n") { s ->
                (s.seriesName ?: "") + ": " + (s.lottery ?: emptyList()).joinToString(", ") { it.lotteryName ?: "" }
            }
        }
    }
}
