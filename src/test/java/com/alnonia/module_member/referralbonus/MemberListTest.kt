package com.alnonia.module_member.referralbonus

import android.view.ViewGroup
import com.alnonia.module_member.agent.MyAgentFragment
import com.alnonia.module_member.bean.net.ReferralTierOneMemberListBean
import com.alnonia.module_member.referralbonus.fragment.MemberListFragment
import com.alnonia.module_member.task.PromoSession
import com.alnonia.module_member.task.PromoSession.app
import com.alnonia.module_member.task.PromoSession.login
import com.alnonia.module_member.task.PromoSession.started
import com.alnonia.module_member.task.PromoSession.waitFor
import com.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Referral: the members one referred, and the search by name, from the agent area's member entry. */
@RunWith(RobolectricTestRunner::class)
class MemberListTest {
    companion object {
        /** The server runs before the app starts: the app reads its address at start. */
        @BeforeClass @JvmStatic fun startServer() { PromoSession.server }
    }

    @Test
    fun listsTheReferredMembersAndSearchesThemByName() {
        login("ref1")
        MyAgentFragment.startFragment(app)
        (started(MyAgentFragment::class.java).viewBinding.root as ViewGroup).getChildAt(2).performClick()
        val page = started(MemberListFragment::class.java)
        fun names() = (page.viewBinding.recyclerMemberList.adapter as MultiTypeAdapter).items
            .filterIsInstance<ReferralTierOneMemberListBean>().map { it.memberName }

        assertTrue(waitFor { names() == listOf("ref1_a", "ref1_b") })
        page.viewBinding.flTitle.searchName.setQuery("_b", true)
        assertTrue(waitFor { names() == listOf("ref1_b") })
    }
}
