package com.alnonia.module_member.livedata

import androidx.lifecycle.MutableLiveData
import com.alnonia.module_member.bean.net.tuidan.TuiDanFollowUserResultBean

/** Posts each follow / unfollow of a tipster, for every list showing them. */
object TuiDanLiveData {
    val tuiDanFollowUserLiveData = MutableLiveData<TuiDanFollowUserResultBean>()
}
