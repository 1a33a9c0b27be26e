/*
 * Debounced play button. When the fragment holds a non-empty current video URL, it hides the
 * lottery-opening hint and starts playback through the fragment's startPlayVideo.
 */
package com.alnonia.module_member.live.page

import android.view.View
import com.cv.impl.R
import rdc.live.common.ext.gone

/**
 * 点击播放视频
 */
class PlayVideoClickListener(
    private val clickedView: View,
    private val fragment: LiveHotChannelFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (clickedView.getTag(R.id.id_tag_click) == null ||
            System.currentTimeMillis() - clickedView.getTag(R.id.id_tag_click).toString().toLong() > 600
        ) {
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            // An empty URL makes the click do nothing beyond refreshing the debounce timestamp, so
            // the hint stays visible.
            if (fragment.mCurrentVideoUrl.isNotEmpty()) {
                val layoutLotteryOpening = fragment.viewBinding.layoutLotteryOpening
                layoutLotteryOpening.tvHint.gone()
                fragment.startPlayVideo(fragment.mCurrentVideoUrl, true)
            }
        }
    }

}
