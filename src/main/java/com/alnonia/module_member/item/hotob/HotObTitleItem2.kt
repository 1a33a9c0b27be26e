/*
 * Binds a league section header: its name, up to three column labels, and either the label block
 * or a count badge, depending on whether the section is collapsed.
 */
package com.alnonia.module_member.item.hotob

import com.cv.impl.constant.AppBaseLiveData
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.base.BaseViewHolder
import com.alnonia.module_member.databinding.ItemHotObTitleBinding

import rdc.live.common.ext.visibleGone
import rdc.live.common.util.MyString
import rdc.live.coremodel.bean.hotob.HotObTitleBean2
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObCollapseUtil
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObPlayCollapseType

class HotObTitleItem2 : BaseBindItemView<HotObTitleBean2, ItemHotObTitleBinding>() {

    override fun fillData(bean: HotObTitleBean2, holder: BaseViewHolder<ItemHotObTitleBinding>) {
        val binding = holder.viewBinding
        binding.tvLeagueName.text = bean.name

        val tvList = arrayListOf(binding.tvTrans11, binding.tvTrans12, binding.tvTrans13)
        // Only the first three entries are shown because there are three label views; any extra
        // entries are ignored.
        bean.arrayList.forEachIndexed { index, s ->
            if (tvList.size > index) {
                tvList[index].text = s
            }
        }

        // For the listed types, a header whose name is in the matching collapse set counts as
        // collapsed (showType false); every other type always counts as expanded.
        val showType = when (bean.obTransType) {
            ObPlayCollapseType._首页_即将 -> !(ObCollapseUtil.MainHome.names.contains(bean.name))
            ObPlayCollapseType._首页_滚球 -> !(ObCollapseUtil.MainHome.names.contains(bean.name))
            ObPlayCollapseType._首页_精选 -> !(ObCollapseUtil.MainHome.names.contains(bean.name))
            ObPlayCollapseType._滚球_列表通用 -> !(ObCollapseUtil.MainTab.names.contains(bean.name))
            ObPlayCollapseType._滚球_收藏_列表通用 -> !(ObCollapseUtil.MainTabCollect.names.contains(bean.name))
            else -> true
        }
        // The label block is also hidden while isOpenPmNewbie is true; a null value counts as not
        // open.
        binding.llType.visibleGone(showType && AppBaseLiveData.isOpenPmNewbie.value != true)
        // The badge shows only for a collapsed header with num above 0, so a collapsed header with
        // num 0 shows neither the badge nor the labels.
        binding.tvNum.visibleGone(!showType && bean.num > 0)
        binding.tvNum.text = MyString.valueOf(bean.num)
    }
}
