package app.calendar.res

/** Marks a helper that resolves boolean resources for the calendar widget. */
interface BooleanResolver
