package com.alnonia.module_member.base

/**
 * State of a loaded list or value, the payload of a view model's LiveData:
 * [Start] while a request runs, then success or failure of a refresh or of a "load more".
 * Every state keeps the data shown so far in [data].
 */
abstract class DataState<out T>(open val data: T?) {
    class Start<T>(data: T?) : DataState<T>(data)
    class SuccessRefresh<T>(data: T?, val hasMore: Boolean) : DataState<T>(data)
    class SuccessMore<T>(val newData: T?, data: T?, val hasMore: Boolean) : DataState<T>(data)
    class FailRefresh<T>(data: T?, val exc: Throwable) : DataState<T>(data)
    class FailMore<T>(data: T?, val exc: Throwable) : DataState<T>(data)
    class Success<T>(data: T?) : DataState<T>(data)
    class Error<T>(val exc: Throwable) : DataState<T>(null)

    /** Whether a further page can be loaded after a success; null for the other states. */
    fun hasMore(): Boolean? = when (this) {
        is SuccessRefresh -> hasMore
        is SuccessMore -> hasMore
        else -> null
    }

    companion object {
        /** A refresh has started; the old data stays shown. */
        fun <T> loadingRefresh(data: T?): DataState<T> = Start(data)

        /** A "load more" has started; the old data stays shown. */
        fun <T> loadingMore(data: T?): DataState<T> = Start(data)
    }
}
