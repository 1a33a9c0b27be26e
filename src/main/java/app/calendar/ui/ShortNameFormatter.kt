/*
 * Labels a day with its shortName property, returned unchanged.
 */
package app.calendar.ui

import app.calendar.date.CalendarDay

object ShortNameFormatter : ((CalendarDay) -> String) {
    override fun invoke(day: CalendarDay): String = day.shortName
}
