/*
 * Binds one category row of a live listing as a horizontal strip of at most four room cards, with
 * a shimmer-style veiled placeholder strip when the category has no rooms. Each fillData call
 * builds a fresh MultiTypeAdapter, registers LiveReserveChildItem for AnchorRoomBean, sets up the
 * placeholder recycler, then fills either the real strip or the veil. Before display every room is
 * stamped with the category's id, data source and a joined id list, so the child item receives
 * that context. tvMore shows only when rooms exceed four and hands the whole category to
 * clickMore.
 */
package com.alnonia.module_member.live.item

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemLiveReservelBinding
import com.alnonia.module_member.live.bean.AnchorCategoryBean
import com.alnonia.module_member.live.bean.AnchorRoomBean
import java.util.Locale
import obfuse.NPStringFog
import rdc.live.common.ext.click
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible

class LiveReserveItem(
    private val content: Context,
    private val clickMore: ((AnchorCategoryBean) -> Unit)? = null,
    private val onChildClick: ((AnchorRoomBean, Int) -> Unit)? = null,
    private val defaultChannel: Boolean = false
    ) : BaseBindItemView<AnchorCategoryBean, ItemLiveReservelBinding>() {

    /**
     * The veil count follows liveCount capped at four, so liveCount 7 gives 4 placeholders and 2
     * gives 2.
     */
    private fun initVeiledRecyclerView(bean: AnchorCategoryBean, viewBinding: ItemLiveReservelBinding) {
        with(viewBinding.recyclerLoading) {
            getVeiledRecyclerView().setPadding(0,dp2px(2),0,0)
            setAdapter(MultiTypeAdapter())
            setLayoutManager(LinearLayoutManager(
                viewBinding.root.context,
                LinearLayoutManager.HORIZONTAL,
                false
            ))
            // Placeholder rows, at most four
            setVeilLayout(
                R.layout.item_veil_live_normal,
                if (bean.liveCount <= 4)
                    bean.liveCount
            else
                4,
                false,
                null
            )
        }
    }

    private fun registerAdapter(adapter: MultiTypeAdapter, viewBinding: ItemLiveReservelBinding) {
        viewBinding.recycler.run {
            layoutManager = LinearLayoutManager(content,LinearLayoutManager.HORIZONTAL, false)
            // The child's own callback forwards (bean, position) to onChildClick, while
            // setOnItemClick below adds a separate toast on item tap.
            adapter.register(AnchorRoomBean::class.java, LiveReserveChildItem({ bean, position ->
                this@LiveReserveItem.onChildClick?.invoke(bean, position)
            }, defaultChannel = defaultChannel).apply {
                setOnItemClick {
                    val message = xmlToString(rdc.l161.R.string.即将开播敬请期待)
                    // The toast shows only when the resource text is non-blank and the app is in
                    // the foreground.
                    if (!message.isNullOrBlank() && AppUtils.isAppForeground()) {
                        val lowerMessage = message.toString().lowercase(Locale.ROOT)
                        if (lowerMessage != NPStringFog.decode("")
                            && !message.toString().contains(NPStringFog.decode(""))
                            && !message.toString().contains(NPStringFog.decode(""))
                        ) {
                            // Cancelling first replaces any showing toast so repeated taps do not
                            // stack them.
                            ToastUtils.cancel()
                            ToastUtils.make().setGravity(17, 0, 0).show(message)
                        }
                    }
                }
            })
            this.adapter = adapter
        }
    }

    @SuppressLint("", "NotifyDataSetChanged")
    override fun fillData(bean: AnchorCategoryBean, holder: BaseViewHolder<ItemLiveReservelBinding>) {
        with(holder.viewBinding) {
            // A new adapter and layout manager are created on every bind, so nothing from a
            // recycled holder's previous category carries over.
            val adapter = MultiTypeAdapter()
            registerAdapter(adapter, this)
            initVeiledRecyclerView(bean, this)
            // A null room list takes the same path as an empty one, showing the veil.
            val anchorRoom = bean.anchorRoom ?: mutableListOf()
            if (anchorRoom.isNotEmpty()) {
                recyclerLoading.gone()
                recyclerLoading.unVeil()
                // Only rooms with lottypeId 1 or 4 contribute ids, in list order.
                val ids = anchorRoom.filter { it.lottypeId == 1 || it.lottypeId == 4 }
                    .map { it.roomId }
                    .joinToString(NPStringFog.decode(""))
                // This mutates the beans held by the category itself, before slicing, so the shown
                // sublist carries the stamped values.
                anchorRoom.forEach {
                    it.categoryId = bean.categoryId?:NPStringFog.decode("")
                    it.roomIds = ids.ifEmpty { NPStringFog.decode("") }
                    it.dataSource =  bean.dataSource ?: NPStringFog.decode("")
                }
                // Six rooms show the first four with tvMore visible; exactly four show all and
                // hide tvMore.
                val finalList = if (anchorRoom.size > 4) {
                    tvMore.visible()
                    // subList is a view backed by anchorRoom, not a copy.
                    anchorRoom.subList(0, 4)
                } else {
                    tvMore.gone()
                    anchorRoom
                }
                adapter.items = finalList
                adapter.notifyDataSetChanged()
                // The listener is reset on each bind so it always captures the current bean.
                tvMore.click {
                    clickMore?.invoke(bean)
                }
            } else {
                tvMore.gone()
                recyclerLoading.visible()
                recyclerLoading.veil()
            }
        }
    }
}
