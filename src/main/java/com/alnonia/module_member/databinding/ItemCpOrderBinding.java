package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class ItemCpOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icStateView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivCoin2;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final View tvHint2;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvMoney2;

  @NonNull
  public final View tvMoney3;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQi;

  @NonNull
  public final TextView tvReBet;

  @NonNull
  public final View tvTicketHint;

  @NonNull
  public final TextView tvTicketValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvWinLose;

  @NonNull
  public final View vLine;

  public ItemCpOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView icStateView, @NonNull ImageView ivCoin, @NonNull ImageView ivCoin2, @NonNull ImageView ivCover, @NonNull View tvHint2, @NonNull TextView tvMoney1, @NonNull TextView tvMoney2, @NonNull View tvMoney3, @NonNull TextView tvName, @NonNull TextView tvQi, @NonNull TextView tvReBet, @NonNull View tvTicketHint, @NonNull TextView tvTicketValue, @NonNull TextView tvTime, @NonNull TextView tvType1, @NonNull TextView tvType2, @NonNull TextView tvWinLose, @NonNull View vLine) {
    this.rootView = rootView;
    this.icStateView = icStateView;
    this.ivCoin = ivCoin;
    this.ivCoin2 = ivCoin2;
    this.ivCover = ivCover;
    this.tvHint2 = tvHint2;
    this.tvMoney1 = tvMoney1;
    this.tvMoney2 = tvMoney2;
    this.tvMoney3 = tvMoney3;
    this.tvName = tvName;
    this.tvQi = tvQi;
    this.tvReBet = tvReBet;
    this.tvTicketHint = tvTicketHint;
    this.tvTicketValue = tvTicketValue;
    this.tvTime = tvTime;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvWinLose = tvWinLose;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cp_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCpOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_state_view;
      ImageView icStateView = ViewBindings.findChildViewById(rootView, id);
      if (icStateView == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_coin2;
      ImageView ivCoin2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin2 == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      View tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_money1;
      TextView tvMoney1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney1 == null) {
        break missingId;
      }

      id = R.id.tv_money2;
      TextView tvMoney2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney2 == null) {
        break missingId;
      }

      id = R.id.tv_money3;
      View tvMoney3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney3 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_qi;
      TextView tvQi = ViewBindings.findChildViewById(rootView, id);
      if (tvQi == null) {
        break missingId;
      }

      id = R.id.tv_re_bet;
      TextView tvReBet = ViewBindings.findChildViewById(rootView, id);
      if (tvReBet == null) {
        break missingId;
      }

      id = R.id.tv_ticket_hint;
      View tvTicketHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketHint == null) {
        break missingId;
      }

      id = R.id.tv_ticket_value;
      TextView tvTicketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketValue == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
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

      id = R.id.tv_win_lose;
      TextView tvWinLose = ViewBindings.findChildViewById(rootView, id);
      if (tvWinLose == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemCpOrderBinding((LinearLayout) rootView, icStateView, ivCoin, ivCoin2, ivCover, tvHint2, tvMoney1, tvMoney2, tvMoney3, tvName, tvQi, tvReBet, tvTicketHint, tvTicketValue, tvTime, tvType1, tvType2, tvWinLose, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
