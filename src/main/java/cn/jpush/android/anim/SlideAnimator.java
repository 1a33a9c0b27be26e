/*
 * Plays translation animations on a view through its animate() animator and reports back through
 * AnimationCallback. A null view only logs a warning, and the callback is never called.
 */
package cn.jpush.android.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;
import android.view.View;

import cn.jpush.android.helper.Logger;

import obfuse.NPStringFog;

public class SlideAnimator {
   /**
    * Moves the view to the given translation over duration ms. The callback runs when the
    * animation ends, and anything it throws is swallowed.
    */
   public static void slideOutOfView(final View view, Point locationInView, long duration, AnimationCallback callback) {
      if (view == null) {
         Logger.w(NPStringFog.decode(""), "[slideOutOfView] view is null");
      } else {
         final AnimationCallback ac = callback;
         view.animate().translationX(locationInView.x).translationY(locationInView.y).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               super.onAnimationEnd(animation);

               try {
                  if (ac != null) {
                     ac.onFinished();
                  }
               } catch (Throwable ignored) {
               }

            }
         });
      }
   }

   public static void slideIntoView(View view, Point startPos, Point endPos, long duration, AnimationCallback callback) {
      if (view == null) {
         Logger.w(NPStringFog.decode(""), "[slideIntoView] view is null");
      } else {
         final long dur = duration;
         final Point ep = endPos;
         final AnimationCallback ac = callback;
         final View finalView = view;
         // Starting transparent hides the 10 ms jump to startPos.
         view.setAlpha(0.0F);
         // jump to the start position first, then slide in and fade in
         view.animate().translationX(startPos.x).translationY(startPos.y).setDuration(10L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               super.onAnimationEnd(animation);

               try {
                  // view.animate() reuses one animator per view, so clearing the listener keeps
                  // this end handler from firing again after the slide-in and starting it over.
                  // The callback runs right after this phase starts, not when it ends.
                  finalView.animate().translationX(ep.x).translationY(ep.y).alpha(1.0F).setDuration(dur).setListener(null);
                  if (ac != null) {
                     ac.onFinished();
                  }
               } catch (Throwable ignored) {
               }

            }
         });
      }
   }

   /**
    * Called once a slide-out ends, or once the second slide-in phase has started.
    */
   public interface AnimationCallback {
      void onFinished();
   }
}
