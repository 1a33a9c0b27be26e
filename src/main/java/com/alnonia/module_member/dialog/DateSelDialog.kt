/*
 * Lets the user pick either a day range (start and end) or a single month, and passes the result
 * to confirmCallback as two date strings. initView does all the wiring: it fills in default dates,
 * limits the three pickers to the last 30 days up to now, and ties each picker's listener to a
 * text view whose text the submit handler later reads back and splits. Dates are ordered year
 * first when DateUtil.isZH_CN() is true and day or month first otherwise, so every split index
 * below depends on that flag. startDate, endDate and currentMonth are read only inside initView.
 */
package com.alnonia.module_member.dialog

import rdc.live.common.util.ColorUtil
import android.annotation.SuppressLint
import android.graphics.Color
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.TimeUtils
import com.cv.impl.ext.xmlToast
import com.alnonia.module_member.R
import com.alnonia.module_member.databinding.DialogDateSelBinding
import com.alnonia.module_member.utils.DateUtil
import java.text.SimpleDateFormat
import java.util.Locale
import obfuse.NPStringFog
import rdc.live.common.base.BaseBindFragmentDialog
import rdc.live.common.ext.click
import rdc.live.common.ext.gone
import rdc.live.common.ext.pressEffectAlpha
import rdc.live.common.ext.visible

class DateSelDialog : BaseBindFragmentDialog<DialogDateSelBinding>() {
    companion object {
        /**
         * The outside flag goes straight to setCanTouchOutside; it defaults to true.
         */
        fun newInstance(outside: Boolean = true): DateSelDialog {
            val fragment = DateSelDialog()
            fragment.setCanTouchOutside(outside)
            return fragment
        }
    }

    /**
     * Called after the dialog is dismissed by the cancel button only, not by confirm.
     */
    var cancelCallback: (() -> Unit)? = null
    /**
     * Receives a start and an end date string; in day mode these are the two text views' contents
     * as shown.
     */
    var confirmCallback: ((String, String) -> Unit)? = null

    /**
     * Caller-supplied initial range in DateUtil.formatFrontOne() format; if either one is blank,
     * initView replaces both.
     */
    var startDate = ""
    var endDate = ""
    /**
     * When blank, initView fills it with today's full date in the same format, and it becomes the
     * first month text shown.
     */
    var currentMonth: String = ""

