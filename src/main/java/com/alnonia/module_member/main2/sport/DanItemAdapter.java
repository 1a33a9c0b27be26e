package com.alnonia.module_member.main2.sport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alnonia.module_member.R;
import com.alnonia.module_member.bean.net.BetItemDto;

import java.util.List;

/**
 * The options picked in one play of a match on the bet slip ({@link FixationAdapter}'s grids): name and odds of each; the
 * same for the banker ({@code viewType} 0) and the picked-matches (1) list.
 */
public class DanItemAdapter extends BaseQuickAdapter<BetItemDto, BaseViewHolder> {
    public DanItemAdapter(int layoutResId, @Nullable List<BetItemDto> data, int viewType) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BetItemDto item) {
        helper.setText(R.id.name, item.getBetName());
        helper.setText(R.id.rate, item.getBetRate());
        helper.setBackgroundResource(R.id.layout, R.drawable.sport_bg_dan_normal);
    }
}
