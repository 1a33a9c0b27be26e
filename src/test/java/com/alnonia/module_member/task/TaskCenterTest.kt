package com.alnonia.module_member.task

import androidx.recyclerview.widget.RecyclerView
import com.alnonia.module_member.databinding.ItemTaskBinding
import com.alnonia.module_member.task.PromoSession.app
import com.alnonia.module_member.task.PromoSession.server
import com.alnonia.module_member.user.task.EventTaskFragment
import com.alnonia.module_member.user.task.SignFragment
import com.alnonia.module_member.user.task.TaskCenterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import com.alnonia.module_member.logIn
import com.alnonia.module_member.laidOut
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.settle

/** Task centre and daily sign-in, from the Me tab's entries (EventTaskFragment, SignFragment). */
@RunWith(RobolectricTestRunner::class)
class TaskCenterTest {
    companion object {
        /** The server runs before the app starts: the app reads its address at start. */
        @BeforeClass @JvmStatic fun startServer() { PromoSession.server }
    }

    private fun signIn(): SignFragment {
        SignFragment.startFragment(app)
        val sign = nextActivity(SignFragment::class.java)
        waitFor("the sign-in") { sign.viewBinding.tvGoSign.text.toString() == app.getString(rdc.res.R.string.签到) }
        sign.viewBinding.tvGoSign.performClick()
        waitFor("the sign-in done") { sign.viewBinding.tvGoSign.text.toString() == app.getString(rdc.res.R.string.已签到) }
        return sign
    }

    private fun taskCentre(): TaskCenterFragment {
        EventTaskFragment.startFragment(app, true)
        val hub = nextActivity(EventTaskFragment::class.java)
        lateinit var centre: TaskCenterFragment
        waitFor("the tasks") {
            (hub.childFragmentManager.findFragmentByTag("tab1") as? TaskCenterFragment)?.also { centre = it }
                ?.takeIf { it.isLoaded }?.viewBinding?.recyclerTask?.adapter?.itemCount == 2
        }
        return centre
    }

    private fun RecyclerView.action(position: Int) {
        ItemTaskBinding.bind(laidOut().getChildAt(position)).tvAction.performClick()
    }

    @Test
    fun signingInPaysTheDayAndASecondSignInTheSameDayIsRefused() {
        val account = logIn(server, "signer", "100")
        val sign = signIn()
        assertEquals(BigDecimal("102"), account.balance)
        assertTrue(sign.viewBinding.tvHasSignDay.text.contains("1"))

        val centre = taskCentre()
        waitFor("the centre's sign-in") { centre.viewBinding.tvGoSign.text.toString() == app.getString(rdc.l161.R.string.已签到) }
        val signs = server.hits("/task/doSign")
        centre.viewBinding.tvGoSign.performClick()
        waitFor("the second sign-in") { server.hits("/task/doSign") == signs + 1 }
        settle()
        assertEquals(BigDecimal("102"), account.balance)
    }

    /** The hub opened on its task tab adds the task centre once. */
    @Test
    fun theHubOpenedOnTheTaskTabHoldsOneTaskCentre() {
        logIn(server, "hubvisitor", "100")
        val centre = taskCentre()
        assertEquals(1, centre.parentFragmentManager.fragments.count { it is TaskCenterFragment })
    }

    @Test
    fun claimingAReachedTaskRaisesTheBalance() {
        val account = logIn(server, "claimer", "100")
        signIn()
        val centre = taskCentre()
        val list = centre.viewBinding.recyclerTask
        list.action(0)
        waitFor("the reward") { account.balance.compareTo(BigDecimal("107")) == 0 }
    }
}
