/*
 * ThemeListener that ignores every mode, leaving the current theme untouched.
 */
package app.theme

object NoOpThemeListener: ThemeListener {
    override fun apply(mode: ThemeMode) = Unit
}
