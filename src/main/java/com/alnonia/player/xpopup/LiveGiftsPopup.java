package com.alnonia.player.xpopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.talvinor.base.BaseRecyclerAdapter;
import com.talvinor.base.BaseRecyclerViewHolder;

import lib5.player.databinding.LiveplayerPopupGiftsBinding;
import lib5.player.databinding.PlayerItemGiftBinding;
import rdc.live.coremodel.datamodel.http.entities.live.GiftItemData;
import rdc.live.coremodel.viewmodel.LivingViewModel;

/** The room's gift panel: the gift list of the room; pick a gift and send it. */
public class LiveGiftsPopup extends BaseBottomBindingPopup {
    public interface OnGiveClick {
        void onGive(GiftItemData gift);
    }

    private int roomId;
    private LivingViewModel livingViewModel;
    private OnGiveClick giveClick;
    private final GiftAdapter adapter = new GiftAdapter();

    public LiveGiftsPopup(@NonNull Context context) {
        super(context);
    }

    public void setLivingViewModel(int roomId, LivingViewModel livingViewModel) {
        this.roomId = roomId;
        this.livingViewModel = livingViewModel;
    }

    public void setGiveClick(OnGiveClick giveClick) {
        this.giveClick = giveClick;
    }

    @Override
    protected void addInnerContent() {
        LiveplayerPopupGiftsBinding binding = binding(lib5.player.R.layout.liveplayer_popup_gifts);
        binding.giftList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.giftList.setAdapter(adapter);
        binding.sendButton.setOnClickListener(v -> {
            GiftItemData gift = adapter.selected();
            if (gift == null || giveClick == null) return;
            giveClick.onGive(gift);
            if (gift.giftType != 1) dismiss();
        });
        if (livingViewModel != null)
            livingViewModel.getGiftList().observe((LifecycleOwner) getContext(), gifts -> {
                adapter.clear();
                adapter.addData(gifts);
                adapter.notifyDataSetChanged();
            });
    }

    private static class GiftAdapter extends BaseRecyclerAdapter<GiftItemData> {
        private int selected = -1;

        GiftItemData selected() {
            return selected >= 0 && selected < getItemCount() ? getItem(selected) : null;
        }

        @NonNull
        @Override
        public BaseRecyclerViewHolder<GiftItemData> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            PlayerItemGiftBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), lib5.player.R.layout.player_item_gift, parent, false);
            return new BaseRecyclerViewHolder<>(binding);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull BaseRecyclerViewHolder<GiftItemData> holder, int position) {
            super.onBindViewHolder(holder, position);
            PlayerItemGiftBinding binding = (PlayerItemGiftBinding) holder.getBinding();
            GiftItemData gift = getItem(position);
            binding.giftName.setText(gift.giftName);
            binding.giftPrice.setText(String.valueOf(gift.gold));
            Glide.with(binding.giftIcon).load(gift.giftIcon).into(binding.giftIcon);
            binding.getRoot().setSelected(position == selected);
            binding.getRoot().setOnClickListener(v -> {
                selected = holder.getBindingAdapterPosition();
                notifyDataSetChanged();
            });
        }
    }
}
