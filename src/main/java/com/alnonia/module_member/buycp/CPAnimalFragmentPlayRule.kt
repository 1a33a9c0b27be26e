package com.alnonia.module_member.buycp

import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alnonia.module_member.comm.FragmentParentActivity
import com.alnonia.module_member.dialog.RuleCpDialog
import com.alnonia.module_member.dialog.RuleCpDialog2
import com.alnonia.module_member.dialog.RuleCpDialog3
import com.alnonia.module_member.utils.MMkvCpRuleUtils
import com.blankj.utilcode.util.ScreenUtils

/**
 * 玩法说明 of the animal game page ([anchor] asked for it): shows the game's rules kept on the device in the
 * rule dialog of [type] (3: the whole game, 2: by play group, else the plain one), the explanation put between
 * [prefixAndSuffix] and [suffix]. Nothing is shown while the rules have not been loaded yet.
 */
internal fun AppCompatActivity.showPlayRuleDialog(anchor: View, type: Int, prefixAndSuffix: String, suffix: String) {
    val gameId = ((this as? FragmentParentActivity)?.currentFragment as? CPAnimalFragment)?.mGameId ?: return
    val rule = MMkvCpRuleUtils.getRuleById(gameId) ?: return
    val dialog = when (type) {
        3 -> RuleCpDialog3.newInstance()
        2 -> RuleCpDialog2.newInstance()
        else -> RuleCpDialog.newInstance()
    }
    dialog.mRuleBean = rule.copy(lotteryExplain = prefixAndSuffix + (rule.lotteryExplain ?: "") + suffix)
    dialog.mGravity = Gravity.CENTER
    dialog.mWidth = (ScreenUtils.getScreenWidth() * 0.85555553f).toInt()
    dialog.setCanTouchOutside(true)
    dialog.setCancelable(true)
    if (anchor.isAttachedToWindow) dialog.show(supportFragmentManager)
}
