/*
 * Provides an on-screen numeric keypad that types into a caller-supplied EditText by sending it
 * key events. The Max, Clear and Bet buttons only forward to callbacks the caller sets. Until
 * mEditText and the callbacks are assigned after construction, taps on those keys do nothing. The
 * balance label follows AppBaseLiveData.balanceLiveData while the hosting activity lives, and
 * setBetEnable switches the bet area between its enabled and disabled looks.
 */
package com.alnonia.module_member.widget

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
import com.cv.impl.constant.AppBaseLiveData
import com.alnonia.module_member.databinding.MergeNumberKeyboard2Binding
import java.lang.reflect.Method
import rdc.live.common.ext.click
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.pressEffectDisable
import rdc.live.common.live.MyObserver
import rdc.live.common.util.CoinUtils

@SuppressLint("")
class NumberKeyboardView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Optional callbacks for the Bet, Clear and Max buttons; a null value makes that tap a no-op.
     */
    var mCallBet: (() -> Unit)? = null
    var mCallClear: (() -> Unit)? = null
    var mCallMax: (() -> Unit)? = null

    /**
     * Target of every digit, point and delete key; while it is null those key taps are dropped.
     */
    var mEditText: EditText? = null

    private val viewBind =
        MergeNumberKeyboard2Binding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(ColorUtil.parseColor(obfuse.NPStringFog.decode("")))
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

        viewBind.ivDel.setOnClickListener { performKeyDown(KeyEvent.KEYCODE_DEL) }
        viewBind.tvPoint.click { performKeyDown(KeyEvent.KEYCODE_NUMPAD_DOT) }

        viewBind.tvMax.click { mCallMax?.invoke() }

        viewBind.tvClear.click { mCallClear?.invoke() }

        viewBind.llBet.click { mCallBet?.invoke() }

        // The context must be an AppCompatActivity, or this cast throws while the view is being
        // built; the observer is bound to that activity's lifecycle, so balance updates stop once
        // it is destroyed.
        AppBaseLiveData.balanceLiveData.observe(context as AppCompatActivity, MyObserver(
            success = { balance ->
                CoinUtils.showBalanceWithPrefix(viewBind.tvBalance, balance)
            }
        ))

    }

    /**
     * Sends only an ACTION_DOWN event, so the EditText's own key handling inserts or deletes at
     * its current cursor as if a hardware key were pressed.
     */
    private fun performKeyDown(keyCode: Int) {
        mEditText?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
    }

    /**
     * Accepts any number of fields. If the method lookup fails, the exception is printed and no
     * field is changed. If one invoke fails partway, the fields already handled keep the new
     * setting.
     */
    fun disableShowSoftInput(vararg mEditText: EditText) {
        val cls = EditText::class.java
        val method: Method
        try {
            // Looks up a boolean EditText method reflectively and calls it with false on each field
            method = cls.getMethod(
                obfuse.NPStringFog.decode(""),
                java.lang.Boolean.TYPE
            )
            method.isAccessible = true
            mEditText.forEach {
                method.invoke(it, false)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Whether the keyboard is shown. */
    fun isShowing(): Boolean = visibility == View.VISIBLE

    /** Shows or hides the keyboard. */
    fun setVisible(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Enables or disables the bet row together with its bet and balance texts, and switches the
     * row between a 0.9 alpha press effect and no press effect.
     */
    fun setBetEnable(enable: Boolean) {
        viewBind.llBet.isEnabled = enable
        viewBind.tvBet.isEnabled = enable
        viewBind.tvBalance.isEnabled = enable
        if (enable) {
            viewBind.llBet.pressEffectAlpha(0.9f)
        }else{
            viewBind.llBet.pressEffectDisable()
        }
    }

    /** Puts the cursor back behind the amount after it was set from outside. */
    fun setDefaultNum() {
        // Setting the selection to text.length puts the cursor after the last character, so
        // following key taps append; an empty field gets position 0.
        mEditText?.let { it.setSelection(it.text.length) }
    }
}
