/*
 * Turns a chosen header menu item into navigation. The item's code selects a branch that opens a
 * web info page, a live draw screen, a share, chat, post or tools screen, a recommendation screen,
 * or switches the main activity's tab. Most branches need a lottery, which comes from the header
 * frame's horizontal scale and is read on every call. The class itself is a function from menu
 * bean to Unit, so it can be passed wherever a callback of that type is expected.
 */
package com.alnonia.module_member.main3.fragment

import com.blankj.utilcode.util.ActivityUtils
import com.cv.impl.config.AppConfig
import com.cv.impl.config.GameSeriesType
import com.cv.impl.config.XinShuiEnum
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.bean.net.zdr.ZdrMenuBean
import com.alnonia.module_member.databinding.HeaderZdrBinding
import com.alnonia.module_member.heartwater.GJUtilsFragment
import com.alnonia.module_member.heartwater.SharePostFragment
import com.alnonia.module_member.heartwater.cplive.CpLiveBaseFragment
import com.alnonia.module_member.heartwater.page.ChatRoomListFragment
import com.alnonia.module_member.heartwater.page.GenDanMainFragment
import com.alnonia.module_member.main2.fragment.XsHoldFragment
import com.alnonia.module_member.main3.MainActivity3
import com.alnonia.module_member.user.ShareFragment
import com.alnonia.module_member.web.ZiXunInfoActivity
import com.alnonia.module_member.zdr.RecommendActivity
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.util.UIUtils
import rdc.live.common.util.cp.CpEnumType

/**
 * Keeps the header binding, whose frame scale decides the lottery, and the host fragment, whose
 * context starts every screen.
 */
