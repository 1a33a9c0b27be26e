package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import rdc.live.common.widget.NumberKeyboardView;
import com.alnonia.module_member.R;

public final class FragmentCpBaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomHasKeyBoard;

  @NonNull
  public final View clBottomNoKeyBoard;

  @NonNull
  public final EditText etMoneyInput2;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flShopping;

  @NonNull
  public final View ivBack;

  @NonNull
  public final View ivCloseKeyBoard;

  @NonNull
  public final View ivDel;

  @NonNull
  public final View ivDel2;

  @NonNull
  public final View llBet;

  @NonNull
  public final View llHighestLottery;

  @NonNull
  public final View llHintEdit;

  @NonNull
  public final View llInput;

  @NonNull
  public final NumberKeyboardView numKeyView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final View tvBet;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoin2;

  @NonNull
  public final TextView tvHighestLottery;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvMoney2;

  @NonNull
  public final TextView tvMoney3;

  @NonNull
  public final TextView tvMoney4;

  @NonNull
  public final View tvMoneyEdit;

  @NonNull
  public final TextView tvMoneyInput;

  @NonNull
  public final TextView tvShoppingNum;

  @NonNull
  public final TextView tvShoppingNum2;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final View vRed;

  @NonNull
  public final View clBottom;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final View vKeyHolder;

  public FragmentCpBaseBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clBottomHasKeyBoard, @NonNull View clBottomNoKeyBoard, @NonNull EditText etMoneyInput2, @NonNull FrameLayout flContent, @NonNull FrameLayout flShopping, @NonNull View ivBack, @NonNull View ivCloseKeyBoard, @NonNull View ivDel, @NonNull View ivDel2, @NonNull View llBet, @NonNull View llHighestLottery, @NonNull View llHintEdit, @NonNull View llInput, @NonNull NumberKeyboardView numKeyView, @NonNull TextView tvBalance, @NonNull View tvBet, @NonNull TextView tvCoin, @NonNull TextView tvCoin2, @NonNull TextView tvHighestLottery, @NonNull TextView tvMoney1, @NonNull TextView tvMoney2, @NonNull TextView tvMoney3, @NonNull TextView tvMoney4, @NonNull View tvMoneyEdit, @NonNull TextView tvMoneyInput, @NonNull TextView tvShoppingNum, @NonNull TextView tvShoppingNum2, @NonNull TextView tvSum, @NonNull View vRed, @NonNull View clBottom, @NonNull TextView tvLoading, @NonNull View vKeyHolder) {
    this.vKeyHolder = vKeyHolder;
    this.tvLoading = tvLoading;
    this.clBottom = clBottom;
    this.rootView = rootView;
    this.clBottomHasKeyBoard = clBottomHasKeyBoard;
    this.clBottomNoKeyBoard = clBottomNoKeyBoard;
    this.etMoneyInput2 = etMoneyInput2;
    this.flContent = flContent;
    this.flShopping = flShopping;
    this.ivBack = ivBack;
    this.ivCloseKeyBoard = ivCloseKeyBoard;
    this.ivDel = ivDel;
    this.ivDel2 = ivDel2;
    this.llBet = llBet;
    this.llHighestLottery = llHighestLottery;
    this.llHintEdit = llHintEdit;
    this.llInput = llInput;
    this.numKeyView = numKeyView;
    this.tvBalance = tvBalance;
    this.tvBet = tvBet;
    this.tvCoin = tvCoin;
    this.tvCoin2 = tvCoin2;
    this.tvHighestLottery = tvHighestLottery;
    this.tvMoney1 = tvMoney1;
    this.tvMoney2 = tvMoney2;
    this.tvMoney3 = tvMoney3;
    this.tvMoney4 = tvMoney4;
    this.tvMoneyEdit = tvMoneyEdit;
    this.tvMoneyInput = tvMoneyInput;
    this.tvShoppingNum = tvShoppingNum;
    this.tvShoppingNum2 = tvShoppingNum2;
    this.tvSum = tvSum;
    this.vRed = vRed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCpBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCpBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cp_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCpBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_bottom_has_key_board;
      ConstraintLayout clBottomHasKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (clBottomHasKeyBoard == null) {
        break missingId;
      }

      id = R.id.cl_bottom_no_key_board;
      View clBottomNoKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (clBottomNoKeyBoard == null) {
        break missingId;
      }

      id = R.id.et_money_input2;
      EditText etMoneyInput2 = ViewBindings.findChildViewById(rootView, id);
      if (etMoneyInput2 == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_shopping;
      FrameLayout flShopping = ViewBindings.findChildViewById(rootView, id);
      if (flShopping == null) {
        break missingId;
      }

      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close_key_board;
      View ivCloseKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseKeyBoard == null) {
        break missingId;
      }

      id = R.id.iv_del;
      View ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_del2;
      View ivDel2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDel2 == null) {
        break missingId;
      }

      id = R.id.ll_bet;
      View llBet = ViewBindings.findChildViewById(rootView, id);
      if (llBet == null) {
        break missingId;
      }

      id = R.id.ll_highest_lottery;
      View llHighestLottery = ViewBindings.findChildViewById(rootView, id);
      if (llHighestLottery == null) {
        break missingId;
      }

      id = R.id.ll_hint_edit;
      View llHintEdit = ViewBindings.findChildViewById(rootView, id);
      if (llHintEdit == null) {
        break missingId;
      }

      id = R.id.ll_input;
      View llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.num_key_view;
      NumberKeyboardView numKeyView = ViewBindings.findChildViewById(rootView, id);
      if (numKeyView == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_bet;
      View tvBet = ViewBindings.findChildViewById(rootView, id);
      if (tvBet == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin2;
      TextView tvCoin2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin2 == null) {
        break missingId;
      }

      id = R.id.tv_highest_lottery;
      TextView tvHighestLottery = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestLottery == null) {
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
      TextView tvMoney3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney3 == null) {
        break missingId;
      }

      id = R.id.tv_money4;
      TextView tvMoney4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney4 == null) {
        break missingId;
      }

      id = R.id.tv_money_edit;
      View tvMoneyEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyEdit == null) {
        break missingId;
      }

      id = R.id.tv_money_input;
      TextView tvMoneyInput = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyInput == null) {
        break missingId;
      }

      id = R.id.tv_shopping_num;
      TextView tvShoppingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShoppingNum == null) {
        break missingId;
      }

      id = R.id.tv_shopping_num2;
      TextView tvShoppingNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShoppingNum2 == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.v_red;
      View vRed = ViewBindings.findChildViewById(rootView, id);
      if (vRed == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      View clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.v_key_holder;
      View vKeyHolder = ViewBindings.findChildViewById(rootView, id);
      if (vKeyHolder == null) {
        break missingId;
      }

      return new FragmentCpBaseBinding((LinearLayout) rootView, clBottomHasKeyBoard, clBottomNoKeyBoard, etMoneyInput2, flContent, flShopping, ivBack, ivCloseKeyBoard, ivDel, ivDel2, llBet, llHighestLottery, llHintEdit, llInput, numKeyView, tvBalance, tvBet, tvCoin, tvCoin2, tvHighestLottery, tvMoney1, tvMoney2, tvMoney3, tvMoney4, tvMoneyEdit, tvMoneyInput, tvShoppingNum, tvShoppingNum2, tvSum, vRed, clBottom, tvLoading, vKeyHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
