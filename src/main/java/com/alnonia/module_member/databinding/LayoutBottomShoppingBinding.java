package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.widget.NumberKeyboardView2;
import com.alnonia.module_member.R;

public final class LayoutBottomShoppingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etMoneyInput2;

  @NonNull
  public final View itemsMul;

  @NonNull
  public final View ivAddWallet;

  @NonNull
  public final View ivClear;

  @NonNull
  public final View ivCloseKeyBoard;

  @NonNull
  public final ImageView ivMoney;

  @NonNull
  public final View llBet;

  @NonNull
  public final View llBottomHasKeyBoard;

  @NonNull
  public final View llTuiDanBet;

  @NonNull
  public final TextView mulMinCount;

  @NonNull
  public final NumberKeyboardView2 numKeyView;

  @NonNull
  public final RecyclerView recyclerShopping;

  @NonNull
  public final TextView tvBalance1;

  @NonNull
  public final TextView tvBalance2;

  @NonNull
  public final View tvBet;

  @NonNull
  public final TextView tvBetByPush;

  @NonNull
  public final TextView tvBetBySelf;

  @NonNull
  public final View tvChangeAll;

  @NonNull
  public final TextView tvCoin2;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvInput11;

  @NonNull
  public final TextView tvInput22;

  @NonNull
  public final TextView tvInput33;

  @NonNull
  public final TextView tvInput44;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final View tvTicketHint1;

  @NonNull
  public final View tvTicketHint2;

  @NonNull
  public final TextView tvTicketValue1;

  @NonNull
  public final TextView tvTicketValue2;

  public LayoutBottomShoppingBinding(@NonNull LinearLayout rootView, @NonNull EditText etMoneyInput2, @NonNull View itemsMul, @NonNull View ivAddWallet, @NonNull View ivClear, @NonNull View ivCloseKeyBoard, @NonNull ImageView ivMoney, @NonNull View llBet, @NonNull View llBottomHasKeyBoard, @NonNull View llTuiDanBet, @NonNull TextView mulMinCount, @NonNull NumberKeyboardView2 numKeyView, @NonNull RecyclerView recyclerShopping, @NonNull TextView tvBalance1, @NonNull TextView tvBalance2, @NonNull View tvBet, @NonNull TextView tvBetByPush, @NonNull TextView tvBetBySelf, @NonNull View tvChangeAll, @NonNull TextView tvCoin2, @NonNull TextView tvCoupon, @NonNull TextView tvInput11, @NonNull TextView tvInput22, @NonNull TextView tvInput33, @NonNull TextView tvInput44, @NonNull TextView tvMoney, @NonNull TextView tvNumber, @NonNull View tvTicketHint1, @NonNull View tvTicketHint2, @NonNull TextView tvTicketValue1, @NonNull TextView tvTicketValue2) {
    this.rootView = rootView;
    this.etMoneyInput2 = etMoneyInput2;
    this.itemsMul = itemsMul;
    this.ivAddWallet = ivAddWallet;
    this.ivClear = ivClear;
    this.ivCloseKeyBoard = ivCloseKeyBoard;
    this.ivMoney = ivMoney;
    this.llBet = llBet;
    this.llBottomHasKeyBoard = llBottomHasKeyBoard;
    this.llTuiDanBet = llTuiDanBet;
    this.mulMinCount = mulMinCount;
    this.numKeyView = numKeyView;
    this.recyclerShopping = recyclerShopping;
    this.tvBalance1 = tvBalance1;
    this.tvBalance2 = tvBalance2;
    this.tvBet = tvBet;
    this.tvBetByPush = tvBetByPush;
    this.tvBetBySelf = tvBetBySelf;
    this.tvChangeAll = tvChangeAll;
    this.tvCoin2 = tvCoin2;
    this.tvCoupon = tvCoupon;
    this.tvInput11 = tvInput11;
    this.tvInput22 = tvInput22;
    this.tvInput33 = tvInput33;
    this.tvInput44 = tvInput44;
    this.tvMoney = tvMoney;
    this.tvNumber = tvNumber;
    this.tvTicketHint1 = tvTicketHint1;
    this.tvTicketHint2 = tvTicketHint2;
    this.tvTicketValue1 = tvTicketValue1;
    this.tvTicketValue2 = tvTicketValue2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomShoppingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomShoppingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_money_input2;
      EditText etMoneyInput2 = ViewBindings.findChildViewById(rootView, id);
      if (etMoneyInput2 == null) {
        break missingId;
      }

      id = R.id.items_mul;
      View itemsMul = ViewBindings.findChildViewById(rootView, id);
      if (itemsMul == null) {
        break missingId;
      }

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

      id = R.id.iv_close_key_board;
      View ivCloseKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseKeyBoard == null) {
        break missingId;
      }

      id = R.id.iv_money;
      ImageView ivMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivMoney == null) {
        break missingId;
      }

      id = R.id.ll_bet;
      View llBet = ViewBindings.findChildViewById(rootView, id);
      if (llBet == null) {
        break missingId;
      }

      id = R.id.ll_bottom_has_key_board;
      View llBottomHasKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (llBottomHasKeyBoard == null) {
        break missingId;
      }

      id = R.id.ll_tui_dan_bet;
      View llTuiDanBet = ViewBindings.findChildViewById(rootView, id);
      if (llTuiDanBet == null) {
        break missingId;
      }

      id = R.id.mul_min_count;
      TextView mulMinCount = ViewBindings.findChildViewById(rootView, id);
      if (mulMinCount == null) {
        break missingId;
      }

      id = R.id.num_key_view;
      NumberKeyboardView2 numKeyView = ViewBindings.findChildViewById(rootView, id);
      if (numKeyView == null) {
        break missingId;
      }

      id = R.id.recycler_shopping;
      RecyclerView recyclerShopping = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShopping == null) {
        break missingId;
      }

      id = R.id.tv_balance1;
      TextView tvBalance1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance1 == null) {
        break missingId;
      }

      id = R.id.tv_balance2;
      TextView tvBalance2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance2 == null) {
        break missingId;
      }

      id = R.id.tv_bet;
      View tvBet = ViewBindings.findChildViewById(rootView, id);
      if (tvBet == null) {
        break missingId;
      }

      id = R.id.tv_bet_by_push;
      TextView tvBetByPush = ViewBindings.findChildViewById(rootView, id);
      if (tvBetByPush == null) {
        break missingId;
      }

      id = R.id.tv_bet_by_self;
      TextView tvBetBySelf = ViewBindings.findChildViewById(rootView, id);
      if (tvBetBySelf == null) {
        break missingId;
      }

      id = R.id.tv_change_all;
      View tvChangeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAll == null) {
        break missingId;
      }

      id = R.id.tv_coin2;
      TextView tvCoin2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin2 == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_input11;
      TextView tvInput11 = ViewBindings.findChildViewById(rootView, id);
      if (tvInput11 == null) {
        break missingId;
      }

      id = R.id.tv_input22;
      TextView tvInput22 = ViewBindings.findChildViewById(rootView, id);
      if (tvInput22 == null) {
        break missingId;
      }

      id = R.id.tv_input33;
      TextView tvInput33 = ViewBindings.findChildViewById(rootView, id);
      if (tvInput33 == null) {
        break missingId;
      }

      id = R.id.tv_input44;
      TextView tvInput44 = ViewBindings.findChildViewById(rootView, id);
      if (tvInput44 == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_ticket_hint1;
      View tvTicketHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketHint1 == null) {
        break missingId;
      }

      id = R.id.tv_ticket_hint2;
      View tvTicketHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketHint2 == null) {
        break missingId;
      }

      id = R.id.tv_ticket_value1;
      TextView tvTicketValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketValue1 == null) {
        break missingId;
      }

      id = R.id.tv_ticket_value2;
      TextView tvTicketValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketValue2 == null) {
        break missingId;
      }

      return new LayoutBottomShoppingBinding((LinearLayout) rootView, etMoneyInput2, itemsMul, ivAddWallet, ivClear, ivCloseKeyBoard, ivMoney, llBet, llBottomHasKeyBoard, llTuiDanBet, mulMinCount, numKeyView, recyclerShopping, tvBalance1, tvBalance2, tvBet, tvBetByPush, tvBetBySelf, tvChangeAll, tvCoin2, tvCoupon, tvInput11, tvInput22, tvInput33, tvInput44, tvMoney, tvNumber, tvTicketHint1, tvTicketHint2, tvTicketValue1, tvTicketValue2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
