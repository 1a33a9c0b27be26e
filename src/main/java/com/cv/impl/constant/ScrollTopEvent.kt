package com.cv.impl.constant

import androidx.lifecycle.MutableLiveData

/** Requests passed between screens; [chatPlayForTv] asks the screen that shows the video to play (or stop) [url]. */
class ScrollTopEvent {

    /** The last request: play or not, and the video's url. */
    val chatPlayForTvLiveData = MutableLiveData<Pair<Boolean, String>>()

    fun chatPlayForTv(play: Boolean, url: String) {
        chatPlayForTvLiveData.postValue(play to url)
    }
}
