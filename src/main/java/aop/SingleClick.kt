package aop

/**
 * Marks a click handler that must not run again within [value] milliseconds. The project's click-throttle
 * aspect (woven in at build time) reads it; without that weaving the marked handlers throttle themselves
 * (QuestionableOrderFragment.startFragment keeps its own last-click time).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SingleClick(val value: Long = 1000)
