/*
 * A list item pairing a day with its top and bottom labels, both computed once when the item is
 * constructed.
 */
package app.calendar.model

import obfuse.NPStringFog
import app.calendar.date.CalendarDay
import app.calendar.util.formatLabel

data class DateLabelItem(
    override val id: String,
    val day: CalendarDay,
    val topLabelFormatter: ((CalendarDay) -> String)?,
    val bottomLabelFormatter: ((CalendarDay) -> String)?
) : IdentifiedItem(
    id
) {
    /**
     * A null formatter gives the decoded fallback string; otherwise the formatter's output goes
     * through formatLabel with the day's locale.
     */
    val topLabel = topLabelFormatter?.invoke(day)?.formatLabel(day.locale) ?: NPStringFog.decode("")
    val bottomLabel = bottomLabelFormatter?.invoke(day)?.formatLabel(day.locale) ?: NPStringFog.decode("")
}
