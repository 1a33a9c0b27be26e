// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (XPopup is not served by the registry): a popup
// laid over the Activity's content; the subclass gives its layout (getImplLayoutId) and hooks.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class BasePopupView extends FrameLayout implements LifecycleOwner {
    /** As XPopup's: created with the content, resumed while shown, destroyed with the popup. */
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    private void moveLifecycle(Lifecycle.State state) {
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            if (state == Lifecycle.State.DESTROYED) return;
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        lifecycleRegistry.setCurrentState(state);
    }
    public PopupInfo popupInfo = new PopupInfo();
    private boolean created;
    private boolean showing;
    protected View implView;

    public static class PopupInfo {
        public Boolean isDismissOnTouchOutside = true;
        public Boolean isDismissOnBackPressed = true;
        public Boolean hasShadowBg = true;
        public boolean isDestroyOnDismiss;
        public boolean isViewMode;
        public boolean autoOpenSoftInput;
        /** Bottom popups: dragging the content down closes the popup. */
        public boolean enableDrag = true;
        public int offsetX;
        public int offsetY;
        /** Attached popups: the view they are shown at. */
        public android.view.View atView;
    }

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) dismiss();
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    /** A fixed height of the popup's content in px; 0 lets the content choose. */
    protected int getPopupHeight() {
        return 0;
    }

    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** The parent the layout goes into; PositionPopupView gives its own container. */
    protected ViewGroup getImplParent() {
        return this;
    }

    protected void initPopupContent() {
        ViewGroup parent = getImplParent();
        if (getImplLayoutId() != 0) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), parent, false);
            LayoutParams lp = new LayoutParams(implView.getLayoutParams() == null ? LayoutParams.WRAP_CONTENT
                    : implView.getLayoutParams().width, implView.getLayoutParams() == null ? LayoutParams.WRAP_CONTENT
                    : implView.getLayoutParams().height, getPopupGravity());
            if (getMaxHeight() > 0 && lp.height == LayoutParams.MATCH_PARENT) lp.height = getMaxHeight();
            lp.leftMargin = popupInfo.offsetX;
            lp.topMargin = popupInfo.offsetY;
            implView.setClickable(true);
            parent.addView(implView, lp);
        }
    }

    public View getPopupImplView() {
        return implView;
    }

    public View getPopupContentView() {
        return implView;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void doAfterShow() {
    }

    protected void doAfterDismiss() {
    }

    protected void beforeDismiss() {
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = activityOf(getContext());
        if (activity == null) return this;
        if (!created) {
            initPopupContent();
            created = true;
            moveLifecycle(Lifecycle.State.CREATED);
            onCreate();
        }
        if (Boolean.TRUE.equals(popupInfo.hasShadowBg)) setBackgroundColor(Color.argb(0x7f, 0, 0, 0));
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (getParent() == null) {
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showing = true;
        moveLifecycle(Lifecycle.State.RESUMED);
        onShow();
        doAfterShow();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        beforeDismiss();
        showing = false;
        moveLifecycle(Lifecycle.State.CREATED);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        doAfterDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            removeAllViews();
            created = false;
            moveLifecycle(Lifecycle.State.DESTROYED);
            onDestroy();
        }
    }

    protected void onDestroy() {
    }

    public void destroy() {
        dismiss();
        if (!created) return;
        removeAllViews();
        created = false;
        moveLifecycle(Lifecycle.State.DESTROYED);
        onDestroy();
    }

    public void dismissWith(Runnable after) {
        dismiss();
        if (after != null) after.run();
    }

    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, delay);
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }
}
