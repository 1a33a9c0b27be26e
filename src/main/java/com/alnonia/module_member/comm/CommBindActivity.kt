package com.alnonia.module_member.comm

import androidx.viewbinding.ViewBinding
import com.alnonia.module_member.base.BaseBindActivity

/** The app's common Activity: a [BaseBindActivity] whose screens fill their binding in [initView]. */
abstract class CommBindActivity<VB : ViewBinding> : BaseBindActivity<VB>()
