/*
 * Returns the passType string of a pass-type entry as a CharSequence.
 */
package com.alnonia.module_member.widget

import com.alnonia.module_member.bean.net.PassTypeBean

val GoBetCheckPassTypeName: (PassTypeBean.OneBean) -> CharSequence = { it.passType }
