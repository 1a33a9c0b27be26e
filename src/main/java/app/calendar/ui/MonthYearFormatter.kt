/*
 * Labels a day as its monthName, then a space, then its year.
 */
package app.calendar.ui

import app.calendar.date.CalendarDay

object MonthYearFormatter : ((CalendarDay) -> String) {
    override fun invoke(day: CalendarDay): String = with(day) { "$monthName $year" }
}
