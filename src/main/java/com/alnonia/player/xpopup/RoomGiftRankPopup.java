package com.alnonia.player.xpopup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alnonia.player.adapter.ListGiftRoomRankAdapter;

import lib5.player.databinding.PopupRoomGiftRankBinding;
import rdc.live.coremodel.viewmodel.LivingViewModel;

/** The room's gift ranking (daily); its gift button opens the gift panel. */
public class RoomGiftRankPopup extends BaseBottomBindingPopup {
    private final int roomId;
    private final LivingViewModel livingViewModel;
    private final ListGiftRoomRankAdapter adapter = new ListGiftRoomRankAdapter();
    private Runnable rankListener;

    public RoomGiftRankPopup(@NonNull Context context, int roomId, LivingViewModel livingViewModel) {
        super(context);
        this.roomId = roomId;
        this.livingViewModel = livingViewModel;
    }

    public RoomGiftRankPopup setUpRankListener(Runnable rankListener) {
        this.rankListener = rankListener;
        return this;
    }

    @Override
    protected void addInnerContent() {
        PopupRoomGiftRankBinding binding = binding(lib5.player.R.layout.popup_room_gift_rank);
        binding.rankList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rankList.setAdapter(adapter);
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.giftButton.setOnClickListener(v -> {
            dismiss();
            if (rankListener != null) rankListener.run();
        });
        livingViewModel.memberRoomRankList(1, roomId).observe((LifecycleOwner) getContext(), pair -> {
            if (pair != null && pair.second != null && pair.second.getData() != null)
                adapter.setDataList(pair.second.getData().getRankList());
        });
    }
}
