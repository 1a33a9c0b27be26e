package rdc.live.common.util

import android.view.View

/**
 * A view shown by two conditions: its own visibility when bound ([bindSecond]) and a second one set later
 * ([setSecondVisible]); it is visible only while both are.
 */
object ViewMutilVisibleUtil {

    private val firstKey = "rdc.live.common.util.ViewMutilVisibleUtil".hashCode()

    @JvmStatic
    fun bindSecond(view: View) {
        view.setTag(firstKey, view.visibility)
    }

    @JvmStatic
    fun setSecondVisible(view: View, visibility: Int) {
        val first = view.getTag(firstKey) as? Int ?: View.VISIBLE
        view.visibility = if (first == View.VISIBLE) visibility else first
    }
}
