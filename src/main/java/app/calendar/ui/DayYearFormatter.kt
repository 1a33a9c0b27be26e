/*
 * Labels a day with its dayName and a shortened year.
 */
package app.calendar.ui

import obfuse.NPStringFog
import app.calendar.date.CalendarDay

object DayYearFormatter : ((CalendarDay) -> String) {
    override fun invoke(day: CalendarDay): String {
        // substring(2) drops the first two digits, so 2024 becomes 24.
        return with(day) { String.format(NPStringFog.decode(""), dayName, year.toString().substring(2)) }
    }
}
