package rdc.live.common.util

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object GlideUtils {

    /** Loads the image at [url] into [view]; [placeholder] (a drawable id, 0 for none) shows meanwhile and on error. */
    @JvmStatic
    fun showImage(view: ImageView, url: String?, placeholder: Int) {
        var request = Glide.with(view).load(url)
        if (placeholder != 0) {
            request = request.apply(RequestOptions().placeholder(placeholder).error(placeholder))
        }
        request.into(view)
    }

    /** Loads an avatar, cropped to a circle. */
    @JvmStatic
    fun showHeadImage(view: ImageView, url: String?) {
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view)
    }
}
