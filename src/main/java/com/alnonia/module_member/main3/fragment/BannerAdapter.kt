/*
 * Binds each banner entry to the carousel's image view by loading its picture through the
 * horizontal image loader, passing a fixed constant as the second argument.
 */
package com.alnonia.module_member.main3.fragment

import com.cv.impl.ext.loadImgHorizontal
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import rdc.live.coremodel.datamodel.http.entities.member.Banner

class  BannerAdapter(datas: List<Banner.Data>) : BannerImageAdapter<Banner.Data>(datas) {

    override fun onBindView(
        holder: BannerImageHolder,
        data: Banner.Data?,
        position: Int,
        size: Int,
    ) {
        // A null entry or a null pic still triggers a load, with an empty path.
        holder.imageView.loadImgHorizontal(
            data?.pic ?: "", 5.114286f
        )
    }

}
