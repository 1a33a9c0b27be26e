/*
 * Callback that receives the MD5 key of a picked image and looks it up in
 * AppBaseLiveData.sPathUrlMap. If an entry is cached, the image is sent from the stored values.
 * Otherwise the activity uploads it from its local path.
 */
package com.alnonia.module_member.live.page

import com.cv.impl.constant.AppBaseLiveData
import com.luck.picture.lib.entity.LocalMedia

internal class ImagePathCallback(
    private val media: LocalMedia,
    private val activity: LiveSportDetailActivity
) : (String) -> Unit {

    override fun invoke(md5: String) {
        AppBaseLiveData.sPathUrlMap[md5].let {
            if (it == null) {
                // Crop sizes are used only when both are positive. For example, a crop of 0 by 300
                // falls back to the media's original width and height.
                if (media.cropImageWidth > 0 && media.cropImageHeight > 0) {
                    activity.uploadImg(
                        media.availablePath, media.cropImageWidth, media.cropImageHeight
                    )
                } else {
                    activity.uploadImg(
                        media.availablePath, media.width, media.height
                    )
                }
            } else {
                // The three cached values are passed in order, followed by the current time.
                activity.sendImg(it.first, it.second, it.third, System.currentTimeMillis())
            }
        }
    }
}
