package app.calendar.res

/** Marks a helper that resolves string resources for the calendar widget. */
interface StringResolver
