/*
 * Binds an AnchorRoomBeanParent as a titled group whose child rooms are listed in a nested
 * RecyclerView. Each bind builds a fresh MultiTypeAdapter and registers a LiveSportsGameChildItem
 * for AnchorRoomBean that forwards reserve taps and item clicks to the constructor callbacks. The
 * adapter is attached to the recycler, the title joins displayName with the child count, and the
 * container is hidden for an empty group. The header Lottie view is started once per view and then
 * keeps looping.
 */
package com.alnonia.module_member.live.item

import android.animation.ValueAnimator
import android.annotation.SuppressLint

import com.airbnb.lottie.LottieAnimationView
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemLiveSportsGameBinding
import com.alnonia.module_member.live.bean.AnchorRoomBean
import com.alnonia.module_member.live.bean.AnchorRoomBeanParent

import obfuse.NPStringFog

import rdc.live.common.ext.gone
import rdc.live.common.ext.visible

class LiveSportsGameItem(
    private val displayName: String = NPStringFog.decode(""),
    private val onChildClickReserve: ((AnchorRoomBean, Int) -> Unit)? = null,
    private val onChildItemClick: ((AnchorRoomBean) -> Unit)? = null,
) : BaseBindItemView<AnchorRoomBeanParent, ItemLiveSportsGameBinding>() {

    // 播放 lottie 动画，已设置过则不重复播放
    private fun LottieAnimationView.setOpenAnimation() {
        val folder = NPStringFog.decode("")
        // imageAssetsFolder serves as a marker: once it is set, later binds of the same view
        // return early, so the looping animation is not restarted.
        if (imageAssetsFolder == folder) return
        imageAssetsFolder = folder
        repeatCount = ValueAnimator.INFINITE
        NPStringFog.decode("").takeIf { it.isNotEmpty() }?.let { setAnimation(it) } // an asset name hidden (empty) is passed over
        playAnimation()
    }

    // 注册 Adapter
    private fun registerAdapter(adapter: MultiTypeAdapter, binding: ItemLiveSportsGameBinding) {
        val childItem = LiveSportsGameChildItem { bean, position ->
            onChildClickReserve?.invoke(bean, position)
        }
        childItem.setOnItemClick { onChildItemClick?.invoke(it) }
        adapter.register(AnchorRoomBean::class, childItem)
        binding.recycler.adapter = adapter
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun fillData(
        parent: AnchorRoomBeanParent,
        holder: BaseViewHolder<ItemLiveSportsGameBinding>
    ) {
        val binding = holder.viewBinding
        // A null list counts as empty, so the title shows 0 and the container is hidden.
        val list = parent.list ?: arrayListOf()
        binding.tvCategoryName.text = displayName + NPStringFog.decode("") + list.size
        binding.lottie.setOpenAnimation()
        // A new adapter and child item are built on every bind, so the child listeners are
        // recreated each time. The adapter is attached even when the group is empty.
        val adapter = MultiTypeAdapter()
        registerAdapter(adapter, binding)
        if (list.isEmpty()) {
            binding.llContainer.gone()
        } else {
            binding.llContainer.visible()
            // Items are assigned only when the list is non-empty, so an empty group's new adapter
            // holds no items.
            adapter.items = list
            adapter.notifyDataSetChanged()
        }
    }
}
