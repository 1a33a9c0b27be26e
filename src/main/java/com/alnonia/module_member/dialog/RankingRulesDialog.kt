/*
 * A bottom popup that shows a rules text converted with toHtml2, with its height capped. It closes
 * when the cancel view is tapped.
 */
package com.alnonia.module_member.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.cv.impl.ext.toHtml2
import com.lxj.xpopup.core.BottomPopupView
import com.alnonia.module_member.R
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px

class RankingRulesDialog(context: Context, private val content: String) : BottomPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ranking_rules
    }


    override fun getMaxHeight(): Int {
        // Caps the popup at 400 dp, converted to pixels by dp2px.
        return 400.dp2px()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.cancelView).apply {
            click {
                dismiss()
            }
        }
        // The !! throws if the layout has no contentView. The text is set only here, so the
        // content given to the constructor cannot change after creation.
        findViewById<TextView>(R.id.contentView)!!.text = content.toHtml2()
    }
}
