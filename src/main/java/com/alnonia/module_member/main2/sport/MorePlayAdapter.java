/*
 * Binds each betting option to a cell that shows its name and rate. The cell is disabled when the
 * rate is empty or the bet flag equals either of two decoded values. A checked cell gets a
 * highlighted background with white text, and an unchecked cell picks one of two backgrounds by
 * its bet tag. getItemCount hides the last item when the first item's bet type matches one of
 * three decoded values.
 */
package com.alnonia.module_member.main2.sport;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alnonia.module_member.R;
import com.alnonia.module_member.bean.net.BetItemDto;

import java.util.List;

import obfuse.NPStringFog;

public class MorePlayAdapter extends BaseQuickAdapter<BetItemDto, BaseViewHolder> {
    public MorePlayAdapter(int layoutResId, @Nullable List<BetItemDto> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BetItemDto item) {
        helper.setText(R.id.name, item.getBetName());
        helper.setText(R.id.rate, item.getBetRate());
        // A disabled cell shows a decoded placeholder instead of the rate. The else branch
        // re-enables the cell, so a recycled cell that was disabled before becomes tappable again.
        if (TextUtils.isEmpty(item.getBetRate()) || NPStringFog.decode("").equals(item.getBetFlag())
                || NPStringFog.decode("").equals(item.getBetFlag())) {
            helper.setText(R.id.rate, NPStringFog.decode(""));
            helper.getView(R.id.layout).setEnabled(false);
        } else {
            helper.getView(R.id.layout).setEnabled(true);
            helper.setText(R.id.rate, item.getBetRate());
        }
        View layout = (LinearLayout) helper.getView(R.id.layout);
        TextView tvName = helper.getView(R.id.name);
        TextView tvRate = helper.getView(R.id.rate);
        if (item.isChecked()) {
            layout.setBackgroundResource(R.drawable.icon_live_sport_more_item1_bg);
            tvName.setTextColor(ColorUtils.getColor(rdc.l161.R.color.white));
            tvRate.setTextColor(ColorUtils.getColor(rdc.l161.R.color.white));
        } else {
            if (NPStringFog.decode("").equals(item.getBetTag())) {
                layout.setBackgroundResource(R.drawable.shape_r5_f7f7f7);
            } else {
                layout.setBackgroundResource(R.drawable.sport_lottery_bg_normal_red);
            }
            tvName.setTextColor(ColorUtils.getColor(rdc.l161.R.color.color_868D97));
            tvRate.setTextColor(ColorUtils.getColor(rdc.l161.R.color.color_A6ADB7));
        }
        // This runs after the checked and unchecked backgrounds are set, so a cell with an empty
        // name always ends up with no background.
        if (TextUtils.isEmpty(item.getBetName()))
            layout.setBackground(null);
    }

    @Override
    public int getItemCount() {
        // The empty case returns early, so get(0) is never called on an empty list.
        if (getData().isEmpty())
            return super.getItemCount();
        String betType = getData().get(0).getBetType();
        // Only the first item's bet type decides the count. For example, 10 items whose first type
        // matches report a count of 9, and the tenth item is never bound.
        if (NPStringFog.decode("").equals(betType) ||
                NPStringFog.decode("").equals(getData().get(0).getBetType()) ||
                NPStringFog.decode("").equals(getData().get(0).getBetType())
        )
            return super.getItemCount() - 1;
        return super.getItemCount();
    }
}
