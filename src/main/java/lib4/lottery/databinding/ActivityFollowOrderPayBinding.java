/*
 * Binds the activity_follow_order_pay layout: a RelativeLayout root holding text fields for money
 * and lottery details, a bet button, an edit field, a close image and two plain divider views.
 * inflate creates the tree and passes it to bind, which resolves twelve child ids one after
 * another and constructs the binding only when all of them are present. A missing child ends the
 * lookup early and throws a NullPointerException carrying that id's resource name. A caller
 * therefore gets either every field filled or no binding at all.
 */
package lib4.lottery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib4.lottery.R;

import obfuse.NPStringFog;

public final class ActivityFollowOrderPayBinding implements ViewBinding {
  /**
   * The layout root, which getRoot returns. It is the view passed to bind itself, not a child
   * found by id.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView betMoney;

  @NonNull
  public final Button betRightNow;

  @NonNull
  public final EditText editAgain;

  @NonNull
  public final ImageView imageClose;

  /**
   * Typed only as View, so no widget-specific method can be reached without a cast.
   */
  @NonNull
  public final View lineFirst;

  @NonNull
  public final View lineSecond;

  @NonNull
  public final TextView lotteryContent;

  @NonNull
  public final TextView lotteryEndDate;

  @NonNull
  public final TextView lotteryEndTime;

  @NonNull
  public final TextView lotteryRound;

  @NonNull
  public final TextView lotteryTitle;

  @NonNull
  public final TextView orderSingleMoney;

  /**
   * Stores each argument unchanged and does no lookup or check of its own. Missing views are
   * detected only in bind.
   */
  public ActivityFollowOrderPayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView betMoney, @NonNull Button betRightNow, @NonNull EditText editAgain,
      @NonNull ImageView imageClose, @NonNull View lineFirst, @NonNull View lineSecond,
      @NonNull TextView lotteryContent, @NonNull TextView lotteryEndDate,
      @NonNull TextView lotteryEndTime, @NonNull TextView lotteryRound,
      @NonNull TextView lotteryTitle, @NonNull TextView orderSingleMoney) {
    this.rootView = rootView;
    this.betMoney = betMoney;
    this.betRightNow = betRightNow;
    this.editAgain = editAgain;
    this.imageClose = imageClose;
    this.lineFirst = lineFirst;
    this.lineSecond = lineSecond;
    this.lotteryContent = lotteryContent;
    this.lotteryEndDate = lotteryEndDate;
    this.lotteryEndTime = lotteryEndTime;
    this.lotteryRound = lotteryRound;
    this.lotteryTitle = lotteryTitle;
    this.orderSingleMoney = orderSingleMoney;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null. With attachToParent false nothing touches it, while true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_follow_order_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowOrderPayBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and identifies
    // the missing view.
    int id;
    missingId: {
      // Lookups follow field order. If both bet_money and image_close were missing, the message
      // would name bet_money, because it is checked first.
      id = R.id.bet_money;
      TextView betMoney = ViewBindings.findChildViewById(rootView, id);
      if (betMoney == null) {
        break missingId;
      }

      id = R.id.bet_right_now;
      Button betRightNow = ViewBindings.findChildViewById(rootView, id);
      if (betRightNow == null) {
        break missingId;
      }

      id = R.id.edit_again;
      EditText editAgain = ViewBindings.findChildViewById(rootView, id);
      if (editAgain == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.line_first;
      View lineFirst = ViewBindings.findChildViewById(rootView, id);
      if (lineFirst == null) {
        break missingId;
      }

      id = R.id.line_second;
      View lineSecond = ViewBindings.findChildViewById(rootView, id);
      if (lineSecond == null) {
        break missingId;
      }

      id = R.id.lottery_content;
      TextView lotteryContent = ViewBindings.findChildViewById(rootView, id);
      if (lotteryContent == null) {
        break missingId;
      }

      id = R.id.lottery_end_date;
      TextView lotteryEndDate = ViewBindings.findChildViewById(rootView, id);
      if (lotteryEndDate == null) {
        break missingId;
      }

      id = R.id.lottery_end_time;
      TextView lotteryEndTime = ViewBindings.findChildViewById(rootView, id);
      if (lotteryEndTime == null) {
        break missingId;
      }

      id = R.id.lottery_round;
      TextView lotteryRound = ViewBindings.findChildViewById(rootView, id);
      if (lotteryRound == null) {
        break missingId;
      }

      id = R.id.lottery_title;
      TextView lotteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (lotteryTitle == null) {
        break missingId;
      }

      id = R.id.order_single_money;
      TextView orderSingleMoney = ViewBindings.findChildViewById(rootView, id);
      if (orderSingleMoney == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type raises
      // ClassCastException here, after all twelve lookups have passed.
      return new ActivityFollowOrderPayBinding((RelativeLayout) rootView, betMoney, betRightNow,
          editAgain, imageClose, lineFirst, lineSecond, lotteryContent, lotteryEndDate,
          lotteryEndTime, lotteryRound, lotteryTitle, orderSingleMoney);
    }
    // If the id cannot be resolved, getResourceName throws Resources.NotFoundException, and that
    // exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(NPStringFog.decode("") .concat(missingId));
  }
}
