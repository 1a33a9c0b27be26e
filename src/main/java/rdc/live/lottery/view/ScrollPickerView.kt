package rdc.live.lottery.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The picker view of the order-type layout (activity_select_order_type); its binding only looks it up. */
class ScrollPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
