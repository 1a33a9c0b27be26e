package app.theme

interface ThemeListener {
    fun apply(mode: ThemeMode)
}
