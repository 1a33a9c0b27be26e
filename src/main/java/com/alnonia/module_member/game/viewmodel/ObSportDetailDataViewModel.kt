/*
 * Builds the tab list for a match detail screen from the match-link flags held in B9MatchLiveData
 * and publishes it through tabLiveData, first as Start and then as SuccessRefresh. requestTab
 * ignores calls while a Start state is pending, waits one second, then assembles the tabs on the
 * IO dispatcher. The prediction tab (id 1) is always present, tabs 0, 2, 3 and 4 appear only when
 * their flag equals 1, and the first tab in the list is marked selected.
 */
package com.alnonia.module_member.game.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.bean.net.ob.ObDetailTabBean
import com.alnonia.module_member.comm.CommViewModel
import com.alnonia.module_member.livedata.B9MatchLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rdc.l161.R

class ObSportDetailDataViewModel :CommViewModel(){
    val tabLiveData =MutableLiveData<DataState<List<ObDetailTabBean>>>()
    fun requestTab(){
        val data=tabLiveData.value?.data
        // Re-entry guard: a call made while loading returns at once, so two coroutines never build
        // the list concurrently.
        if (tabLiveData.value is DataState.Start){
            return
        }
        viewModelScope.launch {
            // Start carries the previous list, so observers can keep showing the old tabs during
            // the refresh.
            tabLiveData.value=DataState.Start(data)
            delay(1000)
            val list=withContext(Dispatchers.IO){
                val tList=ArrayList<ObDetailTabBean>()
                //赛事关联信息
                val guanlian = B9MatchLiveData.matchLinkLiveData.value
                val hasMsg = guanlian?.hasLiveMessage == 1   //赛事赛况消息
                val hasPlan = guanlian?.hasIntelligence == 1 //赛事情报
                val hasVSHistory = guanlian?.hasVSHistory == 1 //赛事搏战记录
                val hasRank = guanlian?.hasRank == 1 //赛事积分排名
                if (hasMsg){    //赛况TAB
                    tList.add(ObDetailTabBean(0,xmlToString(R.string.赛况)))
                }
                //预测TAB
                tList.add(ObDetailTabBean(1,xmlToString(R.string.预测)))
                if (hasPlan){    //情报TAB
                    tList.add(ObDetailTabBean(2,xmlToString(R.string.情报)))
                }
                if(hasVSHistory){   //搏战TAB
                    tList.add(ObDetailTabBean(3,xmlToString(R.string.战绩)))
                }
                if(hasRank){    //排名TAB
                    tList.add(ObDetailTabBean(4,xmlToString(R.string.排名)))
                }
                // For example, with hasMsg false the list starts at id 1, so the prediction tab is
                // selected.
                tList.firstOrNull()?.sel=true  // 默认选中第一个
                tList
            }
            // Runs after withContext returns, back on the launching dispatcher, replacing the
            // Start state.
            tabLiveData.value=DataState.SuccessRefresh(list, false)
        }
    }
}
