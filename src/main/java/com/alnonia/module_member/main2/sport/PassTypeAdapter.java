package com.alnonia.module_member.main2.sport;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alnonia.module_member.bean.net.PassInfoDto;

import java.util.List;

/** The parlay types to choose for a sports slip (e.g. 2x1, 3x1): the name, bold when chosen. */
public class PassTypeAdapter extends BaseQuickAdapter<PassInfoDto, BaseViewHolder> {

    public PassTypeAdapter(int layoutResId, @Nullable List<PassInfoDto> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PassInfoDto item) {
        ViewGroup root = (ViewGroup) helper.itemView;
        TextView name;
        if (root.getChildCount() > 0 && root.getChildAt(0) instanceof TextView) {
            name = (TextView) root.getChildAt(0);
        } else {
            name = new TextView(root.getContext());
            name.setGravity(Gravity.CENTER);
            root.addView(name);
        }
        name.setText(item.getPassName());
        name.setTypeface(Typeface.defaultFromStyle(item.isChecked() ? Typeface.BOLD : Typeface.NORMAL));
        root.setSelected(item.isChecked());
    }
}
