/*
 * Binding callback that gives the TextView the same decoded text every time, ignoring both value
 * and position.
 */
package com.alnonia.module_member.buycp

import android.widget.TextView
import kotlin.jvm.functions.Function3
import obfuse.NPStringFog

internal object CP6HFragmentRegisterAdapter1 : Function3<TextView, String, Int, Unit> {
    override fun invoke(view: TextView, value: String, position: Int) {
        view.setText(NPStringFog.decode(""))
    }
}
