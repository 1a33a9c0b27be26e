// Stand-in for XPopup's com.lxj.xpopup.core.BottomPopupView: a popup at the bottom of the screen; its content
// goes into bottomPopupContainer (addInnerContent puts the layout of getImplLayoutId there).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {
    protected FrameLayout bottomPopupContainer;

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
            addView(bottomPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return bottomPopupContainer;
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
