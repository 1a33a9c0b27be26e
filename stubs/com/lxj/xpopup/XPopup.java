// Stand-in for XPopup's com.lxj.xpopup.XPopup: the Builder that sets a popup's options and shows it.
package com.lxj.xpopup;

import android.content.Context;
import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {
        private final BasePopupView.PopupInfo info = new BasePopupView.PopupInfo();

        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            info.isDismissOnTouchOutside = value;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean value) {
            info.isDismissOnBackPressed = value;
            return this;
        }

        public Builder hasShadowBg(Boolean value) {
            info.hasShadowBg = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            info.isDestroyOnDismiss = value;
            return this;
        }

        public Builder isViewMode(boolean value) {
            info.isViewMode = value;
            return this;
        }

        public Builder enableDrag(boolean value) {
            info.enableDrag = value;
            return this;
        }

        public Builder autoOpenSoftInput(Boolean value) {
            info.autoOpenSoftInput = value;
            return this;
        }

        public Builder offsetX(int value) {
            info.offsetX = value;
            return this;
        }

        public Builder offsetY(int value) {
            info.offsetY = value;
            return this;
        }

        public Builder atView(android.view.View view) {
            info.atView = view;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }
    }
}
