package com.alnonia.module_member.utils

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken

object DataUtils {
    /** Reads JSON numbers as Long where whole, else Double (Gson's default reads every number as Double). */
    val mapGson: Gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    /** The fields of [bean] as a map (through its JSON form), to send as request parameters. */
    fun convertToMap(bean: Any): MutableMap<String, Any> =
        mapGson.fromJson(GsonUtils.toJson(bean), object : TypeToken<HashMap<String, Any>>() {}.type) ?: HashMap()
}
