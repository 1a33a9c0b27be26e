// Stand-in for com.flyco.tablayout.widget.NewLottieAnimationView (from the app's FlycoTabLayout fork, not
// served): a LottieAnimationView that can be told to repeat forever or play once.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

public class NewLottieAnimationView extends LottieAnimationView {
    public NewLottieAnimationView(Context context) {
        super(context);
    }

    public NewLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRepeatCount(boolean repeat) {
        setRepeatCount(repeat ? LottieDrawable.INFINITE : 0);
    }
}
