package app.calendar.res

/** Marks a helper that resolves dimen resources for the calendar widget. */
interface DimenResolver
