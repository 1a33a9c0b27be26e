package rdc.live.common.ext

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

fun EditText.isShowPwd(): Boolean = transformationMethod !is PasswordTransformationMethod

fun EditText.showPwd() {
    transformationMethod = HideReturnsTransformationMethod.getInstance()
    selectionEnd()
}

fun EditText.hidePwd() {
    transformationMethod = PasswordTransformationMethod.getInstance()
    selectionEnd()
}

/** Puts the cursor after the last character. */
fun EditText.selectionEnd() {
    setSelection(text?.length ?: 0)
}

/** Accepts only an amount: at most [decimals] digits after the point and [maxLength] characters in all. */
fun EditText.setInputMoneyType(decimals: Int = 2, maxLength: Int = 15) {
    inputType = if (decimals > 0) {
        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    } else {
        InputType.TYPE_CLASS_NUMBER
    }
    val moneyFilter = InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int ->
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
        val point = result.indexOf('.')
        when {
            result.isEmpty() -> null
            point == 0 -> ""
            point >= 0 && (decimals == 0 || result.length - point - 1 > decimals || result.lastIndexOf('.') != point) -> ""
            else -> null
        }
    }
    filters = arrayOf(moneyFilter, InputFilter.LengthFilter(maxLength))
}

/** Calls [block] with the text once it has not changed for [interval] ms, while [page] is not destroyed. */
fun EditText.onDebounceTextChanges(page: Lifecycle, interval: Long = 500L, block: (String) -> Unit) {
    val handler = Handler(Looper.getMainLooper())
    var pending: Runnable? = null
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            pending?.let { handler.removeCallbacks(it) }
            val text = s?.toString() ?: ""
            pending = Runnable { block(text) }.also { handler.postDelayed(it, interval) }
        }
    }
    addTextChangedListener(watcher)
    page.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            pending?.let { handler.removeCallbacks(it) }
            removeTextChangedListener(watcher)
        }
    })
}
