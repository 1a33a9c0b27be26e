/*
 * Binds the item_lottery_history layout: a ConstraintLayout root holding two TextViews,
 * lotteryNumber and rankName. inflate builds the tree and passes it to bind. bind looks up both
 * text views in that order and throws if either is missing, naming the missing id.
 */
package lib3.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib3.common.R;

import obfuse.NPStringFog;

public final class ItemLotteryHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView lotteryNumber;

  @NonNull
  public final TextView rankName;

  public ItemLotteryHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lotteryNumber, @NonNull TextView rankName) {
    this.rootView = rootView;
    this.lotteryNumber = lotteryNumber;
    this.rankName = rankName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotteryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotteryHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent supply layout params only. Attaching is done by
    // addView, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_lottery_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotteryHistoryBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, for the error message
    int id;
    // A null result from either lookup breaks out of this block with id naming that view. For
    // example, if lotteryNumber is found but rankName is not, id is R.id.rankName when control
    // reaches the code after the block.
    missingId: {
      id = R.id.lotteryNumber;
      TextView lotteryNumber = ViewBindings.findChildViewById(rootView, R.id.lotteryNumber);
      if (lotteryNumber == null) {
        break missingId;
      }
      id = R.id.rankName;
      TextView rankName = ViewBindings.findChildViewById(rootView, R.id.rankName);
      if (rankName == null) {
        break missingId;
      }
      // The lookups search only the children of the root. The root's own type is checked just by
      // this cast, which throws if it is not a ConstraintLayout.
      return new ItemLotteryHistoryBinding((ConstraintLayout) rootView, lotteryNumber, rankName);
    }
    // getResourceName gives the full name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(NPStringFog.decode("").concat(missingId));
  }
}
