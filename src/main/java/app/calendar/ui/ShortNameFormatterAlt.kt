/*
 * Returns day.shortName, which gives the same result as ShortNameFormatter.
 */
package app.calendar.ui

import app.calendar.date.CalendarDay

object ShortNameFormatterAlt : ((CalendarDay) -> String) {
    override fun invoke(day: CalendarDay): String = day.shortName
}
