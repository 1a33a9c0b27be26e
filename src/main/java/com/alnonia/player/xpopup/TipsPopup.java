package com.alnonia.player.xpopup;

import android.content.Context;

import androidx.annotation.NonNull;

import lib5.player.databinding.LiveplayerPopupTipsBinding;

/** A message with cancel / confirm; confirm reports -1, cancel -2. With setDismissCallback(true) a button also closes it. */
public class TipsPopup extends BaseBottomBindingPopup {
    private final CharSequence tips;
    private boolean dismissOnClick;

    public TipsPopup(@NonNull Context context, CharSequence tips) {
        super(context);
        this.tips = tips;
    }

    public TipsPopup setDismissCallback(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
        return this;
    }

    @Override
    protected void addInnerContent() {
        LiveplayerPopupTipsBinding binding = binding(lib5.player.R.layout.liveplayer_popup_tips);
        binding.tipsText.setText(tips);
        binding.cancelButton.setOnClickListener(v -> dismissWithTag(-2));
        binding.confirmButton.setOnClickListener(v -> {
            callBtnClick(v, -1);
            if (dismissOnClick) dismiss();
        });
    }
}
