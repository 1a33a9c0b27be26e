/*
 * Shows the loading dialog of a BaseBindActivity; any other activity is left untouched.
 */
package com.alnonia.module_member.widget

import androidx.appcompat.app.AppCompatActivity
import com.alnonia.module_member.base.BaseBindActivity

fun showLoadingDialog(activity: AppCompatActivity){
    (activity as? BaseBindActivity<*>)?.mLoadingDialog?.show()
}
