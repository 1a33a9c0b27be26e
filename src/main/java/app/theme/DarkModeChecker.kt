/*
 * Decides dark mode from AppCompat's app-wide night mode when it is explicitly yes or no; any
 * other mode falls back to masking the night bits out of the context's current uiMode.
 */
package app.theme

import android.content.Context
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatDelegate

class DarkModeChecker(val context: Context) : ThemeChecker {
    override fun isDarkMode(): Boolean {
        val nightMode = AppCompatDelegate.getDefaultNightMode()
        return when {
            nightMode == AppCompatDelegate.MODE_NIGHT_NO -> false
            nightMode == AppCompatDelegate.MODE_NIGHT_YES -> true
            else -> {
                (context.resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
        }
    }
}