internal class ZdrMenuAction(
    private val header: HeaderZdrBinding,
    private val fragment: HotFragmentZDR,
) : (ZdrMenuBean) -> Unit {

    /**
     * The codes are compared in order and the first match runs. A code that matches no branch does
     * nothing.
     */
    override fun invoke(bean: ZdrMenuBean) {
        // The frame's scaleX tells which of the two lotteries is selected
        val cpId =
            if (header.vBgFrameType.scaleX == 1f) CpEnumType._新澳门6H.id else CpEnumType._香港6H.id
        when (bean.code) {
            NPStringFog.decode("") -> {
                // The title follows cpId: _新澳门6H.id gets 新澳门六合彩, and any other id gets 香港六合彩.
                // AppConfig builds the page URL from the XinShuiEnum entry and cpId. The next five
                // branches repeat this call and change only that entry and its label.
                ZiXunInfoActivity.startActivity(
                    fragment.mContext,
                    cpId,
                    if (cpId == CpEnumType._新澳门6H.id) xmlToString(R.string.新澳门六合彩) else xmlToString(
                        R.string.香港六合彩
                    ),
                    GameSeriesType._六合彩.id,
                    AppConfig.getXinShuiUrl(XinShuiEnum._查询助手, cpId),
                    xmlToString(R.string.查询助手),
                    true
                )
            }
            NPStringFog.decode("") -> {
                ZiXunInfoActivity.startActivity(
                    fragment.mContext,
                    cpId,
                    if (cpId == CpEnumType._新澳门6H.id) xmlToString(R.string.新澳门六合彩) else xmlToString(
                        R.string.香港六合彩
                    ),
                    GameSeriesType._六合彩.id,
                    AppConfig.getXinShuiUrl(XinShuiEnum._挑码助手, cpId),
                    xmlToString(R.string.挑码助手),
                    true
                )
            }

            NPStringFog.decode("") -> {
                ZiXunInfoActivity.startActivity(
                    fragment.mContext,
                    cpId,
                    if (cpId == CpEnumType._新澳门6H.id) xmlToString(R.string.新澳门六合彩) else xmlToString(
                        R.string.香港六合彩
                    ),
                    GameSeriesType._六合彩.id,
                    AppConfig.getXinShuiUrl(XinShuiEnum._属性参考, cpId),
                    xmlToString(R.string.属性参考),
                    true
                )
            }
            NPStringFog.decode("") -> {
                ZiXunInfoActivity.startActivity(
                    fragment.mContext,
                    cpId,
                    if (cpId == CpEnumType._新澳门6H.id) xmlToString(R.string.新澳门六合彩) else xmlToString(
                        R.string.香港六合彩
                    ),
                    GameSeriesType._六合彩.id,
                    AppConfig.getXinShuiUrl(XinShuiEnum._历史开奖, cpId),
                    xmlToString(R.string.历史开奖),
                    true
                )
            }
            NPStringFog.decode("") -> {
                ZiXunInfoActivity.startActivity(
                    fragment.mContext,
                    cpId,
                    if (cpId == CpEnumType._新澳门6H.id) xmlToString(R.string.新澳门六合彩) else xmlToString(
                        R.string.香港六合彩
                    ),
                    GameSeriesType._六合彩.id,
                    AppConfig.getXinShuiUrl(XinShuiEnum._资讯统计, cpId),
                    xmlToString(R.string.资讯统计),
                    true
                )
            }
            NPStringFog.decode("") -> {
                ZiXunInfoActivity.startActivity(
                    fragment.mContext,
                    cpId,
                    if (cpId == CpEnumType._新澳门6H.id) xmlToString(R.string.新澳门六合彩) else xmlToString(
                        R.string.香港六合彩
                    ),
                    GameSeriesType._六合彩.id,
                    AppConfig.getXinShuiUrl(XinShuiEnum._公式杀号, cpId),
                    xmlToString(R.string.公式杀号),
                    true
                )
            }
            NPStringFog.decode("") -> {
                // This branch reads the scale again from the fragment's own header binding instead
                // of reusing cpId. It then passes the series, id and title of one lottery
                // together, so the three cannot mix.
                if (fragment.mHeaderZdrBinding.vBgFrameType.scaleX == 1f) {
                    CpLiveBaseFragment.startFragment(
                        fragment.mContext,
                        CpEnumType._新澳门6H.series,
                        CpEnumType._新澳门6H.id,
                        xmlToString(R.string.新澳门六合彩)
                    )
                } else {
                    CpLiveBaseFragment.startFragment(
                        fragment.mContext,
                        CpEnumType._香港6H.series,
                        CpEnumType._香港6H.id,
                        xmlToString(R.string.香港六合彩)
                    )
                }
            }
            NPStringFog.decode("") -> {
                // When no user is logged in, the login screen opens and the method returns.
                // Nothing here reopens ShareFragment after login, so the item must be chosen
                // again.
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                    return
                } else {
                    ShareFragment.startFragment(fragment.mContext)
                }
            }
            NPStringFog.decode("") -> {
                // This uses the same login gate as the share branch, here in front of the chat
                // room list.
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                    return
                } else {
                    ChatRoomListFragment.startFragment(fragment.mContext)
                }
            }
            NPStringFog.decode("") -> {
                // The post screen gets the lottery id worked out above, not a fixed one.
                SharePostFragment.startFragment(fragment.mContext, cpId)
            }
            NPStringFog.decode("") -> {
                GJUtilsFragment.startFragment(fragment.mContext, cpId)
            }
            NPStringFog.decode("") -> {
                RecommendActivity.startActivity(fragment.mContext, 1, 0)
            }
            NPStringFog.decode("") -> {
                // Every activity other than MainActivity3 is closed first. The remaining
                // MainActivity3 is then looked up in the activity list.
                ActivityUtils.finishOtherActivities(MainActivity3::class.java)
                (ActivityUtils.getActivityList()
                    ?.firstOrNull { it is MainActivity3 } as? MainActivity3?)?.let {
                    // The tab is changed before the top area is updated, on the same instance.
                    it.changeTab(XsHoldFragment::class.java)
                    it.changeHomeTopXinShui(true, false, true)
                }
            }
            NPStringFog.decode("") -> {
                // This opens its screen without a login check or a lottery id.
                GenDanMainFragment.startFragment(fragment.mContext)
            }

        }
    }
}
