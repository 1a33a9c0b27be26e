package com.alnonia.module_member.utils

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

object DataUtils {
    /** The fields of [bean] as a map (through its JSON form), to send as request parameters. */
    fun convertToMap(bean: Any): MutableMap<String, Any> =
        GsonUtils.fromJson(GsonUtils.toJson(bean), object : TypeToken<HashMap<String, Any>>() {}.type) ?: HashMap()
}
