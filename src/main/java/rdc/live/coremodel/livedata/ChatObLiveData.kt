package rdc.live.coremodel.livedata

import android.os.SystemClock
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.websocket.RoomType
import java.util.concurrent.ConcurrentHashMap

/** Chat state shared by the match/room chat screens: mutes per room, speaking pace, height of the input bar. */
object ChatObLiveData {

    /** Height of the chat input bar, for the chat list above it. */
    @JvmField
    val inputHeightLiveData = MutableLiveData<Int>()

    fun getInputHeightLiveData(): MutableLiveData<Int> = inputHeightLiveData

    /** Mute end time (millis) per room; the key "" holds a mute in every room. */
    private val forbiddenEndTimes = ConcurrentHashMap<String, Long>()

    /** Shortest pause between two messages. */
    private const val SPEAK_INTERVAL = 2000L
    private var lastSpeakTime = 0L

    private fun key(roomType: RoomType, roomId: String?) = roomType.type + ":" + (roomId ?: "")

    /** Records a mute (end time in millis) for a room, or for every room when [roomId] is null; screens re-check it. */
    fun setForbiddenSpeakEndTime(roomType: RoomType?, roomId: String?, endTime: Long) {
        forbiddenEndTimes[if (roomType == null) "" else key(roomType, roomId)] = endTime
        AppBaseLiveData.forbiddenCheck.postValue(true)
    }

    /** End time (millis) of the current mute in the room, 0 if none. */
    fun forbiddenSpeakEndTime(roomType: RoomType, roomId: String?): Long {
        val end = maxOf(forbiddenEndTimes[key(roomType, roomId)] ?: 0L, forbiddenEndTimes[""] ?: 0L)
        return if (end > System.currentTimeMillis()) end else 0L
    }

    /** True (and a toast) while the member is muted in the room. */
    fun 检查是否被禁言(roomType: RoomType, roomId: String?): Boolean {
        val end = forbiddenSpeakEndTime(roomType, roomId)
        if (end > 0L) {
            val minutes = (end - System.currentTimeMillis()) / 60000 + 1
            ToastUtils.showShort("You are muted for $minutes more minute(s)")
            return true
        }
        return false
    }

    fun 检查是否可以发言(roomType: RoomType, roomId: String?, showToast: Boolean = true): Boolean {
        if (forbiddenSpeakEndTime(roomType, roomId) > 0L) {
            if (showToast) 检查是否被禁言(roomType, roomId)
            return false
        }
        if (showToast && SystemClock.elapsedRealtime() - lastSpeakTime < SPEAK_INTERVAL && lastSpeakTime > 0L) {
            ToastUtils.showShort("Please don't send messages too often")
            return false
        }
        return true
    }

    fun 检查是否可以发图(roomType: RoomType, roomId: String?): Boolean = 检查是否可以发言(roomType, roomId)

    /** Red envelopes can't be sent while muted anywhere. */
    fun 检查是否可以发红包(): Boolean {
        val end = forbiddenEndTimes[""] ?: 0L
        if (end > System.currentTimeMillis()) {
            ToastUtils.showShort("You are muted")
            return false
        }
        return true
    }

    /** Notes that the member just sent a message. */
    fun setSpeaking() {
        lastSpeakTime = SystemClock.elapsedRealtime()
    }

    /** Enables the input and sets its hint after the room's mute state. */
    fun setInputStatus(roomType: RoomType, roomId: String?, input: TextView) {
        val muted = forbiddenSpeakEndTime(roomType, roomId) > 0L
        input.isEnabled = !muted
        input.hint = if (muted) "Muted" else "Say something"
        if (muted) input.text = ""
    }

    fun clear() {
        inputHeightLiveData.value = 0
        lastSpeakTime = 0L
    }
}
