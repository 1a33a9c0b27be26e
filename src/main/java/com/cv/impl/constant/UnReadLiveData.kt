package com.cv.impl.constant

import androidx.lifecycle.MutableLiveData

/**
 * 未读数: 公告 / 站内信 / 活动各为 (总数, 已读数), 未读数 = 总数 - 已读数。
 */
object UnReadLiveData {

    /** 是否有未完成的任务 */
    val unDoTask = MutableLiveData<Boolean>()

    val unreadNotice = MutableLiveData<Pair<Int, Int>>()

    val unreadLetter = MutableLiveData<Pair<Int, Int>>()

    val unreadEvent = MutableLiveData<Pair<Int, Int>>()

    val unReadNoticeNum: Int get() = unread(unreadNotice)

    val unReadLetterNum: Int get() = unread(unreadLetter)

    val unReadEventNum: Int get() = unread(unreadEvent)

    private fun unread(data: MutableLiveData<Pair<Int, Int>>): Int {
        val (total, read) = data.value ?: return 0
        return (total - read).coerceAtLeast(0)
    }
}
