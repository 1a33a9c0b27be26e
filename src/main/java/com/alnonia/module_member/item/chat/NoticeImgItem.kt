/*
 * Shows a notice image sized against the screen width. A tap passes the bean to the optional
 * onClickDetail callback, with the same 600 ms tag-based guard used by the other chat items.
 */
package com.alnonia.module_member.item.chat

import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.R
import com.cv.impl.ext.loadCoilUrl
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemNoticeImgBinding
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.member.NoticeDetailBean

class NoticeImgItem(
    private val onClickDetail: ((NoticeDetailBean)->Unit)? = null
) : BaseBindItemView<NoticeDetailBean, ItemNoticeImgBinding>() {
    override fun fillData(bean: NoticeDetailBean, holder: BaseViewHolder<ItemNoticeImgBinding>) {
        holder.viewBinding.apply {
            // A null imgUrl falls back to the decoded default string. parentWidth is about
            // five-sixths of the screen width, so a 720 px screen gives about 600.
            ivCover.loadCoilUrl(bean.imgUrl ?: NPStringFog.decode(""),
                roundPercent = 0.7894737f,
                parentWidth = (ScreenUtils.getScreenWidth() * 0.8333333f).toInt()
            )
            ivCover.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The previous accepted tap time lives in the view's tag and is read back
                    // through toString().toLong(). A second tap within 600 ms is dropped and does
                    // not refresh the stored time.
                    val clickTime = v.getTag(R.id.id_tag_click)
                    if (clickTime == null || System.currentTimeMillis() - clickTime.toString()
                            .toLong() > 600
                    ) {
                        v.setTag(R.id.id_tag_click, System.currentTimeMillis())
                        onClickDetail?.invoke(bean)
                    }
                }
            })
        }
    }
}
