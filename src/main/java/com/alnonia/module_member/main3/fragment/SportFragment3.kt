package com.alnonia.module_member.main3.fragment

import android.text.TextPaint
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.bean.local.SportDateBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentMainSportBinding
import com.alnonia.module_member.databinding.LayoutCoordinatorSportInplayBinding
import com.alnonia.module_member.databinding.LayoutXpopSport3Binding
import com.alnonia.module_member.databinding.MergeCoordinatorInplayBinding
import kotlinx.coroutines.Job
import rdc.live.common.ext.dp2px
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuId
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import com.zyyoona7.popup.EasyPopup

class SportFragment3 : CommBindFragment<FragmentMainSportBinding>() {


    companion object {
        /**
         * --- 赛事体育界面内
         * --------------------------------------------------------------------------------------------------------------------- **/
        private const val INTENT_KEY_SHOW_TITLE = "INTENT_KEY_SHOW_TITLE"
    }

    private var mMenuType = ObSportMenuType._滚球 //当前顶部赛事类型
    private var mMenuSportId = ObSportMenuId._滚球_足球 //当前二级菜单类型
    private var mObSportType = ObSportType._足球//当前二级菜单类型 （同上，去掉部分ObSportMenuId，写起来方便）

    /**
     * Stays null until a first value is recorded.
     */
    private var mLastObSportType: ObSportType? = null  //上一次有效操作二级菜单
    private var mLastChangeObSportType: ObSportType? = null  //上一次切换有效二级菜单
    private var mLastObSportMenuType: ObSportMenuType? = null  //上一次已登陆成功的一级菜单状态 up

    private var chooseDateTime = 0L//选择时间

    /**
     * Built on first access, not when the fragment is created.
     */
    private val obViewModel by lazy { ObViewModel2() }

    private var mJobObData: Job? = null
    private var mJobObOutrightsData: Job? = null

    private val mViewModelTuiDan by lazy { MViewModelTuiDan2() }

    private var mClickCount = 0
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; it is
     * public, so outside callers face the same rule.
     */
    lateinit var mEasyPopup: EasyPopup
    /**
     * Same lateinit rule as the popup: it must be assigned before first use.
     */
    private lateinit var vbPop: LayoutXpopSport3Binding
    private var mBindingHeadInPlay: LayoutCoordinatorSportInplayBinding? = null
    private var mBindingCoordinator: MergeCoordinatorInplayBinding? = null

    private val menuAdapter = MultiTypeAdapter()

    private val mDateAdapter = MultiTypeAdapter()
    private val mFollowAdapter = MultiTypeAdapter()

    private var dateList: MutableList<SportDateBean> = arrayListOf()

    //定义
    var adapterCommList = MultiTypeAdapter()//普通列表，下注项 显示
    var adapterOutrights = MultiTypeAdapter()//冠军赛程，下注项子项 显示

    var isExpandList = true//冠军赛程展开

    /**
     * TextPaint.textSize is a Float, so the product with 1f turns the converted size into one;
     * this paint is set up for text measuring, not drawing.
     */
    private var mPaintMeasure: TextPaint = TextPaint().apply { textSize = 14.dp2px() * 1f }

}
