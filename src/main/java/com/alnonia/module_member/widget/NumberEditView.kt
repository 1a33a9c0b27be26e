/*
 * A money-entry widget that pairs an EditText with its own on-screen digit pad, quick-add buttons
 * and a max button, and keeps the system keyboard from appearing. Focus is the central state: the
 * focus listener shows or hides the pad panel and reports to mCallFocus, and taps on the field
 * toggle focus. Every text change, whether typed, from a quick button or set by the host, goes
 * through the TextWatcher, which reports to mCallInput and then recolours the text against the
 * min/max range.
 */
package com.alnonia.module_member.widget

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.cv.impl.ext.toDoubleMy
import com.alnonia.module_member.databinding.MergeNumberEditBinding
import obfuse.NPStringFog
import rdc.live.common.ext.click
import rdc.live.common.ext.delEnd0
import rdc.live.common.ext.selectionEnd
import rdc.live.common.ext.setInputMoneyType
import rdc.live.common.ext.to3point
import rdc.live.common.ext.visibleGone
import rdc.live.common.util.CoinUtils
import rdc.live.coremodel.manager.CoinTypeManager

@SuppressLint("ClickableViewAccessibility")
internal class NumberEditView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    companion object {
        //快捷数值
        const val mNumDefaultQuick1 = ""
        const val mNumDefaultQuick2 = ""
        const val mNumDefaultQuick3 = ""
    }

    /**
     * Inflated in init with this view as parent, so the layout's children attach directly to this
     * ConstraintLayout.
     */
    private val viewBind: MergeNumberEditBinding

    /**
     * 焦点
     */
    var mCallFocus: ((Boolean) -> Unit)? = null

    /**
     * 有焦点时，再次输入框的点击 (触发外部取消焦点动作)
     */
    var mClickClearFocus: (() -> Unit)? = null

    /**
     * 无焦点时，在次输入框的点击(触发外部获得焦点动作)
     */
    var mClickHasFocus: (() -> Unit)? = null

    /**
     * 输入框输入监听
     */
    var mCallInput: ((String) -> Unit)? = null

    /**
     * 最大最小值限制
     */
    private var mRangeMin: String? = null
    private var mRangeMax: String? = null

    init {
        viewBind = MergeNumberEditBinding.inflate(LayoutInflater.from(context), this)

        viewBind.tvCoin.text = CoinTypeManager.getThirdDefaultCoinType().name

        viewBind.etInput.clearFocus()
        // Keeps the field's selected state, the coin label's selected state and the pad panel in
        // step with focus, and moves the cursor to the end on gaining focus.
        viewBind.etInput.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            viewBind.clInput.isSelected = hasFocus
            viewBind.tvCoin.isSelected = hasFocus
            viewBind.clKeyBoard.visibleGone(hasFocus)
            if (hasFocus) {
                viewBind.etInput.selectionEnd()
            }
            mCallFocus?.invoke(hasFocus)
        }
        //在有焦点的情况下，不触发外部onFocus
        viewBind.clInput.mTouchDown = {
            if (!viewBind.etInput.hasFocus()) {
                // Fires on touch-down, before the click handler below, so the host is told about
                // the focus request only while the field is still unfocused.
                mClickHasFocus?.invoke()
            }
        }
        //点击切换 聚焦
        viewBind.clInput.click {
            // The same toggle is bound to both the container and the field itself, so a tap on
            // either one flips focus, and mClickClearFocus fires only when focus is being removed.
            if (viewBind.etInput.hasFocus()) {
                viewBind.etInput.clearFocus()
                mClickClearFocus?.invoke()
            } else {
                viewBind.etInput.requestFocus()
            }
        }
        viewBind.etInput.click {
            if (viewBind.etInput.hasFocus()) {
                viewBind.etInput.clearFocus()
                mClickClearFocus?.invoke()
            } else {
                viewBind.etInput.requestFocus()
            }
        }
        //不弹出系统键盘
        viewBind.clKeyBoard.visibleGone(viewBind.etInput.hasFocus())
        // Suppresses the system keyboard so that input comes only from the pad below; any
        // reflection failure is swallowed.
        disableShowSoftInput(viewBind.etInput)
        //输入框按键
        viewBind.tv0.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_0) }
        // Each pad key is sent as a key event to the EditText, so the digit is inserted at the
        // cursor and passes through the input rules set by setInputMoneyType.
        viewBind.tv1.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_1) }
        viewBind.tv2.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_2) }
        viewBind.tv3.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_3) }
        viewBind.tv4.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_4) }
        viewBind.tv5.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_5) }
        viewBind.tv6.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_6) }
        viewBind.tv7.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_7) }
        viewBind.tv8.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_8) }
        viewBind.tv9.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_9) }
        viewBind.ivDel.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_DEL) }
        viewBind.tvPoint.click { performKeyDown(KeyEvent.KEYCODE_NUMPAD_DOT) }
        //金额输入
        viewBind.etInput.setInputMoneyType()
        viewBind.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    // Deleting from the Editable inside afterTextChanged runs the watcher again,
                    // so mCallInput can fire twice for one keystroke, once with the raw text and
                    // once with the trimmed text.
                    if (it.length > 1 && it.contains(NPStringFog.decode("")) && !it.contains(NPStringFog.decode(""))) {//清除首个字符
                        it.delete(0, 1)
                    }
                    mCallInput?.invoke(it.toString())
                    // Recolours after every change, so the colour always reflects the current
                    // text.
                    this@NumberEditView.checkInput()
                }
            }
        })
        //快捷输入
        viewBind.tvQuick1.setOnClickListener { quickAdd(NPStringFog.decode("")) }
        // Each quick button adds its amount to the current value through quickAdd.
        viewBind.tvQuick2.setOnClickListener { quickAdd(NPStringFog.decode("")) }
        viewBind.tvQuick3.setOnClickListener { quickAdd(NPStringFog.decode("")) }
        viewBind.tvMax.setOnClickListener {
            CoinUtils.showBalance(
                viewBind.etInput, CoinTypeManager.getThirdDefaultCoinType()
            )
            // Moves the cursor to the end after the balance is written into the field.
            viewBind.etInput.selectionEnd()
        }
    }

    /**
     * Picks one colour when the value lies outside [min, max] and the other when inside; with min
     * "10" and max "100", text "150" gets the first colour and "50" the second. Both bounds are
     * inclusive.
     */
    private fun checkInput() {
        val range_min = mRangeMin.toDoubleMy()
        val range_max = mRangeMax.toDoubleMy()
        val num = "${viewBind.etInput.text}".toDoubleMy()
        if (num < range_min || num > range_max) {
            viewBind.etInput.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
        } else {
            viewBind.etInput.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
        }
    }

    private fun performKeyDown(keyCode: Int) {
        // Only a down event is dispatched; the EditText acts on it without a matching up event.
        viewBind.etInput.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
    }

    private fun quickAdd(add: String) {
        // With text "1.5" and add "2", curValue is 1.5 and lastValue is 3.5, whose string form is
        // then passed through to3point and delEnd0.
        var curValue = "${viewBind.etInput.text}".to3point().toDoubleMy()
        var lastValue = curValue + add.toDoubleMy()
        val result = lastValue.toString().to3point()
        // setText runs the TextWatcher, so mCallInput and the range colouring follow every quick
        // add.
        viewBind.etInput.setText(result.delEnd0())
        viewBind.etInput.selectionEnd()
    }

    /**
     * 不弹出系统键盘。
     */
    fun disableShowSoftInput(vararg editText: EditText) {
        // Looks up a public EditText method that takes a primitive boolean and calls it with false
        // on each given field.
        try {
            val cls = EditText::class.java
            val setShowSoftInputOnFocus = cls.getMethod(
                NPStringFog.decode(""),
                java.lang.Boolean.TYPE
            )
            setShowSoftInputOnFocus.isAccessible = true
            for (et in editText) {
                setShowSoftInputOnFocus.invoke(et, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置外部焦点
     */
    fun setEditFocus(hasFocus: Boolean) {
        // The focus listener in init does the rest, including showing or hiding the pad and
        // calling mCallFocus.
        if (hasFocus) {
            viewBind.etInput.requestFocus()
        } else {
            viewBind.etInput.clearFocus()
        }
    }

    /**
     * 设置输入值
     */
    fun setInputStr(value: String) {
        // Runs the TextWatcher as well; the cursor is moved only while focused, because no cursor
        // is shown otherwise.
        viewBind.etInput.setText(value)
        if (viewBind.etInput.hasFocus()) {
            viewBind.etInput.selectionEnd()
        }
    }

    /**
     * 变更最大最小值
     */
    fun setRangeMinMax(min: String, max: String) {
        // Rechecks at once so the colour matches the new bounds without waiting for the next edit.
        mRangeMin = min
        mRangeMax = max
        checkInput()
    }

}
