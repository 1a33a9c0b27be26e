/*
 * Binds navigation-menu items to icon-and-label cells, opens the destination tied to an item's
 * code when its cell is tapped, and shows a red dot on the 优惠活动, 我的消息 and 任务中心 items. The four
 * badge flags are changed only through the setter methods and read only in convert, so a cell's
 * dot reflects a new value only after that cell is bound again. A tap is resolved by finding the
 * MenuMoreType whose key equals the item code; the matching branch in redirectActivity then starts
 * a fragment page, an activity or an ARouter route, or switches a tab in MainActivity3.
 */
package com.alnonia.module_member.main.adapter

import android.content.Context
import android.content.Intent

import androidx.core.view.isVisible

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cv.impl.config.AppConfig
import com.cv.impl.config.MenuMoreType
import com.cv.impl.ext.xmlToast
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.R
import com.alnonia.module_member.agent.MyAgentFragment
import com.alnonia.module_member.bean.net.NaviMenuBean
import com.alnonia.module_member.databinding.ItemMemberServiceMenuBinding
import com.alnonia.module_member.heartwater.SharePostFragment
import com.alnonia.module_member.main.ServiceActivity
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.main3.fragment.MainTabGameFragment
import com.alnonia.module_member.main3.fragment.MainTabHistoryFragment
import com.alnonia.module_member.main3.fragment.SportFragment3
import com.alnonia.module_member.personal.page.MyWalletActivity
import com.alnonia.module_member.personal.page.ReportActivity
import com.alnonia.module_member.personal.page.WalletManagerFragment
import com.alnonia.module_member.user.MyMessageFragment
import com.alnonia.module_member.user.ShareFragment
import com.alnonia.module_member.user.TicketCenterFragment
import com.alnonia.module_member.user.TransactionDetailsFragment
import com.alnonia.module_member.user.VipFragment
import com.alnonia.module_member.user.task.EventTaskFragment
import com.alnonia.module_member.zdr.RecommendActivity

import rdc.live.common.base.ARouterPathMember
import rdc.live.common.ext.mContentView
import rdc.live.common.ext.loadDrawable
import rdc.live.common.ext.gone
import rdc.live.common.util.UIUtils

import obfuse.NPStringFog

class MainMenuAdapter : BaseQuickAdapter<NaviMenuBean, BaseDataBindingHolder<ItemMemberServiceMenuBinding>> {

    /**
     * Badge state shared by all cells; the 我的消息 dot combines two of these flags.
     */
    private var activityRed: Boolean = false
    private var inboxRed = false // 站內信
    private var msgRed = false
    private var taskRed = false

    constructor() : super(R.layout.item_member_service_menu)
    constructor(menus: MutableList<NaviMenuBean>?) : super(R.layout.item_member_service_menu, menus)

    override fun convert(holder: BaseDataBindingHolder<ItemMemberServiceMenuBinding>, item: NaviMenuBean) {
        val binding: ItemMemberServiceMenuBinding = holder.dataBinding!!
        val menuView = binding.menuView
        menuView.text = item.desc
        menuView.loadDrawable(item.icon, 1, size = 26)
        // Ignores repeated clicks within 600 ms
        menuView.setOnClickListener {
            // The tag holds the time of the last accepted click as a Long. For example, with 1000
            // stored, a click at 1400 is dropped (400 ≤ 600) and a click at 1700 is accepted and
            // stores 1700.
            val tag = menuView.getTag(com.cv.impl.R.id.id_tag_click)
            if (tag == null || System.currentTimeMillis() - tag.toString().toLong() > 600) {
                menuView.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                redirectActivity(menuView.context, item.code)
            }
        }
        // Cells are recycled, so every branch sets the dot's visibility explicitly; without the
        // final gone() a reused cell could keep another item's dot.
        if (item.code == MenuMoreType._优惠活动.key) {
            binding.vRedMine.isVisible = activityRed
        } else if (item.code == MenuMoreType._我的消息.key) {
            binding.vRedMine.isVisible = msgRed || inboxRed
        } else if (item.code == MenuMoreType._任务中心.key) {
            binding.vRedMine.isVisible = taskRed
        } else {
            binding.vRedMine.gone()
        }
    }

