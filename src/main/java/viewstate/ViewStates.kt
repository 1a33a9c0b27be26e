package viewstate

import android.view.View
import android.widget.Checkable

/** View state helpers. */
object ViewStates {

    /** Flips a view's checked state (its selected state when the view isn't Checkable). */
    @JvmStatic
    fun toggleChecked(view: View) {
        if (view is Checkable) view.toggle() else view.isSelected = !view.isSelected
    }
}
