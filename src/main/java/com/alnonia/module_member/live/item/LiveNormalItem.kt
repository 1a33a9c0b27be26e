/*
 * Binds one live category card: a title, either a category icon or a looping Lottie animation, and
 * a grid of up to four rooms. Each fillData call builds a fresh adapter and attaches it to the
 * room list, sizes the placeholder list from liveCount, then takes one of two branches. When rooms
 * exist, it stamps category context onto each room, shows the first four and wires a debounced
 * "more" label. When there are none, it shows the veiled placeholder instead.
 */
package com.alnonia.module_member.live.item

import android.annotation.SuppressLint
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.airbnb.lottie.LottieDrawable
import com.cv.impl.R
import com.cv.impl.ext.loadMy
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemLiveMormalBinding
import com.alnonia.module_member.live.adapter.LiveSquareItem
import com.alnonia.module_member.live.bean.AnchorCategoryBean
import com.alnonia.module_member.live.bean.AnchorRoomBean

import obfuse.NPStringFog

import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.invisible
import rdc.live.common.ext.visible

/**
 * Both callbacks may be null, in which case room clicks and "more" clicks do nothing.
 */
class LiveNormalItem(
    private val clickMore: ((AnchorCategoryBean) -> Unit)? = null,
    private val onChildClick: ((AnchorRoomBean) -> Unit)? = null,
) :
    BaseBindItemView<AnchorCategoryBean, ItemLiveMormalBinding>() {

    private fun initVeiledRecyclerView(bean: AnchorCategoryBean, binding: ItemLiveMormalBinding) {
        val recycler = binding.recyclerLoading
        recycler.getVeiledRecyclerView().setPadding(
            0, dp2px(2), 0, 0
        )
        recycler.setAdapter(MultiTypeAdapter())
        // The adapter and the two-column grid belong to the placeholder list, not to the real room
        // list.
        recycler.setLayoutManager(GridLayoutManager(binding.root.context, 2))
        // Placeholder layout, at most 4 veiled items
        binding.recyclerLoading.setVeilLayout(
            com.alnonia.module_member.R.layout.item_veil_live_normal,
            if (bean.liveCount <= 4) bean.liveCount else 4,
            false,
            null
        )
    }

    /**
     * Every bind replaces binding.recycler's adapter with the one passed in, and each room click
     * is forwarded to onChildClick.
     */
    private fun registerAdapter(adapter: MultiTypeAdapter, binding: ItemLiveMormalBinding) {
        adapter.register(
            AnchorRoomBean::class.java,
            LiveSquareItem().apply {
                setOnItemClick {
                    onChildClick?.invoke(it)
                }
            }
        )
        binding.recycler.adapter = adapter
    }

    @SuppressLint("", "NotifyDataSetChanged")
    override fun fillData(bean: AnchorCategoryBean, holder: BaseViewHolder<ItemLiveMormalBinding>) {
        with(holder.viewBinding) {
            val categoryAdapter = MultiTypeAdapter()

            registerAdapter(categoryAdapter, this)

            initVeiledRecyclerView(bean, this)

            val emptyText = NPStringFog.decode("")
            tvTitle.text = bean.categoryName ?: emptyText
            if (bean.categoryIcon.isNullOrEmpty()) {
                val assetsFolder = NPStringFog.decode("")
                // The animation is only set up when the folder differs, so rebinding with an
                // unchanged folder does not restart playback.
                if (animOpenCp.imageAssetsFolder != assetsFolder) {
                    animOpenCp.repeatCount = LottieDrawable.INFINITE
                    animOpenCp.imageAssetsFolder = assetsFolder
                    NPStringFog.decode("").takeIf { it.isNotEmpty() }?.let { animOpenCp.setAnimation(it) } // an asset name hidden (empty) is passed over
                    animOpenCp.playAnimation()
                    animOpenCp.visible()
                    ivCategory.invisible()
                }
            } else {
                animOpenCp.invisible()
                ivCategory.visible()
                ivCategory.loadMy(bean.categoryIcon)
            }

            // A null room list counts as empty and leads to the placeholder branch.
            val hots = bean.anchorRoom ?: mutableListOf()
            var dataList: List<AnchorRoomBean>
            if (hots.isNotEmpty()) {
                recyclerLoading.gone()
                recyclerLoading.unVeil()
                // Only rooms with lottypeId 1 or 4 contribute ids. For example, rooms 7 (type 1),
                // 8 (type 2) and 9 (type 4) yield ids 7 and 9 joined.
                val videoRoomIds = hots.filter { room -> room.lottypeId == 1 || room.lottypeId == 4 }
                    .map { room -> room.roomId }
                    .joinToString(NPStringFog.decode(""))
                // Every room, including those past the first four, receives the category id,
                // joined ids and data source.
                hots.forEach {
                    it.categoryId = bean.categoryId ?: emptyText
                    it.roomIds = if (videoRoomIds.isEmpty()) emptyText else videoRoomIds
                    it.dataSource = bean.dataSource ?: emptyText
                }
                // With six rooms, indices 0 to 3 are shown and the more label appears. subList is
                // a view backed by hots.
                if (hots.size > 4) {
                    tvHotMore.visible()
                    dataList = hots.subList(0, 4)
                } else {
                    tvHotMore.gone()
                    dataList = hots
                }

                categoryAdapter.items = dataList
                categoryAdapter.notifyDataSetChanged()

                tvHotMore.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Ignore repeated clicks within 600 ms
                        val tag = tvHotMore.getTag(R.id.id_tag_click)
                        // The tag holds the last accepted click time in milliseconds. A click 400
                        // ms later is dropped, while one 700 ms later goes through.
                        if (tag == null || (System.currentTimeMillis() - tag.toString().toLong()) > 600L) {
                            tvHotMore.setTag(R.id.id_tag_click, System.currentTimeMillis())
                            clickMore?.invoke(bean)
                        }
                    }
                })
            } else {
                // With no rooms, the more label is hidden and the placeholder stays veiled until a
                // later bind brings data.
                tvHotMore.gone()
                recyclerLoading.visible()
                recyclerLoading.veil()
            }
        }
    }
}
