/*
 * Builds the lottery rule screen's data: a list of game series from cached full data, and the
 * merged rule text and play group rules for the selected series. initRuleData reads the configured
 * series tags, filters and orders the cached series on the IO dispatcher, publishes them to
 * typeListLiveData with the first one selected, then calls requestRule for the first tag.
 * requestRule serves a series from the in-memory map when present, otherwise fetches it through
 * GameRepository, merges the response off the main thread and caches it. Both paths report
 * progress through ruleListLiveData as DataState values.
 */
package com.alnonia.module_member.lottery.viewmodel

import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cv.impl.bean.FullDataLottery
import com.cv.impl.bean.FullDataPlayGroup
import com.cv.impl.bean.FullDataSeries
import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.toHtml
import com.cv.impl.utils.MMkvFullDataUtils
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.GameRuleChildBean
import com.alnonia.module_member.bean.net.GameRuleParentBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.rxhttp.repository.GameRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import rxhttp.onStart

/**
 * Holds one fetched rule result per series tag for its own lifetime, so switching back to a series
 * needs no new request.
 */
class LotteryRuleViewModel : CommViewModel() {

    /**
     * Observers receive Start before loading, SuccessRefresh with the merged bean (or null when no
     * series are configured) and FailRefresh for the latest request only.
     */
    val ruleListLiveData = MutableLiveData<DataState<GameRuleParentBean>>()
    val typeListLiveData = MutableLiveData<List<FullDataSeries>>()

    /**
     * The running network request; a request for a new uncached tag cancels it.
     */
    private var mJob: Job? = null

    /**
     * Kept so that a second initRuleData call while the first is active returns without work.
     */
    private var mJobInit: Job? = null
    /**
     * Entries are added only after a successful merge and never removed, so a tag is fetched at
     * most once unless its request fails.
     */
    private var mTypeInfoMap = HashMap<String, GameRuleParentBean>()
    private var mFirstSeries = NPStringFog.decode("")
    /**
     * Tag of the most recent uncached request; failures from any other tag are not reported.
     */
    private var mNewSeriesTag = mFirstSeries

