package com.alnonia.module_member.european

import android.content.Context
import com.alnonia.module_member.comm.FragmentParentActivity
import androidx.fragment.app.Fragment
import com.alnonia.module_member.comm.TabHubFragment

/** The Euro Cup area: featured matches and standings. */
class EuroCupTabFragment : TabHubFragment() {
    /** Space the children leave free at the bottom of their lists. */
    var bottomHeight = 0

    override fun tabs(): List<Pair<String, () -> Fragment>> = listOf(
        "Matches" to { FeaturedMatchesFragment() },
        "Standings" to { EuroStandingsTabFragment() },
    )

    companion object {
        fun startFragment(context: Context) {
            FragmentParentActivity.startFragment(context, EuroCupTabFragment::class.java)
        }
    }
}
