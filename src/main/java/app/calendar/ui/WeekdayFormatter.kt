/*
 * Labels a day with its weekdayName property, returned unchanged.
 */
package app.calendar.ui

import app.calendar.date.CalendarDay

object WeekdayFormatter : ((CalendarDay) -> String) {
    override fun invoke(day: CalendarDay): String {
        return with(day) { weekdayName }
    }
}
