/*
 * Lets the user swipe a popup's root view vertically to dismiss it. onTouch starts tracking on a
 * down only if callback.canDismiss(token) agrees. A move enters swipe mode once vertical travel
 * passes the touch slop and clearly outweighs horizontal travel, then drags the view with
 * translation and fading alpha. On release it either dismisses, when travel exceeds half the view
 * height, or animates back. Dismissal slides and fades the view out with animateTo, then
 * collapseView shrinks the width to 1 and calls onViewDismissed before restoring alpha,
 * translation and width.
 */
package cn.jpush.android.timer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.popup.BasePopup;

import obfuse.NPStringFog;

public class SwipeDismissTouchListener implements View.OnTouchListener {
    /**
     * Distance before a drag counts as a swipe; also subtracted from the translation so the view
     * starts moving from zero at that point.
     */
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    /**
     * 500 ms, shared by the slide, fade and collapse animations.
     */
    private long animationDuration;
    private View view;
    private DismissCallback callback;
    /**
     * 0 allows only upward swipes and 1 only downward ones; other values allow both.
     */
    private int direction;
    private int unusedState = 1;
    /**
     * Starts at 1 so onTouch reads the real height, and keeps rereading while it is below 2, e.g.
     * 0 before layout.
     */
    private int viewHeight = 1;
    private float downRawX;
    private float downRawY;
    private boolean swiping;
    /**
     * Non-null only between a permitted down and the following up or cancel; while it is null
     * those cases return false, so an unpermitted gesture is ignored.
     */
    private VelocityTracker velocityTracker;
    private float accumulatedOffset;
    /**
     * Last drag offset; each incoming event's location is shifted by it before handling.
     */
    private float lastDeltaY;
    /**
     * Plus or minus touchSlop, matching the sign of the swipe.
     */
    private int swipeSlopSign;
    private Object token;

    /**
     * The popup's root view must already exist, because its context is read immediately.
     */
    public SwipeDismissTouchListener(BasePopup popup, Object token, int direction, DismissCallback callback) {
        this.view = popup.getRootView();
        ViewConfiguration viewConfig = ViewConfiguration.get(this.view.getContext());
        this.touchSlop = viewConfig.getScaledTouchSlop();
        this.minFlingVelocity = viewConfig.getScaledMinimumFlingVelocity() * 16;
        this.maxFlingVelocity = viewConfig.getScaledMaximumFlingVelocity();
        this.animationDuration = 500L;
        this.direction = direction;
        this.token = token;
        this.callback = callback;
    }

