/*
 * Shows one year's picture-library series as a list grouped under sticky title rows, with a side
 * letter bar, a year spinner and a name search. initView reads the year and lottery id from the
 * launching intent, wires every view, observes the view model's series LiveData and sends the
 * first request. A change of year or a retry sends a new request. Each SuccessRefresh goes through
 * showFilterContent, which rebuilds a flat list of title strings, each followed by its beans. The
 * side bar, the scroll listeners and the title clicks all find positions in that shared adapter
 * list.
 */
package com.alnonia.module_member.zdr

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToString
import com.cv.impl.sticky.StickyAnyAdapter
import com.cv.impl.sticky.StickyHeaderLinearLayoutManager
import com.alnonia.module_member.R
import com.alnonia.module_member.base.BaseBindActivity
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.zdr.ZdrYearSeriesBean
import com.alnonia.module_member.databinding.ActivityZdrTikuSidebarBinding
import com.alnonia.module_member.heartwater.LiuHeTuKuDetailsActivity
import com.alnonia.module_member.item.zdr.ZdrItemTuKuYearSeries
import com.alnonia.module_member.item.zdr.ZdrItemTuKuYearSeriesTitle
import com.alnonia.module_member.main3.viewmodel.HotZdrViewModel
import rdc.live.common.ext.mActivity
import rdc.live.common.ext.mContext
import rdc.live.common.ext.onDebounceTextChanges
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.toast
import rdc.live.common.live.MyObserver
import rdc.live.common.util.cp.CpEnumType
import kotlin.math.max
import obfuse.NPStringFog

/**
 *
 * 图库侧边栏分组
 *
 */
class TuKuSidebarActivity : BaseBindActivity<ActivityZdrTikuSidebarBinding>() {

    companion object {
        private const val INTENT_KEY_YEAR = "INTENT_KEY_YEAR"
        private const val INTENT_KEY_LOTTERY_ID = "INTENT_KEY_LOTTERY_ID"
        /**
         * Launches this screen with a year and a lottery id. The id is put as a String extra,
         * which is why initView reads it back with getStringExtra.
         */
        fun startActivity(mContext: Context, mYear: String, lotteryId: Int) {
            val intent = Intent(mContext, TuKuSidebarActivity::class.java)
            intent.putExtra(NPStringFog.decode(""), mYear)
            intent.putExtra(NPStringFog.decode(""), lotteryId.toString())
            mContext.startActivity(intent)
        }
    }

    /**
     * Year sent with every series request and used to preselect the spinner. It is overwritten
     * from the intent and by spinner selection.
     */
    var mCurrentYear: String = NPStringFog.decode("")
    var mCurrentLoId = CpEnumType._新澳门6H.id

    /**
     * Created lazily on first use rather than through a provider. Its LiveData value is the only
     * data source that showFilterContent reads.
     */
    private val mViewModel by lazy { HotZdrViewModel() }
    /**
     * First visible position that last updated the side bar. It starts at 0, so scrolling that
     * keeps position 0 first makes no update.
     */
    private var mTempScrollPosition = 0
    /**
     * Its items mix String title rows and ZdrYearSeriesBean rows. The register calls below choose
     * the item view by class.
     */
    private var multiTypeAdapter: StickyAnyAdapter = object : StickyAnyAdapter() {}

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        // A missing extra falls back to a default, so requests always get a non-null year and id.
        this.mCurrentYear = intent?.getStringExtra(NPStringFog.decode("")) ?: NPStringFog.decode("")
        this.mCurrentLoId = intent?.getStringExtra(NPStringFog.decode("")) ?: CpEnumType._新澳门6H.id

