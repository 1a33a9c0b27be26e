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

    protected void callBtnClick(View view, int tag) {
        if (btnClick != null) btnClick.onClick(this, view, tag);
    }

    protected void dismissWithTag(int tag) {
        dismiss();
        callBtnClick(null, tag);
    }
}
