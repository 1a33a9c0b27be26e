package com.alnonia.player.xpopup;

import android.content.Context;

import androidx.annotation.NonNull;

/** Asks the super manager to confirm closing the anchor's room; confirm reports -1. */
public class CloseAnchorPopup extends TipsPopup {
    public CloseAnchorPopup(@NonNull Context context) {
        super(context, context.getString(lib5.player.R.string.liveplayer_whether_close_room));
    }
}
