/*
 * Banner adapter that loads each Banner.Data pic into the holder's image view through
 * loadImgHorizontal, with the fixed argument 5.114286f.
 */
package com.alnonia.module_member.heartwater

import android.widget.ImageView
import com.cv.impl.ext.loadImgHorizontal
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.member.Banner

class FillBannerAdapter1(data: MutableList<Banner.Data>?) : BannerImageAdapter<Banner.Data>(data) {
    override fun onBindView(holder: BannerImageHolder, data: Banner.Data?, position: Int, size: Int): Unit {
        val imageView: ImageView = holder.imageView
        // A null item or null pic gives a decoded default URL, so loadImgHorizontal always
        // receives a String.
        val imgUrl = data?.pic ?: NPStringFog.decode("")
        imageView.loadImgHorizontal(imgUrl, 5.114286f)
    }
}
