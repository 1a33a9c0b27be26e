/*
 * Binds one list row that shows a ranked group of entries, with the group title taken from the
 * first entry. The first three entries get avatar, name, content and a follow label, and entries
 * four to ten get only an avatar. Visibility of each slot, the "more" button and a count label all
 * follow the list size. Clicks are passed to the optional constructor callbacks, either as the
 * tapped entry or as fields of the first entry plus the whole list.
 */
package com.alnonia.module_member.item.tuidan

import android.view.ViewGroup
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.UserManager
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.net.tuidan.TuiDanRankBean
import com.alnonia.module_member.databinding.ItemTuidanRankBinding
import com.alnonia.module_member.utils.DateUtil
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.visibleGone
import rdc.live.common.ext.visibleInvisible

/**
 * Every callback is nullable and invoked with ?.invoke, so a click on a view whose callback was
 * not supplied does nothing.
 */
class TuiDanRankItem(
    private val onClickUser: ((TuiDanRankBean) -> Unit)? = null,
    private val onClickFollow: ((TuiDanRankBean) -> Unit)? = null,
    private val onClickAsk: ((Boolean,Int) -> Unit)? = null,
    private val onClickMore: ((Boolean,Int,Int,List<TuiDanRankBean>) -> Unit)? = null,
) : BaseBindItemView<List<TuiDanRankBean>, ItemTuidanRankBinding>() {

    /**
     * Both labels are resolved once per item instance and reused on every bind.
     */
    private val 关注 = R.string.关注.xmlToString()
    private val 已关注 = R.string.已关注.xmlToString()

    override fun fillData(data: List<TuiDanRankBean>, viewHolder: BaseViewHolder<ItemTuidanRankBinding>) {
        val viewBinding = viewHolder.viewBinding
        // Precondition: data must be non-empty, because first() throws on an empty list.
        viewBinding.tvTitle.text = data.first().typeName
        (viewBinding.vBg.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            (if (viewHolder.layoutPosition == 0) { -12 } else { -2 }).dp2px()
        // Index picks the slot: 0–2 fill the detailed rows, 3–9 fill avatar-only slots, and any
        // entry past index 9 is ignored.
        data.forEachIndexed { index, tuiDanRankBean ->
            when (index) {
                0 -> {
                    viewBinding.ivHead1.loadHead(tuiDanRankBean.avatar)
                    viewBinding.tvName1.text = tuiDanRankBean.nickname
                    viewBinding.tvContent1.text = tuiDanRankBean.showContent
                    viewBinding.tvFollow1.text = if (tuiDanRankBean.是否关注()) {
                        已关注
                    } else {
                        "$关注"
                    }
                }
                1 -> {
                    viewBinding.ivHead2.loadHead(tuiDanRankBean.avatar)
                    viewBinding.tvName2.text = tuiDanRankBean.nickname
                    viewBinding.tvContent2.text = tuiDanRankBean.showContent
                    viewBinding.tvFollow2.text = if (tuiDanRankBean.是否关注()) {
                        已关注
                    } else {
                        "$关注"
                    }
                }
                2 -> {
                    viewBinding.ivHead3.loadHead(tuiDanRankBean.avatar)
                    viewBinding.tvName3.text = tuiDanRankBean.nickname
                    viewBinding.tvContent3.text = tuiDanRankBean.showContent
                    viewBinding.tvFollow3.text = if (tuiDanRankBean.是否关注()) {
                        已关注
                    } else {
                        "$关注"
                    }
                }
                3 -> {
                    viewBinding.ivHead4.loadHead(tuiDanRankBean.avatar)
                }
                4 -> {
                    viewBinding.ivHead5.loadHead(tuiDanRankBean.avatar)
                }
                5 -> {
                    viewBinding.ivHead6.loadHead(tuiDanRankBean.avatar)
                }
                6 -> {
                    viewBinding.ivHead7.loadHead(tuiDanRankBean.avatar)
                }
                7 -> {
                    viewBinding.ivHead8.loadHead(tuiDanRankBean.avatar)
                }
                8 -> {
                    viewBinding.ivHead9.loadHead(tuiDanRankBean.avatar)
                }
                9 -> {
                    viewBinding.ivHead10.loadHead(tuiDanRankBean.avatar)
                }
            }
        }
        // Visibility is set on every bind from the size alone. For example, 2 entries show clUser1
        // and clUser2 and hide clUser3, clUser4 and ivHead4–10, so unused slots are hidden.
        viewBinding.clUser1.visibleGone(data.isNotEmpty())
        viewBinding.clUser2.visibleGone(data.size>1)
        viewBinding.clUser3.visibleGone(data.size>2)
        viewBinding.clUser4.visibleGone(data.size>3)
        viewBinding.ivHead4.visibleGone(data.size>3)
        viewBinding.ivHead5.visibleGone(data.size>4)
        viewBinding.ivHead6.visibleGone(data.size>5)
        viewBinding.ivHead7.visibleGone(data.size>6)
        viewBinding.ivHead8.visibleGone(data.size>7)
        viewBinding.ivHead9.visibleGone(data.size>8)
        viewBinding.ivHead10.visibleGone(data.size>9)
        // The "more" button appears once there are 4 or more entries, the same threshold that
        // shows clUser4.
        viewBinding.ivMore.visibleGone(data.size>=4)
        // Caps the displayed count at 10, matching the ten avatar slots. For example, 14 entries
        // show 10 and 7 entries show 7.
        var showSize = if (data.size<10) {
            data.size
        }else{
            10
        }
        // In Chinese locale the count is followed by '名'; otherwise the count is shown without a
        // suffix.
        viewBinding.tvName4.text = if (DateUtil.isZH_CN()){
            buildString {
                append(NPStringFog.decode(""))
                append(showSize)
                append('名')
            }
        }else{
            buildString {
                append(NPStringFog.decode(""))
                append(showSize)
            }
        }

        // Each handler captures this bind's list and a fixed index, so slot n always reports
        // data[n].
        viewBinding.tvFollow1.click {
            onClickFollow?.invoke(data[0])
        }
        viewBinding.tvFollow2.click {
            onClickFollow?.invoke(data[1])
        }
        viewBinding.tvFollow3.click {
            onClickFollow?.invoke(data[2])
        }

        viewBinding.ivHead1.click {
            onClickUser?.invoke(data[0])
        }
        viewBinding.ivHead2.click {
            onClickUser?.invoke(data[1])
        }
        viewBinding.ivHead3.click {
            onClickUser?.invoke(data[2])
        }
        // The title click passes only the first entry's smg and childChildType.
        viewBinding.tvTitle.click {
            onClickAsk?.invoke(data.first().smg,data.first().childChildType)
        }
        // The "more" click passes the full list, not only the first 10 shown.
        viewBinding.ivMore.click {
            onClickMore?.invoke(data.first().smg,data.first().childType,data.first().childChildType,data)
        }
        // The follow button is made invisible rather than gone when the entry's guruId is the
        // logged-in user's uid, so the button keeps its space. The size checks keep the indexing
        // within the list.
        if (data.size>0){
            viewBinding.tvFollow1.visibleInvisible(data[0].guruId!=UserManager.uid)
        }
        if (data.size >1){
            viewBinding.tvFollow2.visibleInvisible(data[1].guruId!=UserManager.uid)
        }
        if (data.size>2){
            viewBinding.tvFollow3.visibleInvisible(data[2].guruId!=UserManager.uid)
        }
    }

}
