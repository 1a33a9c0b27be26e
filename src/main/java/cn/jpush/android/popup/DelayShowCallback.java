/*
 * Runs when a popup's stay timer fires. It slides the popup's view back out of sight, then tells
 * the popup's listener that the view is gone, passing the popup's data. It reads context, config,
 * listener and data straight from the BasePopup fields, which works because both classes share a
 * package.
 */
package cn.jpush.android.popup;

import android.graphics.Point;
import android.view.View;

import cn.jpush.android.anim.SlideAnimator;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.timer.DelayTimer;
import cn.jpush.android.util.IoUtils;

import obfuse.NPStringFog;

class DelayShowCallback implements DelayTimer.TimerCallback {


    final View view;
    final BasePopup popup;

    public DelayShowCallback(BasePopup popup, View v) {
        this.popup = popup;
        this.view = v;
    }

    @Override
    public void onTick() {

        String TAG = NPStringFog.decode("");

        try {
            Logger.d(TAG, "");
            // Exits to the same offset that animateIn starts from, so the view leaves the way it
            // came in, over the configured exit duration.
            final int HIDDEN_TRANSLATION_Y = IoUtils.toPx(popup.context, 94);
            Point destinationPosition = new Point(0, -HIDDEN_TRANSLATION_Y);
            final long animTime = (long) (popup.pushConfig.getExitDuration());
            SlideAnimator.slideOutOfView(view, destinationPosition, animTime, new SlideAnimator.AnimationCallback() {
                @Override
                public void onFinished() {

                    try {
                        // The listener is read when the exit animation ends, so a listener set or
                        // cleared during the animation is the one used. Any error it throws is
                        // swallowed here.
                        if (popup.listener != null) {
                            popup.listener.onViewClickWithData(popup.context, view, popup.popupInfo);
                        }

                    } catch (Throwable t) {
                    }

                }
            });


        } catch (Throwable t) {
            Logger.w(TAG, NPStringFog.decode("") + t.getMessage());
        }
    }


}
