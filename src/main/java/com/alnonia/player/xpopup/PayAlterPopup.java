package com.alnonia.player.xpopup;

import android.content.Context;

import androidx.annotation.NonNull;

import lib5.player.databinding.LiveplayerPopupPayAlterBinding;
import rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData;
import rdc.live.coremodel.viewmodel.LivingViewModel;

/** A paid room: shows its price; pay reports -1, leave -2. */
public class PayAlterPopup extends BaseBottomBindingPopup {
    private final EnterRoomData roomData;

    public PayAlterPopup(@NonNull Context context, EnterRoomData roomData, LivingViewModel livingViewModel) {
        super(context);
        this.roomData = roomData;
    }

    @Override
    protected void addInnerContent() {
        LiveplayerPopupPayAlterBinding binding = binding(lib5.player.R.layout.liveplayer_popup_pay_alter);
        binding.amountText.setText(roomData == null ? "" : String.valueOf(roomData.payAmount));
        binding.payButton.setOnClickListener(v -> dismissWithTag(-1));
        binding.cancelButton.setOnClickListener(v -> dismissWithTag(-2));
    }

    /** Closes without reporting anything (the payment went through elsewhere). */
    public void dismissNoOther() {
        btnClick = null;
        setOnlyDismiss(null);
        dismiss();
    }
}
