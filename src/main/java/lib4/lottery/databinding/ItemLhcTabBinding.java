/*
 * Binds the item_lhc_tab layout to a holder that exposes its RelativeLayout root and the btn_name
 * TextView. The inflate overloads produce the tree and pass it to bind. bind looks up the text
 * view by id and either returns the holder or throws with the id's resource name.
 */
package lib4.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib4.lottery.R;

import obfuse.NPStringFog;

public final class ItemLhcTabBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView btnName;

    public ItemLhcTabBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnName) {
        this.rootView = rootView;
        this.btnName = btnName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLhcTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full overload with a null parent and attachment off.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLhcTabBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is kept detached; attaching, if requested, happens in the following step.
        View root = inflater.inflate(R.layout.item_lhc_tab, parent, false);
        // Requires a non-null parent whenever this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLhcTabBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block to the throw, with id still set to the id that
        // was not found.
        missingId: {
            id = R.id.btn_name;
            TextView btnName = ViewBindings.findChildViewById(rootView, id);
            if (btnName == null) {
                break missingId;
            }

            // The layout root must be a RelativeLayout, or this cast throws.
            return new ItemLhcTabBinding((RelativeLayout) rootView, btnName);
        }
        // Resolves the id to its resource name so the exception names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(NPStringFog.decode("") + missingId);
    }
}
