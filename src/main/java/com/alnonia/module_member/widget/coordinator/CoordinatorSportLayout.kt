/*
 * Wraps the inflated sport merge layout in a CoordinatorLayout and exposes its binding and app
 * bar. The toolbar starts at dp2px(44). setMoveTop keeps that height or grows it by a 16:9 block
 * sized from the screen width.
 */
package com.alnonia.module_member.widget.coordinator

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.appbar.AppBarLayout
import com.alnonia.module_member.databinding.MergeCoordinatorSportBinding

import rdc.live.common.ext.dp2px

class CoordinatorSportLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    var vb: MergeCoordinatorSportBinding? = null

    var appBar: AppBarLayout? = null

    init {
        // In edit mode no binding exists, so appBar stays null and setMoveTop has no effect.
        if (!isInEditMode) {
            vb = MergeCoordinatorSportBinding.inflate(LayoutInflater.from(context), this)
            appBar = vb?.coordinatorUserAppBar
            (vb?.coordinatorUserToolbar?.layoutParams as? FrameLayout.LayoutParams)?.apply {
                this.height = dp2px(44)
            }
        }
    }

    fun setMoveTop(moveTop: Boolean){
        (vb?.coordinatorUserToolbar?.layoutParams  as? FrameLayout.LayoutParams )?.apply {
            if(moveTop){
                this.height = dp2px(44)
            }else{
                // 16:9 area plus the toolbar height
                val player =  (ScreenUtils.getScreenWidth() * 9f) / 16 + 1
                // With a 720 px wide screen, 720 * 9 / 16 + 1 = 406, plus dp2px(44).
                this.height = player.toInt() + dp2px(44)
            }

        }
    }
}
