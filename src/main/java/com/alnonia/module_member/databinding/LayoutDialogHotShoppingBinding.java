package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class LayoutDialogHotShoppingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View ivAddWallet;

  @NonNull
  public final View ivClear;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvBet;

  @NonNull
  public final TextView tvBetAmount;

  @NonNull
  public final TextView tvBetCount;

  @NonNull
  public final TextView tvBetPush;

  @NonNull
  public final TextView tvBetSelf;

  @NonNull
  public final TextView tvOddsChange;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final ImageView ivMoney;

  @NonNull
  public final TextView tvBalance;

  public LayoutDialogHotShoppingBinding(@NonNull LinearLayout rootView, @NonNull View ivAddWallet, @NonNull View ivClear, @NonNull RecyclerView recycler, @NonNull TextView tvBet, @NonNull TextView tvBetAmount, @NonNull TextView tvBetCount, @NonNull TextView tvBetPush, @NonNull TextView tvBetSelf, @NonNull TextView tvOddsChange, @NonNull TextView tvType1, @NonNull TextView tvType2, @NonNull ImageView ivMoney, @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.ivAddWallet = ivAddWallet;
    this.ivClear = ivClear;
    this.recycler = recycler;
    this.tvBet = tvBet;
    this.tvBetAmount = tvBetAmount;
    this.tvBetCount = tvBetCount;
    this.tvBetPush = tvBetPush;
    this.tvBetSelf = tvBetSelf;
    this.tvOddsChange = tvOddsChange;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.ivMoney = ivMoney;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogHotShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogHotShoppingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_hot_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogHotShoppingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_add_wallet;
      View ivAddWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWallet == null) {
        break missingId;
      }
      id = R.id.iv_clear;
      View ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.tv_bet;
      TextView tvBet = ViewBindings.findChildViewById(rootView, id);
      if (tvBet == null) {
        break missingId;
      }
      id = R.id.tv_bet_amount;
      TextView tvBetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBetAmount == null) {
        break missingId;
      }
      id = R.id.tv_bet_count;
      TextView tvBetCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBetCount == null) {
        break missingId;
      }
      id = R.id.tv_bet_push;
      TextView tvBetPush = ViewBindings.findChildViewById(rootView, id);
      if (tvBetPush == null) {
        break missingId;
      }
      id = R.id.tv_bet_self;
      TextView tvBetSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvBetSelf == null) {
        break missingId;
      }
      id = R.id.tv_odds_change;
      TextView tvOddsChange = ViewBindings.findChildViewById(rootView, id);
      if (tvOddsChange == null) {
        break missingId;
      }
      id = R.id.tv_type1;
      TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }
      id = R.id.tv_type2;
      TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
        break missingId;
      }
      id = R.id.iv_money;
      ImageView ivMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivMoney == null) {
        break missingId;
      }
      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      return new LayoutDialogHotShoppingBinding((LinearLayout) rootView, ivAddWallet, ivClear, recycler, tvBet, tvBetAmount, tvBetCount, tvBetPush, tvBetSelf, tvOddsChange, tvType1, tvType2, ivMoney, tvBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