        viewBinding.ivBack.pressEffectAlpha(0.9f)
        // The view tag holds the time of the last accepted tap. For example, if a tap is accepted
        // at 10000 ms, a tap at 10500 is ignored (500 ≤ 600) and a tap at 10700 is accepted.
        viewBinding.ivBack.setOnClickListener {
            // ignore repeated taps within 600 ms
            val lastClick = viewBinding.ivBack.getTag(com.cv.impl.R.id.id_tag_click)
            if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                viewBinding.ivBack.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                finish()
            }
        }

        viewBinding.sideBar.setOnLetterSelected {
            // Only String title items can match the chosen letter; beans never do. With items
            // ["A", a1, "B", b1], choosing "B" gives index 2, which is scrolled to the top with
            // offset 0.
            val index = multiTypeAdapter.items.indexOfFirst { item ->
                when (item) {
                    is String -> {
                        item == it
                    }

                    else -> false
                }
            }
            // indexOfFirst returns -1 when no title has that letter, and then the list stays where
            // it is.
            if (index >= 0) {
                (viewBinding.recycler.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(index, 0)
            }
        }
        viewBinding.sideBar.setCurrentLetter(NPStringFog.decode(""))

        //选中年份
        val dataSource =
            if (TimeUtils.millis2String(
                    AppBaseLiveData.serviceTime,
                    "yyyy-MM-dd HH:mm:ss"
                ).contains(NPStringFog.decode(""))
            ) {
                listOf<Int>().map { it.toString() }
            } else {
                listOf<Int>().map { it.toString() }
            }
        val adapter = ArrayAdapter(this, R.layout.spinner_item, dataSource)
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_item)
        viewBinding.spinner.setAdapter(adapter)
        // indexOf gives -1 when the current year is not in the list, so max clamps it to 0 and the
        // first entry is selected.
        viewBinding.spinner.setSelection(max(0, dataSource.indexOf("$mCurrentYear")))
        viewBinding.spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>, p1: View?, p2: Int, p3: Long) {
                // Stores the picked year and requests its series. The result comes back through
                // the LiveData observer below, not through a return value.
                mCurrentYear = dataSource[p2].replace("", NPStringFog.decode("")).trim()
                mViewModel.requestTukuSeriesByYear(mCurrentLoId, mCurrentYear)
            }

            override fun onNothingSelected(p0: AdapterView<*>) {

            }
        })

        //设置列表适配器
        multiTypeAdapter.register(String::class.java, ZdrItemTuKuYearSeriesTitle().apply {
            // indexOf uses equality, so the first title string equal to the tapped one is scrolled
            // to the top.
            setOnItemClick {
                (viewBinding.recycler.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(multiTypeAdapter.items.indexOf(it), 0)
            }
        })
        multiTypeAdapter.register(ZdrYearSeriesBean::class.java, ZdrItemTuKuYearSeries().apply {
            setOnItemClick {
                // Opens the details screen for the tapped series. Null issue, name or picture tag
                // are replaced by a default string.
                LiuHeTuKuDetailsActivity.startActivity(
                    this@TuKuSidebarActivity.mContext,
                    it.issue ?: NPStringFog.decode(""),
                    mCurrentLoId,
                    it.name ?: NPStringFog.decode(""),
                    it.pictureTag ?: NPStringFog.decode(""),
                )
            }
        })
        viewBinding.recycler.apply {
            // Vertical, non-reversed layout that pins the current title row while its group
            // scrolls.
            layoutManager = StickyHeaderLinearLayoutManager<Any>(
                mActivity,
                RecyclerView.VERTICAL,
                false
            )
            this.adapter = multiTypeAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Once scrolling stops, the first visible item sets the side bar letter: a
                    // title row directly, a bean through its namePrefix.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = layoutManager as? LinearLayoutManager ?: return
                        val firstVisibleItemPosition =
                            layoutManager.findFirstVisibleItemPosition()

                        // Acting only on a changed position keeps repeated callbacks at the same
                        // place from resetting the side bar.
                        if (mTempScrollPosition != firstVisibleItemPosition) {
                            mTempScrollPosition = firstVisibleItemPosition
                            val item =
                                multiTypeAdapter.items[firstVisibleItemPosition]
                            when (item) {
                                is String -> {
                                    //show header title
                                    viewBinding.sideBar.setCurrentLetter(item)
                                }

                                is ZdrYearSeriesBean -> {
                                    // A bean with a null prefix sets the default letter.
                                    viewBinding.sideBar.setCurrentLetter(
                                        item.namePrefix ?: NPStringFog.decode("")
                                    )
                                }
                            }
                        }
                    }
                }

                // Does the same update while scrolling, so the letter follows the finger. Because
                // both callbacks share mTempScrollPosition, the idle check usually finds nothing
                // new.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    //滚动时也要根据当前位置，切换 [title]
                    val layoutManager = layoutManager as? LinearLayoutManager ?: return
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    if (mTempScrollPosition != firstVisibleItemPosition) {
                        mTempScrollPosition = firstVisibleItemPosition
                        val item =
                            multiTypeAdapter.items[firstVisibleItemPosition]
                        when (item) {
                            is String -> {
                                //show header title
                                viewBinding.sideBar.setCurrentLetter(item)
                            }

                            is ZdrYearSeriesBean -> {
                                viewBinding.sideBar.setCurrentLetter(
                                    item.namePrefix ?: NPStringFog.decode("")
                                )
                            }
                        }
                    }
                }
            })
        }

        // Both the search icon and the search text re-filter data already loaded; neither sends a
        // network request.
        viewBinding.ivSearch.setOnClickListener {
            // ignore repeated taps within 600 ms
            val lastClick = viewBinding.ivSearch.getTag(com.cv.impl.R.id.id_tag_click)
            if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                viewBinding.ivSearch.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                showFilterContent()
            }
        }
        viewBinding.tvSearch.setOnClickListener {
            // ignore repeated taps within 600 ms
            val lastClick = viewBinding.tvSearch.getTag(com.cv.impl.R.id.id_tag_click)
            if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                viewBinding.tvSearch.setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                showFilterContent()
            }
        }
        // Typing re-filters after 800 ms without further changes, bound to this activity's
        // lifecycle.
        viewBinding.editContent.onDebounceTextChanges(
            page = this.lifecycle,
            interval = 800L
        ) {
            showFilterContent()
        }

        // The loading view stays until the observer gets a result.
        viewBinding.stateLayout.showLoading()

        // Sets the loading view's message from the current connectivity. Tapping it repeats the
        // request with the same lottery id and year, debounced the same way as the buttons.
        viewBinding.stateLayout.onLoading {
            findViewById<TextView>(R.id.tvLoading).apply {
                if (NetworkUtils.isConnected()) {
                    text = xmlToString(rdc.l161.R.string.加载失败点击屏幕重试)
                } else {
                    text = xmlToString(rdc.l161.R.string.网络异常点击屏幕重试)
                }
                setOnClickListener {
                    // ignore repeated taps within 600 ms
                    val lastClick = getTag(com.cv.impl.R.id.id_tag_click)
                    if (lastClick == null || System.currentTimeMillis() - lastClick.toString().toLong() > 600L) {
                        setTag(com.cv.impl.R.id.id_tag_click, System.currentTimeMillis())
                        mViewModel.requestTukuSeriesByYear(mCurrentLoId, mCurrentYear)
                    }
                }
            }
        }
        // Maps states to views: Start shows loading, SuccessRefresh renders through
        // showFilterContent, and FailRefresh shows the error view plus a toast. Other states are
        // ignored.
        mViewModel.tukuSeriesByYearLiveData.observe(this, MyObserver {
            when (it) {
                is DataState.Start -> {
                    viewBinding.stateLayout.showLoading()
                }

                is DataState.SuccessRefresh -> {
                    showFilterContent()
                }

                is DataState.FailRefresh -> {
                    viewBinding.stateLayout.showError()
                    it.exc.toast()
                }

                else -> {

                }
            }
        })
        // Sent after all wiring, so the first result finds the adapter and listeners in place.
        mViewModel.requestTukuSeriesByYear(mCurrentLoId, mCurrentYear)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showFilterContent() {
        // Reads the latest LiveData value instead of taking an argument. If the value is not a
        // SuccessRefresh, for example during loading or after a failure, it returns with no
        // change. Null data becomes an empty list.
        val list = when (val data = viewBinding.let { mViewModel.tukuSeriesByYearLiveData.value }) {
            is DataState.SuccessRefresh -> {
                data.data
            }

            else -> return
        } ?: ArrayList()
        // A blank query keeps the whole list. Otherwise only items whose name contains the trimmed
        // text, case-sensitive, are kept, and items with a null name are dropped.
        val queryContent = viewBinding.editContent.text.toString().trim().let {
            if (it.isBlank()) {
                null
            } else {
                //过滤
                list.filter { item ->
                    item.name?.contains(it) == true
                }
            }
        } ?: list
        // An empty result shows the empty state and leaves the adapter items untouched.
        if (queryContent.isEmpty()) {
            viewBinding.stateLayout.showEmpty()
        } else {
            // Titles are the distinct uppercase prefixes in first-seen order, and beans with a
            // null prefix add none. For example, beans with prefixes B, A, B give titles ["B",
            // "A"] and items ["B", b1, b3, "A", a2].
            val titles =
                queryContent.mapNotNull { it.namePrefix?.uppercase() }.distinct()
            val listData = ArrayList<Any>()
            titles.forEach { title ->
                listData.add(title)
                val tempList = queryContent.filter {
                    it.namePrefix == title
                }
                listData.addAll(tempList)
            }
            // The side bar starts on the first title.
            viewBinding.sideBar.setCurrentLetter(titles.firstOrNull() ?: NPStringFog.decode(""))
            viewBinding.stateLayout.showContent()
            // The whole item list is replaced, so a full data-set notify is used.
            multiTypeAdapter.items = listData
            multiTypeAdapter.notifyDataSetChanged()
        }
    }
}
