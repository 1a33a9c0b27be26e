package com.alnonia.module_member.main3.fragment

import android.annotation.SuppressLint
import com.cv.impl.ext.toIntMy
import com.cv.impl.utils.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.BaseBindItemView
import com.alnonia.module_member.bean.local.EmptyErrorBean
import com.alnonia.module_member.bean.local.LoadingBean
import com.alnonia.module_member.bean.local.SportDateBean
import com.alnonia.module_member.bean.net.tuidan.TuiDanHomeOrderBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentMainSportBinding
import com.alnonia.module_member.game.ob.ObSportDetailActivity
import com.alnonia.module_member.item.EmptyErrorItem
import com.alnonia.module_member.item.LoadingItem
import com.alnonia.module_member.item.SportDateItem
import com.alnonia.module_member.item.SportMenuItem
import com.alnonia.module_member.item.chat.ChatShareOrderNoDataItem
import com.alnonia.module_member.item.hotob.HotObGameItem2
import com.alnonia.module_member.item.hotob.HotObTitleItem2
import com.alnonia.module_member.item.sport.NoResultSportSearchItem
import com.alnonia.module_member.item.sport.OutrightsGroupItem
import com.alnonia.module_member.item.sport.OutrightsTitleItem
import com.alnonia.module_member.item.tuidan.TuiDanHomeOrderItem
import com.alnonia.module_member.tuidan.TuiDanDetailActivity
import com.alnonia.module_member.utils.MyDialogUtils

import rdc.live.common.util.UIUtils
import rdc.live.coremodel.bean.hotob.HotObTitleBean2
import rdc.live.coremodel.bean.sport.OutrightsTitleBean
import rdc.live.coremodel.datamodel.http.entities.hotob.OBMenuBean
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObCollapseUtil
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObPlayCollapseType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportMenuType
import rdc.live.coremodel.datamodel.http.entities.hotob.util.ObSportType
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchHpsBean
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean
import rdc.live.coremodel.livedata.ObLiveData2

class SportFragment3 : CommBindFragment<FragmentMainSportBinding>() {

    // tab adapter
    private val menuAdapter = MultiTypeAdapter()

    // date adapter
    private val mDateAdapter = MultiTypeAdapter()
    private var chooseDateTime = 0L

    // 赛事 adapter
    private val mFollowAdapter = MultiTypeAdapter() // 推单
    internal var isExpandList = true
    internal var adapterCommList = MultiTypeAdapter()


    internal var adapterOutrights = MultiTypeAdapter()


