package com.alnonia.module_member.livedata

import androidx.lifecycle.MutableLiveData

/** Posts the pay type of each newly bound receiving account. */
object BindSucLiveData {
    val addBindSuc = MutableLiveData<Int>()
}
