package app.calendar.res

/** Marks a helper that resolves color resources for the calendar widget. */
interface ColorResolver
