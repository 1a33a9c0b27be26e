// Stand-in for XPopup's com.lxj.xpopup.core.PositionPopupView: a popup placed at offsetX/offsetY, its layout
// inside the container with id R.id.positionPopupContainer.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.lxj.xpopup.R;

public class PositionPopupView extends BasePopupView {
    private FrameLayout container;

    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.TOP | Gravity.START;
    }

    @Override
    protected ViewGroup getImplParent() {
        if (container == null) {
            container = new FrameLayout(getContext());
            container.setId(R.id.positionPopupContainer);
            addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return container;
    }
}
