package com.alnonia.module_member.main3.fragment

import android.annotation.SuppressLint
import android.text.TextPaint
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.bean.local.SportDateBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentMainSportBinding
import com.alnonia.module_member.databinding.LayoutCoordinatorSportInplayBinding
import obfuse.NPStringFog
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.coremodel.datamodel.http.entities.hotob.OBMenuBean

class SportFragment3 : CommBindFragment<FragmentMainSportBinding>() {

    private var mBindingHeadInPlay: LayoutCoordinatorSportInplayBinding? = null

    private var mPaintMeasure: TextPaint = TextPaint()

    // 将选中的日期滚动到列表中间
    private fun scroll2CenterDate() {
        val pos = mDateAdapter.items.filterIsInstance<SportDateBean>().indexOfFirst { it.sel }
        if (pos > 0) {
            (viewBinding.recyclerSportDate.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                pos,
                (viewBinding.recyclerSportDate.width - 70.dp2px()) / 2
            )
        }
    }

    // 按菜单文字宽度将选中的菜单滚动到列表中间
    private fun scroll2CenterTopTab() {
        val menuBeanList = menuAdapter.items.filterIsInstance<OBMenuBean>()
        val pos = menuBeanList.indexOfFirst { it.isSel }
        if (pos > 0) {
            val item = menuBeanList[pos]
            val str = if (NPStringFog.decode("") == item.menuName) NPStringFog.decode("") else item.menuName ?: NPStringFog.decode("")
             val text = "$str ${item.enableCount.sum()}"
            val textWidth = mPaintMeasure
                .measureText(text)
            val dpWidth = 4.dp2px() + textWidth
            (mBindingHeadInPlay?.rcylvSportMenu?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                pos,
                (mBindingHeadInPlay?.rcylvSportMenu?.width!! - dpWidth.toInt()) / 2
            )
        }
    }


    private var dateList: MutableList<SportDateBean> = mutableListOf()
    private var chooseDateTime: Long = 0

    // 仅在未筛选联赛时显示日期栏，默认选中第一项
    @SuppressLint("NotifyDataSetChanged")
    fun showOrHideDate(isShow: Boolean, notSpace: Boolean) {
        if (isLoaded) {
            if (isShow && obViewModel.mFilterLeagueId.isBlank()) {
                viewBinding.recyclerSportDate.visible()
                if (notSpace) {
                    dateList.forEachIndexed { index, sportDateBean ->
                        sportDateBean.sel = index == 0
                    }
                    chooseDateTime = dateList.firstOrNull()?.dateMilis?:0
                    mDateAdapter.items = dateList
                } else {
                    val filter = dateList.filter { it.dateMilis > 0 }
                    filter.forEachIndexed { index, sportDateBean ->
                        sportDateBean.sel = index == 0
                    }
                    chooseDateTime = filter.firstOrNull()?.dateMilis?:0
                    mDateAdapter.items = filter
                }
                mDateAdapter.notifyDataSetChanged()
            } else
                viewBinding.recyclerSportDate.gone()
        }
    }

    private val menuAdapter = MultiTypeAdapter()
    private val mDateAdapter = MultiTypeAdapter()
}
