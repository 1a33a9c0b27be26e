package app.calendar.date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** One day shown by the calendar strip, with its names in [locale]. */
data class CalendarDay(val calendar: Calendar, val locale: Locale = Locale.getDefault()) {
    val year: Int get() = calendar.get(Calendar.YEAR)
    val dayOfMonth: Int get() = calendar.get(Calendar.DAY_OF_MONTH)
    val monthName: String get() = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, locale) ?: ""
    val weekdayName: String get() = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale) ?: ""
    val shortName: String get() = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale) ?: ""
    val dayName: String get() = SimpleDateFormat("MMM d", locale).format(calendar.time)
}
