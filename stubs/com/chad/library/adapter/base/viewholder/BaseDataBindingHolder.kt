// Stand-in for BRVAH 3's com.chad.library.adapter.base.viewholder.BaseDataBindingHolder: a holder with the
// item view's data binding.
package com.chad.library.adapter.base.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class BaseDataBindingHolder<BD : ViewDataBinding>(view: View) : BaseViewHolder(view) {
    val dataBinding: BD? = DataBindingUtil.bind(view)
}
