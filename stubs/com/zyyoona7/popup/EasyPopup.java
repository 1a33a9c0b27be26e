// Stand-in for EasyPopup (com.zyyoona7.popup.EasyPopup, not served): a PopupWindow built by a fluent chain,
// dimming the window behind it while it shows.
package com.zyyoona7.popup;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

public class EasyPopup {
    public interface OnViewListener {
        void initViews(View view);
    }

    private final PopupWindow popupWindow = new PopupWindow();
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private int dimColor = 0xff000000;
    private OnViewListener onViewListener;
    private ColorDrawable dimDrawable;
    private ViewGroup dimView;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        this.height = height;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup setDimColor(int color) {
        this.dimColor = color;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        this.onViewListener = listener;
        return this;
    }

    public EasyPopup apply() {
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(this::clearDim);
        if (onViewListener != null && contentView != null) onViewListener.initViews(contentView);
        return this;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public View getContentView() {
        return contentView;
    }

    private void applyDim(View anchor) {
        if (!backgroundDimEnable || !(anchor.getRootView() instanceof ViewGroup)) return;
        dimView = (ViewGroup) anchor.getRootView();
        dimDrawable = new ColorDrawable(dimColor);
        dimDrawable.setBounds(0, 0, dimView.getWidth(), dimView.getHeight());
        dimDrawable.setAlpha((int) (255 * dimValue));
        ViewGroupOverlay overlay = dimView.getOverlay();
        overlay.add(dimDrawable);
    }

    private void clearDim() {
        if (dimView != null && dimDrawable != null) dimView.getOverlay().remove(dimDrawable);
        dimView = null;
        dimDrawable = null;
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        applyDim(anchor);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    /**
     * Shows the popup beside the anchor: vertical gravity 0 centre, 1 above, 2 below, 3 top edges aligned,
     * 4 bottom edges aligned; horizontal gravity 0 centre, 1 left of, 2 right of, 3 left edges aligned, 4 right
     * edges aligned; then moved by x and y.
     */
    public void showAtAnchorView(View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        View content = popupWindow.getContentView();
        int w = 0;
        int h = 0;
        if (content != null) {
            content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            w = popupWindow.getWidth() > 0 ? popupWindow.getWidth() : content.getMeasuredWidth();
            h = popupWindow.getHeight() > 0 ? popupWindow.getHeight() : content.getMeasuredHeight();
        }
        // offsets from the anchor's bottom-left corner, where showAsDropDown puts the popup's top-left
        int yOff;
        switch (verticalGravity) {
            case 1: yOff = -anchor.getHeight() - h; break;
            case 3: yOff = -anchor.getHeight(); break;
            case 4: yOff = -h; break;
            case 2: yOff = 0; break;
            default: yOff = -(anchor.getHeight() + h) / 2; break;
        }
        int xOff;
        switch (horizontalGravity) {
            case 1: xOff = -w; break;
            case 2: xOff = anchor.getWidth(); break;
            case 4: xOff = anchor.getWidth() - w; break;
            case 3: xOff = 0; break;
            default: xOff = (anchor.getWidth() - w) / 2; break;
        }
        showAsDropDown(anchor, xOff + x, yOff + y);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        applyDim(parent);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
