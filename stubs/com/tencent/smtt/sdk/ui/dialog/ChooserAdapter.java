// Stand-in for the X5 (TBS) SDK's com.tencent.smtt.sdk.ui.dialog.ChooserAdapter: the chooser dialog's list of apps
// able to open the intent (plus the dialog's own items and its custom item); tapping a row selects it and enables
// the dialog's buttons.
package com.tencent.smtt.sdk.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ChooserAdapter extends BaseAdapter {
    private final Context context;
    private final List<AppItem> rows = new ArrayList<>();
    private final AppChooserDialog dialog;
    private AppItem selected;

    public ChooserAdapter(Context context, Intent intent, AppItem customItem, List<AppItem> items, AppItem leadingItem,
                          AppChooserDialog dialog, ListView listView) {
        this.context = context;
        this.dialog = dialog;
        if (customItem != null) rows.add(customItem);
        if (items != null) rows.addAll(items);
        if (intent != null) {
            for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
                rows.add(new AppItem(context, info));
            }
        }
        if (leadingItem != null) {
            for (AppItem row : rows) {
                if (same(row, leadingItem)) selected = row;
            }
        }
    }

    private static boolean same(AppItem a, AppItem b) {
        return a.getPackageName() != null && a.getPackageName().equals(b.getPackageName())
                && String.valueOf(a.getLabel()).equals(String.valueOf(b.getLabel()));
    }

    public AppItem getSelectedItem() {
        return selected;
    }

    public ResolveInfo getResolveInfo(AppItem item) {
        return item == null ? null : item.getResolveInfo();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppItem item = rows.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DisplayUtil.dpToPixels(context, 12);
        row.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(item.getIcon());
        int size = DisplayUtil.dpToPixels(context, 48);
        row.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView label = new TextView(context);
        label.setText(item.getLabel());
        label.setPadding(pad, 0, 0, 0);
        row.addView(label);
        row.setBackgroundColor(item == selected ? Color.rgb(235, 235, 235) : Color.TRANSPARENT);
        row.setOnClickListener(v -> {
            selected = item;
            notifyDataSetChanged();
            dialog.setButtonsEnabled(true);
        });
        return row;
    }
}
