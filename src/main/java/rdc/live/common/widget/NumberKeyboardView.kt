/*
 * A numeric keypad view whose digit, point and delete buttons are sent as key events either to
 * whichever of four preset-amount fields has focus or to the EditText bound in mEditText. The four
 * presets exist twice: as tappable labels in llQuickTv and as editable fields in llQuickEt.
 * Visibility of llQuickEt alone marks edit mode, which enterQuickEdit and exitQuickEdit switch.
 * Leaving edit mode with a callback normalizes the four values, copies them back to both rows,
 * reports them and stores them through MMkvUtils; init reads them back. The host is notified
 * through the function fields and sees the balance through AppBaseLiveData.
 */
package rdc.live.common.widget

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged

import com.cv.impl.constant.AppBaseLiveData
import com.cv.impl.ext.xmlToString

import lib3.common.databinding.MergeNumberKeyboardBinding

import obfuse.NPStringFog

import rdc.live.common.ext.click
import rdc.live.common.ext.delEnd0
import rdc.live.common.ext.gone
import rdc.live.common.ext.isVisible
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.pressEffectDisable
import rdc.live.common.ext.selectionEnd
import rdc.live.common.ext.visible
import rdc.live.common.live.MyObserver
import rdc.live.common.util.CoinUtils
import rdc.live.common.util.MMkvUtils
import rdc.live.common.util.MyString

/**
 * 数字键盘
 */
