package com.alnonia.module_member.user.task

import android.content.Context
import android.os.Bundle
import com.alnonia.module_member.comm.FragmentParentActivity
import androidx.fragment.app.Fragment
import com.alnonia.module_member.comm.TabHubFragment
import com.alnonia.module_member.user.EventFragment

/** Events and tasks: the event list and the task centre (opened on [KEY_TAB_ID] when given). */
class EventTaskFragment : TabHubFragment() {
    override fun tabs(): List<Pair<String, () -> Fragment>> = listOf(
        "Events" to { EventFragment.newInstance(false, false) },
        "Tasks" to { TaskCenterFragment.newInstance(arguments?.getString(KEY_TAB_ID) ?: "", false) },
    )

    override fun firstTab() = if (arguments?.getBoolean(KEY_TASK) == true) 1 else 0

    companion object {
        private const val KEY_TASK = "show_task"
        private const val KEY_TAB_ID = "tab_id"

        /** Opens the screen on the task centre when [showTask], with its tab [tabId] selected. */
        fun startFragment(context: Context, showTask: Boolean, tabId: String = "") {
            FragmentParentActivity.startFragment(context, EventTaskFragment::class.java, Bundle().apply {
                putBoolean(KEY_TASK, showTask)
                putString(KEY_TAB_ID, tabId)
            })
        }
    }
}
