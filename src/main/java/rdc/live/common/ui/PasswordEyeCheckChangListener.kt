package rdc.live.common.ui

import android.widget.CompoundButton
import android.widget.EditText
import rdc.live.common.ext.hidePwd
import rdc.live.common.ext.showPwd

/** An eye toggle: checked shows the password in [editText] as text, unchecked hides it. */
class PasswordEyeCheckChangListener(private val editText: EditText) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) editText.showPwd() else editText.hidePwd()
    }
}
