/*
 * Stores url, w and h under the given key in sPathUrlMap, overwriting any earlier entry for that
 * key.
 */
package com.alnonia.module_member.game.ob

import com.cv.impl.constant.AppBaseLiveData

internal class ObSportsNewsDetailActivityUploadImgLambda(val url: String, val w: Int, val h: Int) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        AppBaseLiveData.sPathUrlMap[it] = Triple(url, w, h)
    }
}
