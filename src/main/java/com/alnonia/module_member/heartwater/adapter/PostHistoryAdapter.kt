/*
 * Binds each PostBean into an item_post_history row with nickname, title, creation time, admire,
 * view and comment counts, and an avatar. The row changes on whether the post's memberId equals
 * UserManager.uid: the author sees an audit status icon, and everyone else sees the admire
 * controls. Every view that one branch shows or hides is also set in the other branch, so a reused
 * holder never keeps the previous post's visibility.
 */
package com.alnonia.module_member.heartwater.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cv.impl.ext.loadHead
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.R
import com.alnonia.module_member.heartwater.beans.PostBean
import obfuse.NPStringFog
import rdc.live.lottery.utils.TimeUtil

class PostHistoryAdapter : BaseQuickAdapter<PostBean, BaseViewHolder>(R.layout.item_post_history) {

    override fun convert(holder: BaseViewHolder, bean: PostBean) {
        holder.setText(R.id.tv_name, bean.nickname)
        holder.setText(R.id.tv_content, bean.title)
        // Both time views get the same createTime text, and the ownership check below decides
        // which one is on screen.
        holder.setText(R.id.tv_time, TimeUtil.longToString(bean.createTime, NPStringFog.decode("")))
        holder.setText(R.id.tvMyTime, TimeUtil.longToString(bean.createTime, NPStringFog.decode("")))
        val tv_admire_num = holder.getView<TextView>(R.id.tv_admire_num)
        // Counts are shown with toString, so a count of 12 appears as 12.
        tv_admire_num.text = bean.admireNum.toString()
        val tv_read_number = holder.getView<TextView>(R.id.tv_read_number)
        tv_read_number.text = bean.viewNum.toString()
        val tv_comment_num = holder.getView<AppCompatTextView>(R.id.tv_comment_num)
        tv_comment_num.text = bean.commentNum.toString()
        // In the author's branch, tvMyTime and imgPostStatus become visible while rlTime,
        // tv_admire_num and iv_guanzhu are gone; the else branch reverses all five.
        if (UserManager.uid == bean.memberId) {
            holder.setGone(R.id.tvMyTime, false)
            holder.setGone(R.id.imgPostStatus, false)
            holder.setGone(R.id.rlTime, true)
            holder.setGone(R.id.tv_admire_num, true)
            holder.setGone(R.id.iv_guanzhu, true)
            // auditStatus 0 maps to the under-review icon and 1 to the passed icon; any other
            // value, such as 2 or -1, falls to the failed icon.
            when (bean.auditStatus) {
                0 -> {
                    holder.setImageResource(R.id.imgPostStatus, R.drawable.icon_post_under_review)
                }
                1 -> {
                    holder.setImageResource(R.id.imgPostStatus, R.drawable.icon_post_check_pass)
                }
                else -> {
                    holder.setImageResource(R.id.imgPostStatus, R.drawable.icon_post_check_fail)
                }
            }
        } else {
            holder.setGone(R.id.tvMyTime, true)
            holder.setGone(R.id.imgPostStatus, true)
            holder.setGone(R.id.rlTime, false)
            holder.setGone(R.id.tv_admire_num, false)
            holder.setGone(R.id.iv_guanzhu, false)
        }
        val civ_head = holder.getView<ImageFilterView>(R.id.civ_head)
        civ_head.loadHead(bean.headUrl)

        // A null admireStatus and any value other than 0 both show admire_normal; only 0 picks
        // admire_select from the rdc.l161 resources. The icon is set even when the author's branch
        // has hidden iv_guanzhu.
        if (bean.admireStatus != null) {
            holder.setImageResource(
                R.id.iv_guanzhu,
                    if (bean.admireStatus == 0) rdc.l161.R.drawable.admire_select else R.drawable.admire_normal
            )

        } else {
            holder.setImageResource(R.id.iv_guanzhu, R.drawable.admire_normal)
        }

    }

}
