package rdc.live.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that keeps a single compound drawable together with its text when the text is centred: the
 * drawable and text are drawn as one block in the middle instead of the drawable at the edge.
 */
class DrawableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatTextView(context, attrs, defStyle) {

    override fun onDraw(canvas: Canvas) {
        val drawables = compoundDrawables
        val left = drawables[0]
        val right = drawables[2]
        val drawable = left ?: right
        if (drawable != null && (left == null || right == null)) {
            val textWidth = paint.measureText(text.toString())
            val body = textWidth + compoundDrawablePadding + drawable.bounds.width()
            val free = width - paddingLeft - paddingRight - body
            if (free > 0) {
                canvas.save()
                canvas.translate((if (left != null) free else -free) / 2f, 0f)
                super.onDraw(canvas)
                canvas.restore()
                return
            }
        }
        super.onDraw(canvas)
    }
}
