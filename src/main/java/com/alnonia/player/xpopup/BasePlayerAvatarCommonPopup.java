package com.alnonia.player.xpopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnonia.player.listener.OnPopupBtnClick;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom popup about a person in the room: the avatar frame of getImplLayoutId on top, then the content the
 * subclass binds in addInnerContent; reports its buttons to one listener.
 */
public class BasePlayerAvatarCommonPopup extends BottomPopupView {
    protected OnPopupBtnClick btnClick;
    private LinearLayout contentLayout;

    public BasePlayerAvatarCommonPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        getImplParent();
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        bottomPopupContainer.addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (getImplLayoutId() != 0)
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentLayout, true);
        addInnerContent();
    }

    @Override
    protected void addInnerContent() {
    }

    protected <T extends ViewDataBinding> T binding(@LayoutRes int layoutId) {
        return DataBindingUtil.inflate(LayoutInflater.from(getContext()), layoutId, contentLayout, true);
    }

    public BasePlayerAvatarCommonPopup setBtnClick(OnPopupBtnClick btnClick) {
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
