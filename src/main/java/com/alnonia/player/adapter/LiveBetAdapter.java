package com.alnonia.player.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cv.impl.bean.FullDataAttribute;

import java.util.List;

/** The bet options of a lottery in the room: name and odds; a tap (while betting is open) picks or drops one. */
public class LiveBetAdapter extends BaseQuickAdapter<FullDataAttribute, BaseViewHolder> {
    private boolean enableClick = true;

    public LiveBetAdapter(List<FullDataAttribute> data) {
        super(lib5.player.R.layout.player_item_live_bet, data);
    }

    public void setEnableClick(boolean enableClick) {
        this.enableClick = enableClick;
    }

    @Override
    protected void setOnItemClick(@NonNull View v, int position) {
        if (!enableClick) return;
        FullDataAttribute item = getItem(position);
        item.setSel(!item.isSel());
        notifyItemChanged(position);
        super.setOnItemClick(v, position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FullDataAttribute item) {
        holder.setText(lib5.player.R.id.attr_name, item.getAttrName())
                .setText(lib5.player.R.id.attr_odds, item.getOdds());
        holder.itemView.setSelected(item.isSel());
        holder.itemView.setAlpha(enableClick ? 1f : 0.5f);
    }
}
