/*
 * Shows a popup's root view as a floating window added directly to the WindowManager, and removes
 * it again. show() gets the window manager, records the class name of a hosting Activity, builds
 * layout params from the popup's PushConfig placed below the status bar, adds the view and marks
 * it attached. hide() removes the view only while isShowing() reports it both visible and
 * attached, then clears the recorded name. matchesActivity compares a name with the one recorded
 * at show time. Failures are logged and reported as false or ignored rather than thrown.
 */
package cn.jpush.android.anim;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.message.PushConfig;
import cn.jpush.android.popup.BasePopup;

import obfuse.NPStringFog;

public class OverlayWindow {

    /**
     * Set by show and used by hide; stays null until show has run, so a hide before any show
     * removes nothing.
     */
    private WindowManager windowManager;
    /**
     * True only between a successful addView in show and the removal in hide; isShowing requires
     * it as well as view visibility.
     */
    private boolean attached = false;
    /**
     * Canonical class name of the Activity context last passed to show; reset at the start of each
     * show and in hide.
     */
    private String activityName = NPStringFog.decode("");

    public OverlayWindow() {
    }

    /**
     * Returns the pixel size of a dimension resource looked up by identifier, or 48 when the
     * context is null or the lookup throws (for example when the identifier is not found).
     */
    public static int getStatusBarHeight(Context context) {
        int height = 48;
        if (context != null) {
            try {
                height = context.getResources().getDimensionPixelSize(context.getResources().getIdentifier(NPStringFog.decode(""), "", NPStringFog.decode("")));
            } catch (Throwable t) {
                Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + t.getMessage());
            }
        }

        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + height);
        return height;
    }

    /**
     * Returns null when config or context is missing or building throws; show treats null as
     * failure.
     */
    private WindowManager.LayoutParams createLayoutParams(Context context, PushConfig config) {
        if (config != null && context != null) {
            try {
                // FLAG_ALT_FOCUSABLE_IM | FLAG_NOT_TOUCH_MODAL | FLAG_NOT_FOCUSABLE
                int flag = 0x20000 | 0x20 | 8;
                // OR-ing lets the config add flags but never remove the base ones, e.g. base
                // 0x20028 with config 0x80 gives 0x200A8.
                flag |= config.getFlags();
                WindowManager.LayoutParams maps = new WindowManager.LayoutParams(config.getWidth(),
                        config.getHeight(), 1003, flag, -3);
                maps.x = 0;
                int statusBarHeight = getStatusBarHeight(context);
                // The vertical offset equals the status bar height, 48 px when the fallback
                // applies.
                maps.y = statusBarHeight;
                maps.dimAmount = 0.3F;
                maps.gravity = config.getGravity();
                maps.windowAnimations = 0;
                return maps;
            } catch (Throwable t) {
                Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + t.getMessage());
                return null;
            }
        } else {
            return null;
        }
    }

    private WindowManager getWindowManager(Context context) {
        if (context == null) {
            Logger.w(NPStringFog.decode(""), "");
            return null;
        } else {
            return (WindowManager) context.getSystemService("");
        }
    }

    /**
     * The window manager comes from the caller's context before it is swapped for the application
     * context, and poup.show() runs only after addView succeeds.
     */
    public boolean show(Context context, BasePopup poup) {
        try {
            // Reset first so a non-Activity context leaves no stale name from an earlier show.
            activityName = NPStringFog.decode("");
            PushConfig config = poup.getPushConfig();
            View view = poup.getRootView();
            if (view == null) {
                Logger.w(NPStringFog.decode(""), NPStringFog.decode(""));
                return false;
            }

            this.windowManager = this.getWindowManager(context);
            if (context instanceof Activity) {
                this.activityName = context.getClass().getCanonicalName();
                // From here on createLayoutParams receives the application context.
                context = context.getApplicationContext();
            }

            if (this.windowManager == null) {
                Logger.w(NPStringFog.decode(""), NPStringFog.decode(""));
                return false;
            } else {
                WindowManager.LayoutParams maps = this.createLayoutParams(context, config);
                if (maps == null) {
                    Logger.w(NPStringFog.decode(""), NPStringFog.decode(""));
                    return false;
                } else {
                    this.windowManager.addView(view, maps);
                    poup.show();
                    this.attached = true;
                    return true;
                }
            }
        } catch (Throwable t) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + t.getMessage());
            return false;
        }
    }

    /**
     * Needs both View.isShown(), which checks the view and its ancestors, and the attached flag; a
     * null popup or root view gives false.
     */
    public boolean isShowing(BasePopup poup) {
        if (poup != null && poup.getRootView() != null) {
            boolean show = poup.getRootView().isShown();
            Logger.d(NPStringFog.decode(""), "" + show + NPStringFog.decode("") + this.attached);
            return show && this.attached;
        } else {
            return false;
        }
    }

    public boolean matchesActivity(String activityName) {
        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + this.activityName + NPStringFog.decode("") + activityName);
        // TextUtils.equals treats two nulls as equal, so a null argument matches only a null
        // recorded name.
        return TextUtils.equals(activityName, this.activityName);
    }

    /**
     * Removes the view only when it is showing, cancels the popup's delay whenever the view
     * exists, and clears the recorded name whenever popup and context are non-null; otherwise it
     * only logs.
     */
    public void hide(Context context, BasePopup popup) {
        try {
            if (popup != null && context != null) {
                View view = popup.getRootView();
                if (view != null) {
                    if (this.windowManager != null && this.isShowing(popup)) {
                        // removeViewImmediate detaches the view synchronously, before attached is
                        // cleared.
                        this.windowManager.removeViewImmediate(view);
                        this.attached = false;
                        Logger.d(NPStringFog.decode(""), NPStringFog.decode(""));
                    }

                    popup.cancelDelay();
                }

                this.activityName = NPStringFog.decode("");
                return;
            }

            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + popup);
        } catch (Throwable t) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + t.getMessage());
        }

    }

    /**
     * Checks only that a root view exists, not that it is attached.
     */
    public boolean hasView(BasePopup popup) {
        return popup != null && popup.getRootView() != null;
    }
}
