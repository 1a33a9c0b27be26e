/*
 * Binds one event row: it shows the new marker while the event is unread, loads the cover at a
 * fixed aspect value, and shows the event title. It also builds a deadline line from the end date.
 */
package com.alnonia.module_member.item

import android.annotation.SuppressLint
import com.cv.impl.ext.loadImgHorizontal
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.EventBean
import com.alnonia.module_member.databinding.ItemEventBinding
import com.alnonia.module_member.utils.DateUtil
import rdc.l161.R
import rdc.live.common.ext.visibleGone
import obfuse.NPStringFog

class EventItem : BaseBindItemView<EventBean, ItemEventBinding>() {
    @SuppressLint("")
    override fun fillData(bean: EventBean, holder: BaseViewHolder<ItemEventBinding>) {
        holder.viewBinding.run {
            ivNew.visibleGone(!bean.hasRead)
            ivEventCover.loadImgHorizontal(bean.url, 2.5724638f)
            tvTitle.text = bean.activityTitle
            // activityEndDate is formatted by DateUtil.formatUTC with the formatOverallSeven
            // pattern, then appended after the deadline label resource.
            val afterDate =
                DateUtil.formatUTC(bean.activityEndDate, DateUtil.formatOverallSeven())
            tvContent.text = R.string.截止时间2.xmlToString() + NPStringFog.decode("") + afterDate
        }
    }
}
