package rdc.live.common.ext

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.lifecycle.MutableLiveData
import com.alnonia.module_member.base.DataState
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Response
import java.lang.reflect.ParameterizedType

private const val TAG = "rdc.live"

/** Shows the message of a Throwable, or the text of anything else, in a short toast; null or blank shows nothing. */
fun Any?.toast() {
    val text = when (this) {
        null -> return
        is Throwable -> message ?: return
        else -> toString()
    }
    if (text.isBlank()) return
    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(text)
}


/** Writes a Throwable (with its stack) or the text of anything else to the error log. */
fun Any?.logE() {
    when (this) {
        null -> return
        is Throwable -> Log.e(TAG, message ?: javaClass.name, this)
        else -> toString().takeIf { it.isNotBlank() }?.let { Log.e(TAG, it) }
    }
}


/** The response body as text, read without consuming it. */
fun Response.readBodyMyString(): String? = try {
    peekBody(Long.MAX_VALUE).string()
} catch (e: Exception) {
    e.logE()
    null
}

/** Runs [block] on the main thread; a failure is logged instead of crashing. */
/** Handler that turns a failure into a [DataState.FailRefresh] of [listLiveData], keeping its data. */
fun <T> launchError(listLiveData: MutableLiveData<DataState<T>>): CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, e -> listLiveData.value = DataState.FailRefresh(listLiveData.value?.data, e) }

fun launchError(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(
        CoroutineExceptionHandler { _, e -> e.logE() },
        block = block
    )

/** The class of the [index]-th type argument of [obj]'s generic superclass. */
@Suppress("UNCHECKED_CAST")
fun <T> getClassImpl(obj: Any, index: Int): Class<T> {
    var type: Class<*>? = obj.javaClass
    while (type != null) {
        val generic = type.genericSuperclass
        if (generic is ParameterizedType && generic.actualTypeArguments.size > index) {
            val arg = generic.actualTypeArguments[index]
            if (arg is Class<*>) return arg as Class<T>
            if (arg is ParameterizedType) return arg.rawType as Class<T>
        }
        type = type.superclass
    }
    throw IllegalArgumentException("No type argument $index on ${obj.javaClass.name}")
}

val <T : Activity> T.mActivity: T get() = this

val <T : Context> T.mContext: T get() = this

/** The content view (android.R.id.content) of the screen this context belongs to. */
val Context.mContentView: View
    get() = contentViewOf(this)


internal fun contentViewOf(context: Context): View {
    val activity = ActivityUtils.getActivityByContext(context) ?: ActivityUtils.getTopActivity()
    return activity.window.decorView.let { it.findViewById<View>(android.R.id.content) ?: it }
}

val Context.mStatusBarHeight: Int get() = BarUtils.getStatusBarHeight()

val mScreenWidth: Int get() = ScreenUtils.getScreenWidth()

fun Activity.extKeepScreenOn() {
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

/**
 * Reports keyboard changes of this screen to [callback] as (open 1/0, bottom of the visible area in px,
 * keyboard height in px). The listener is removed with the screen's window.
 */
fun Activity.extKeyBoard(callback: (Int, Int, Int) -> Unit) {
    val decor = window.decorView
    var lastHeight = -1
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        decor.getWindowVisibleDisplayFrame(rect)
        val height = (decor.rootView.height - rect.bottom).coerceAtLeast(0)
        val keyboard = if (height > decor.rootView.height / 5) height else 0
        if (keyboard != lastHeight) {
            lastHeight = keyboard
            callback(if (keyboard > 0) 1 else 0, rect.bottom, keyboard)
        }
    }
    decor.viewTreeObserver.addOnGlobalLayoutListener(listener)
    decor.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            v.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    })
}

