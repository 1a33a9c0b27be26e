package com.alnonia.module_member.main;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A question and its answer (common questions of the service page): a click on the question shows or hides the answer. */
public class ExpandableTextView extends LinearLayout {

    private final TextView mTitleView;
    private final TextView mContentView;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        mTitleView = new TextView(context);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setPadding(padding, padding, padding, padding);
        mContentView = new TextView(context);
        mContentView.setPadding(padding, 0, padding, padding);
        mContentView.setVisibility(GONE);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTitleView.setOnClickListener(v -> setExpanded(!isExpanded()));
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setText(CharSequence text) {
        mContentView.setText(text);
    }

    public boolean isExpanded() {
        return mContentView.getVisibility() == View.VISIBLE;
    }

    public void setExpanded(boolean expanded) {
        mContentView.setVisibility(expanded ? VISIBLE : GONE);
    }
}
