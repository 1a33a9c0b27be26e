package com.alnonia.player.xpopup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;

import lib5.player.databinding.LiveplayerPupupShareLivingBinding;
import rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData;
import rdc.live.coremodel.viewmodel.LivingViewModel;

/** Shares the room: shows the anchor and room number, and copies them. */
public class LiveSharePopup extends BaseBottomBindingPopup {
    private final LivingViewModel livingViewModel;

    public LiveSharePopup(@NonNull Context context, LivingViewModel livingViewModel) {
        super(context);
        this.livingViewModel = livingViewModel;
    }

    @Override
    protected void addInnerContent() {
        LiveplayerPupupShareLivingBinding binding = binding(lib5.player.R.layout.liveplayer_pupup_share_living);
        EnterRoomData room = livingViewModel.getRoomData();
        String text = room == null ? "" : room.nickName + " #" + room.roomId;
        binding.shareText.setText(text);
        binding.copyButton.setOnClickListener(v -> {
            ClipboardUtils.copyText(text);
            ToastUtils.showShort(com.cv.impl.R.string.复制成功);
            dismiss();
        });
    }
}
