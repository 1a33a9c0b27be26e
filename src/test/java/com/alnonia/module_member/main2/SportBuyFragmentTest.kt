package com.alnonia.module_member.main2

import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.main2.fragment.SportBuyDetailsActivity
import com.alnonia.module_member.main2.fragment.SportBuyFragment
import com.cv.impl.constant.AppBaseLiveData
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor
import com.alnonia.module_member.settle

/** The football lottery (WE source) screen, opened as SportBuyFragment.startFragment opens it, logged in as the app's login stores it. */
@RunWith(RobolectricTestRunner::class)
class SportBuyFragmentTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun start() { server = AppServer.start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private fun logIn(name: String, balance: String) = com.alnonia.module_member.logIn(server, name, balance).also {
        AppBaseLiveData.balanceLiveData.value = balance.toDouble()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): FragmentParentActivity {
        Thread.sleep(2100) // the screen opens at most once in 2 s
        val app = RuntimeEnvironment.getApplication()
        SportBuyFragment.startFragment(app)
        val activity = nextActivity(FragmentParentActivity::class.java)
        val list = activity.findViewById<ExpandableListView>(R.id.expandable_list_view)
        waitFor("matches") { (list.expandableListAdapter?.groupCount ?: 0) > 0 }
        return activity
    }

    private fun firstMatch(activity: FragmentParentActivity): View =
        activity.findViewById<ExpandableListView>(R.id.expandable_list_view).expandableListAdapter
            .getChildView(0, 0, false, null, FrameLayout(activity))

    /** Picks the pass type offered in the pass-type popup. */
    private fun choosePassType(activity: FragmentParentActivity) {
        activity.findViewById<View>(R.id.tv_center_button).performClick()
        idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val passes = popup.contentView.findViewById<RecyclerView>(R.id.list_pass_type)
        passes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        passes.layout(0, 0, 1080, passes.measuredHeight)
        passes.getChildAt(0).performClick()
        popup.dismiss()
        waitFor("stake") { activity.findViewById<TextView>(R.id.tv_money_value).text.isNotBlank() }
    }

    @Test
    fun pickedMatchIsSentAsAnOrderWhoseStakeTheServerChecks() {
        val account = logIn("punter", "100")
        val activity = open()
        firstMatch(activity).findViewById<View>(R.id.layout_let_win).performClick()
        choosePassType(activity)
        activity.findViewById<android.widget.EditText>(R.id.et_multiple2).setText("1")
        activity.findViewById<View>(R.id.tv_bet_self).performClick()
        waitFor("order") { server.hits("/we/orderBet") == 1 }
        Thread.sleep(300)
        idle()
        // the pass ids the screen counts bets by are hidden strings (all ""), so the stake is 0: the server refuses it
        assertEquals(0, BigDecimal("100").compareTo(account.balance))
    }

    @Test
    fun aZeroMultipleOrAnEmptyWalletIsRefusedBeforeTheServer() {
        val account = logIn("broke", "10")
        val activity = open()
        firstMatch(activity).findViewById<View>(R.id.layout_let_win).performClick()
        choosePassType(activity)
        val multiple = activity.findViewById<android.widget.EditText>(R.id.et_multiple2)
        val bet = activity.findViewById<View>(R.id.tv_bet_self)
        val sent = server.hits("/we/orderBet")
        multiple.setText("")
        bet.performClick()
        settle()
        multiple.setText("1")
        account.balance = BigDecimal.ZERO
        AppBaseLiveData.balanceLiveData.value = 0.0
        bet.performClick()
        settle()
        assertEquals(sent, server.hits("/we/orderBet"))
    }

    @Test
    fun morePlaysOpenTheMatchDetail() {
        logIn("detail", "10")
        val activity = open()
        firstMatch(activity).findViewById<View>(R.id.text_more_play).performClick()
        idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SportBuyDetailsActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(SportBuyDetailsActivity::class.java, intent).setup()
    }
}