@SuppressLint("")
class NumberKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this as parent puts the layout's views straight into this ConstraintLayout.
     */
    private val viewBind: MergeNumberKeyboardBinding =
        MergeNumberKeyboardBinding.inflate(LayoutInflater.from(context), this)

    //绑定的editText
    var mEditText: EditText? = null
    /**
     * Called when llBet is clicked.
     */
    var mCallBet: (() -> Unit)? = null
    /**
     * Called when tvMax is clicked.
     */
    var mCallMax: (() -> Unit)? = null
    /**
     * Gets the trimmed text of a preset field after any change to it. This includes the setText
     * calls in exitQuickEdit, but not those in init, because no caller can set this before the
     * constructor ends.
     */
    var mCallQuick: ((String) -> Unit)? = null
    /**
     * Gets the four presets joined into the same string that exitQuickEdit saves.
     */
    var mCallQuickDone: ((String) -> Unit)? = null
    /**
     * Gets the preset field whose focus changed, and a flag that is true only if that field gained
     * focus while llQuickEt is visible.
     */
    var mCallQuickFloat: ((View, Boolean) -> Unit)? = null

    /**
     * The edit row is made visible before requestFocus, so the focus listener of etQuick1 passes
     * true to mCallQuickFloat.
     */
    internal fun enterQuickEdit() {
        viewBind.llQuickTv.gone()
        viewBind.llQuickEt.visible()
        viewBind.tvEdit.text = xmlToString(com.cv.impl.R.string.完成编辑)
        viewBind.tvClear.text = xmlToString(com.cv.impl.R.string.预设)
        // The fields stay disabled outside edit mode (see init), so they can only be focused after
        // this.
        viewBind.etQuick1.isEnabled = true
        viewBind.etQuick2.isEnabled = true
        viewBind.etQuick3.isEnabled = true
        viewBind.etQuick4.isEnabled = true

        viewBind.etQuick1.requestFocus()
        selectionEnd(viewBind.etQuick1)
    }

    /**
     * When callBack is false, only the view state is reset: field contents are not copied to the
     * labels, reported or saved.
     */
    internal fun exitQuickEdit(callBack: Boolean) {
        viewBind.llQuickTv.visible()
        viewBind.llQuickEt.gone()
        viewBind.etQuick1.isEnabled = false
        viewBind.etQuick2.isEnabled = false
        viewBind.etQuick3.isEnabled = false
        viewBind.etQuick4.isEnabled = false
        viewBind.tvEdit.text = xmlToString(com.cv.impl.R.string.快捷)
        viewBind.tvClear.text = xmlToString(com.cv.impl.R.string.清空)
        if (callBack) {
            var s1 = viewBind.etQuick1.text.toString().trim().delEnd0()
            var s2 = viewBind.etQuick2.text.toString().trim().delEnd0()
            var s3 = viewBind.etQuick3.text.toString().trim().delEnd0()
            var s4 = viewBind.etQuick4.text.toString().trim().delEnd0()
            // A blank value, or one equal to the decoded compare value, is replaced by the decoded
            // default. This way the label, the field and the saved string all get the same text.
            if (s1.isBlank() || s1 == NPStringFog.decode("")) {
                s1 = NPStringFog.decode("")
            }
            if (s2.isBlank() || s2 == NPStringFog.decode("")) {
                s2 = NPStringFog.decode("")
            }
            if (s3.isBlank() || s3 == NPStringFog.decode("")) {
                s3 = NPStringFog.decode("")
            }
            if (s4.isBlank() || s4 == NPStringFog.decode("")) {
                s4 = NPStringFog.decode("")
            }
            viewBind.tvQuick1.text = s1
            viewBind.tvQuick2.text = s2
            viewBind.tvQuick3.text = s3
            viewBind.tvQuick4.text = s4

            // These setText calls fire each field's doAfterTextChanged listener, so mCallQuick
            // runs once per field here.
            viewBind.etQuick1.setText(s1)
            viewBind.etQuick2.setText(s2)
            viewBind.etQuick3.setText(s3)
            viewBind.etQuick4.setText(s4)

            // mCallQuickDone is called before the value is saved, with the same string that is
            // saved.
            mCallQuickDone?.invoke(s1 + "" + s2 + "" + s3 + "" + s4)
            MMkvUtils.setHotKeyMoney(s1 + "" + s2 + "" + s3 + "" + s4)//保存
        }
    }

    /**
     * Sets the tvClear label from focus: any focused preset field gives the preset label,
     * otherwise the clear label.
     */
    private fun checkFocus() {
        if (viewBind.etQuick1.hasFocus() ||
            viewBind.etQuick2.hasFocus() ||
            viewBind.etQuick3.hasFocus() ||
            viewBind.etQuick4.hasFocus()
        ) {
            viewBind.tvClear.text = xmlToString(com.cv.impl.R.string.预设)
        } else {
            viewBind.tvClear.text = xmlToString(com.cv.impl.R.string.清空)
        }
    }

    /**
     * Fields are checked in order 1 to 4 and the first focused one gets the event. Only an
     * ACTION_DOWN event is built. If no field has focus and mEditText is null, the press does
     * nothing.
     */
    internal fun performKeyDown(keyCode: Int) {
        when {
            viewBind.etQuick1.hasFocus() -> {
                viewBind.etQuick1.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
            }
            viewBind.etQuick2.hasFocus() -> {
                viewBind.etQuick2.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
            }
            viewBind.etQuick3.hasFocus() -> {
                viewBind.etQuick3.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
            }
            viewBind.etQuick4.hasFocus() -> {
                viewBind.etQuick4.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
            }
            else -> {
                mEditText?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
            }
        }
    }

    /**
     * The context must be an AppCompatActivity, because the balance observer below casts it. Any
     * other context throws ClassCastException.
     */
    init {
        setBackgroundColor(ColorUtil.parseColor(NPStringFog.decode("")))
        disableShowSoftInput(viewBind.etQuick1, viewBind.etQuick2, viewBind.etQuick3, viewBind.etQuick4)

        viewBind.etQuick1.isEnabled = false
        viewBind.etQuick2.isEnabled = false
        viewBind.etQuick3.isEnabled = false
        viewBind.etQuick4.isEnabled = false

        // All four listeners report through the single mCallQuick, so the caller cannot tell which
        // field changed.
        viewBind.etQuick1.doAfterTextChanged {
            mCallQuick?.invoke(it.toString().trim())
        }
        viewBind.etQuick2.doAfterTextChanged {
            mCallQuick?.invoke(it.toString().trim())
        }
        viewBind.etQuick3.doAfterTextChanged {
            mCallQuick?.invoke(it.toString().trim())
        }
        viewBind.etQuick4.doAfterTextChanged {
            mCallQuick?.invoke(it.toString().trim())
        }

        // checkFocus runs on both gaining and losing focus, so the tvClear label follows focus as
        // it moves between fields.
        viewBind.etQuick1.setOnFocusChangeListener { v, hasFocus ->
            checkFocus()
            mCallQuickFloat?.invoke(v, hasFocus && viewBind.llQuickEt.isVisible())
        }
        viewBind.etQuick2.setOnFocusChangeListener { v, hasFocus ->
            checkFocus()
            mCallQuickFloat?.invoke(v, hasFocus && viewBind.llQuickEt.isVisible())
        }
        viewBind.etQuick3.setOnFocusChangeListener { v, hasFocus ->
            checkFocus()
            mCallQuickFloat?.invoke(v, hasFocus && viewBind.llQuickEt.isVisible())
        }
        viewBind.etQuick4.setOnFocusChangeListener { v, hasFocus ->
            checkFocus()
            mCallQuickFloat?.invoke(v, hasFocus && viewBind.llQuickEt.isVisible())
        }

        viewBind.tv0.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_0) }
        viewBind.tv1.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_1) }
        viewBind.tv2.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_2) }
        viewBind.tv3.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_3) }
        viewBind.tv4.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_4) }
        viewBind.tv5.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_5) }
        viewBind.tv6.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_6) }
        viewBind.tv7.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_7) }
        viewBind.tv8.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_8) }
        viewBind.tv9.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_9) }

        // In edit mode a label tap is passed to its field. Otherwise the label's trimmed,
        // delEnd0-processed text replaces the whole contents of mEditText.
        viewBind.tvQuick1.click {
            if (viewBind.llQuickEt.isVisible()) {
                viewBind.etQuick1.performClick()
            } else {
                mEditText?.setText(viewBind.tvQuick1.text.toString().trim().delEnd0())
            }
        }
        viewBind.tvQuick2.click {
            if (viewBind.llQuickEt.isVisible()) {
                viewBind.etQuick2.performClick()
            } else {
                mEditText?.setText(viewBind.tvQuick2.text.toString().trim().delEnd0())
            }
        }
        viewBind.tvQuick3.click {
            if (viewBind.llQuickEt.isVisible()) {
                viewBind.etQuick3.performClick()
            } else {
                mEditText?.setText(viewBind.tvQuick3.text.toString().trim().delEnd0())
            }
        }
        viewBind.tvQuick4.click {
            if (viewBind.llQuickEt.isVisible()) {
                viewBind.etQuick4.performClick()
            } else {
                mEditText?.setText(viewBind.tvQuick4.text.toString().trim().delEnd0())
            }
        }

        viewBind.ivDel.setOnClickListener {
            performKeyDown(KeyEvent.KEYCODE_DEL)
        }
        viewBind.tvPoint.click {
            performKeyDown(KeyEvent.KEYCODE_PERIOD)
        }

        // tvEdit acts as a toggle. Leaving edit mode through it always saves and reports.
        viewBind.tvEdit.click {
            if (viewBind.llQuickEt.isVisible()) {
                exitQuickEdit(true)
            } else {
                enterQuickEdit()
            }
        }
        viewBind.tvMax.click {
            mCallMax?.invoke()
        }
        // With a preset field focused, tvClear blanks all four and exits with callBack true, so
        // each becomes the normalized default and that is saved. Otherwise only mEditText is
        // emptied.
        viewBind.tvClear.click {
            if (viewBind.etQuick1.hasFocus() || viewBind.etQuick2.hasFocus() || viewBind.etQuick3.hasFocus() || viewBind.etQuick4.hasFocus()) {
                viewBind.etQuick1.setText("")
                viewBind.etQuick2.setText("")
                viewBind.etQuick3.setText("")
                viewBind.etQuick4.setText("")
                exitQuickEdit(true)
            } else {
                mEditText?.setText("")
            }
        }
        viewBind.llBet.click {
            mCallBet?.invoke()
        }

        //显示余额
        AppBaseLiveData.balanceLiveData.observe(context as AppCompatActivity, MyObserver {
            CoinUtils.showBalanceWithPrefix(viewBind.tvBalance, it)
        })

        viewBind.tvEdit.text = xmlToString(com.cv.impl.R.string.快捷)
        viewBind.tvClear.text = xmlToString(com.cv.impl.R.string.清空)
        // Splitting the stored string and padding it with four empty entries means indexes 0 to 3
        // always exist. For example, a stored value that splits into two parts fills slots 3 and 4
        // with empty text.
        val tempMoney = MMkvUtils.getHotKeyMoney().split(NPStringFog.decode("")) + List(4) { "" } // an index past the end reads as empty
        val s1 = MyString.valueOf(tempMoney[0]).delEnd0()
        val s2 = MyString.valueOf(tempMoney[1]).delEnd0()
        val s3 = MyString.valueOf(tempMoney[2]).delEnd0()
        val s4 = MyString.valueOf(tempMoney[3]).delEnd0()
        viewBind.tvQuick1.text = s1
        viewBind.tvQuick2.text = s2
        viewBind.tvQuick3.text = s3
        viewBind.tvQuick4.text = s4

        // mCallQuick is still null at this point, so restoring these fields notifies nobody.
        viewBind.etQuick1.setText(s1)
        viewBind.etQuick2.setText(s2)
        viewBind.etQuick3.setText(s3)
        viewBind.etQuick4.setText(s4)
    }

    companion object {
        const val mNumDefaultQuick1 = ""
        const val mNumDefaultQuick2 = ""
        const val mNumDefaultQuick3 = ""
        const val mNumDefaultQuick4 = ""
    }


    /**
     * 禁止弹出系统默认输入法
     */
    fun disableShowSoftInput(vararg editTexts: EditText) {
        // Looks up a public EditText method that takes one boolean, by a decoded name, and calls
        // it with false on each given field. Any exception is printed and swallowed, so the fields
        // stay unchanged if the lookup fails.
        try {
            val cls = EditText::class.java
            val method = cls.getMethod(NPStringFog.decode(""), Boolean::class.javaPrimitiveType)
            method.isAccessible = true
            for (editText in editTexts) {
                method.invoke(editText, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 外面输入快捷输入框
     */
    fun enterQuickEditByOut() {
        // Calls enterQuickEdit with no check, so calling it again while already in edit mode just
        // refocuses etQuick1.
        enterQuickEdit()
    }

    /**
     * 外面退出快捷输入框
     */
    fun exitQuickEditByOut() {
        // Only acts in edit mode, so calling it outside edit mode does not overwrite or re-save
        // the presets.
        if (isEditMode()) {
            exitQuickEdit(true)
        }
    }

    /**
     * 外面快捷输入框是否开启了
     */
    fun isEditMode(): Boolean {
        // This is the one test of edit mode; the tvEdit, label-tap and focus handlers all depend
        // on it.
        return viewBind.llQuickEt.isVisible()
    }

    /**
     * Enables or disables the bet row and its text, and switches its press feedback between alpha
     * 0.9 and none.
     */
    fun setBetEnable(betEnable: Boolean) {
        viewBind.llBet.isEnabled = betEnable
        viewBind.tvBet.isEnabled = betEnable
        viewBind.tvBalance.isEnabled = betEnable
        if (betEnable) {
            viewBind.llBet.pressEffectAlpha(0.9f)
        } else {
            viewBind.llBet.pressEffectDisable()
        }
    }
}
