package com.alnonia.module_member.utils

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/** The ids of the tips posts a member has read, kept on the device by member id. */
object MMkvPostUtils {
    private const val KEY = "post_read_ids_"

    fun getPostByIds(memberId: String): MutableList<String>? {
        val json = MMKV.defaultMMKV().decodeString(KEY + memberId) ?: return null
        return runCatching {
            GsonUtils.fromJson<MutableList<String>>(json, object : TypeToken<MutableList<String>>() {}.type)
        }.getOrNull()
    }

    fun savePostByIds(memberId: String, ids: List<String>) {
        MMKV.defaultMMKV().encode(KEY + memberId, GsonUtils.toJson(ids))
    }
}
