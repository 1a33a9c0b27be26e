/*
 * Builds a holder for the swipe-gesture popup layout, whose root LinearLayout contains an
 * ImageView and a TextView. Either inflate overload inflates the layout and then hands the root to
 * bind. bind looks up the two children by id and either returns a holder with all four references
 * filled in, or throws, so callers never see a partially built holder.
 */
package lib5.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib5.player.R;

import obfuse.NPStringFog;

public final class PopupSwipeGestureDemoBinding implements ViewBinding {
    /**
     * rootLayout and container hold the same root view, because bind passes the cast root for
     * both.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView imageSwipe;
    @NonNull
    public final TextView textSwipe;

    public PopupSwipeGestureDemoBinding(@NonNull LinearLayout rootLayout,
                                         @NonNull LinearLayout container, @NonNull ImageView imageSwipe, @NonNull TextView textSwipe) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.imageSwipe = imageSwipe;
        this.textSwipe = textSwipe;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without a parent, so the root gets no parent layout params and is not attached
     * anywhere.
     */
    @NonNull
    public static PopupSwipeGestureDemoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSwipeGestureDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root rather than the parent,
        // which is the view that bind needs. The view is then attached by hand.
        View root = inflater.inflate(R.layout.popup_swipe_gesture_demo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSwipeGestureDemoBinding bind(@NonNull View rootView) {
        LinearLayout container = (LinearLayout) rootView;

        // id always holds the last id looked up, so if a lookup fails the error names that child.
        // For example, if textSwipe is missing, the exception names R.id.textSwipe, not
        // imageSwipe.
        int id = R.id.imageSwipe;
        ImageView imageSwipe = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageSwipe != null) {
            id = R.id.textSwipe;
            TextView textSwipe = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSwipe != null) {
                return new PopupSwipeGestureDemoBinding((LinearLayout) rootView, container,
                        imageSwipe, textSwipe);
            }
        }
        // Reached only when a child lookup returns null. The resource name is resolved from the id
        // that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(NPStringFog.decode("").concat(missingId));
    }
}
