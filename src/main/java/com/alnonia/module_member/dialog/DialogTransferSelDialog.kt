package com.alnonia.module_member.dialog

import android.os.Bundle
import android.widget.LinearLayout

/** Picks one name of a list (e.g. a wallet type) under a title; [mCallBack] gets its position and name. */
class DialogTransferSelDialog : BaseCommDialog() {
    var mCallBack: ((Int, String) -> Unit)? = null
    private val listData = ArrayList<String>()

    fun setListData(list: ArrayList<String>) {
        listData.clear()
        listData.addAll(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        canTouchOutside = arguments?.getBoolean(KEY_CAN_TOUCH_OUTSIDE, canTouchOutside) ?: canTouchOutside
        super.onCreate(savedInstanceState)
    }

    override fun fill(root: LinearLayout) {
        addText(root, arguments?.getString(KEY_TITLE), true)
        listData.forEachIndexed { index, name ->
            addButton(root, name) {
                dismissAllowingStateLoss()
                mCallBack?.invoke(index, name)
            }
        }
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_CAN_TOUCH_OUTSIDE = "canTouchOutside"

        fun newInstance(canTouchOutside: Boolean, title: String) = DialogTransferSelDialog().apply {
            this.canTouchOutside = canTouchOutside
            arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putBoolean(KEY_CAN_TOUCH_OUTSIDE, canTouchOutside)
            }
        }
    }
}
