package com.alnonia.module_member.bean.response

import com.alnonia.module_member.utils.DateUtil
import obfuse.NPStringFog

/**
 *
 * description 统一封装json格式数据的javabean
 *
 */
data class BaseResponse<T>(var code: Int = -1,
                           var success: Boolean,
                           val data: T? = null) {

    /**
     * Code 423 always yields a fixed string; otherwise text containing a given substring is
     * swapped for a fixed string, and null passes through.
     */
    var message: String? = null
        get() {
            if (code == 423) return NPStringFog.decode("")
            return if (field?.contains(NPStringFog.decode(""))==true) NPStringFog.decode("") else field
        }

    /**
     * Same rules as message, applied to this field's own stored text.
     */
    var error: String? = null
        get() {
            if (code == 423) return NPStringFog.decode("")
            return if (field?.contains(NPStringFog.decode(""))==true)   NPStringFog.decode("") else field
        }

    var msg: String? = null
        get() {
            if (code == 423) return NPStringFog.decode("")
            // The fallback is written back into the field, so later reads keep it; message and
            // error are read through their getters, so their rules apply first.
            if (field.isNullOrBlank()) field = message
            if (field.isNullOrBlank()) field = error
            if (field?.contains(NPStringFog.decode("")) == true)  return NPStringFog.decode("")
            // When the text matches and error is non-blank, error wins, replaced by a fixed string
            // under DateUtil.isZH_CN() if it matches too; a blank error falls through.
            if (field?.contains(NPStringFog.decode("")) == true)  {
                if (!error.isNullOrBlank()) {
                    if (DateUtil.isZH_CN() && error?.contains(NPStringFog.decode("")) == true) return NPStringFog.decode("")
                    return error
                }
            }
            if (field?.contains(NPStringFog.decode("")) == true)  {
                if (!error.isNullOrBlank()) {
                    if (DateUtil.isZH_CN() && error?.contains(NPStringFog.decode("")) == true) return NPStringFog.decode("")
                    return error
                }
            }
            // Last check: only under DateUtil.isZH_CN() is a matching text replaced.
            if (DateUtil.isZH_CN() && field?.contains(NPStringFog.decode(""))==true) return NPStringFog.decode("")
            return field
        }

}
