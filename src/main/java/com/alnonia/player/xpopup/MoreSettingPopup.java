package com.alnonia.player.xpopup;

import android.content.Context;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import lib5.player.databinding.LiveplayerPopupMoreSettingBinding;

/**
 * The room's "more" panel. Reports a picked resolution as 10 + its index; the other buttons as their index - 10:
 * clear screen -10, effects -9, share -7, customer service -6.
 */
public class MoreSettingPopup extends BaseBottomBindingPopup {
    private static final String[] RESOLUTIONS = {"SD", "HD", "FHD"};
    private int resolution;
    private boolean effectEnable;

    public MoreSettingPopup(@NonNull Context context) {
        super(context);
    }

    public MoreSettingPopup setResolution(int resolution) {
        this.resolution = resolution;
        return this;
    }

    public MoreSettingPopup setEffectEnable(boolean effectEnable) {
        this.effectEnable = effectEnable;
        return this;
    }

    @Override
    protected void addInnerContent() {
        LiveplayerPopupMoreSettingBinding binding = binding(lib5.player.R.layout.liveplayer_popup_more_setting);
        for (int i = 0; i < RESOLUTIONS.length; i++) {
            RadioButton button = new RadioButton(getContext());
            button.setText(RESOLUTIONS[i]);
            button.setChecked(i == resolution);
            int index = i;
            button.setOnClickListener(v -> dismissWithTag(10 + index));
            binding.resolutionGroup.addView(button);
        }
        binding.effectButton.setSelected(effectEnable);
        binding.hideButton.setOnClickListener(v -> dismissWithTag(-10));
        binding.effectButton.setOnClickListener(v -> dismissWithTag(-9));
        binding.shareButton.setOnClickListener(v -> dismissWithTag(-7));
        binding.serviceButton.setOnClickListener(v -> dismissWithTag(-6));
    }
}
