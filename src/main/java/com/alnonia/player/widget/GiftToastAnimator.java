package com.alnonia.player.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Gift toasts: a toast whose count goes up is redrawn in place (no change flash); removals fade out slowly. */
public class GiftToastAnimator extends DefaultItemAnimator {
    public GiftToastAnimator() {
        setSupportsChangeAnimations(false);
        setAddDuration(300);
        setRemoveDuration(500);
    }
}
