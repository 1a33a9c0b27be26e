package com.alnonia.module_member.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** A text showing its first lines until tapped, then all of it (and back); the listener hears each change. */
class ExpandableTextView1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    private var expanded = false
    private var onExpandStateChange: ((View, Boolean) -> Unit)? = null

    init {
        setOnClickListener {
            expanded = !expanded
            showState()
            onExpandStateChange?.invoke(this, expanded)
        }
    }

    fun setText(text: CharSequence, expanded: Boolean) {
        this.expanded = expanded
        setText(text)
        showState()
    }

    fun setOnExpandStateChangeListener(listener: (View, Boolean) -> Unit) {
        onExpandStateChange = listener
    }

    private fun showState() {
        maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
    }

    companion object {
        private const val COLLAPSED_LINES = 4
    }
}
