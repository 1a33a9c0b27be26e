package rdc.live.common.util

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

object GlideUtils {

    /** Loads the image at [url] into [view], its corners rounded by [radius] pixels (0 for none; callers pass 0 or a size in dp). */
    @JvmStatic
    fun showImage(view: ImageView, url: String?, radius: Int) {
        var request = Glide.with(view).load(url)
        if (radius > 0) {
            request = request.apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
        }
        request.into(view)
    }

    /** Loads an avatar, cropped to a circle. */
    @JvmStatic
    fun showHeadImage(view: ImageView, url: String?) {
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view)
    }
}
