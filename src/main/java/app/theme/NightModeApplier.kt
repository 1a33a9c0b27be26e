/*
 * Applies a ThemeMode by passing its value to AppCompat's app-wide default night mode.
 */
package app.theme

import androidx.appcompat.app.AppCompatDelegate

object NightModeApplier : ThemeListener {
    override fun apply(mode: ThemeMode) {
        AppCompatDelegate.setDefaultNightMode(mode.value)
    }
}
