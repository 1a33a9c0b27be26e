package com.alnonia.module_member.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

object AnimationUtils {
    /** Turns [view] once around its centre (e.g. a refresh icon). */
    fun animationRoate360(view: View) {
        val anim = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = 600
        anim.interpolator = LinearInterpolator()
        view.startAnimation(anim)
    }
}