    /**
     * Animates a fraction from 0 to 1 and interpolates translation and alpha linearly from their
     * current values: from Y 40 and alpha 0.6 toward 0 and 1, fraction 0.5 gives Y 20 and alpha
     * 0.8.
     */
    private void animateTo(float toY, float alpha, AnimatorListenerAdapter listener) {
        try {
            float fromY = this.getTranslationY();
            float moveY = toY - fromY;
            float fromAlpha = this.view.getAlpha();
            float moveAlpha = alpha - fromAlpha;
            Logger.i(NPStringFog.decode(""), NPStringFog.decode("") + fromY + NPStringFog.decode("") + moveY + NPStringFog.decode("") + moveAlpha);
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
            if (valueAnimator != null) {
                valueAnimator.setDuration(this.animationDuration);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    public void onAnimationUpdate(ValueAnimator animation) {
                        float fraction = animation.getAnimatedFraction();
                        float translation = fromY + fraction * moveY;
                        float fraction2 = fromAlpha
                                + animation.getAnimatedFraction() * moveAlpha;
                        SwipeDismissTouchListener.this.setTranslationY2(translation);
                        SwipeDismissTouchListener.this.setAlpha2(fraction2);
                    }
                });
                if (listener != null) {
                    valueAnimator.addListener(listener);
                }

                valueAnimator.start();
            }
        } catch (Throwable t) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + t.getMessage());
        }

    }

    /**
     * Shrinks the layout width from its current value to 1; on end it calls onViewDismissed first,
     * then resets alpha, translation and width so the view can be reused.
     */
    private void collapseView() {
        try {
            if (this.view != null) {
                final ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
                this.view.getHeight();
                final int width = this.view.getWidth();
                ValueAnimator valueAnimator = ValueAnimator.ofInt(
                        new int[] {width, 1})
                        .setDuration(this.animationDuration);
                valueAnimator.addListener(new AnimatorListenerAdapter() {

                    public void onAnimationEnd(Animator animation) {
                        Logger.d(NPStringFog.decode(""), "");
                        if (SwipeDismissTouchListener.this.callback != null) {
                            SwipeDismissTouchListener.this.callback.onViewDismissed(
                                    SwipeDismissTouchListener.this.view,
                                    SwipeDismissTouchListener.this.token);
                        }

                        SwipeDismissTouchListener.this.view.setAlpha(1.0F);
                        SwipeDismissTouchListener.this.view.setTranslationY(0.0F);
                        layoutParams.width = width;
                        SwipeDismissTouchListener.this.view
                                .setLayoutParams(layoutParams);
                    }
                });
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    public void onAnimationUpdate(ValueAnimator animation) {
                        layoutParams.width = (int)animation.getAnimatedValue();
                        SwipeDismissTouchListener.this.view
                                .setLayoutParams(layoutParams);
                    }
                });
                valueAnimator.start();
            }
        } catch (Throwable t) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + t.getMessage());
        }

    }

    public float getTranslationY() {
        return this.view.getTranslationY();
    }

    public void setTranslationY2(float translationY) {
        this.view.setTranslationY(translationY);
    }

    /**
     * isBottom is true for an upward swipe, so with height 200 the view slides to -200; otherwise
     * to +200.
     */
    public void animateDismiss(boolean isBottom) {
        float toY = (float)(isBottom ? -this.viewHeight : this.viewHeight);
        Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + isBottom + NPStringFog.decode("") + this.viewHeight);
        this.animateTo(toY, 0.0F, new AnimatorListenerAdapter() {

            public void onAnimationEnd(Animator animation) {
                SwipeDismissTouchListener.this.collapseView();
            }
        });
    }

    public void restore() {
        this.animateTo(0.0F, 1.0F, (AnimatorListenerAdapter)null);
    }

    public void setAlpha2(float target) {
        this.view.setAlpha(target);
    }

    /**
     * Returns true only for moves while swiping, so the view's own handling still receives downs
     * and non-swipe events.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            motionEvent.offsetLocation(0.0F, this.lastDeltaY);
            if (this.viewHeight < 2) {
                this.viewHeight = this.view.getHeight();
            }

            switch(motionEvent.getActionMasked()) {
                // Down (ACTION_DOWN): the raw origin is recorded even when dismissal is refused.
                case 0:
                    this.downRawX = motionEvent.getRawX();
                    this.downRawY = motionEvent.getRawY();
                    if (this.callback == null || !this.callback.canDismiss(this.token)) {
                        return false;
                    }

                    this.velocityTracker = VelocityTracker.obtain();
                    this.velocityTracker.addMovement(motionEvent);
                    return false;
                case 1:
                    if (this.velocityTracker == null) {
                        return false;
                    }

                    // The decision uses raw vertical travel only, not velocity.
                    float deltaRawY = motionEvent.getRawY() - this.downRawY;
                    this.velocityTracker.addMovement(motionEvent);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    boolean dismiss = false;
                    boolean dismissDown = false;
                    // With height 200, travel must exceed 100 while swiping: -150 dismisses
                    // upward, and 80 animates back.
                    if (Math.abs(deltaRawY) > (float)(this.viewHeight / 2) && this.swiping) {
                        dismiss = true;
                        dismissDown = deltaRawY < 0.0F;
                    }

                    if (dismiss) {
                        this.animateDismiss(dismissDown);
                    } else if (this.swiping) {
                        this.restore();
                    }

                    if (this.velocityTracker != null) {
                        this.velocityTracker.recycle();
                    }

                    // Gesture state is cleared so the next down starts fresh.
                    this.velocityTracker = null;
                    this.accumulatedOffset = 0.0F;
                    this.lastDeltaY = 0.0F;
                    this.downRawX = 0.0F;
                    this.downRawY = 0.0F;
                    this.swiping = false;
                    break;
                case 2:
                    if (this.velocityTracker == null) {
                        return false;
                    }

                    this.velocityTracker.addMovement(motionEvent);
                    float deltaX = motionEvent.getRawX() - this.downRawX;
                    float deltaY = motionEvent.getRawY() - this.downRawY;
                    // With slop 24, deltaY -60 and deltaX 20, 60 > 24 and 20 < 30, so this becomes
                    // a swipe; the test is repeated on each move, but swiping stays true until up
                    // or cancel.
                    if (Math.abs(deltaY) > (float)this.touchSlop && Math.abs(deltaX) < Math.abs(deltaY) / 2.0F) {
                        if (this.direction == 0) {
                            if (deltaY > 0.0F) {
                                return false;
                            }
                        }

                        if (this.direction == 1 && deltaY < 0.0F) {
                            return false;
                        }

                        this.swiping = true;
                        this.swipeSlopSign = deltaY > 0.0F ? this.touchSlop : -this.touchSlop;
                        // Keeps the parent from intercepting the rest of the gesture.
                        this.view.getParent().requestDisallowInterceptTouchEvent(true);
                        // cancel the child's own touch handling once the swipe starts
                        MotionEvent e = MotionEvent.obtain(motionEvent);
                        e.setAction(3 | motionEvent.getActionIndex()
                                << 8);
                        this.view.onTouchEvent(e);
                        e.recycle();
                    }

                    if (this.swiping) {
                        this.lastDeltaY = deltaY;
                        // With deltaY -60 and slop 24 the sign is -24, giving translation -36.
                        this.setTranslationY2(deltaY - (float)this.swipeSlopSign);
                        // Alpha is 1 - 2|deltaY|/height, clamped to 0..1: height 200 and deltaY 60
                        // give 0.4, reaching 0 at half the height, the dismiss threshold.
                        this.setAlpha2(Math.max(0.0F, Math.min(1.0F, 1.0F - 2.0F
                                * Math.abs(deltaY) / (float)this.viewHeight)));
                        return true;
                    }
                    break;
                // Cancel (ACTION_CANCEL) clears gesture state like up but starts no animation.
                case 3:
                    if (this.velocityTracker == null) {
                        return false;
                    }

                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    this.accumulatedOffset = 0.0F;
                    this.lastDeltaY = 0.0F;
                    this.downRawX = 0.0F;
                    this.downRawY = 0.0F;
                    this.swiping = false;
            }
        } catch (Throwable t) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + t.getMessage());
        }

        return false;
    }

    /**
     * canDismiss is asked on every down; onViewDismissed runs when the collapse animation ends,
     * before the view is reset.
     */
    public interface DismissCallback {
        boolean canDismiss(Object token);

        void onViewDismissed(View view, Object token);
    }
}
