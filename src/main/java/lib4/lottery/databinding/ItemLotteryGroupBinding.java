/*
 * Binds the item_lottery_group layout to a holder with a RelativeLayout root, two ImageViews and a
 * TextView. inflate builds the tree and calls bind. bind resolves iv_icon, iv_more and tv_name in
 * that order. It throws with the first missing id's resource name, or builds the holder once all
 * three are found.
 */
package lib4.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib4.lottery.R;

import obfuse.NPStringFog;

public final class ItemLotteryGroupBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvName;

    public ItemLotteryGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
                                   @NonNull ImageView ivMore, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivMore = ivMore;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLotteryGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLotteryGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation; the addView step below
        // attaches when asked.
        View root = inflater.inflate(R.layout.item_lottery_group, parent, false);
        // Calling with true and a null parent fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLotteryGroupBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the first view in order
        // that was absent. For example, if iv_more and tv_name are both missing, only iv_more is
        // reported.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all three views exist; the root must also be a RelativeLayout for
            // the cast.
            return new ItemLotteryGroupBinding((RelativeLayout) rootView, ivIcon, ivMore, tvName);
        }
        // Turns the recorded id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(NPStringFog.decode("") + missingId);
    }
}
