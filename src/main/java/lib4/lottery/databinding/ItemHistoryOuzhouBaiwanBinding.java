/*
 * Binds the item_history_ouzhou_baiwan layout to a holder that exposes its LinearLayout root, a
 * containerLayout reference and the tv_number TextView. inflate builds the tree and calls bind.
 * bind takes containerLayout from the root by a cast and looks up only tv_number by id, throwing
 * with its name if it is absent.
 */
package lib4.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib4.lottery.R;

import obfuse.NPStringFog;

public final class ItemHistoryOuzhouBaiwanBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Refers to the same view as rootView; bind sets it from the root cast, not from an id lookup.
     */
    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView tvNumber;

    public ItemHistoryOuzhouBaiwanBinding(@NonNull LinearLayout rootView,
                                          @NonNull LinearLayout containerLayout, @NonNull TextView tvNumber) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.tvNumber = tvNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryOuzhouBaiwanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryOuzhouBaiwanBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params during inflation; the explicit addView below does
        // the attaching.
        View root = inflater.inflate(R.layout.item_history_ouzhou_baiwan, parent, false);
        // True with a null parent leads to addView on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryOuzhouBaiwanBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast happens first, so a non-LinearLayout root fails with a cast error before
            // any id is checked.
            LinearLayout containerLayout = (LinearLayout) rootView;

            id = R.id.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                // tv_number is the only id looked up, so it is the only name the exception can
                // report.
                break missingId;
            }

            return new ItemHistoryOuzhouBaiwanBinding((LinearLayout) rootView, containerLayout,
                    tvNumber);
        }
        // Uses the resource name of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(NPStringFog.decode("") + missingId);
    }
}
