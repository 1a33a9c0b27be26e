package com.alnonia.module_member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnonia.module_member.R;

/**
 * A text folded to a few lines, with a toggle below it that unfolds or folds it; the toggle shows only
 * when the text is longer than the folded lines. Listeners hear each change of the state.
 */
public class ExpandableTextView1 extends LinearLayout {

    /** Hears the text being unfolded or folded. */
    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    private static final int COLLAPSED_LINES = 3;

    private final TextView mTvContent;
    private final TextView mTvToggle;
    private boolean mExpanded;
    private OnExpandStateChangeListener mListener;

    public ExpandableTextView1(Context context) {
        this(context, null);
    }

    public ExpandableTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTvContent = new TextView(context);
        mTvToggle = new TextView(context);
        addView(mTvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mTvToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTvToggle.setOnClickListener(v -> {
            setExpanded(!mExpanded);
            if (mListener != null) mListener.onExpandStateChanged(mTvContent, mExpanded);
        });
    }

    /** Shows [text], unfolded when [isExpanded]. */
    public void setText(CharSequence text, boolean isExpanded) {
        mTvContent.setText(text);
        setExpanded(isExpanded);
        mTvContent.post(() -> mTvToggle.setVisibility(
                mExpanded || mTvContent.getLineCount() > COLLAPSED_LINES ? VISIBLE : GONE));
    }

    public CharSequence getText() {
        return mTvContent.getText();
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        mListener = listener;
    }

    private void setExpanded(boolean expanded) {
        mExpanded = expanded;
        mTvContent.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        mTvToggle.setText(expanded ? R.string.收起 : R.string.展开);
    }
}
