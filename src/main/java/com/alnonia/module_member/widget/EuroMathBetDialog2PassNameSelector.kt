/*
 * Maps a pass-type bean to its pass name, which is used as the display text when selected pass
 * names are joined.
 */
package com.alnonia.module_member.widget

import com.alnonia.module_member.bean.net.PassTypeBean

internal val EuroMathBetDialog2PassNameSelector: (PassTypeBean.OneBean) -> CharSequence =
    { bean: PassTypeBean.OneBean -> bean.passName }
