/*
 * Toggles a match's collected state through ObRepository2 and reports the outcome on
 * model.collectLiveData. A Start state is posted when the request starts. The awaited reply is
 * then read as a number: 1 updates bean.mf, broadcasts the bean on
 * AppLiveData.collectionObMatchBean and posts SuccessRefresh flagged true, while any other number
 * posts SuccessRefresh flagged false. An unparsable reply or a failed request posts FailRefresh.
 */
package com.alnonia.module_member.main3.viewmodel

import com.alnonia.module_member.base.DataState
import com.alnonia.module_member.rxhttp.repository.ObRepository2
import obfuse.NPStringFog
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean
import rdc.live.coremodel.livedata.AppLiveData
import rxhttp.onStart

//收藏添加或取消
suspend fun collectAddOrCancelRequest(bean: ObMatchBean,
                                      isOutRight: Boolean,
                                      model: ObViewModel2){
    // The request asks for the opposite of the current state, so a bean with isCollect true sends
    // a cancel (false).
    val addOrCancel = !bean.isCollect
    val await = ObRepository2.collectAddOrCancel(isOutRight, addOrCancel, bean.mid ?: NPStringFog.decode("")).onStart {
        model.collectLiveData.value = DataState.Start(null)
    }
    kotlin
        .runCatching {
            await.await()
        }.onSuccess { strResult ->
            try {
               // Comparing as a Double accepts both "1" and "1.0"; a non-numeric reply throws and
               // ends in the catch below.
               if(strResult.toString().toDouble()==1.0){
                   bean.mf = if(addOrCancel) NPStringFog.decode("") else  NPStringFog.decode("")
                   AppLiveData.collectionObMatchBean.value = bean
                   //此处进行操作 并发送通知
                   bean.isOutRight=isOutRight
                   model.collectLiveData.value = DataState.SuccessRefresh(Triple(bean,addOrCancel,true), false)
               }else{
                   bean.isOutRight=isOutRight
                   model.collectLiveData.value = DataState.SuccessRefresh(Triple(bean,addOrCancel,false), false)
               }
            } catch (e: Exception) {
                model.collectLiveData.value = DataState.FailRefresh(Triple(bean,addOrCancel,false),
                    Throwable("$strResult"))
            }
        }.onFailure {
            model.collectLiveData.value = DataState.FailRefresh(Triple(bean,addOrCancel,false), it)
        }
    }
