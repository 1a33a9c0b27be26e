/*
 * Shows a list of expandable question-and-answer rows. The titles and details come from two
 * parallel string-array resources, read once in the constructor. getCount follows the titles
 * array, and getView reads both arrays at the same position, so the details array needs at least
 * as many entries as the titles array. Each row view is inflated once and then reused through a
 * ViewHolder kept in the view's tag.
 */
package com.alnonia.module_member.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.cv.impl.config.AppConfig;
import com.alnonia.module_member.main.ExpandableTextView;

import obfuse.NPStringFog;

import rdc.l161.R;

public class ServiceComQAAdapter extends BaseAdapter {

    private final Context mContext;

    /**
     * Row titles; the length of this array sets the number of rows.
     */
    private final String[] mTitles;

    /**
     * Row details, read at the same index as mTitles.
     */
    private final String[] mDetails;

    public ServiceComQAAdapter(Context context) {
        mContext = context;
        mTitles = context.getResources().getStringArray(R.array.service_common_qa_title);
        mDetails = context.getResources().getStringArray(R.array.service_common_qa_detail);
    }


    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view already carries its ViewHolder in its tag, so the findViewById lookups
        // run only when a new row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(com.alnonia.module_member.R.layout.item_expand_text, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.expandableTextView = convertView.findViewById(com.alnonia.module_member.R.id.expand_text_view);
            viewHolder.llRoot = convertView.findViewById(com.alnonia.module_member.R.id.llRoot);
            viewHolder.vLine = convertView.findViewById(com.alnonia.module_member.R.id.vLine);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background and the divider, because a recycled view may have been
        // the last row before. For example, with 5 titles, position 4 gets the rounded-bottom
        // shape and no divider, and positions 0 to 3 get plain white with a divider.
        if (position == getCount() - 1) {
            viewHolder.llRoot.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r20_white_bottom);
            viewHolder.vLine.setVisibility(View.GONE);
        } else {
            viewHolder.llRoot.setBackgroundColor(Color.WHITE);
            viewHolder.vLine.setVisibility(View.VISIBLE);
        }
        // The replacement is applied only when AppConfig returns a non-empty value that differs
        // from a decoded constant. In that case every occurrence of a decoded marker in both the
        // title and the detail is swapped for it; otherwise the resource text is shown unchanged.
        String replaceDes = AppConfig.getReplaceDes();
        if (!TextUtils.isEmpty(replaceDes) && !TextUtils.equals(NPStringFog.decode(""), replaceDes)) {
            viewHolder.expandableTextView.setTitle(mTitles[position].replace(NPStringFog.decode(""),replaceDes));
            viewHolder.expandableTextView.setText(mDetails[position].replace(NPStringFog.decode(""), replaceDes));
        } else {
            viewHolder.expandableTextView.setTitle(mTitles[position]);
            viewHolder.expandableTextView.setText(mDetails[position]);
        }
        return convertView;
    }

    /**
     * Holds the child views of one row; its private constructor limits creation to the enclosing
     * adapter.
     */
    public static class ViewHolder {
         ExpandableTextView expandableTextView;
         LinearLayout llRoot;
         View vLine;

         private ViewHolder() {}
    }
}
