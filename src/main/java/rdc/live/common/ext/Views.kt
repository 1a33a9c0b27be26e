package rdc.live.common.ext

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.annotation.ColorRes
import com.scwang.smart.refresh.layout.SmartRefreshLayout

// Receiver-less forms of the view extensions, for callers that pass the views as arguments.

fun visible(vararg views: View?) = views.forEach { it?.visible() }

fun gone(vararg views: View?) = views.forEach { it?.gone() }

fun invisible(vararg views: View?) = views.forEach { it?.invisible() }

fun visibleGone(view: View?, show: Boolean) {
    view?.visibleGone(show)
}

fun removeParent(view: View?) {
    view?.removeParent()
}

fun hasMoreData(layout: SmartRefreshLayout?) {
    layout?.hasMoreData()
}

fun noMoreData(layout: SmartRefreshLayout?) {
    layout?.noMoreData()
}

fun selectionEnd(editText: EditText?) {
    editText?.selectionEnd()
}

fun dp2px(dp: Number): Int = com.blankj.utilcode.util.SizeUtils.dp2px(dp.toFloat())

fun px2dp(px: Number): Int = com.blankj.utilcode.util.SizeUtils.px2dp(px.toFloat())

fun xmlToColor(@ColorRes id: Int): Int = id.xmlToColor()

fun to2Num(num: Int): String = num.to2Num()

fun to3point(value: Any?): String = value.to3point()

fun to2point(value: Any?): String = value.to2point()

fun toast(any: Any?) = any.toast()

/** Shows a failed response's [msg], or its [code] when it has no message. */
fun toast(code: String?, msg: String?) = (if (msg.isNullOrBlank()) code else msg).toast()

fun logE(any: Any?) = any.logE()

fun getMContentView(context: Context): View = contentViewOf(context)

fun extKeyBoard(activity: Activity, callback: (Int, Int, Int) -> Unit) = activity.extKeyBoard(callback)
