/*
 * Base for the in-app popup views: create picks a subclass from the numeric popup type, and show
 * runs the shared on-screen behaviour. show slides the root view down into place over the
 * configured enter duration. For types 10, 11 and 40 it also attaches a swipe-to-dismiss listener
 * and starts a timer that slides the view back out after the stay duration. Subclasses supply the
 * root view and the layout and data steps. The enter animation, the swipe and the timer callback
 * each report to the ActionListener set through setListener.
 */
package cn.jpush.android.popup;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import cn.jpush.android.anim.SlideAnimator;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.message.PushConfig;
import cn.jpush.android.timer.DelayTimer;
import cn.jpush.android.timer.SwipeDismissTouchListener;
import cn.jpush.android.util.IoUtils;

import obfuse.NPStringFog;

public abstract class BasePopup {
    protected Context context;
    protected int popupType;
    protected PushMessage popupInfo = null;

    protected PushConfig pushConfig = null;
    protected ActionListener listener;

    private DelayTimer delayTimer;

    public BasePopup(Context context, PushConfig pushConfig, PushMessage popupInfo, int popupType) {
        this.pushConfig = pushConfig;
        this.popupInfo = popupInfo;
        this.context = context;
        this.popupType = popupType;

    }

    /**
     * Types map in pairs to one view class: 10/11 banner, 20/21 card, 30/31 image, and 40 alone to
     * the full view. Any other value yields null, so callers must check the result.
     */
    public static BasePopup create(Context context, PushConfig pushConfig, PushMessage popupInfo, int popupType) {

        switch (popupType) {

            case 10:
            case 11:
                return new PopupBannerView(context, pushConfig, popupInfo, popupType);
            case 20:
            case 21:
                return new PopupCardView(context, pushConfig, popupInfo, popupType);
            case 30:
            case 31:
                return new PopupImageView(context, pushConfig, popupInfo, popupType);
            case 40:
                return new PopupFullView(context, pushConfig, popupInfo, popupType);

            default:
                return null;
        }

    }

    public abstract View getRootView();

    public abstract void refresh();

    public abstract void fillData();

    public abstract void bindViews();


    public abstract boolean shouldDelay();

    public void show() {
        String TAG = NPStringFog.decode("");
        try {
            final View v = getRootView();
            final PushConfig config = getPushConfig();

            // Nothing is animated without both a view and a config, since animateIn and
            // scheduleShow read their durations from pushConfig.
            if (config == null || v == null) {
                Logger.w(TAG, NPStringFog.decode("") + v + NPStringFog.decode("") + config);
                return;
            }

            animateIn(v);

            // Only these three types get swipe handling and the auto-hide timer; no timer is
            // started here for card or image types.
            if (popupType == 10|| popupType == 11 || popupType == 40) {

                bindTouch(v);
                scheduleShow(v);
            }

        } catch (Throwable t) {
            Logger.w(TAG, NPStringFog.decode("") + t.getMessage());
        }

    }


    private void animateIn(final View v) {

        // The view starts IoUtils.toPx(context, 94) pixels above its resting place and slides down
        // to offset 0.
        final int HIDDEN_TRANSLATION_Y = IoUtils.toPx(context, 94);

        Point startPosition = new Point(0, -HIDDEN_TRANSLATION_Y);
        Point endPosition = new Point(0, 0);


        final long animTime = (long) pushConfig.getEnterDuration();
        String logger = NPStringFog.decode("") + startPosition + NPStringFog.decode("") + endPosition + NPStringFog.decode("") + animTime;
        Logger.d(NPStringFog.decode(""), logger);
        SlideAnimator.slideIntoView(v, startPosition, endPosition, animTime, new SlideAnimator.AnimationCallback() {
            @Override
            public void onFinished() {

                Logger.d(NPStringFog.decode(""), "");
                // The end of the enter animation is reported as onViewClick with the root view;
                // with no listener set it passes silently.
                if (listener != null) {
                    listener.onViewClick(context, v);
                }


            }
        });
    }

    private void scheduleShow(final View v) {
        if (delayTimer == null) {
            delayTimer = new DelayTimer();
        }
        // The delay covers the enter animation plus the stay time. For example, an enter of 300
        // and a stay of 5000 give 5300, so the exit starts only after the popup has been fully
        // shown for the stay duration.
        final long delayTime = (long) (pushConfig.getStayDuration() + pushConfig.getEnterDuration());

        String logger = NPStringFog.decode("") + delayTime;
        Logger.d(NPStringFog.decode(""), logger);
        // One DelayTimer is reused per popup; DelayShowCallback slides the view out when it fires.
        delayTimer.start(new DelayShowCallback(this, v), delayTime, 1000);
    }

    /**
     * Does nothing if scheduleShow never ran, because the timer is only created there.
     */
    public void cancelDelay() {

        if (delayTimer != null) {
            delayTimer.cancel();
        }
    }

    private void bindTouch(View v) {

        // popupInfo must be non-null here because its show position is read. A null throws, and
        // show's catch logs it after the enter animation has already started.
        v.setOnTouchListener(new SwipeDismissTouchListener(this, null, popupInfo.inAppMsgShowPos, new SwipeDismissTouchListener.DismissCallback() {

            @Override
            public boolean canDismiss(Object token) {
                return true;
            }

            @Override
            public void onViewDismissed(View view, Object token) {
                // A swipe dismissal is reported with popupInfo through the same listener call that
                // the timed exit uses.
                if (listener != null) {
                    listener.onViewClickWithData(context, view, popupInfo);
                }

            }
        }));

    }


    /**
     * True only for types 10 and 11, which create builds as PopupBannerView.
     */
    public static boolean isImageType(int type) {
        return type == 10 || type == 11;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public int dpToPxWidth(int dp) {

        return IoUtils.toWidthPx(context, dp);
    }

    public int dpToPxHeight(int dp) {

        return IoUtils.toHeightPx(context, dp);
    }


    public PushMessage getPopupInfo() {
        return popupInfo;
    }

    public PushConfig getPushConfig() {
        return pushConfig;
    }


    public interface ActionListener {
        void onViewClick(Context context, View v);

        void onViewClickWithData(Context context, View v, Object data);
    }

}
