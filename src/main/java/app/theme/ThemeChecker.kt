package app.theme

interface ThemeChecker {
    fun isDarkMode(): Boolean
}
