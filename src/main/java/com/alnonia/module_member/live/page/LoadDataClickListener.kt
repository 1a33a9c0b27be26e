/*
 * Debounced channel click that asks LiveHotChannelFragment to load the ChannelListBean captured
 * when the listener is built.
 */
package com.alnonia.module_member.live.page

import android.view.View
import com.cv.impl.R
import com.alnonia.module_member.live.bean.ChannelListBean

/**
 * 点击频道后加载该频道数据（600ms 内重复点击忽略）
 */
class LoadDataClickListener(
    private val clickedView: View,
    private val fragment: LiveHotChannelFragment,
    private val channelBean: ChannelListBean,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (clickedView.getTag(R.id.id_tag_click) == null ||
            System.currentTimeMillis() - clickedView.getTag(R.id.id_tag_click).toString().toLong() > 600
        ) {
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            // The bean is fixed per listener, so each channel view needs its own instance, and
            // repeat clicks within 600 ms never reach loadData.
            fragment.loadData(channelBean)
        }
    }
}
