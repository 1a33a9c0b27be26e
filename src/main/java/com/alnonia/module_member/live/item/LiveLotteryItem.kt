/*
 * Binds a LivePrizeParent into a cell that holds a header, a looping Lottie animation and a nested
 * RecyclerView of LivePrizeBean rows. Each fillData call builds a fresh MultiTypeAdapter,
 * registers a LiveLotteryOpeningItem2 view whose clicks go to onChildClick, attaches the adapter
 * to the recycler and then fills it. The header joins displayName, a decoded separator and the row
 * count. A null or empty list hides the container.
 */
package com.alnonia.module_member.live.item

import android.annotation.SuppressLint

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemLiveLotteryBinding
import com.alnonia.module_member.live.bean.LivePrizeBean
import com.alnonia.module_member.live.bean.LivePrizeParent

import obfuse.NPStringFog

import rdc.live.common.ext.gone
import rdc.live.common.ext.visible

//开奖数据item
class LiveLotteryItem constructor(
    private val displayName: String = NPStringFog.decode(""),
    private val onChildClick: ((tag: String, key: String) -> Unit)? = null
) : BaseBindItemView<LivePrizeParent, ItemLiveLotteryBinding>() {
    /**
     * A null seriesTag or seriesName becomes the decoded default string, so the callback gets
     * non-null strings; a null onChildClick makes row clicks do nothing.
     */
    private fun registerAdapter(multiType: MultiTypeAdapter, binding: ItemLiveLotteryBinding) {
        val view = LiveLotteryOpeningItem2().apply {
            setOnItemClick {
                onChildClick?.invoke(it.seriesTag ?: NPStringFog.decode(""), it.seriesName ?: NPStringFog.decode(""))
            }
        }
        multiType.register(LivePrizeBean::class.java, view)

        binding.recycler.adapter = multiType
    }

    private fun setOpenAnimation(imageView: LottieAnimationView) {
        // The same decoded value is compared and assigned, so the setup runs once per view;
        // rebinding a recycled holder leaves the running animation alone.
        if (imageView.imageAssetsFolder != NPStringFog.decode("")) {
            imageView.repeatCount = LottieDrawable.INFINITE
            imageView.imageAssetsFolder = NPStringFog.decode("")
            imageView.setAnimation(NPStringFog.decode(""))
            imageView.playAnimation()
        }
    }

    @SuppressLint("", "NotifyDataSetChanged")
    override fun fillData(bean: LivePrizeParent, holder: BaseViewHolder<ItemLiveLotteryBinding>) {
        val viewBinding = holder.viewBinding
        // A null list is treated as empty, so the header count reads 0 and the container is
        // hidden.
        val list = bean.list ?: arrayListOf()
        viewBinding.tvCategoryName.text = "$displayName${NPStringFog.decode("")}${list.size}"
        setOpenAnimation(viewBinding.lottie)

        // A new adapter on every bind keeps the nested list from sharing items with the row this
        // holder showed before.
        val multiType = MultiTypeAdapter()
        registerAdapter(multiType, viewBinding)

        if (list.isEmpty()) {
            viewBinding.llContainer.gone()
        } else {
            viewBinding.llContainer.visible()
            multiType.items = list
            multiType.notifyDataSetChanged()
        }
    }
}
