/*
 * Upload callback that stores the image's url, width and height in AppBaseLiveData.sPathUrlMap,
 * keyed by the string the upload returns.
 */
package com.alnonia.module_member.main2.fragment

import com.cv.impl.constant.AppBaseLiveData

internal class SportBuyDetailsActivityUploadImgLambda(private val url: String, private val width: Int, private val height: Int) :
    Function1<String, Unit> {
    override fun invoke(result: String) {
        AppBaseLiveData.sPathUrlMap[result] = Triple(url, width, height)
    }
}
