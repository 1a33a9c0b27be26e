/*
 * Binds one lottery result row: the name, a divider, the cover icon, an issue label and a nested
 * horizontal or grid list of number balls. The balls go through a fresh MultiTypeAdapter whose
 * linker picks one ball renderer per lottery, going by the lottery id and series tag. When no
 * drawn numbers exist, the row shows a fixed count of placeholder balls for that lottery instead.
 * Clicks are wired only when a callback was given to the constructor.
 */
package com.alnonia.module_member.item

import android.annotation.SuppressLint

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.cv.impl.ext.loadImgHorizontal
import com.cv.impl.ext.xmlToString
import com.cv.impl.utils.CPUtils2
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.bean.local.CpNumBean
import com.alnonia.module_member.databinding.ItemCpOpenBinding
import com.alnonia.module_member.utils.DateUtil

import obfuse.NPStringFog

import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.invisible
import rdc.live.common.ext.pressEffectBgColor
import rdc.live.common.ext.pressEffectDisable
import rdc.live.common.ext.visible
import rdc.live.common.ext.visibleGone
import rdc.live.coremodel.datamodel.http.entities.member.game.Item

class CpOpenItem(private val onClickItem: ((Item) -> Unit)? = null) :
    BaseBindItemView<Item, ItemCpOpenBinding>() {
    @SuppressLint("", "NotifyDataSetChanged")
    override fun fillData(item: Item, holder: BaseViewHolder<ItemCpOpenBinding>) {
        val binding = holder.viewBinding
        //name
        binding.tvName.text = item.lotteryName
        // The divider's visibility depends on whether this row sits at layout position 0, so the
        // first row is handled differently from all the rows below it.
        binding.vLine.visibleGone(holder.layoutPosition != 0)
        //img
        binding.ivCover.loadImgHorizontal(item.lotteryIcon, 1f)
        //qi
        if (DateUtil.isZH_CN()) {
            // In the Chinese locale the issue number sits between two decoded strings. Other
            // locales use the localized issue string resource, followed by a space and the issue.
            binding.tvQi.text = NPStringFog.decode("") + item.issue + NPStringFog.decode("")
        } else {
            binding.tvQi.text = "${R.string.期.xmlToString()} ${item.issue}"
        }

        //list
        val adapter = MultiTypeAdapter()

        //初始化
        adapter.register(CpNumBean::class).to(
            CpNumberMegaItem(),
            CpNumberPowerballItem(),
            CpNumberEuroItem(),
            CpNumberUkItem(),
            CpNumber3DItem(),
            CpNumber3Or5Item(),
            CpNumberHaiNanItem(),
            CpNumberBingoItem(),
            CpNumberK3Item(),
            CpNumberAnimalItem(),
            CpNumberPk10Item(),
            CpNumberSpeedItem(),
            CpNumberSSCItem()
        ).withKotlinClassLinker { _, bean ->
            val id = bean.lotteryId
            val type = bean.seriesTag
            // Exact id matches and the 3D set are checked first. After that the CPUtils2
            // predicates run in a fixed order, and the first match wins, so reordering these
            // branches can change which renderer a lottery gets.
            when (id) {
                NPStringFog.decode("") -> CpNumberMegaItem::class
                NPStringFog.decode("") -> CpNumberPowerballItem::class
                NPStringFog.decode("") -> CpNumberEuroItem::class
                NPStringFog.decode("") -> CpNumberUkItem::class
                in CPUtils2.get乐透3D系列() -> CpNumber3DItem::class
                NPStringFog.decode("") -> CpNumber3Or5Item::class
                NPStringFog.decode("") -> CpNumberHaiNanItem::class
                NPStringFog.decode("") -> CpNumberBingoItem::class
                else -> {
                    if (CPUtils2.是否是动物会(type, id)) {
                        CpNumberAnimalItem::class
                    } else if (CPUtils2.是否是PK10(type, id)) {
                        CpNumberPk10Item::class
                    } else if (CPUtils2.是否是快3(type, id)) {
                        CpNumberK3Item::class
                    } else if (CPUtils2.是否是时时彩(type, id)) {
                        CpNumberSpeedItem::class
                    } else {
                        // Any lottery that no earlier check claims falls back to the SSC renderer.
                        CpNumberSSCItem::class
                    }
                }
            }
        }
        //data type
        val lotteryId = item.lotteryId ?: NPStringFog.decode("")

        val type = item.seriesTag ?: NPStringFog.decode("")

        // A null or blank draw string gives an empty list. Otherwise each token split off by the
        // decoded separator becomes one ball bean.
        val list = item.lotteryNo?.takeIf { it.isNotBlank() }?.split(NPStringFog.decode(""))?.map {
            CpNumBean(item.lotteryId, it, item.seriesTag ?: NPStringFog.decode(""))
        }?.toMutableList() ?: mutableListOf()

        // number of balls shown for this lottery when no result is available yet
        val type2 = when (lotteryId) {
            NPStringFog.decode(""), NPStringFog.decode("") -> 6
            NPStringFog.decode(""), NPStringFog.decode("") -> 7
            in CPUtils2.get乐透3D系列() -> 3
            NPStringFog.decode("") -> 5
            NPStringFog.decode("") -> 4
            NPStringFog.decode("") -> 20
            else -> {
                if (CPUtils2.是否是动物会(type, lotteryId)) {
                    6
                } else if (CPUtils2.是否是PK10(type, lotteryId)) {
                    10
                } else if (CPUtils2.是否是快3(type, lotteryId)) {
                    3
                } else if (CPUtils2.是否是时时彩(type, lotteryId)) {
                    5
                } else {
                    // A count of 0 means no placeholders, so an unknown lottery with no draw shows
                    // an empty ball list.
                    0
                }
            }
        }
        // For example, a PK10 lottery with no draw string gets type2 = 10, so ten beans carrying
        // the decoded empty-ball value are shown. A non-empty draw list is always used as it is.
        if (list.isEmpty() && type2 > 0) {
            // placeholder balls
            val list2 = (0 until type2).map {
                CpNumBean(
                    item.lotteryId ?: NPStringFog.decode(""),
                    NPStringFog.decode(""),
                    item.seriesTag ?: NPStringFog.decode("")
                )
            }
            adapter.items = list2
        } else {
            adapter.items = list
        }
        //recycler
        if (lotteryId == NPStringFog.decode("")) {
            binding.recyclerNum.layoutManager =
                GridLayoutManager(binding.root.context, 10)
        } else {
            binding.recyclerNum.layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        }

        // A new adapter and layout manager are set on every bind, so a recycled row never keeps
        // the balls of the item it showed before.
        binding.recyclerNum.adapter = adapter

        //click
        if (null == onClickItem) {
            binding.ivMore.invisible()
            binding.root.pressEffectDisable()
            binding.root.setOnClickListener(null)
        } else {
            binding.ivMore.visible()
            binding.root.pressEffectBgColor()
            binding.root.click { onClickItem.invoke(item) }
        }
    }

}
