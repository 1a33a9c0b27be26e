package com.alnonia.player.xpopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnonia.player.listener.OnPopupBtnClick;
import com.lxj.xpopup.core.BottomPopupView;

/** Bottom popup of the live room whose content is a data-binding layout; reports its buttons to one listener. */
public class BaseBottomBindingPopup extends BottomPopupView {
    protected OnPopupBtnClick btnClick;
    private Runnable onlyDismiss;
    private boolean btnClicked;

    public BaseBottomBindingPopup(@NonNull Context context) {
        super(context);
    }

    /** Inflates the layout into the bottom container and gives its binding. */
    protected <T extends ViewDataBinding> T binding(@LayoutRes int layoutId) {
        return DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutId, bottomPopupContainer, true);
    }

    public BaseBottomBindingPopup setBtnClick(OnPopupBtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    /** Runs when the popup closes without any of its buttons pressed. */
    public BaseBottomBindingPopup setOnlyDismiss(Runnable onlyDismiss) {
        this.onlyDismiss = onlyDismiss;
        return this;
    }

    protected void callBtnClick(View view, int tag) {
        btnClicked = true;
        if (btnClick != null) btnClick.onClick(this, view, tag);
    }

    @Override
    protected void onShow() {
        super.onShow();
        btnClicked = false;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (!btnClicked && onlyDismiss != null) onlyDismiss.run();
    }

    protected void dismissWithTag(int tag) {
        btnClicked = true;
        dismiss();
        callBtnClick(null, tag);
    }
}
