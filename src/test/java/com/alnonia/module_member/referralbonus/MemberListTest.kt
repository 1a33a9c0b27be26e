package com.alnonia.module_member.referralbonus

import android.view.ViewGroup
import com.alnonia.module_member.agent.MyAgentFragment
import com.alnonia.module_member.bean.net.ReferralTierOneMemberListBean
import com.alnonia.module_member.referralbonus.fragment.MemberListFragment
import com.alnonia.module_member.task.PromoSession
import com.alnonia.module_member.task.PromoSession.app
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.alnonia.module_member.task.PromoSession.server
import com.alnonia.module_member.logIn
import com.alnonia.module_member.nextActivity
import com.alnonia.module_member.waitFor

/** Referral: the members one referred, and the search by name, from the agent area's member entry. */
@RunWith(RobolectricTestRunner::class)
class MemberListTest {
    companion object {
        /** The server runs before the app starts: the app reads its address at start. */
        @BeforeClass @JvmStatic fun startServer() { PromoSession.server }
    }

    @Test
    fun listsTheReferredMembersAndSearchesThemByName() {
        logIn(server, "ref1", "100")
        MyAgentFragment.startFragment(app)
        (nextActivity(MyAgentFragment::class.java).viewBinding.root as ViewGroup).getChildAt(2).performClick()
        val page = nextActivity(MemberListFragment::class.java)
        fun names() = (page.viewBinding.recyclerMemberList.adapter as MultiTypeAdapter).items
            .filterIsInstance<ReferralTierOneMemberListBean>().map { it.memberName }

        waitFor("the members") { names() == listOf("ref1_a", "ref1_b") }
        page.viewBinding.flTitle.searchName.setQuery("_b", true)
        waitFor("the members left") { names() == listOf("ref1_b") }
    }
}
