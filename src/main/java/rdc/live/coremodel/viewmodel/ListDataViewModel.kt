package rdc.live.coremodel.viewmodel

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * ViewModel of a paged list screen: it requests a page with the screen's parameters and puts the items (null on
 * failure) into [dataList]. A screen with more than one list asks through the second and third requests, which
 * default to the first.
 */
abstract class ListDataViewModel<T> : ViewModel() {

    val dataList = MutableLiveData<List<T>?>()

    abstract fun requestDataList(params: ArrayMap<String, Any>)

    open fun requestDataListSecond(params: ArrayMap<String, Any>) = requestDataList(params)

    open fun requestDataListThird(params: ArrayMap<String, Any>) = requestDataList(params)
}
