/*
 * Binds the item_history_lottery_vn layout to a holder with a ConstraintLayout root, a
 * RecyclerView, two TextViews and two plain views. inflate builds the tree and hands it to bind.
 * bind resolves five ids in a fixed order and stops at the first one missing. It then throws with
 * that id's resource name; if all five are found it builds the holder.
 */
package lib4.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib4.lottery.R;

import obfuse.NPStringFog;

public final class ItemHistoryLotteryVnBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerNum;

    @NonNull
    public final TextView tvQi;

    @NonNull
    public final TextView tvTime;

    /**
     * Held only as a plain View, so no subtype-specific calls are available through this field.
     */
    @NonNull
    public final View vHolder;

    @NonNull
    public final View vLineTop;

    public ItemHistoryLotteryVnBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull RecyclerView recyclerNum, @NonNull TextView tvQi, @NonNull TextView tvTime,
                                       @NonNull View vHolder, @NonNull View vLineTop) {
        this.rootView = rootView;
        this.recyclerNum = recyclerNum;
        this.tvQi = tvQi;
        this.tvTime = tvTime;
        this.vHolder = vHolder;
        this.vLineTop = vLineTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryLotteryVnBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false, so the root is neither parented nor given
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryLotteryVnBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches, so bind always gets the item root rather than the
        // parent.
        View root = inflater.inflate(R.layout.item_history_lottery_vn, parent, false);
        // A null parent with true here fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryLotteryVnBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup reassigns id before searching, so when a break happens id names exactly the
        // view that was missing.
        missingId: {
            // Lookups run in this order: recyclerNum, tvQi, tvTime, vHolder, vLineTop. If
            // recyclerNum and tvTime are both absent, only recyclerNum is reported, because the
            // first null ends the search.
            id = R.id.recyclerNum;
            RecyclerView recyclerNum = ViewBindings.findChildViewById(rootView, id);
            if (recyclerNum == null) {
                break missingId;
            }

            id = R.id.tvQi;
            TextView tvQi = ViewBindings.findChildViewById(rootView, id);
            if (tvQi == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // vHolder and vLineTop are looked up as plain View, so any view type carrying these
            // ids satisfies them.
            id = R.id.vHolder;
            View vHolder = ViewBindings.findChildViewById(rootView, id);
            if (vHolder == null) {
                break missingId;
            }

            id = R.id.vLineTop;
            View vLineTop = ViewBindings.findChildViewById(rootView, id);
            if (vLineTop == null) {
                break missingId;
            }

            // Reached only after all five lookups returned non-null; the root must also be a
            // ConstraintLayout for the cast.
            return new ItemHistoryLotteryVnBinding((ConstraintLayout) rootView, recyclerNum, tvQi,
                    tvTime, vHolder, vLineTop);
        }
        // Maps the last assigned id to its resource name, which names the first missing view in
        // lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(NPStringFog.decode("") + missingId);
    }
}