    fun initRuleData() {
        val lottery = AppBaseLiveData.baseConfigLiveData.value?.lottery

        //无规则类型列表数据时，标记单类型变更规则无需等待
        if (lottery.isNullOrBlank()) {
            // With no configured series there is nothing to load, so observers get an empty
            // success at once instead of waiting.
            ruleListLiveData.value = DataState.SuccessRefresh(null, false)
            return
        }
        if (mJobInit?.isActive == true) return
        ruleListLiveData.value = DataState.Start(null)

        val childScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        //异常由处理器捕获，不向外抛出
        mJobInit = childScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }) {
            val triples = withContext(Dispatchers.IO) {
                //耗时操作在io线程：从mmkv获取全量数据，然后根据游戏编码进行过滤，整理成triple的形式
                val fullData = MMkvFullDataUtils.getCurrentFullData()
                // The configured tag order here later decides the order of the type list.
                val tags = lottery.split(NPStringFog.decode(""))
                var triples: MutableList<Triple<FullDataSeries, List<FullDataLottery>, List<FullDataPlayGroup>>> =
                    mutableListOf()
                val resultTriples: MutableList<Triple<FullDataSeries, List<FullDataLottery>, List<FullDataPlayGroup>>> =
                    mutableListOf()
                // Only series whose tag is configured are kept; each one's play groups are
                // gathered from every lottery, play and play class.
                fullData.forEach { full ->
                    val seriesTag = full.seriesTag ?: NPStringFog.decode("")
                    if (tags.contains(seriesTag)) {
                        val playGroupList: MutableList<FullDataPlayGroup> = mutableListOf()
                        full.lottery?.apply {
                            forEach { lottery ->
                                lottery.play?.forEach { play ->
                                    play.playClass?.forEach { playClass ->
                                        playClass.playGroup?.apply {
                                            forEach { group ->
                                                var flag = false
                                                playGroupList.forEach {
                                                    if (it.groupName == group.groupName) {
                                                        flag = true
                                                        // This labelled return only ends the current lambda
                                                        // call, so the scan goes on, but flag stays true and
                                                        // the group is skipped.
                                                        return@forEach
                                                    }
                                                }
                                                // The first group with a given name wins, so groups
                                                // named A, B, A give A, B.
                                                if (!flag) {
                                                    playGroupList.add(group)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A series with a null lottery list still appears, with empty lists.
                        triples.add(Triple(full, full.lottery ?: arrayListOf(), playGroupList))
                    }
                }

                //排序
                tags.forEach {
                    // Reorders by configured tags: tags b,a with data a,b give b,a; a tag with no
                    // data is dropped and a repeated series keeps its first entry.
                    triples.firstOrNull { t -> t.first.seriesTag == it }?.apply {
                        resultTriples.add(this)
                    }
                }
                return@withContext resultTriples
            }

            val lotteryTypeList: MutableList<FullDataSeries> = mutableListOf()
            //构建游戏类型列表
            triples.forEachIndexed { index, triple ->
                //选中第一个
                triple.first.sel = index == 0
                lotteryTypeList.add(triple.first)
            }
            typeListLiveData.value = lotteryTypeList
            // This is the first configured tag, which may differ from the first listed series if
            // that tag had no data.
            mFirstSeries = lottery.split(NPStringFog.decode("")).first()
            requestRule(mFirstSeries)
        }
    }

    /***
     * 获取规则数据, seriesTagTemp：游戏编码，为空时使用第一个游戏编码；无缓存时发起网络请求
     */
    fun requestRule(seriesTagTemp: String? = null) {
        // A null argument falls back to the first tag, which is only set once initialisation has
        // finished.
        val seriesTag = seriesTagTemp ?: mFirstSeries
        if (mTypeInfoMap.containsKey(seriesTag)) {
            // A cache hit posts synchronously and leaves any running request alone.
            ruleListLiveData.value = DataState.SuccessRefresh(mTypeInfoMap[seriesTag], false)
            return
        }
        // Recorded before cancelling so the failure check below compares against this newest tag.
        mNewSeriesTag = seriesTag
        mJob?.cancel()
        mJob = viewModelScope.launch {
            GameRepository.getGameRules(seriesTag).onStart {
                ruleListLiveData.value = DataState.Start(null)
            }.runCatching {
                await()
            }.onSuccess {
                val childScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
                //异常由处理器捕获，不向外抛出
                childScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }) {
                    val data = withContext(Dispatchers.IO) {
                        val children: ArrayList<GameRuleChildBean> = arrayListOf()
                        val explainBuilder = SpannableStringBuilder()
                        var isHtml = false

                        //遍历合并
                        it.forEach { bean ->
                            bean.seriesTag = seriesTagTemp ?: NPStringFog.decode("")
                            // The separator goes only between entries, never before the first.
                            if (!explainBuilder.isNullOrBlank()) {
                                explainBuilder.append(NPStringFog.decode(""))
                            }
                            explainBuilder.append(bean.lotteryName).append(NPStringFog.decode(""))
                            val explain = bean.lotteryExplain ?: NPStringFog.decode("")
                            if (!isHtml)
                                // Once one explanation is detected as HTML, this and every later
                                // explanation is converted with toHtml.
                                isHtml = explain.contains(NPStringFog.decode("")) && explain.endsWith(NPStringFog.decode(""))
                            if (!bean.lotteryExplain.isNullOrBlank()) {
                                explainBuilder.append(NPStringFog.decode("")).append(if (isHtml) explain.toHtml() else explain)
                            }

                            bean.playRemarkResponseList?.let { list ->
                                //逐个添加到玩法规则下
                                children.addAll(list)
                            }
                        }

                        //去重
                        children.distinctBy { child ->
                            child.playGroupName + child.playGroupRule + child.playGroupExample
                        }.toMutableList().let { newChildren ->
                            return@withContext GameRuleParentBean(
                                explainBuilder.toString(),
                                isHtml,
                                it,
                                newChildren
                            )
                        }
                    }
                    // The merged bean keeps the raw list and children deduplicated on group name,
                    // rule and example joined together, first occurrence kept.
                    mTypeInfoMap[seriesTag] = data
                    ruleListLiveData.value = DataState.SuccessRefresh(data, false)
                }
            }.onFailure {
                // Rethrowing keeps a cancelled request, replaced by a newer tag, from posting a
                // failure.
                if (it is CancellationException) throw it
                // A failure for an older tag is dropped so it cannot overwrite the state of the
                // series now shown.
                if (seriesTag == mNewSeriesTag) {
                    ruleListLiveData.value = DataState.FailRefresh(null, it)
                }
            }
        }
    }
}
