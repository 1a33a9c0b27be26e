/*
 * Drives a paged list screen. A subclass supplies the adapter and the request parameters, and this
 * fragment wires a RecyclerView, a refresh/load-more layout, a state layout and an optional
 * toolbar around them. loadData resets to page 1 and onLoadMore moves to the next page. Both write
 * into the shared mParams map and call one of three ViewModel request methods, chosen by
 * requestSort. Results arrive through the dataList LiveData observed in initData, which replaces
 * or appends adapter data, ends the refresh and load-more animations, and steps the page back on a
 * null result. initCenterView installs the adapter and starts observing; lazyCenterInit then
 * triggers the first load.
 */
package com.alnonia.module_member.comm

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cv.impl.R as implR
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.databinding.CommonLayoutDataListBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.fondesa.recyclerviewdivider.dividerBuilder
import obfuse.NPStringFog
import rdc.common.R as commonR
import rdc.live.common.ext.dp2px
import rdc.live.common.ext.getClassImpl
import rdc.live.common.ext.visible
import rdc.live.common.util.StringUtils
import rdc.live.common.widget.DrawableTextView
import rdc.live.coremodel.viewmodel.ListDataViewModel

abstract class DataListFragment<T, VM : ListDataViewModel<T>>: CommBindFragment<CommonLayoutDataListBinding>(), OnRefreshLoadMoreListener,
    OnItemClickListener,OnItemChildClickListener {
    /**
     * Page size sent with each request and compared against each result's size to decide whether
     * more pages exist.
     */
    private var pagerSize = 10
    /**
     * Page currently requested, starting at 1. loadData resets it, onLoadMore increments it, and a
     * null result after page 1 decrements it.
     */
    private var page = 1
    private var isShowToolbar = false
    /**
     * With isDataShare true the ViewModel is scoped to the activity, so fragments in the same
     * activity see the same dataList. Otherwise each fragment gets its own.
     * LazyThreadSafetyMode.NONE assumes first access on one thread only.
     */
    val viewModel: VM by lazy (LazyThreadSafetyMode.NONE){
        if (isDataShare()){
            ViewModelProvider(requireActivity()).get(getClassImpl(this, 1))
        }else{
            ViewModelProvider(this).get(getClassImpl(this, 1))
        }
    }
    /**
     * Built once from getRequestParams; the same map instance is reused and has its paging entries
     * overwritten on every request.
     */
    open val mParams: ArrayMap<String, Any> by lazy(LazyThreadSafetyMode.NONE) {
        getRequestParams()
    }
    /**
     * The click listeners are attached only inside this initializer, so an override of mAdapter
     * that skips getImpleAdapter also skips that wiring.
     */
    open val mAdapter: BaseQuickAdapter<T, *> by lazy(LazyThreadSafetyMode.NONE) {
        getImpleAdapter().also {
            it.setOnItemClickListener(this)
            it.setOnItemChildClickListener(this)
        }
    }
    //空数据样式
    private val itemEmptyLayout: View by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated once with no parent and reused as the adapter's empty view each time the list
        // ends up empty.
        val view = LayoutInflater.from(requireContext()).inflate(
            R.layout.item_empty_error_cp,
            null
        )
        view.findViewById<TextView>(R.id.itemEmptyErrorTv).text = emptyDataTips()
        view.setOnClickListener {
            // The view's tag holds the time of the last accepted click, which debounces taps.
            // Example: clicks at 1000 ms and 1400 ms are 400 ms apart (not over 600), so only the
            // first reloads; a click at 1700 ms passes.
            val lastClickTime = view.getTag(implR.id.id_tag_click)
            if (lastClickTime == null || System.currentTimeMillis()-lastClickTime.toString().toLong()>600L){
                view.setTag(implR.id.id_tag_click,System.currentTimeMillis())
                loadData()
            }
        }
        view
    }