    @SuppressLint("")
    override fun initView() {
        viewBindingDialog.tvSubmit.pressEffectAlpha()
        viewBindingDialog.tvCancel.pressEffectAlpha()
        viewBindingDialog.tvSelByDay.pressEffectAlpha()
        viewBindingDialog.tvSelByMonth.pressEffectAlpha()
        viewBindingDialog.tvCancel.pressEffectAlpha()
        viewBindingDialog.tvSubmit.click {
            // Month mode is detected only from whether the month panel is visible.
            if (viewBindingDialog.clSelMonth.isVisible) {
                val time = DateUtil.formatUTC(System.currentTimeMillis(), DateUtil.formatFrontOne())
                // Today's date split into parts: the day sits at index 2 when isZH_CN() is true
                // and at index 0 otherwise, and the month sits at index 1 either way.
                val timeValues = time.split(NPStringFog.decode(""))
                // The month text is written year then month in the Chinese ordering and month then
                // year otherwise, so the month sits at index 1 or 0 to match.
                val selDay = viewBindingDialog.tvSelMonth.text.toString()
                    .split(NPStringFog.decode(""))[if (DateUtil.isZH_CN()) 1 else 0]
                // Only the month number is compared, so the same month number in another year
                // counts as the current month.
                if (timeValues[1] == selDay) {
                    //选中为当前月份
                    val time2 = DateUtil.formatUTC(System.currentTimeMillis(), DateUtil.formatFrontOne())
                    // The first argument is the month text with a fixed piece added after it
                    // (Chinese ordering) or before it; the second is today's date.
                    confirmCallback?.invoke(
                        if (DateUtil.isZH_CN()) viewBindingDialog.tvSelMonth.text.toString() + NPStringFog.decode("")
                        else NPStringFog.decode("") + viewBindingDialog.tvSelMonth.text.toString(),
                        time2
                    )
                } else {
                    //选中为其他月份
                    val time1with = DateUtil.formatUTC(
                        System.currentTimeMillis() - 30L * 24 * 3600 * 1000,
                        DateUtil.formatFrontOne()
                    )
                    // Goes back as many days as today's day field holds: on day 15 this is now
                    // minus 15 × 86,400,000 ms.
                    val time2with = DateUtil.formatUTC(
                        System.currentTimeMillis() - (if (DateUtil.isZH_CN()) timeValues[2] else timeValues[0]).toLong() * 24 * 3600 * 1000,
                        DateUtil.formatFrontOne()
                    )
                    confirmCallback?.invoke(time1with, time2with)
                }
            } else {
                val startTime: String = viewBindingDialog.tvStartDay.text.toString()
                val endTime: String = viewBindingDialog.tvEndDay.text.toString()
                // Both texts are parsed with the same format and compared in milliseconds, so
                // equal dates are allowed through.
                if (TimeUtils.string2Millis(
                        startTime,
                        DateUtil.formatFrontOne()
                    ) > TimeUtils.string2Millis(
                        endTime,
                        DateUtil.formatFrontOne()
                    )
                ) {
                    // An invalid range shows a toast and returns early, leaving the dialog open
                    // without calling confirmCallback.
                    rdc.l161.R.string.开始日期不能大于结束日期.xmlToast()
                    return@click
                }
                confirmCallback?.invoke(startTime, endTime)
            }
            // Reached by both modes after a successful confirm.
            this@DateSelDialog.dismissAllowingStateLoss()
        }
        viewBindingDialog.tvCancel.click {
            // The dialog is dismissed before cancelCallback runs.
            this@DateSelDialog.dismissAllowingStateLoss()
            cancelCallback?.invoke()
        }

        // Both dates are reset together, so a half-filled range never survives: the default is
        // yesterday to today.
        if (startDate.isBlank() || endDate.isBlank()) {
            startDate = DateUtil.formatUTC(
                System.currentTimeMillis() - 1 * 24 * 3600 * 1000,
                DateUtil.formatFrontOne()
            )
            endDate = DateUtil.formatUTC(System.currentTimeMillis(), DateUtil.formatFrontOne())
        }

        // Fills the month text with today's full date so the text view never starts empty.
        if (currentMonth.isBlank()) {
            currentMonth = DateUtil.formatUTC(System.currentTimeMillis(), DateUtil.formatFrontOne())
        }
        //时间选择
        val time1st = DateUtil.formatUTC(
            System.currentTimeMillis() - 30L * 24 * 3600 * 1000,
            SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault())
        )
        // All four bounds span the same window, from 30 days before now to now; they differ only
        // in the format passed to each.
        val time1stMonth = DateUtil.formatUTC(
            System.currentTimeMillis() - 30L * 24 * 3600 * 1000,
            SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault())
        )
        val timeCurrent = DateUtil.formatUTC(
            System.currentTimeMillis(),
            SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault())
        )
        val timeCurrentMonth = DateUtil.formatUTC(
            System.currentTimeMillis(),
            SimpleDateFormat(NPStringFog.decode(""), Locale.getDefault())
        )
        if (DateUtil.isZH_CN()) {
            // In the Chinese ordering the stored dates already match the picker's order and are
            // passed unchanged.
            viewBindingDialog.pickerViewStartDay.setDate(time1st, timeCurrent, startDate)
            viewBindingDialog.pickerViewEndDay.setDate(time1st, timeCurrent, endDate)
            val selMonths: List<String> = endDate.split(NPStringFog.decode(""))
            // The month picker starts from the end date's first two parts.
            viewBindingDialog.pickerViewSelMonth.setDate(time1stMonth, timeCurrentMonth, selMonths[0] + "" + selMonths[1]) //取结束日期为月份选择默认值
        } else {
            // Here the stored dates are day first, so parts 2, 1 and 0 are rebuilt in reverse to
            // give the picker year first.
            val previousTimes: List<String> = startDate.split(NPStringFog.decode(""))
            val currentTimes: List<String> = endDate.split(NPStringFog.decode(""))
            viewBindingDialog.pickerViewStartDay.setDate(
                time1st,
                timeCurrent,
                previousTimes[2] + "" + previousTimes[1] + "" + previousTimes[0]
            )
            viewBindingDialog.pickerViewEndDay.setDate(
                time1st,
                timeCurrent,
                currentTimes[2] + "" + currentTimes[1] + "" + currentTimes[0]
            )
            viewBindingDialog.pickerViewSelMonth.setDate(
                time1stMonth,
                timeCurrentMonth,
                currentTimes[2] + "" + currentTimes[1]
            )
        }

        //时间类型选择
        viewBindingDialog.tvSelByDay.click {
            // Tapping either type button always switches to the other mode: a tap that does not
            // match the current state is forwarded to the other button.
            if (viewBindingDialog.clSelMonth.isVisible) {
                viewBindingDialog.tvSelByDay.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                viewBindingDialog.tvSelByMonth.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                viewBindingDialog.ivType.setImageResource(R.drawable.ic_arrow_change_left)
                viewBindingDialog.clStartDay.visible()
                viewBindingDialog.clEndDay.visible()
                viewBindingDialog.clSelMonth.gone()
            } else {
                viewBindingDialog.tvSelByMonth.performClick()
            }
        }
        // Mirror of the day button: switches to month mode, or forwards the tap when month mode is
        // already showing.
        viewBindingDialog.tvSelByMonth.click {
            if (viewBindingDialog.clSelMonth.isVisible) {
                viewBindingDialog.tvSelByDay.performClick()
            } else {
                viewBindingDialog.tvSelByDay.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                viewBindingDialog.tvSelByMonth.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                viewBindingDialog.ivType.setImageResource(R.drawable.ic_arrow_change_right)
                viewBindingDialog.clStartDay.gone()
                viewBindingDialog.clEndDay.gone()
                viewBindingDialog.clSelMonth.visible()
            }
        }
        // Toggles the start picker; opening it closes the end picker, so at most one day picker is
        // open at a time.
        viewBindingDialog.tvHintStartDay.click {
            if (viewBindingDialog.flSelStartDay.isVisible) {
                viewBindingDialog.tvStartDay.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                viewBindingDialog.flSelStartDay.gone()
            } else {
                viewBindingDialog.tvStartDay.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                viewBindingDialog.tvEndDay.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                viewBindingDialog.flSelStartDay.visible()
                viewBindingDialog.flSelEndDay.gone()
            }
        }
        // Same toggle for the end picker, closing the start picker when opening.
        viewBindingDialog.tvHintEndDay.click {
            if (viewBindingDialog.flSelEndDay.isVisible) {
                viewBindingDialog.tvEndDay.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                viewBindingDialog.flSelEndDay.gone()
            } else {
                viewBindingDialog.tvStartDay.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                viewBindingDialog.tvEndDay.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
                viewBindingDialog.flSelStartDay.gone()
                viewBindingDialog.flSelEndDay.visible()
            }
        }
        // Initial state: day mode with both day pickers closed and the month panel hidden.
        viewBindingDialog.flSelStartDay.gone()
        viewBindingDialog.flSelEndDay.gone()
        viewBindingDialog.clSelMonth.gone()
        // Picker values are read as year, month and day at indexes 0 to 2; changes are ignored
        // while the start picker's panel is hidden.
        viewBindingDialog.pickerViewStartDay.setListener { values: IntArray ->
            if (viewBindingDialog.flSelStartDay.isVisible) {
                // Values below 10 take a separate branch from two-digit values before joining.
                val yearValue: String = if (values[0] < 10) {
                    "" + values[0]
                } else {
                    values[0].toString()
                }
                val monValue: String = if (values[1] < 10) {
                    "" + values[1]
                } else {
                    values[1].toString()
                }
                val dayValue: String = if (values[2] < 10) {
                    "" + values[2]
                } else {
                    values[2].toString()
                }
                // Written year first (Chinese ordering) or day first, the same order that submit
                // and picker setup split on.
                if (DateUtil.isZH_CN()) {
                    viewBindingDialog.tvStartDay.text = yearValue + "" + monValue + "" + dayValue
                } else {
                    viewBindingDialog.tvStartDay.text = dayValue + "" + monValue + "" + yearValue
                }
            }
        }

        // Same conversion as the start picker, but writes the end text and acts only while the end
        // panel is visible.
        viewBindingDialog.pickerViewEndDay.setListener { values: IntArray ->
            if (viewBindingDialog.flSelEndDay.isVisible) {
                val yearValue: String = if (values[0] < 10) {
                    "" + values[0]
                } else {
                    values[0].toString()
                }
                val monValue: String = if (values[1] < 10) {
                    "" + values[1]
                } else {
                    values[1].toString()
                }
                val dayValue: String = if (values[2] < 10) {
                    "" + values[2]
                } else {
                    values[2].toString()
                }
                if (DateUtil.isZH_CN()) {
                    viewBindingDialog.tvEndDay.text = yearValue + "" + monValue + "" + dayValue
                } else {
                    viewBindingDialog.tvEndDay.text = dayValue + "" + monValue + "" + yearValue
                }
            }
        }

        // Builds year+month or month+year text, the layout that submit splits to find the month.
        viewBindingDialog.pickerViewSelMonth.setListener { values: IntArray ->
            if (viewBindingDialog.flSelMonth.isVisible) {
                val yearValue: String = if (values[0] < 10) {
                    "" + values[0]
                } else {
                    values[0].toString()
                }
                val monValue: String = if (values[1] < 10) {
                    "" + values[1]
                } else {
                    values[1].toString()
                }
                if (DateUtil.isZH_CN()) {
                    viewBindingDialog.tvSelMonth.text = yearValue + "" + monValue
                } else {
                    viewBindingDialog.tvSelMonth.text = monValue + "" + yearValue
                }
            }
        }
        // The texts are filled from the defaults after the listeners are set, so they show the
        // resolved start, end and month values.
        viewBindingDialog.tvStartDay.text = startDate
        viewBindingDialog.tvEndDay.text = endDate
        viewBindingDialog.tvSelMonth.text = currentMonth
        viewBindingDialog.tvStartDay.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
        viewBindingDialog.tvEndDay.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")))
    }

    fun show(manager: FragmentManager) {
        // Shows the dialog under a fixed tag.
        show(manager, NPStringFog.decode(""))
    }

}
