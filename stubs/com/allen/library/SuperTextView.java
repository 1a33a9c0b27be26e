// Stand-in for SuperTextView (com.allen.library.SuperTextView, not served): a row with a label on the left
// and a value on the right.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SuperTextView extends FrameLayout {
    private final TextView left;
    private final TextView right;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        left = new TextView(context);
        right = new TextView(context);
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public SuperTextView setLeftString(CharSequence text) {
        left.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        right.setText(text);
        return this;
    }

    public String getLeftString() {
        return left.getText().toString();
    }

    public String getRightString() {
        return right.getText().toString();
    }
}
