package app.calendar.util

import java.util.Locale

/** A label as the calendar shows it: first letter in title case for [locale]. */
fun String.formatLabel(locale: Locale): String = replaceFirstChar { it.titlecase(locale) }
