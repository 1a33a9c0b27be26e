/*
 * Shows a match's pre-game intelligence and lineups. It loads a pair of intelligence and lineup
 * beans through ObSportChildInfoViewModel. fillData puts them into six MultiTypeAdapter lists
 * (intelligence text, home and away injuries, home and away changes, and paired bench rows) and
 * places one marker per starting player on two pitch frames. lazyInit wires the tab and retry
 * clicks, registers item types and attaches adapters before it observes the view model, then
 * observes B9MatchLiveData for team names, logos and the match link that starts each request.
 * Markers are positioned from the frames' measured size, so filling waits until the home frame has
 * been laid out.
 */
package com.alnonia.module_member.game.ob

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.cv.impl.ext.loadHead
import com.cv.impl.ext.loadImgSquare
import com.cv.impl.ext.toIntMy
import com.cv.impl.ext.xmlToString
import com.drakeet.multitype.MultiTypeAdapter
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.b9.Ob9bQingBaoBean
import com.alnonia.module_member.bean.net.b9.Ob9bZhenRongBean
import com.alnonia.module_member.bean.net.b9.Ob9bZhenRongChangeBean
import com.alnonia.module_member.bean.net.b9.Ob9bZhenRongChildBean
import com.alnonia.module_member.bean.net.b9.Ob9bZhenRongHurtBean
import com.alnonia.module_member.bean.net.ob.ObDataInfoBean
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentObChildInfoBinding
import com.alnonia.module_member.databinding.LayoutPlayerInfoAddBinding
import com.alnonia.module_member.dialog.PlayerInfoDialog
import com.alnonia.module_member.game.viewmodel.ObSportChildInfoViewModel
import com.alnonia.module_member.item.hotob.HotObInfoChangeItem
import com.alnonia.module_member.item.hotob.HotObInfoHurtItem
import com.alnonia.module_member.item.hotob.HotObInfoReplaceItem
import com.alnonia.module_member.item.hotob.HotObInfoTxtItem
import com.alnonia.module_member.livedata.B9MatchLiveData
import obfuse.NPStringFog
import rdc.l161.R
import rdc.live.common.ext.click
import rdc.live.common.ext.disableScrollV
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.gone
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver

/**
 * The loading TextView doubles as the retry button and as the empty or failed state message, while
 * llContent holds all real content; the two are switched between in the observer.
 */
class ObChildInfoFragment : CommBindFragment<FragmentObChildInfoBinding>() {
    /**
     * Created on first access and scoped to this fragment, so the click lambdas and observers all
     * read the same playerInfoList and infoListLiveData.
     */
    internal val mViewModel by lazy {
        ViewModelProvider(this).get(ObSportChildInfoViewModel::class.java)
    }
    /**
     * Holds the three intelligence rows; it is internal so other code in the module can reach it,
     * and the tab clicks and fillData both replace its items wholesale.
     */
    internal val multiAdapterInfo = MultiTypeAdapter()
    private val multiAdapterHurtHome = MultiTypeAdapter()
    private val multiAdapterHurtAway = MultiTypeAdapter()
    private val multiAdapterChangeHome = MultiTypeAdapter()
    private val multiAdapterChangeAway = MultiTypeAdapter()
    private val multiAdapterReplace = MultiTypeAdapter()

    companion object {
        fun newInstance(): ObChildInfoFragment {
            return ObChildInfoFragment()
        }
    }

