/*
 * Files the held url, width and height as a Triple under each path it is invoked with, in
 * AppBaseLiveData.sPathUrlMap.
 */
package com.alnonia.module_member.live.page

import com.cv.impl.constant.AppBaseLiveData

internal class UploadedImageHandler(val url: String, val width: Int, val height: Int): (String) -> Unit {
    override fun invoke(path: String) {
        AppBaseLiveData.sPathUrlMap.put(path, Triple(url, width, height))
    }
}
