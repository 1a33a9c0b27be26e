package com.alnonia.player.xpopup;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

/** Centered popup of the live room. */
public class BaseCenterPopup extends CenterPopupView {
    public BaseCenterPopup(@NonNull Context context) {
        super(context);
    }
}