    /**
     * 注册适配
     */
    @SuppressLint("NotifyDataSetChanged", "")
    private fun adapterRegister() {

        /**
         * tab栏
         */
        menuAdapter.register(OBMenuBean::class.java,
            SportMenuItem().apply {
                setOnItemClick {
                    if (!it.isSel) {
                        // 切换选择项
                        val items = menuAdapter.items
                        (items as List<*>).filterIsInstance<OBMenuBean>()
                            .firstOrNull { it.isSel }?.isSel = false
                        it.isSel = true
                        menuAdapter.notifyDataSetChanged()
                        adapterCommList.items = ArrayList()
                        adapterOutrights.items = ArrayList()
                        adapterCommList.notifyDataSetChanged()
                        adapterOutrights.notifyDataSetChanged()
                        scroll2CenterTopTab()
                        changeTopTab(it)
                    }
                }
            })


        /**
         * 日期栏
         */
        mDateAdapter.register(SportDateBean::class.java,
            SportDateItem().apply {
                setOnItemClick { bean ->
                    if (!bean.sel) {
                        mDateAdapter.items.forEach {
                            if (it is SportDateBean) {
                                it.sel = it.name == bean.name
                            }
                        }
                        mDateAdapter.notifyDataSetChanged()
                        chooseDateTime = bean.dateMilis
                        scroll2CenterDate()
                        changeSportTab(mObSportType)
                    }
                }
            })

        /**
         * 构建列表 adapter
         */
        adapterCommList.register(HotObTitleBean2::class.java,
            HotObTitleItem2().apply {
                setOnItemClick {
                    val switchToExpand = !it.isExpand
                    if (switchToExpand) {
                        ObCollapseUtil.MainTab.names.remove(it.name)
                    } else {
                        ObCollapseUtil.MainTab.names.add(it.name.orEmpty())
                    }
                    if (switchToExpand && !isExpandList) {
                        isExpandList = true
                        viewBinding.ivExpandFootball.rotation = 0f
                    } else if (!switchToExpand) {
                        val anyExpandLeague = adapterCommList.items
                            .any { it is HotObTitleBean2 && it.isExpand } // 是否联赛视图 都有折叠
                        if (!anyExpandLeague) {
                            isExpandList = false
                            viewBinding.ivExpandFootball.rotation = 180f
                        }
                    }
                    adapterCommList.notifyDataSetChanged()
                }
            })
        adapterCommList.register(
            ObMatchBean::class.java,
            HotObGameItem2(
                type = ObPlayCollapseType._滚球_列表通用,
                onDeleteCb = {
                    if (!UserManager.isLogin()) {
                        UIUtils.openLoginActivity()
                    } else {
                        obViewModel.collectAddOrCancel(false, it)
                    }
                },
                onDateTypeCb = { dto, isInput ->
                    ObSportDetailActivity.startActivity(
                        mContext, dto,
                        dto.csid?.toIntMy() ?: ObSportType._足球.type, true, isInput
                    )
                },
                onShopCb = {
                    if (it != null && it.isOpen) {
                        val userManager = UserManager
                        if (!userManager.isLogin()) UIUtils.openLoginActivity()
                        else if (userManager.isTravelMode()) MyDialogUtils.showNeedLoginByTravel()
                        else if (userManager.isTestAccount()) MyDialogUtils.showNeedLoginByTestAccount()
                        else {
                            val oids = ObLiveData2.obShoppingListLiveData.value?.mapNotNull { it.oid }
                                ?: ArrayList()
                            val oid = it.oid // 投注项id
                            if (oid != null && oids.contains(oid)) {
                                ObLiveData2.delFromShopList(it)
                            } else
                                ObLiveData2.add2ShopList(it)
                            adapterCommList.notifyDataSetChanged()
                        }
                    }
                }).apply {
                setOnItemClick { f ->
                    ObSportDetailActivity.startActivity(
                        mContext,
                        f,
                        f.csid?.toIntMy() ?: ObSportType._足球.type
                    )
                }
            })
        adapterCommList.register(LoadingBean::class.java, LoadingItem())
        adapterCommList.register(
            EmptyErrorBean::class.java,
            EmptyErrorItem { refreshListData(true, mMenuType == ObSportMenuType._今日 || mMenuType == ObSportMenuType._早盘) })
        adapterCommList.register(String::class.java, ChatShareOrderNoDataItem())
        adapterCommList.register(Double::class.java, NoResultSportSearchItem())

        /**
         * 构建 outright adapter
         */
        adapterOutrights.register(OutrightsTitleBean::class.java,
            OutrightsTitleItem(onParentClick = {
                if (!UserManager.isLogin()) {
                    UIUtils.openLoginActivity()
                    return@OutrightsTitleItem
                }
                obViewModel.collectAddOrCancel(true, it)
            }).apply {
                setOnItemClick {
                    if (ObCollapseUtil.MainTabOutrights.names.contains(it.league)) ObCollapseUtil.MainTabOutrights.names.remove(it.league)
                    else ObCollapseUtil.MainTabOutrights.names.add(it.league.orEmpty())
                    adapterOutrights.notifyDataSetChanged()
                }
            })
        adapterOutrights.register(ObMatchHpsBean::class.java, OutrightsGroupItem(false))
        adapterOutrights.register(LoadingBean::class.java, LoadingItem())
        adapterOutrights.register(EmptyErrorBean::class.java,
            EmptyErrorItem { refreshListData(true, false) })
        adapterOutrights.register(String::class.java, ChatShareOrderNoDataItem())
        adapterOutrights.register(Double::class.java, NoResultSportSearchItem())

        /**
         * 推单
         */
        mFollowAdapter.register(TuiDanHomeOrderBean::class.java,
            TuiDanHomeOrderItem {
                TuiDanDetailActivity.startActivity(mContext, it.planId.orEmpty())
            })
    }


}
