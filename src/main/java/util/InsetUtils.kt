package util

object InsetUtils {
    /** The keyboard's part of a bottom window inset: the inset less the stable (navigation bar) inset, when it has one. */
    fun clampInset(insetBottom: Int, stableInsetBottom: Int): Int =
        if (insetBottom < stableInsetBottom) insetBottom else insetBottom - stableInsetBottom
}
