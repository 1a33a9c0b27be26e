/*
 * Binds the item_history_bjanimal layout to a holder that exposes its ConstraintLayout root and
 * one AppCompatImageView. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up the image view by id and either returns the holder or throws an exception naming
 * the missing id.
 */
package lib4.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib4.lottery.R;

import obfuse.NPStringFog;

public final class ItemHistoryBjanimalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivAnimalNum;

    public ItemHistoryBjanimalBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull AppCompatImageView ivAnimalNum) {
        this.rootView = rootView;
        this.ivAnimalNum = ivAnimalNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryBjanimalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryBjanimalBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false on purpose and attaches by hand below, so during inflation the parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_history_bjanimal, parent, false);
        // A true attachToParent needs a non-null parent, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryBjanimalBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the throw, with id still holding
        // the id that was not found.
        missingId: {
            id = R.id.ivAnimalNum;
            AppCompatImageView ivAnimalNum = ViewBindings.findChildViewById(rootView, id);
            if (ivAnimalNum == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast fails.
            return new ItemHistoryBjanimalBinding((ConstraintLayout) rootView, ivAnimalNum);
        }
        // Turns the numeric id into its resource name, so the exception says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(NPStringFog.decode("") + missingId);
    }
}
