/*
 * Builds, configures and immediately shows a TicketInfoDialog. config runs first, so the centre
 * gravity, the width of about 83% of the screen (1080 px gives 899), touch-outside and cancelable
 * settings applied afterwards override any it sets.
 */
package com.alnonia.module_member.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ScreenUtils

fun ticketInfoDialog(
    manager: FragmentManager, cancelable: Boolean = true,
    canTouchOutside: Boolean = true,
    config: TicketInfoDialog.() -> Unit,
): TicketInfoDialog = TicketInfoDialog.newInstance()
    .also(config)
    .apply {
        mGravity = Gravity.CENTER
        mWidth = (ScreenUtils.getScreenWidth() * 0.8333333f).toInt()
        setCanTouchOutside(canTouchOutside)
        setCancelable(cancelable)
        show(manager)
    }
