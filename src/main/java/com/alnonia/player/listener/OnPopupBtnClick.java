package com.alnonia.player.listener;

import android.view.View;

/** A button of a live-room popup was pressed: the popup, the pressed view (may be null) and the button's tag. */
public interface OnPopupBtnClick {
    void onClick(View popup, View view, int btnPosition);
}
