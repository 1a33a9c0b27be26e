/*
 * Banner adapter that loads each Banner.Data picture into the holder's image view.
 */
package com.alnonia.module_member.live.page

import com.cv.impl.ext.loadImgHorizontal
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.member.Banner

class LiveHotChannelBannerAdapter(dataList: List<Banner.Data>) : BannerImageAdapter<Banner.Data>(dataList) {

    override fun onBindView(holder: BannerImageHolder, data: Banner.Data?, position: Int, size: Int) {
        // A null item or null pic falls back to the decoded constant, and the float is passed
        // unchanged to loadImgHorizontal.
        holder.imageView.loadImgHorizontal(data?.pic ?: NPStringFog.decode(""), 5.114286f)
    }

}
