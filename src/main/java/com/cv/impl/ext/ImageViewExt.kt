package com.cv.impl.ext

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.clear
import coil.load
import coil.transform.CircleCropTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cv.impl.utils.PlaceHolderUtils
import com.cv.impl.utils.glide.MyGlideUrl

/*
 * 图片加载: 网络图片经 MyGlideUrl 补全网址, ratio 是图片的宽高比 (宽 / 高)。
 */

private fun ImageView.holder(ratio: Float) =
    PlaceHolderUtils.getLoadingHolder(ratio, if (width > 0) width else resources.displayMetrics.widthPixels)

private fun ImageView.setGray(gray: Boolean) {
    colorFilter = if (gray) ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) else null
}

private fun ImageView.glideLoad(url: String?, ratio: Float, placeholder: Boolean, options: RequestOptions? = null) {
    var request = Glide.with(this).load(MyGlideUrl.dealUrl(url))
    if (placeholder) request = request.placeholder(holder(ratio)).error(holder(ratio))
    if (options != null) request = request.apply(options)
    request.into(this)
}

/** 横图 */
@JvmOverloads
fun ImageView.loadImgHorizontal(url: String?, ratio: Float, placeholder: Boolean = false) {
    glideLoad(url, ratio, placeholder)
}

/** 横图, gray 为 true 时显示成灰色 (维护中) */
@JvmOverloads
fun ImageView.loadImgHorizontalGrayscale(url: String?, ratio: Float, gray: Boolean = false) {
    setGray(gray)
    glideLoad(url, ratio, true)
}

/** 本地图片, gray 为 true 时显示成灰色 */
fun ImageView.loadImgGrayscaleRes(@DrawableRes res: Int, ratio: Float, gray: Boolean) {
    setGray(gray)
    Glide.with(this).load(res).placeholder(holder(ratio)).into(this)
}

/** 竖图 */
@JvmOverloads
fun ImageView.loadImgVertical(url: String?, ratio: Float, placeholder: Boolean = false) {
    glideLoad(url, ratio, placeholder)
}

/** 方图 */
@JvmOverloads
fun ImageView.loadImgSquare(url: String?, placeholder: Boolean = false) {
    glideLoad(url, 1f, placeholder)
}

/** 头像: 圆形 */
@JvmOverloads
fun ImageView.loadHead(url: String?, placeholder: Boolean = true) {
    glideLoad(url, 1f, placeholder, RequestOptions.circleCropTransform())
}

/** 按原样加载 */
fun ImageView.loadMy(url: String?) {
    Glide.with(this).load(MyGlideUrl.dealUrl(url)).into(this)
}

/** 停止加载并清掉图片 */
fun ImageView.clearLoad() {
    Glide.with(this).clear(this)
    clear()
    setImageDrawable(null)
}

/** 本地图片 (coil) */
fun ImageView.loadCoilRes(@DrawableRes res: Int) {
    load(res)
}

/**
 * 网络图片 (coil): parentWidth 大于 0 时按宽高比 roundPercent (宽 / 高) 设置高度;
 * circle 为 true 时裁成圆形。
 */
fun ImageView.loadCoilUrl(
    url: String?,
    roundPercent: Float = 0f,
    parentWidth: Int = 0,
    circle: Boolean = false,
    @DrawableRes errorRes: Int = 0,
    @DrawableRes placeholderRes: Int = 0,
    crossfade: Boolean = true
) {
    if (parentWidth > 0 && roundPercent > 0f) {
        layoutParams?.let {
            it.height = (parentWidth / roundPercent).toInt()
            layoutParams = it
        }
    }
    load(url?.checkImgUrl()) {
        crossfade(crossfade)
        if (errorRes != 0) error(errorRes)
        if (placeholderRes != 0) placeholder(placeholderRes)
        if (circle) transformations(CircleCropTransformation())
    }
}

/** 宽为 width, 高按宽高比 ratio (宽 / 高) 算出 */
fun ImageView.loadCoilWrapHeight(url: String?, ratio: Float, width: Int) {
    if (ratio > 0f) {
        layoutParams?.let {
            it.height = (width / ratio).toInt()
            layoutParams = it
        }
    }
    load(url?.checkImgUrl())
}
