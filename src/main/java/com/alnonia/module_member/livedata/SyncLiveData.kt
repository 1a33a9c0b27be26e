package com.alnonia.module_member.livedata

import androidx.lifecycle.MutableLiveData
import com.alnonia.module_member.bean.net.task.TaskSignBean

/** Tells the task screens of a sign-in done on another screen. */
object SyncLiveData {
    val doSignSucSync = MutableLiveData<TaskSignBean?>()
}
