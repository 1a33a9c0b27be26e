// Stand-in for XPopup's com.lxj.xpopup.core.CenterPopupView: a popup in the middle of the screen; its content
// goes into centerPopupContainer (addInnerContent puts the layout of getImplLayoutId there).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected ViewGroup getImplParent() {
        if (centerPopupContainer == null || centerPopupContainer.getParent() != this) {
            centerPopupContainer = new FrameLayout(getContext());
            centerPopupContainer.setClickable(true);
            addView(centerPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return centerPopupContainer;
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
