package com.alnonia.player.adapter;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import rdc.live.coremodel.datamodel.http.entities.live.GamesTitleData;

/** The game-type tabs of the room's game panel; the selected one is bold; a tap reports the tab. */
public class GamesTitleAdapter extends BaseQuickAdapter<GamesTitleData, BaseViewHolder> {
    public interface OnTitleItemClick {
        void onItemClick(View view, GamesTitleData gamesTitleData);
    }

    private final OnTitleItemClick titleItemClick;
    private int selectedPos;

    public GamesTitleAdapter(List<GamesTitleData> data, OnTitleItemClick titleItemClick) {
        super(lib5.player.R.layout.item_games_title, data);
        this.titleItemClick = titleItemClick;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    @Override
    protected void setOnItemClick(@NonNull View v, int position) {
        setSelectedPos(position);
        if (titleItemClick != null) titleItemClick.onItemClick(v, getItem(position));
        super.setOnItemClick(v, position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GamesTitleData item) {
        holder.setText(lib5.player.R.id.title_text, item.getTitle());
        holder.<android.widget.TextView>getView(lib5.player.R.id.title_text)
                .setTypeface(null, holder.getBindingAdapterPosition() == selectedPos ? Typeface.BOLD : Typeface.NORMAL);
    }
}
