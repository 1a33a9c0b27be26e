package com.alnonia.player.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.talvinor.base.BaseRecyclerAdapter;
import com.talvinor.base.BaseRecyclerViewHolder;

import java.util.List;

import lib5.player.databinding.ItemRoomGiftRankBinding;
import rdc.live.coremodel.datamodel.http.entities.member.GiftRank;

/** A gift ranking: place, avatar, name, amount; tapping a row reports it. */
public class ListGiftRoomRankAdapter extends BaseRecyclerAdapter<GiftRank.Data.Rank> {
    public interface OnRankClick {
        void onRankClick(GiftRank.Data.Rank rank);
    }

    private OnRankClick rankListener;

    public void setUpRankListener(OnRankClick rankListener) {
        this.rankListener = rankListener;
    }

    public void setDataList(List<GiftRank.Data.Rank> data) {
        clear();
        addData(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder<GiftRank.Data.Rank> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRoomGiftRankBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), lib5.player.R.layout.item_room_gift_rank, parent, false);
        return new BaseRecyclerViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder<GiftRank.Data.Rank> holder, int position) {
        super.onBindViewHolder(holder, position);
        ItemRoomGiftRankBinding binding = (ItemRoomGiftRankBinding) holder.getBinding();
        GiftRank.Data.Rank rank = getItem(position);
        binding.rankText.setText(String.valueOf(position + 1));
        binding.nameText.setText(rank.getNickname());
        binding.amountText.setText(String.valueOf(rank.getGiftRewardAmount()));
        Glide.with(binding.avatarImage).load(rank.getAvatar()).placeholder(com.cv.impl.R.drawable.icon_avatar_def).circleCrop().into(binding.avatarImage);
        binding.getRoot().setOnClickListener(v -> {
            if (rankListener != null) rankListener.onRankClick(rank);
        });
    }
}
