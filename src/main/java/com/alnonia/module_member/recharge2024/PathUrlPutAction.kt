/*
 * Stores url with its width and height in the shared sPathUrlMap under path; a repeated path
 * overwrites.
 */
package com.alnonia.module_member.recharge2024

import com.cv.impl.constant.AppBaseLiveData

class PathUrlPutAction(
    private val url: String,
    private val w: Int,
    private val h: Int
) : (String) -> Unit {

    override fun invoke(path: String) {
        AppBaseLiveData.sPathUrlMap[path] = Triple(url, w, h)
    }
}