//---------------------------------UI--------------------------------------------
    /**
     * 设置绑定
     */
    override fun initBinding() {
        set_binding(CommonLayoutDataListBinding.inflate(layoutInflater))
    }
    /**
     * 转移控件
     */
    fun transYEmptyView(topMargin: Int) {
        // Applies the margin and gravity only when the text view's layout params are
        // FrameLayout.LayoutParams; any other or null params leave it unchanged.
        itemEmptyLayout.findViewById<TextView>(R.id.itemEmptyErrorTv)?.layoutParams?.let { lp ->
            if (lp is FrameLayout.LayoutParams) {
                lp
            } else {
                null
            }
        }?.also {
            it.topMargin = topMargin
            it.gravity = Gravity.CENTER_HORIZONTAL
        }
    }
    /**
     * 获取数据并设置初次
     */
    open fun initData() {
        // Tied to viewLifecycleOwner so the observer stops when the view is destroyed. Every
        // emission first clears the dialog, the refresh spinner and the loading or error state.
        viewModel.dataList.observe(viewLifecycleOwner, {
            hideLoadingDialog()
            viewBinding.refreshLayout.finishRefresh()
            viewBinding.stateLayout.showContent()
            it?.run {
                // Page 1 replaces the whole list. A later page appends only when it brought items,
                // so an empty page leaves the existing rows alone.
                if (page == 1) {
                    mAdapter.setList(this)
                } else {
                    if (isNotEmpty()){
                        mAdapter.addData(this)
                    }
                }
                // A short page ends paging. With pagerSize 10, a page of 10 keeps load-more open,
                // while a page of 4 marks no more data.
                if (size < pagerSize) {
                    viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    viewBinding.refreshLayout.finishLoadMore()
                }
                // The check uses mAdapter.data, the accumulated list, rather than this page. An
                // empty later page therefore does not show the empty view while earlier rows
                // remain.
                if (isShowEmptyView()){
                    if (mAdapter.data.isEmpty()) {
                        mAdapter.setEmptyView(itemEmptyLayout)
                    } else {
                        mAdapter.removeEmptyView()
                    }
                }

            } ?: run {
                // A null result means the request failed. Stepping the page back makes the next
                // load-more ask for the same page again: a failed page 3 returns to 2, and the
                // next load-more increments it back to 3.
                if (page > 1) {
                    page-- //加载更多失败 结束底部加载 下一次重新请求这一页
                    viewBinding.refreshLayout.finishLoadMore(false)
                }
                viewBinding.stateLayout.showError()
            }
            // Runs after both success and failure branches, once the adapter and the layouts have
            // been updated.
            requestCompleted()
        })
    }

    /**
     * showLoading chooses whether any indicator appears, and useDialog picks the dialog over the
     * state layout's loading view.
     */
    open fun loadData(showLoading : Boolean = true,useDialog : Boolean = false){
        if (showLoading){
            if (useDialog){
                showLoadingDialog()
            }else{
                viewBinding.stateLayout.showLoading()
            }
        }
        // Every call restarts paging, so refresh, retry taps and the automatic first load all
        // fetch page 1.
        page = 1
        mParams[NPStringFog.decode("")] = page
        mParams[NPStringFog.decode("")] = pagerSize
        // A requestSort value other than 0, 1 or 2 matches no branch and issues no request, so
        // dataList never emits for it.
        when(requestSort()){
            0 -> { viewModel.requestDataList(mParams) }
            1 -> { viewModel.requestDataListSecond(mParams) }
            2 -> { viewModel.requestDataListThird(mParams) }
        }
    }

    /**
     * 请求排序规则  默认0  根据平台请求接口不同  获取排序规则
     * @see viewModel.requestDataList 第一个
     * @see viewModel.requestDataListSecond 第二个
     * @see viewModel.requestDataListThird 第三个
     */
    open fun requestSort() = 0
    /**
     * 请求完成   获取数据并显示完数据后 得 一些操作 在这
     */
    open fun requestCompleted(){}
    /**
     * 设置分割线
     */
    open fun getImplItemDecoration(): RecyclerView.ItemDecoration {
        // Builds the divider from the color and size hooks, so subclasses usually override those
        // rather than this method.
        return requireContext().run {
            this.dividerBuilder().color(getItemLineColor()).let {
                it.size(getItemLineSize()).build()
            }
        }
    }

    /*********************************************可重写数据********************************************************************************/

    /**
     * 是否自动刷新
     * 默认初始化加载数据
     */
    open fun isAutoLoad() = true
    /**
     * 是否显示空视图
     */
    open fun isShowEmptyView() = true
    /**
     * resume后 刷新列表 默认刷新
     */
    open fun isResumeRefresh() = true
    /**
     * 是否是同一个数据其它子类共享
     */
    open fun isDataShare() = false
    /**
     * Item布局大小
     * 设置true后，RecyclerView的大小不受Adapter内容影响
     */
    open fun itemHasFixedSize() = true
    /**
     * 布局填充系统窗体 根值
     */
    open fun isSystemWindows() = true
    /**
     * 初始化中间控件
     */
    override fun initCenterView() {
        super.initCenterView()
        isShowToolbar = getToolbarState()
        viewBinding.recyclerView.setHasFixedSize(itemHasFixedSize())
        viewBinding.controllerView.apply {
            fitsSystemWindows = isSystemWindows()
        }
        viewBinding.recyclerView.apply {
            adapter = mAdapter
            layoutManager = getImplManager()
            // A zero change duration stops item-change updates from being animated.
            itemAnimator?.changeDuration = 0L
            // The array is read as left, top, right and bottom in dp and converted to pixels, so
            // an override must return at least four values.
            getPadding().also {
                setPadding(it[0].dp2px(), it[1].dp2px(), it[2].dp2px(), it[3].dp2px())
            }
            addItemDecoration(getImplItemDecoration())
            setBackgroundColor(getRecyclerViewBgColor())
        }
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        // The toolbar state is read once here and cached, so a later change to getToolbarState has
        // no effect on this view.
        if (isShowToolbar){
            // The toolbar is taken to be the first child of controllerView and is made visible
            // only when the toolbar is enabled.
            visible(viewBinding.controllerView.getChildAt(0))
            viewBinding.toolbarView.titleName.text = settingTitleText()
            viewBinding.toolbarView.toolbarRight.text = setRightText()
            viewBinding.toolbarView.ivBack.setOnClickListener {
                requireActivity().finish()
            }
            val toolbarRight = viewBinding.toolbarView.toolbarRight
            toolbarRight.setOnClickListener {
                val lastClickTime = toolbarRight.getTag(implR.id.id_tag_click)
                if (lastClickTime == null || System.currentTimeMillis()-lastClickTime.toString().toLong()>600L){
                    toolbarRight.setTag(implR.id.id_tag_click,System.currentTimeMillis())
                    onRightViewClick()
                }
            }
        }
        // Text that tells the user to tap the screen and retry; which variant is used depends on
        // whether the network is currently connected.
        viewBinding.stateLayout.onEmpty {
            val itemEmptyErrorTv = findViewById<DrawableTextView>(R.id.itemEmptyErrorTv)
            itemEmptyErrorTv.text = if (NetworkUtils.isConnected()) StringUtils.getString2(commonR.string.加载失败点击屏幕重试)
            else StringUtils.getString2(commonR.string.网络异常点击屏幕重试)
            itemEmptyErrorTv.setOnClickListener {
                // Same 600 ms tag-based debounce as the empty view, so rapid retry taps start only
                // one reload.
                val lastClickTime = itemEmptyErrorTv.getTag(implR.id.id_tag_click)
                if (lastClickTime == null || System.currentTimeMillis()-lastClickTime.toString().toLong()>600L){
                    itemEmptyErrorTv.setTag(implR.id.id_tag_click,System.currentTimeMillis())
                    loadData()
                }
            }
        }
        // Observation starts only after the adapter and layout manager are installed, so the first
        // emission always has an adapter to fill.
        initData()
    }
    /**
     * 通过LayoutManager多少列表现形式 默认线性布局
     */
    open fun getImplManager(): RecyclerView.LayoutManager = LinearLayoutManager(requireContext())
    /**
     * 子类提供的适配器
     * @return BaseQuickAdapter<T, VH>
     */
    abstract fun getImpleAdapter(): BaseQuickAdapter<T, *>
    /**
     * 返回 参数
     * @return ArrayMap<String, Any>
     */
    abstract fun getRequestParams(): ArrayMap<String, Any>
    /**
     * 空布局提示
     * @return String
     */
    open fun emptyDataTips() = xmlToString(commonR.string.暂无数据)
    /********************************************************配置参数***********************************************************/
    /**
     * 是否显示头部    默认否
     */
    open fun getToolbarState() = false
    /****************************************************重写*******************************************/
    /**
     * 设置标题     默认空
     */
    open fun settingTitleText():CharSequence{
        return NPStringFog.decode("")
    }
    /**
     * 右边标题文本 默认无
     */
    open fun  setRightText():CharSequence{
        return NPStringFog.decode("")
    }
    /**
     * 点击右上角实现 方法
     */
    open fun onRightViewClick(){

    }
    /****************************************************item实现 配置 *******************************************/

    /**
     * 列表背景色
     */
    @ColorInt
    open fun getRecyclerViewBgColor(): Int{
        return Color.TRANSPARENT
    }
    /**
     * 列表内边距（dp）
     */
    open fun getPadding(): Array<Int> {
        return arrayOf(0, 0, 0, 0)
    }
    /**
     * 设置每个Item线的颜色
     * @return Int
     */
    open fun getItemLineColor() = commonR.color.transparent

    /**
     * 设置每个Item线的粗细
     * @return Int
     */
    open fun getItemLineSize() = 6.dp2px()

    /***************************************回调******************************************/
    /**
     * 刷新事件
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData()
    }
    /**
     * 加载事件
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page advances before the request, and only the page entry is rewritten; the size
        // entry set by loadData stays in mParams.
        page++
        mParams[NPStringFog.decode("")] = page
        when(requestSort()){
            0 -> { viewModel.requestDataList(mParams) }
            1 -> { viewModel.requestDataListSecond(mParams) }
            2 -> { viewModel.requestDataListThird(mParams) }
        }
    }

    /**
     * item 点击事件
     * @param adapter item的适配器
     * @param view 点击的控件view
     * @param position 在当前列表中的位置
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }
    /**
     * 子item 事件点击
     * @param adapter item的适配器
     * @param view 点击的控件view
     * @param position 在当前列表中的位置
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    /**
     * resume事件
     */
    override fun onResume() {
        // The flag is cleared before super.onResume, so it is already false when the base class
        // handles the resume.
        if (isResumeRefresh())
            isLoaded = false
        super.onResume()
    }

    override fun lazyInit() {
    }
    /**
     * 懒加载
     */
    override fun lazyCenterInit() {
        // With isAutoLoad false no request is made here, and the list stays empty until loadData
        // is called or the user refreshes.
        if (isAutoLoad()){
            loadData()
        }
    }
}
