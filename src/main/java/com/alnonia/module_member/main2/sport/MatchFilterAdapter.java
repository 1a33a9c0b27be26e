/*
 * Binds each match-type filter option to a chip whose text is the type name and match number
 * joined with decoded separators. A checked option gets a dark rounded background and a decoded
 * text color; an unchecked one gets a light background with black text. Both branches set the
 * background and the color, so a recycled chip always shows the current item's checked state.
 */
package com.alnonia.module_member.main2.sport;

import rdc.live.common.util.ColorUtil;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alnonia.module_member.R;
import com.alnonia.module_member.bean.net.MatchTypeDto;

import java.util.List;

import obfuse.NPStringFog;

import rdc.live.common.util.UIUtils;

public class MatchFilterAdapter extends BaseQuickAdapter<MatchTypeDto, BaseViewHolder> {

    public MatchFilterAdapter(int layoutResId, @Nullable List<MatchTypeDto> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MatchTypeDto item) {
        helper.setText(R.id.filter_name, item.getMatchTypeName() + NPStringFog.decode("") + NPStringFog.decode("") + item.getMatchNumber() + NPStringFog.decode(""));
        TextView tvTitle=helper.getView(R.id.filter_name);
        if (item.isChecked()) {
            helper.getView(R.id.clRoot).setBackgroundResource(R.drawable.shape_r10_333);
            tvTitle.setTextColor(ColorUtil.parseColor(NPStringFog.decode("")));
        } else {
            helper.getView(R.id.clRoot).setBackgroundResource(R.drawable.shape_r10_f7f7f7);
            tvTitle.setTextColor(UIUtils.getColor(rdc.l161.R.color.text_black));
        }
    }
}
