/*
 * Binds the item_history_bjpk layout to a holder that exposes its LinearLayout root and the
 * tv_number TextView. The inflate overloads create the view tree and pass it to bind. bind
 * resolves the text view by id and builds the holder, or throws with the name of the id it could
 * not find.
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

public final class ItemHistoryBjpkBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvNumber;

    public ItemHistoryBjpkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNumber) {
        this.rootView = rootView;
        this.tvNumber = tvNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryBjpkBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the inflated root is created without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryBjpkBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false whatever the caller asks; attaching is done separately so
        // that bind always receives the item root itself.
        View root = inflater.inflate(R.layout.item_history_bjpk, parent, false);
        // Calling this with true and a null parent fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryBjpkBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and reaches the error path, with id set to
        // the lookup that failed.
        missingId: {
            id = R.id.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            // A root of any type other than LinearLayout fails this cast.
            return new ItemHistoryBjpkBinding((LinearLayout) rootView, tvNumber);
        }
        // Uses the resource name rather than the raw integer, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(NPStringFog.decode("") + missingId);
    }
}
