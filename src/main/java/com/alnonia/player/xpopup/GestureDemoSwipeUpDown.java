package com.alnonia.player.xpopup;

import android.content.Context;

import androidx.annotation.NonNull;

import lib5.player.databinding.PopupSwipeGestureDemoBinding;

/** Shows once how to swipe up / down to change rooms; a tap closes it. */
public class GestureDemoSwipeUpDown extends BaseCenterPopup {
    public GestureDemoSwipeUpDown(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return lib5.player.R.layout.popup_swipe_gesture_demo;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        PopupSwipeGestureDemoBinding.bind(getPopupImplView()).getRoot().setOnClickListener(v -> dismiss());
    }
}