    /**
     * 添加球员模型
     * isHome: true places the player on the home half, false on the away half
     */
    private fun addPlayerInfo(isHome: Boolean, childBean: Ob9bZhenRongChildBean) {
        // Both branches build the same marker; they differ only in the target frame, the gravity
        // and the sign of translationY, and in the home flag passed to the dialog.
        if (isHome) {
            val width = viewBinding.flPlayerInfoParent1.width
            val height = viewBinding.flPlayerInfoParent1.height
            val infoRoot = LayoutPlayerInfoAddBinding.inflate(layoutInflater)
            val clIp = infoRoot.tvPlayerName
            // Wrap-content size with START gravity, so the translations below are measured from
            // the frame's top-left corner.
            val fl = FrameLayout.LayoutParams(-2, -2, Gravity.START)
            // The marker's assumed width is the measured name width, but never less than 30dp, so
            // very short names still centre on a sensible box.
            val txtWidth = Math.max(30.dp2px() * 1f, clIp.paint.measureText(childBean.name))
            // A name may take at most a fifth of the pitch width; longer names are limited by
            // maxWidth.
            val maxW = width / 5f
            infoRoot.tvPlayerName.maxWidth = maxW.toInt()
            // Example: width 1000px, name measuring 250px gives maxW 200 and ipWidth 200; with a
            // 20px name the 30dp floor wins instead.
            val ipWidth = Math.min(maxW, txtWidth)
            infoRoot.tvPlayerName.maxWidth = maxW.toInt()
            // x is read as a percentage of the frame width, and half the marker width is
            // subtracted so the marker centres on that point; for x "50", width 1000 and ipWidth
            // 200 this gives 500 - 100 = 400px.
            infoRoot.root.translationX = (width * childBean.x.toIntMy()) / 100f - (ipWidth / 2f)
            // y is also a percentage, of the height, scaled by 0.92 so that a value of 100 stays
            // inside the frame; height 800 with y "40" gives 320 * 0.92 = 294.4px downward.
            infoRoot.root.translationY = (height * childBean.y.toIntMy()) / 100f * 0.92f
            infoRoot.ivPlayerHead.loadHead(childBean.logo)
            infoRoot.tvPlayerName.text = childBean.name
            viewBinding.flPlayerInfoParent1.addView(infoRoot.root, fl)
            // The dialog opens only when playerInfoList has an entry whose playerId equals this
            // player's id; without a match the tap does nothing.
            infoRoot.clPlayerInfo.click {
                mViewModel.playerInfoList.firstOrNull { it.playerId == childBean.id }?.let {
                    PlayerInfoDialog.newInstance(it, childBean, true).apply {
                        setMGravity(Gravity.CENTER)
                        // The dialog width is about eight ninths of the screen width, centred.
                        setMWidth((ScreenUtils.getScreenWidth() * 0.8888889f).toInt())
                        setCanTouchOutside(true)
                        setCancelable(true)
                    }.show(childFragmentManager)
                }
            }
        } else {
            // Uses the away frame's own size, so the away half can differ in size from the home
            // half.
            val width = viewBinding.flPlayerInfoParent2.width
            val height = viewBinding.flPlayerInfoParent2.height
            val infoRoot = LayoutPlayerInfoAddBinding.inflate(layoutInflater)
            val clIp = infoRoot.tvPlayerName
            // BOTTOM gravity anchors away markers at the bottom edge, so the away half is laid out
            // mirrored from the home half.
            val fl = FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM)
            val txtWidth = Math.max(30.dp2px() * 1f, clIp.paint.measureText(childBean.name))
            val maxW = width / 5f
            infoRoot.tvPlayerName.maxWidth = maxW.toInt()
            val ipWidth = Math.min(maxW, txtWidth)
            infoRoot.root.translationX = (width * childBean.x.toIntMy()) / 100f - (ipWidth / 2f)
            // The negative divisor moves the marker upward from the bottom edge; for y "40" and
            // height 800 it ends 294.4px above the bottom, mirroring the home side.
            infoRoot.root.translationY = (height * childBean.y.toIntMy()) / -100f * 0.92f
            infoRoot.ivPlayerHead.loadHead(childBean.logo)
            infoRoot.tvPlayerName.text = childBean.name
            viewBinding.flPlayerInfoParent2.addView(infoRoot.root, fl)
            infoRoot.clPlayerInfo.click {
                mViewModel.playerInfoList.firstOrNull { it.playerId == childBean.id }?.let {
                    PlayerInfoDialog.newInstance(it, childBean, false).apply {
                        setMGravity(Gravity.CENTER)
                        setMWidth((ScreenUtils.getScreenWidth() * 0.8888889f).toInt())
                        setCanTouchOutside(true)
                        setCancelable(true)
                    }.show(childFragmentManager)
                }
            }
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun fillData(it: Pair<Ob9bQingBaoBean, Ob9bZhenRongBean>) {
        // Rows for the first tab: the favourable and adverse lists always come from the home
        // fields, and the neutral list is shared by both teams; null lists become empty rows.
        val list = ArrayList<ObDataInfoBean>()
        list.add(ObDataInfoBean(xmlToString(R.string.有利情报), it.first.homeFavorableInfo ?: arrayListOf(), ColorUtil.parseColor(NPStringFog.decode(""))))
        list.add(ObDataInfoBean(xmlToString(R.string.不利情报), it.first.homeAdverseInfo ?: arrayListOf(), ColorUtil.parseColor(NPStringFog.decode(""))))
        list.add(ObDataInfoBean(xmlToString(R.string.中立情报), it.first.neutralInfo ?: arrayListOf(), ColorUtil.parseColor(NPStringFog.decode(""))))
        multiAdapterInfo.items = list
        multiAdapterInfo.notifyDataSetChanged()
        // Fresh lists are built each time so the adapters never share a list with the bean.
        val listHR = ArrayList<Ob9bZhenRongHurtBean>()
        val listHA = ArrayList<Ob9bZhenRongHurtBean>()
        val listCR = ArrayList<Ob9bZhenRongChangeBean>()
        val listCA = ArrayList<Ob9bZhenRongChangeBean>()
        val listBench = ArrayList<Pair<Ob9bZhenRongChildBean, Ob9bZhenRongChildBean>>()
        listHR.addAll(it.second.homeInjury ?: arrayListOf())
        listHA.addAll(it.second.awayInjury ?: arrayListOf())
        listCR.addAll(it.second.homeChanger ?: arrayListOf())
        listCA.addAll(it.second.awayChanger ?: arrayListOf())
        val listBR = it.second.homeBench ?: arrayListOf()
        val listBA = it.second.awayBench ?: arrayListOf()
        // The bench is shown as home/away pairs per row; the shorter side is padded with empty
        // beans. Example: 3 home and 1 away give 3 rows, and rows 2 and 3 carry an empty away
        // bean.
        val maxSize = Math.max(listBR.size, listBA.size)
        for (i in 0 until maxSize) {
            listBench.add(
                Pair(
                    if (listBR.size > i) listBR[i] else Ob9bZhenRongChildBean(),
                    if (listBA.size > i) listBA[i] else Ob9bZhenRongChildBean(),
                )
            )
        }
        // notifyDataSetChanged is used because each list is replaced entirely rather than diffed.
        multiAdapterHurtHome.items = listHR
        multiAdapterHurtHome.notifyDataSetChanged()
        multiAdapterHurtAway.items = listHA
        multiAdapterHurtAway.notifyDataSetChanged()
        multiAdapterChangeHome.items = listCR
        multiAdapterChangeHome.notifyDataSetChanged()
        multiAdapterChangeAway.items = listCA
        multiAdapterChangeAway.notifyDataSetChanged()
        multiAdapterReplace.items = listBench
        multiAdapterReplace.notifyDataSetChanged()
        // Coach names and formations are assigned as given, so null values clear the text.
        viewBinding.tvCoachName.text = it.second.homeManager
        viewBinding.tvCoachName2.text = it.second.awayManager
        viewBinding.tvZhenXing1.text = it.second.homeFormation
        viewBinding.tvZhenXing2.text = it.second.awayFormation
        // Old markers are removed first; without this, each refresh would stack a new set of
        // markers on the previous ones.
        viewBinding.flPlayerInfoParent1.removeAllViews()
        viewBinding.flPlayerInfoParent2.removeAllViews()
        // Markers read the frames' current width and height, so this must run after layout; the
        // observer makes sure of that.
        it.second.home?.forEach { p ->
            addPlayerInfo(true, p)
        }
        it.second.away?.forEach { p ->
            addPlayerInfo(false, p)
        }
    }

    /**
     * Must run before any data is bound, because each adapter can only bind item classes
     * registered on it.
     */
    private fun registerAdapter() {
        multiAdapterInfo.register(ObDataInfoBean::class.java, HotObInfoTxtItem())
        multiAdapterHurtHome.register(Ob9bZhenRongHurtBean::class.java, HotObInfoHurtItem())
        multiAdapterHurtAway.register(Ob9bZhenRongHurtBean::class.java, HotObInfoHurtItem())
        multiAdapterChangeHome.register(Ob9bZhenRongChangeBean::class.java, HotObInfoChangeItem())
        multiAdapterChangeAway.register(Ob9bZhenRongChangeBean::class.java, HotObInfoChangeItem())
        // Registered on the raw Pair class, so any Pair item in this adapter is drawn by
        // HotObInfoReplaceItem; the bench rows built in fillData are its only items.
        multiAdapterReplace.register(Pair::class.java, HotObInfoReplaceItem())
        viewBinding.recyclerTxtInfo.adapter = multiAdapterInfo
        viewBinding.recyclerHurtHome.adapter = multiAdapterHurtHome
        viewBinding.recyclerHurtAway.adapter = multiAdapterHurtAway
        viewBinding.recyclerChangeHome.adapter = multiAdapterChangeHome
        viewBinding.recyclerChangeAway.adapter = multiAdapterChangeAway
        viewBinding.recyclerReplace.adapter = multiAdapterReplace
        viewBinding.recyclerTxtInfo.disableScrollV()
        viewBinding.recyclerHurtHome.disableScrollV()
        viewBinding.recyclerHurtAway.disableScrollV()
        viewBinding.recyclerChangeHome.disableScrollV()
        viewBinding.recyclerChangeAway.disableScrollV()
        viewBinding.recyclerReplace.disableScrollV()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerObserve() {
        // Start hides content behind the loading text, success fills the views, failure turns the
        // text into a retry prompt, and any other state is ignored.
        mViewModel.infoListLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    viewBinding.tvLoading.text = xmlToString(R.string.加载中)
                    viewBinding.tvLoading.visible()
                    viewBinding.llContent.gone()
                }
                is DataState.SuccessRefresh -> {
                    // A successful response without data leaves llContent hidden and shows the
                    // no-data text, which is not a retry string, so tapping it does nothing.
                    if (it.data == null) {
                        viewBinding.tvLoading.text = xmlToString(R.string.暂无数据)
                    } else {
                        // If the home frame already has a height the markers can be placed at
                        // once; otherwise filling waits for a layout pass.
                        if (viewBinding.flPlayerInfoParent1.height > 0) {
                            fillData(it.data)
                            viewBinding.tvLoading.gone()
                        } else {
                            // Player positions depend on the pitch size, so wait until it has been laid out
                            viewBinding.flPlayerInfoParent1.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    // The listener stays registered until both width and height
                                    // are positive, then removes itself, so fillData runs only
                                    // once per response.
                                    if (viewBinding.flPlayerInfoParent1.width > 0 && viewBinding.flPlayerInfoParent1.height > 0) {
                                        viewBinding.flPlayerInfoParent1.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                                        fillData(it.data)
                                        viewBinding.tvLoading.gone()
                                    }
                                }

                            })
                        }
                        // Content is shown in both branches; in the deferred branch the loading
                        // text stays visible until the layout callback has filled the views.
                        viewBinding.llContent.visible()
                    }
                }
                is DataState.FailRefresh -> {
                    // The failure text depends on connectivity at the time of failure, and both
                    // texts are the ones the loading view's click handler accepts for retry.
                    if (NetworkUtils.isConnected()) {
                        viewBinding.tvLoading.text = xmlToString(R.string.加载失败点击屏幕重试)
                    } else {
                        viewBinding.tvLoading.text = xmlToString(R.string.网络异常点击屏幕重试)
                    }
                }
                else -> {

                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun lazyInit() {
        // The retry is gated on the current text, so taps during loading, on no data or on success
        // do not start another request.
        viewBinding.tvLoading.click {
            val txt = viewBinding.tvLoading.text.toString()
            if (txt == xmlToString(R.string.加载失败点击屏幕重试) || txt == xmlToString(
                    R.string.网络异常点击屏幕重试
                )
            ) {
                viewBinding.tvLoading.text = xmlToString(R.string.加载中)
                mViewModel.requestData()
            }
        }
        // The two tabs act as a pair of radio buttons; selecting one styles it green with white
        // text, restyles the other, and rebuilds the intelligence rows for that team.
        viewBinding.tvTop1.click {
            if (viewBinding.tvTop1.isSelected) return@click
            viewBinding.tvTop1.isSelected = true
            viewBinding.tvTop1.setTextColor(-1)
            viewBinding.tvTop1.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r5_green2)
            viewBinding.tvTop2.isSelected = false
            viewBinding.tvTop2.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            viewBinding.tvTop2.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r5_white)
            // Reads the last delivered response from the LiveData; before any data has arrived
            // only the tab styling changes.
            mViewModel.infoListLiveData.value?.data?.first?.let {
                val list = ArrayList<ObDataInfoBean>()
                list.add(ObDataInfoBean(xmlToString(R.string.有利情报), it.homeFavorableInfo ?: arrayListOf(), ColorUtil.parseColor(NPStringFog.decode(""))))
                list.add(ObDataInfoBean(xmlToString(R.string.不利情报), it.homeAdverseInfo ?: arrayListOf(), ColorUtil.parseColor(NPStringFog.decode(""))))
                list.add(ObDataInfoBean(xmlToString(R.string.中立情报), it.neutralInfo ?: arrayListOf(), ColorUtil.parseColor(NPStringFog.decode(""))))
                multiAdapterInfo.items = list
                multiAdapterInfo.notifyDataSetChanged()
            }
        }
        // Mirror of the first tab, using the away favourable and adverse lists while keeping the
        // shared neutral list.
        viewBinding.tvTop2.click {
            if (viewBinding.tvTop2.isSelected) return@click
            viewBinding.tvTop2.isSelected = true
            viewBinding.tvTop2.setTextColor(-1)
            viewBinding.tvTop2.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r5_green2)
            viewBinding.tvTop1.isSelected = false
            viewBinding.tvTop1.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
            viewBinding.tvTop1.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r5_white)
            mViewModel.infoListLiveData.value?.data?.first?.let {
                val list = ArrayList<ObDataInfoBean>()
                list.add(ObDataInfoBean(xmlToString(R.string.有利情报), it.awayFavorableInfo ?: arrayListOf(), ColorUtil.parseColor(NPStringFog.decode(""))))
                list.add(ObDataInfoBean(xmlToString(R.string.不利情报), it.awayAdverseInfo ?: arrayListOf(), ColorUtil.parseColor(NPStringFog.decode(""))))
                list.add(ObDataInfoBean(xmlToString(R.string.中立情报), it.neutralInfo ?: arrayListOf(), ColorUtil.parseColor(NPStringFog.decode(""))))
                multiAdapterInfo.items = list
                multiAdapterInfo.notifyDataSetChanged()
            }
        }
        viewBinding.tvHomeName.performClick()
        // Adapters are attached before the observer is registered, so a value the LiveData already
        // holds is bound through registered types.
        registerAdapter()
        registerObserve()
        // This observer and the next both write the same header names and logos from different
        // match sources, so whichever delivers last sets the text shown.
        B9MatchLiveData.wosLinkLiveData.observe(this, MyObserver {
            if (it != null) {
                viewBinding.tvTop1.text = it.homeTeamName
                viewBinding.tvHomeName.text = it.homeTeamName
                viewBinding.tvHomeName.text = it.homeTeamName
                viewBinding.tvHomeName1.text = it.homeTeamName
                viewBinding.tvHomeName2.text = it.homeTeamName
                viewBinding.tvHomeName3.text = it.homeTeamName
                viewBinding.tvTop2.text = it.awayTeamName
                viewBinding.tvAwayName.text = it.awayTeamName
                viewBinding.tvAwayName1.text = it.awayTeamName
                viewBinding.tvAwayName2.text = it.awayTeamName
                viewBinding.tvAwayName3.text = it.awayTeamName
                val hTL = it.homeTeamLog
                val aTL = it.awayTeamLog
                viewBinding.ivHomeIcon.loadImgSquare(hTL)
                viewBinding.ivHomeIcon1.loadImgSquare(hTL)
                viewBinding.ivHomeIcon2.loadImgSquare(hTL)
                viewBinding.ivHomeIcon3.loadImgSquare(hTL)
                viewBinding.ivAwayIcon.loadImgSquare(aTL)
                viewBinding.ivAwayIcon1.loadImgSquare(aTL)
                viewBinding.ivAwayIcon2.loadImgSquare(aTL)
                viewBinding.ivAwayIcon3.loadImgSquare(aTL)
            }
        })
        B9MatchLiveData.matchLiveData.observe(this, MyObserver {
            if (it != null) {
                viewBinding.tvTop1.text = it.mhn
                viewBinding.tvHomeName.text = it.mhn
                viewBinding.tvHomeName.text = it.mhn
                viewBinding.tvHomeName1.text = it.mhn
                viewBinding.tvHomeName2.text = it.mhn
                viewBinding.tvHomeName3.text = it.mhn
                viewBinding.tvTop2.text = it.man
                viewBinding.tvAwayName.text = it.man
                viewBinding.tvAwayName1.text = it.man
                viewBinding.tvAwayName2.text = it.man
                viewBinding.tvAwayName3.text = it.man
                val hTL = it.homeIconUrl
                val aTL = it.awayIconUrl
                viewBinding.ivHomeIcon.loadImgSquare(hTL)
                viewBinding.ivHomeIcon1.loadImgSquare(hTL)
                viewBinding.ivHomeIcon2.loadImgSquare(hTL)
                viewBinding.ivHomeIcon3.loadImgSquare(hTL)
                viewBinding.ivAwayIcon.loadImgSquare(aTL)
                viewBinding.ivAwayIcon1.loadImgSquare(aTL)
                viewBinding.ivAwayIcon2.loadImgSquare(aTL)
                viewBinding.ivAwayIcon3.loadImgSquare(aTL)
            }
        })
        // Each non-null match link resets the screen to loading and requests fresh data; this is
        // the only request path here apart from the retry tap.
        B9MatchLiveData.matchLinkLiveData.observe(this, MyObserver {
            if (it != null) {
                viewBinding.tvLoading.text = xmlToString(R.string.加载中)
                viewBinding.tvLoading.visible()
                viewBinding.llContent.gone()
                mViewModel.requestData()
            }
        })
        // With no match link yet there is nothing to load, so the no-data message is shown instead
        // of the loading text.
        if (B9MatchLiveData.matchLinkLiveData.value == null) viewBinding.tvLoading.text = xmlToString(R.string.暂无数据)
        // Posted so it runs after the root has a height; the loading text then fills the whole
        // fragment, which makes the entire screen the retry tap target.
        viewBinding.root.post {
            viewBinding.tvLoading.layoutParams.height = viewBinding.root.height
            viewBinding.tvLoading.requestLayout()
        }
    }
}