    private fun redirectActivity(context: Context, key: String?) {
        // A code with no matching MenuMoreType key returns without navigating or prompting login.
        val menuType = MenuMoreType.values().find { it.key == key }
        if (menuType == null) return
        // The login check comes before any routing, so no destination below is reached by a
        // logged-out user when the type has needLogin set.
        if (menuType.needLogin && !UserManager.isLogin()) {
            UIUtils.openLoginActivity()
            return
        }
        // Codes that share a destination are tested together in one branch.
        if (key == MenuMoreType._社区.key || key == MenuMoreType._晒单圈.key) {
            SharePostFragment.startFragment(context, NPStringFog.decode(""))
        } else if (key == MenuMoreType._卡片管理.key || key == MenuMoreType._卡券管理.key) {
            ARouter.getInstance()
                .build(NPStringFog.decode(""))
                .withInt(NPStringFog.decode(""), 1)
                .navigation()
        } else if (key == MenuMoreType._记录.key) {
            MainTabHistoryFragment.startFragment(context, true)
        } else if (key == MenuMoreType._钱包.key) {
            context.startActivity(Intent(context, MyWalletActivity::class.java))
        } else if (key == MenuMoreType._充值.key) {
            ARouter.getInstance().build(NPStringFog.decode(""))
                .navigation()
        } else if (key == MenuMoreType._提现.key) {
            ARouter.getInstance().build(ARouterPathMember.ActivityWithDrawNews)
                .navigation()
        } else if (key == MenuMoreType._VIP.key) {
            VipFragment.startFragment(context)
        } else if (key == MenuMoreType._交易明细.key) {
            TransactionDetailsFragment.startFragment(context, 0)
        } else if (key == MenuMoreType._虚拟钱包.key) {
            WalletManagerFragment.startFragment(context)
        } else if (key == MenuMoreType._我的消息.key) {
            MyMessageFragment.startFragment(context)
        } else if (key == MenuMoreType._客服.key) {
            ServiceActivity.startActivity()
        } else if (key == MenuMoreType._我的代理.key) {
            MyAgentFragment.startFragment(context)
        } else if (key == MenuMoreType._分享赚钱.key) {
            ShareFragment.startFragment(context)
        } else if (key == MenuMoreType._优惠活动.key) {
            EventTaskFragment.startFragment(context, false, NPStringFog.decode(""))
        } else if (key == MenuMoreType._我的报表.key) {
            ReportActivity.startActivity(context)
        } else if (key == MenuMoreType._卡券中心.key) {
            // 卡券中心 and 任务中心 both depend on AppConfig.IS_OPEN_TICKET; when it is false the tap only
            // shows the 即将开放 toast.
            if (AppConfig.IS_OPEN_TICKET) {
                TicketCenterFragment.startFragment(context, 1)
            } else rdc.l161.R.string.即将开放.xmlToast()
        } else if (key == MenuMoreType._任务中心.key) {
            if (AppConfig.IS_OPEN_TICKET) {
                EventTaskFragment.startFragment(context, true, NPStringFog.decode(""))
            } else rdc.l161.R.string.即将开放.xmlToast()
        } else if (key == MenuMoreType._直播.key) {
            // The four home shortcuts act only when the context is MainActivity3 itself; from any
            // other context the tap does nothing. The activity first switches to its home tab,
            // then selects the sub-page in a task posted 30 ms later on the content view, so the
            // sub-page call runs after the tab switch.
            val activity = if (context is MainActivity3) context else null
            if (activity != null) {
                activity.changeHomeIfNotSel()
                activity.mContentView.postDelayed({
                    activity.changeHomeTopLive()
                }, 30)
            }
        } else if (key == MenuMoreType._彩讯.key) {
            val activity = if (context is MainActivity3) context else null
            if (activity != null) {
                activity.changeHomeIfNotSel()
                activity.mContentView.postDelayed({
                    activity.changeHomeTopXinShui(true, false)
                }, 30)
            }
        } else if (key == MenuMoreType._体讯.key) {
            val activity = if (context is MainActivity3) context else null
            if (activity != null) {
                activity.changeHomeIfNotSel()
                activity.mContentView.postDelayed({
                    activity.changeHomeTopSport()
                }, 30)
            }
        } else if (key == MenuMoreType._推单.key) {
            val activity = if (context is MainActivity3) context else null
            if (activity != null) {
                activity.changeHomeIfNotSel()
                activity.mContentView.postDelayed({
                    activity.changeHomeTopTuiDan()
                }, 30)
            }
        } else if (key == MenuMoreType._滚球.key) {
            // This branch and the next change the bottom tab by fragment class without the 30 ms
            // delay; outside MainActivity3 the safe call makes them do nothing.
            val activity = if (context is MainActivity3) context else null
            activity?.changeTab(SportFragment3::class.java)
        } else if (key == MenuMoreType._娱乐城.key) {
            val activity = if (context is MainActivity3) context else null
            activity?.changeTab(MainTabGameFragment::class.java)
        } else if (key == MenuMoreType._推荐.key) {
            RecommendActivity.startActivity(context, 0, 0)
        }
    }

    /**
     * Each setter only stores its flag and does not notify the adapter; the caller must refresh
     * the affected items for the dot to change.
     */
    fun activityRed(activityRed: Boolean) {
        this.activityRed = activityRed
    }

    fun msgRed(msgRed: Boolean) {
        this.msgRed = msgRed
    }

    /**
     * Set separately from msgRed; the 我的消息 dot shows when either flag is true.
     */
    fun inboxRed(inboxRed: Boolean) {
        this.inboxRed = inboxRed
    }

    /**
     * Read only for the 任务中心 item in convert.
     */
    fun taskRed(taskRed: Boolean) {
        this.taskRed = taskRed
    }
}
