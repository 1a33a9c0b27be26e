package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class SportDialogPassBarrierBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView listFixation;

  @NonNull
  public final RecyclerView listPassType;

  @NonNull
  public final TextView passType;

  @NonNull
  public final TextView specificBet;

  @NonNull
  public final TextView textBs652Left;

  @NonNull
  public final TextView textBs652Right;

  @NonNull
  public final TextView textHalfSize652Left;

  @NonNull
  public final TextView textHalfSize652Right;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textOuOddsLeft;

  @NonNull
  public final TextView textOuOddsRight;

  @NonNull
  public final TextView textSize650Left;

  @NonNull
  public final TextView textSize650Right;

  @NonNull
  public final TextView textTstTeamOddsLeft;

  @NonNull
  public final TextView textTstTeamOddsRight;

  @NonNull
  public final TextView textWinScoreSize;

  @NonNull
  public final TextView textWwfBid;

  @NonNull
  public final TextView textWwfSpread;

  public SportDialogPassBarrierBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull RecyclerView listFixation, @NonNull RecyclerView listPassType, @NonNull TextView passType, @NonNull TextView specificBet, @NonNull TextView textBs652Left, @NonNull TextView textBs652Right, @NonNull TextView textHalfSize652Left, @NonNull TextView textHalfSize652Right, @NonNull TextView textHint, @NonNull TextView textOuOddsLeft, @NonNull TextView textOuOddsRight, @NonNull TextView textSize650Left, @NonNull TextView textSize650Right, @NonNull TextView textTstTeamOddsLeft, @NonNull TextView textTstTeamOddsRight, @NonNull TextView textWinScoreSize, @NonNull TextView textWwfBid, @NonNull TextView textWwfSpread) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.listFixation = listFixation;
    this.listPassType = listPassType;
    this.passType = passType;
    this.specificBet = specificBet;
    this.textBs652Left = textBs652Left;
    this.textBs652Right = textBs652Right;
    this.textHalfSize652Left = textHalfSize652Left;
    this.textHalfSize652Right = textHalfSize652Right;
    this.textHint = textHint;
    this.textOuOddsLeft = textOuOddsLeft;
    this.textOuOddsRight = textOuOddsRight;
    this.textSize650Left = textSize650Left;
    this.textSize650Right = textSize650Right;
    this.textTstTeamOddsLeft = textTstTeamOddsLeft;
    this.textTstTeamOddsRight = textTstTeamOddsRight;
    this.textWinScoreSize = textWinScoreSize;
    this.textWwfBid = textWwfBid;
    this.textWwfSpread = textWwfSpread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportDialogPassBarrierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportDialogPassBarrierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_dialog_pass_barrier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportDialogPassBarrierBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.list_fixation;
      RecyclerView listFixation = ViewBindings.findChildViewById(rootView, id);
      if (listFixation == null) {
        break missingId;
      }

      id = R.id.list_pass_type;
      RecyclerView listPassType = ViewBindings.findChildViewById(rootView, id);
      if (listPassType == null) {
        break missingId;
      }

      id = R.id.pass_type;
      TextView passType = ViewBindings.findChildViewById(rootView, id);
      if (passType == null) {
        break missingId;
      }

      id = R.id.specific_bet;
      TextView specificBet = ViewBindings.findChildViewById(rootView, id);
      if (specificBet == null) {
        break missingId;
      }

      id = R.id.text_bs652_left;
      TextView textBs652Left = ViewBindings.findChildViewById(rootView, id);
      if (textBs652Left == null) {
        break missingId;
      }

      id = R.id.text_bs652_right;
      TextView textBs652Right = ViewBindings.findChildViewById(rootView, id);
      if (textBs652Right == null) {
        break missingId;
      }

      id = R.id.text_half_size652_left;
      TextView textHalfSize652Left = ViewBindings.findChildViewById(rootView, id);
      if (textHalfSize652Left == null) {
        break missingId;
      }

      id = R.id.text_half_size652_right;
      TextView textHalfSize652Right = ViewBindings.findChildViewById(rootView, id);
      if (textHalfSize652Right == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.text_ou_odds_left;
      TextView textOuOddsLeft = ViewBindings.findChildViewById(rootView, id);
      if (textOuOddsLeft == null) {
        break missingId;
      }

      id = R.id.text_ou_odds_right;
      TextView textOuOddsRight = ViewBindings.findChildViewById(rootView, id);
      if (textOuOddsRight == null) {
        break missingId;
      }

      id = R.id.text_size650_left;
      TextView textSize650Left = ViewBindings.findChildViewById(rootView, id);
      if (textSize650Left == null) {
        break missingId;
      }

      id = R.id.text_size650_right;
      TextView textSize650Right = ViewBindings.findChildViewById(rootView, id);
      if (textSize650Right == null) {
        break missingId;
      }

      id = R.id.text_tst_team_odds_left;
      TextView textTstTeamOddsLeft = ViewBindings.findChildViewById(rootView, id);
      if (textTstTeamOddsLeft == null) {
        break missingId;
      }

      id = R.id.text_tst_team_odds_right;
      TextView textTstTeamOddsRight = ViewBindings.findChildViewById(rootView, id);
      if (textTstTeamOddsRight == null) {
        break missingId;
      }

      id = R.id.text_win_score_size;
      TextView textWinScoreSize = ViewBindings.findChildViewById(rootView, id);
      if (textWinScoreSize == null) {
        break missingId;
      }

      id = R.id.text_wwf_bid;
      TextView textWwfBid = ViewBindings.findChildViewById(rootView, id);
      if (textWwfBid == null) {
        break missingId;
      }

      id = R.id.text_wwf_spread;
      TextView textWwfSpread = ViewBindings.findChildViewById(rootView, id);
      if (textWwfSpread == null) {
        break missingId;
      }

      return new SportDialogPassBarrierBinding((LinearLayout) rootView, ivClose, listFixation, listPassType, passType, specificBet, textBs652Left, textBs652Right, textHalfSize652Left, textHalfSize652Right, textHint, textOuOddsLeft, textOuOddsRight, textSize650Left, textSize650Right, textTstTeamOddsLeft, textTstTeamOddsRight, textWinScoreSize, textWwfBid, textWwfSpread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
