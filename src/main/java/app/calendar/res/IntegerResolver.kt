package app.calendar.res

/** Marks a helper that resolves integer resources for the calendar widget. */
interface IntegerResolver
