/*
 * Keeps every row of a GridView visible when it is placed inside another scrolling view, by
 * changing only the height it is measured with.
 */
package rdc.live.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with an unbounded height so every row is shown inside a scrolling parent
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        // Shifting by 2 gives the largest size a MeasureSpec can carry, because its top two bits
        // hold the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
