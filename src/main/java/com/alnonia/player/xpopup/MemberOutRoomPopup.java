package com.alnonia.player.xpopup;

import android.content.Context;

import androidx.annotation.NonNull;

import lib5.player.databinding.LiveplayerPopupOutRoomBinding;
import rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData;

/** Leaving a room not yet followed: follow (-1) or just leave (-2). */
public class MemberOutRoomPopup extends BaseBottomBindingPopup {
    private final EnterRoomData roomData;

    public MemberOutRoomPopup(@NonNull Context context, EnterRoomData roomData) {
        super(context);
        this.roomData = roomData;
    }

    @Override
    protected void addInnerContent() {
        LiveplayerPopupOutRoomBinding binding = binding(lib5.player.R.layout.liveplayer_popup_out_room);
        if (roomData != null) binding.nameText.setText(roomData.nickName);
        binding.followButton.setOnClickListener(v -> dismissWithTag(-1));
        binding.exitButton.setOnClickListener(v -> dismissWithTag(-2));
    }
}
