/*
 * Binds a report reason as a selectable option. A cancel entry gets a light-gray border and fixed
 * cancel text; any other entry gets a gray border and its des text. Every tap that passes the
 * guard sends the bean to onClickReport, cancel entries included.
 */
package com.alnonia.module_member.item.chat

import rdc.live.common.util.ColorUtil
import android.graphics.Color
import android.view.View
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemReportBinding
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.chat.ReportBean

class ReportItem(
    private val onClickReport:((ReportBean)->Unit)? = null,
) : BaseBindItemView<ReportBean, ItemReportBinding>() {
    override fun fillData(bean: ReportBean, holder: BaseViewHolder<ItemReportBinding>) {
        holder.viewBinding.apply {
            // Both branches set background, text colour and text, so a reused view never keeps the
            // previous row's style.
            if(bean.isCancel){
                tvContent.setBackgroundResource(R.drawable.shape_r12_stroke1_gray_light)
                tvContent.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                tvContent.text = xmlToString(rdc.l161.R.string.取消)
            }else {
                tvContent.setBackgroundResource(R.drawable.shape_r12_stroke1_gray)
                tvContent.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                tvContent.text = bean.des
            }
            // The guard tag id comes from com.cv.impl.R, while the drawables come from this
            // module's R. Taps within 600 ms of the last accepted one are ignored; for example,
            // taps at 0 ms and 500 ms give one call.
            tvContent.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val clickTime = v.getTag(com.cv.impl.R.id.id_tag_click)
                    if (clickTime == null || System.currentTimeMillis() - clickTime.toString()
                            .toLong() > 600
                    ) {
                        v.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                        onClickReport?.invoke(bean)
                    }
                }
            })
        }
    }
}
