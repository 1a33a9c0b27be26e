/*
 * Shows a bottom sheet with a horizontal row of task-type tabs above a list of tasks for the
 * selected tab. Both lists are driven by a TaskViewModel scoped to the hosting activity. onCreate
 * asks it for the tab types, and the first non-empty result auto-selects the first tab and loads
 * its tasks. Tapping a tab reloads tasks and centres that tab. Tapping a task passes it to the
 * callback from setCallback and closes the sheet.
 */
package com.alnonia.module_member.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.alnonia.module_member.item.task.TaskTabItem
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.bean.net.task.TaskTypeBean
import com.alnonia.module_member.databinding.DialogBottomTaskListBinding
import com.alnonia.module_member.item.EmptyErrorItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.task.TaskItem
import com.alnonia.module_member.user.viewmodel.TaskViewModel
import com.fondesa.recyclerviewdivider.dividerBuilder
import obfuse.NPStringFog
import rdc.live.common.ext.dp2px
import rdc.live.common.live.MyObserver
import rdc.live.coremodel.datamodel.http.chat.TaskBean

class TaskListPopupView(context: Context) : BottomPopupView(context) {

    private val tabAdapter = MultiTypeAdapter()
    private val taskAdapter = MultiTypeAdapter()
    /**
     * Resolved from the hosting activity's ViewModelProvider, so the context must be a
     * FragmentActivity or the cast throws; the model outlives this popup and is shared with
     * anything else using that activity's TaskViewModel.
     */
    private val viewModel: TaskViewModel by lazy {
        ViewModelProvider(context as FragmentActivity)[TaskViewModel::class.java]
    }

    /**
     * Assigned in addInnerContent and must be set before onCreate reads it.
     */
    private lateinit var bindView: DialogBottomTaskListBinding

    /**
     * Taken from the tab RecyclerView's existing layout manager, so that view must already have a
     * LinearLayoutManager or the cast in onCreate fails.
     */
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Read when a task is tapped, not when the adapter is built, so setCallback can be called any
     * time before that tap.
     */
    private var selectedCallback: ((TaskBean) -> Unit)? = null

    private fun registerAdapter() {
        tabAdapter.register(
            TaskTypeBean::class.java,
            TaskTabItem { bean, view ->
                viewModel.refreshData(bean.tabId)
                // The offset is half the free width; e.g. a 1080 px row and a 200 px tab give 440,
                // which puts the tab in the middle.
                val index = tabAdapter.items.indexOf(bean)
                // center the tapped tab horizontally
                layoutManager.scrollToPositionWithOffset(index, (bindView.tabLayout.width - view.width) / 2)
            }
        )
        taskAdapter.register(LoadingBean::class.java, LoadingItem())
        taskAdapter.register(EmptyErrorBean::class.java, EmptyErrorItem())
        // A tapped task goes to the external callback, if one was set, and the sheet then closes
        // either way.
        taskAdapter.register(
            TaskBean::class.java,
            TaskItem(
                selectedCallback = {
                    selectedCallback?.invoke(it)
                    dismiss()
                },
                openDetail = true
            )
        )
    }

    override fun addInnerContent() {
        bindView = DialogBottomTaskListBinding.inflate(LayoutInflater.from(context))
        bottomPopupContainer.addView(bindView.root)
    }

    override fun getPopupHeight(): Int {
        // Sixty percent of the app height; e.g. 2000 px gives a 1200 px sheet.
        return (XPopupUtils.getAppHeight(context) * 0.6f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        layoutManager = bindView.tabLayout.layoutManager as LinearLayoutManager
        bindView.tabLayout.adapter = tabAdapter
        bindView.recyclerView.adapter = taskAdapter
        // A transparent 4 dp divider acts only as spacing between tabs.
        bindView.tabLayout.addItemDecoration(
            context.dividerBuilder().color(Color.TRANSPARENT).size(4.dp2px())
                .build()
        )
        registerAdapter()

        viewModel.refreshType()
        // Only a successful refresh with at least one type changes the tabs; other states and
        // empty results leave the row as it was.
        viewModel.typeLiveData.observe(this, MyObserver {
            if (it is DataState.SuccessRefresh) {
                it.data?.let { data ->
                    if (data.isNotEmpty()) {
                        tabAdapter.items = data
                        tabAdapter.notifyItemRangeChanged(0, data.size)
                        // Marks the first tab selected and loads its tasks right away, so the list
                        // is never left blank once types arrive.
                        data.first().isSel = true
                        viewModel.refreshData(data.first().tabId)
                    }
                }
            }
        })

        viewModel.listLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    taskAdapter.items = arrayOf(LoadingBean()).asList()
                }
                is DataState.SuccessRefresh -> {
                    if (!it.data.isNullOrEmpty()) {
                        taskAdapter.items = it.data
                    } else {
                        // A successful but empty or null result shows a placeholder built with
                        // different flags from the one used for failures below.
                        taskAdapter.items = arrayOf(EmptyErrorBean(false, true)).asList()
                    }
                }
                else -> {
                    taskAdapter.items = arrayOf(EmptyErrorBean()).asList()
                }
            }
            taskAdapter.notifyDataSetChanged()
        })
    }

    fun setCallback(selectedCallback: (TaskBean) -> Unit) {
        this.selectedCallback = selectedCallback
    }
}
