package com.cv.impl.utils

import com.tencent.mmkv.MMKV
import obfuse.NPStringFog

object MMkvReadNumUtils {

    /**
     * ************************ 未读消息红点 **************************
     */
    private var mmkvDefault: MMKV? = null
    private fun getMMMKVDefault(): MMKV? {
        if (mmkvDefault == null) {
            mmkvDefault =
                MMKV.mmkvWithID(NPStringFog.decode(""))
        }
        return mmkvDefault
    }

    //短信全部已读时间戳
    private val MMKV_KEY_READ_ALL_LETTER_TIME = NPStringFog.decode("")
    val readAllLetterTime: Long
        get() {
            val aLong =
                getMMMKVDefault()?.decodeLong(MMKV_KEY_READ_ALL_LETTER_TIME) ?: 0L
            return aLong
        }

    fun saveReadAllLetterTime(time: Long) {
        getMMMKVDefault()?.encode(MMKV_KEY_READ_ALL_LETTER_TIME, time)
    }

    //   *************** 系统消息需要用到的
    //系统消息全部已读时间戳
    private val MMKV_KEY_READ_ALL_NOTICE_TIME = NPStringFog.decode("")
    val readAllNoticeTime: Long
        get() {
            val aLong =
                getMMMKVDefault()?.decodeLong(MMKV_KEY_READ_ALL_NOTICE_TIME) ?: 0L
            return aLong
        }

    fun saveReadAllNoticeTime(time: Long) {
        getMMMKVDefault()?.encode(MMKV_KEY_READ_ALL_NOTICE_TIME, time)
    }

    //系统消息已读id
    private val MMKV_KEY_READ_IDS_NOTICE = NPStringFog.decode("")
    private val readIdsNotice: MutableList<String> = mutableListOf<String>()
    val readIdsByNotice: MutableList<String>
        get() {
            if (readIdsNotice.isNotEmpty()) return readIdsNotice
            val tempList = mutableListOf<String>()
            val str = getMMMKVDefault()?.decodeString(MMKV_KEY_READ_IDS_NOTICE) ?: return tempList
            readIdsNotice.clear()
            if (str.isNotBlank()) {
                readIdsNotice.addAll(str.split(NPStringFog.decode("")))
            }
            return readIdsNotice
        }
    fun saveReadIdsByNotice(id: String) {
        if (id.isBlank()) {
            return
        }
        if (id.contains(NPStringFog.decode(""))) {
            readIdsNotice.addAll(id.split(NPStringFog.decode("")))
            val readIdsTemp = readIdsNotice.distinct()
            readIdsNotice.clear()
            readIdsNotice.addAll(readIdsTemp)
        } else if (readIdsNotice.contains(id)) {
            //本地已缓存这个id，不再处理
            return
        } else {
            readIdsNotice.add(id)
        }
        getMMMKVDefault()?.encode(
            MMKV_KEY_READ_IDS_NOTICE,
            readIdsNotice.joinToString(NPStringFog.decode(""))
        )
    }

    //短信已读id集合
    private val MMKV_KEY_READ_IDS_LETTER = NPStringFog.decode("")
    private val readIdsLetter: MutableList<String> = mutableListOf<String>()
    fun getReadIdsByLetter(uid: String): MutableList<String> {
        if (uid.isBlank()) {
            //用户id为空了
            return mutableListOf<String>()
        }
        if (readIdsLetter.isNotEmpty()) {
            return readIdsLetter
        }
        val key = MMKV_KEY_READ_IDS_LETTER + uid
        val tempList= mutableListOf<String>()
        val str = getMMMKVDefault()?.decodeString(key) ?: return tempList
        readIdsLetter.clear()
        if (str.isNotBlank()) {
            readIdsLetter.addAll(str.split(NPStringFog.decode("")))
        }
        return readIdsLetter
    }

    fun saveReadIdsByLetter(readId: String, uid: String) {
        if (uid.isBlank()) {
            //用户id缺少
            return
        }
        if (readId.isBlank()) {
            return
        }
        if (readId.contains(NPStringFog.decode(""))) {
            readIdsLetter.addAll(readId.split(NPStringFog.decode("")))
            val readIdsTemp = readIdsLetter.distinct()
            readIdsLetter.clear()
            readIdsLetter.addAll(readIdsTemp)
        } else if (readIdsLetter.contains(readId)) {
            //本地已缓存这个id，不再处理
            return
        } else {
            readIdsLetter.add(readId)
        }
        val key = MMKV_KEY_READ_IDS_LETTER + uid
        getMMMKVDefault()?.encode(
            key,
            readIdsLetter.joinToString(NPStringFog.decode(""))
        )
    }

    //系统通知已读id集合
    private val MMKV_KEY_READ_IDS_EVENT = NPStringFog.decode("")
    private val readIdsEvent: MutableList<String> = mutableListOf<String>()
    val readIdsByEvent: MutableList<String>
        get() {
            if (readIdsEvent.isNotEmpty()) return readIdsEvent
            val tempList = mutableListOf<String>()
            val str = getMMMKVDefault()?.decodeString(MMKV_KEY_READ_IDS_EVENT) ?: return tempList
            readIdsEvent.clear()
            if (str.isNotBlank()) {
                readIdsEvent.addAll(str.split(NPStringFog.decode("")))
            }
            return readIdsEvent
        }

    fun saveReadIdsByEvent(id: String) {
        if (id.isBlank()) {
            return
        }
        if (id.contains(NPStringFog.decode(""))) {
            readIdsEvent.addAll(id.split(NPStringFog.decode("")))
            val readIdsTemp = readIdsEvent.distinct()
            readIdsEvent.clear()
            readIdsEvent.addAll(readIdsTemp)
        } else if (readIdsEvent.contains(id)) {
            //本地已缓存这个id，不再处理
            return
        } else {
            readIdsEvent.add(id)
        }
        getMMMKVDefault()?.encode(
            MMKV_KEY_READ_IDS_EVENT,
            readIdsEvent.joinToString(NPStringFog.decode(""))
        )
    }

    //直播间系统通知已读id集合
    private val MMKV_KEY_READ_IDS_ROOM_NOTICE = NPStringFog.decode("")
    private val readIdsRoomNotice: MutableList<String> = mutableListOf<String>()
    val readIdsByRoomNotice: MutableList<String>
        get() {
            if (readIdsRoomNotice.isNotEmpty()) return readIdsRoomNotice
            val tempList = mutableListOf<String>()
            val str =
                getMMMKVDefault()?.decodeString(MMKV_KEY_READ_IDS_ROOM_NOTICE) ?: return tempList
            readIdsRoomNotice.clear()
            if (str.isNotBlank()) {
                readIdsRoomNotice.addAll(str.split(NPStringFog.decode("")))
            }
            return readIdsRoomNotice
        }

    fun saveReadIdsByRoomNotice(id: String) {
        if (id.isBlank()) {
            return
        }
        if (id.contains(NPStringFog.decode(""))) {
            readIdsRoomNotice.addAll(id.split(NPStringFog.decode("")))
            val readIdsTemp = readIdsRoomNotice.distinct()
            readIdsRoomNotice.clear()
            readIdsRoomNotice.addAll(readIdsTemp)
        } else if (readIdsRoomNotice.contains(id)) {
            //本地已缓存这个id，不再处理
            return
        } else {
            readIdsRoomNotice.add(id)
        }
        getMMMKVDefault()?.encode(
            MMKV_KEY_READ_IDS_ROOM_NOTICE,
            readIdsRoomNotice.joinToString(NPStringFog.decode(""))
        )
    }
}
