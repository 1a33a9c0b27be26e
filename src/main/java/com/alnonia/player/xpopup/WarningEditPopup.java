package com.alnonia.player.xpopup;

import android.content.Context;

import androidx.annotation.NonNull;

import lib5.player.databinding.LiveplayerPopupWarningEditBinding;

/** The super manager writes a warning to the anchor; confirm reports -1, the caller reads getInputStr(). */
public class WarningEditPopup extends BaseBottomBindingPopup {
    private LiveplayerPopupWarningEditBinding binding;

    public WarningEditPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void addInnerContent() {
        binding = binding(lib5.player.R.layout.liveplayer_popup_warning_edit);
        binding.cancelButton.setOnClickListener(v -> dismissWithTag(-2));
        binding.confirmButton.setOnClickListener(v -> callBtnClick(v, -1));
    }

    public String getInputStr() {
        return binding == null ? "" : binding.inputEdit.getText().toString().trim();
    }
}
