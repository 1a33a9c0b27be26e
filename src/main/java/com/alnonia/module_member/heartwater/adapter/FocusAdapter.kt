/*
 * Binds followed-user rows from FocusBean: name, avatar, fan count and a follow-state button. It
 * registers the button and tv_look as child-click targets so the host's child-click listener
 * handles taps on them.
 */
package com.alnonia.module_member.heartwater.adapter

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cv.impl.ext.loadHead
import com.alnonia.module_member.R
import com.alnonia.module_member.heartwater.beans.FocusBean

class FocusAdapter :
    BaseQuickAdapter<FocusBean, BaseViewHolder>(R.layout.item_focus, null) {


    override fun convert(holder: BaseViewHolder, item:FocusBean) {
        with(holder) {
            setText(R.id.tv_name,item.nickname)
            getView<ImageFilterView>(R.id.civ_head).loadHead(item.headUrl)
            setText(R.id.tv_focus_num,String.format(context.getString(R.string.粉丝数),""+item.fansNum))
            setText(R.id.tv_name,item.nickname)
            // A focusStatue of 0 shows the disfocus text on a red background, and any other value
            // shows focus on the 333 background.
            setText(R.id.tv_foucu_statue,if (item.focusStatue==0) context.getString(R.string.disfocus) else context.getString(R.string.focus))
            setBackgroundResource(R.id.tv_foucu_statue, if (item.focusStatue==0) R.drawable.shape_half_red_c62430 else R.drawable.shape_half_333)
            addChildClickViewIds(R.id.tv_foucu_statue)
            addChildClickViewIds(R.id.tv_look)


        }
    }
}
