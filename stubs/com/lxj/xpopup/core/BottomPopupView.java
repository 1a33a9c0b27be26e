// Stand-in for XPopup's com.lxj.xpopup.core.BottomPopupView: a popup at the bottom of the screen; its content
// goes into bottomPopupContainer (addInnerContent puts the layout of getImplLayoutId there). With the Builder's
// enableDrag (on by default), dragging the content down by a third of its height closes the popup.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {
    protected FrameLayout bottomPopupContainer;
    private float dragStartY = -1;

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected ViewGroup getImplParent() {
        if (bottomPopupContainer == null || bottomPopupContainer.getParent() != this) {
            bottomPopupContainer = new FrameLayout(getContext());
            bottomPopupContainer.setClickable(true);
            bottomPopupContainer.setOnTouchListener((v, event) -> onDrag(v, event));
            addView(bottomPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT,
                    getPopupHeight() > 0 ? getPopupHeight() : LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return bottomPopupContainer;
    }

    private boolean onDrag(android.view.View container, MotionEvent event) {
        if (!popupInfo.enableDrag) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragStartY >= 0) container.setTranslationY(Math.max(0, event.getRawY() - dragStartY));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean close = dragStartY >= 0 && event.getRawY() - dragStartY > container.getHeight() / 3f;
                dragStartY = -1;
                container.setTranslationY(0);
                if (close) dismiss();
                break;
        }
        return false;
    }

    @Override
    protected void initPopupContent() {
        getImplParent();
        addInnerContent();
    }

    protected void addInnerContent() {
        super.initPopupContent();
    }
}
