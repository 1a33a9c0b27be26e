package com.alnonia.player.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cv.impl.bean.FullDataLottery;
import com.talvinor.base.BaseRecyclerAdapter;
import com.talvinor.base.BaseRecyclerViewHolder;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

import lib5.player.databinding.PlayerItemGameBinding;
import rdc.live.coremodel.datamodel.http.entities.live.GamesPanePageData;

/** The pages of the room's game panel: each page a grid of games; a tap reports the game. */
public class GamesPanelBannerAdapter extends BannerAdapter<GamesPanePageData, GamesPanelBannerAdapter.PageHolder> {
    public interface ItemClick {
        void onItemClick(View view, FullDataLottery gameType, int pos, int typeTemp);
    }

    private ItemClick itemClick;
    private final List<PageHolder> holders = new ArrayList<>();

    public GamesPanelBannerAdapter(List<GamesPanePageData> datas) {
        super(datas);
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void setData(List<GamesPanePageData> datas) {
        setDatas(datas);
    }

    public void destory() {
        for (PageHolder holder : holders) holder.list.setAdapter(null);
        holders.clear();
        itemClick = null;
    }

    @Override
    public PageHolder onCreateHolder(ViewGroup parent, int viewType) {
        RecyclerView list = new RecyclerView(parent.getContext());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setLayoutManager(new GridLayoutManager(parent.getContext(), 4));
        PageHolder holder = new PageHolder(list);
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindView(PageHolder holder, GamesPanePageData data, int position, int size) {
        holder.adapter.page = position;
        holder.adapter.clear();
        holder.adapter.addData(data.getLotteryList());
        holder.adapter.notifyDataSetChanged();
    }

    class PageHolder extends RecyclerView.ViewHolder {
        final RecyclerView list;
        final GameAdapter adapter = new GameAdapter();

        PageHolder(RecyclerView list) {
            super(list);
            this.list = list;
            list.setAdapter(adapter);
        }
    }

    class GameAdapter extends BaseRecyclerAdapter<FullDataLottery> {
        int page;

        @NonNull
        @Override
        public BaseRecyclerViewHolder<FullDataLottery> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PlayerItemGameBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), lib5.player.R.layout.player_item_game, parent, false);
            return new BaseRecyclerViewHolder<>(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerViewHolder<FullDataLottery> holder, int position) {
            super.onBindViewHolder(holder, position);
            PlayerItemGameBinding binding = (PlayerItemGameBinding) holder.getBinding();
            FullDataLottery game = getItem(position);
            binding.gameName.setText(game.getLotteryName());
            if (game.getIconRes() != 0) binding.gameIcon.setImageResource(game.getIconRes());
            else Glide.with(binding.gameIcon).load(game.getIcon()).into(binding.gameIcon);
            binding.getRoot().setOnClickListener(v -> {
                if (itemClick != null) itemClick.onItemClick(v, game, position, page);
            });
        }
    }
}
