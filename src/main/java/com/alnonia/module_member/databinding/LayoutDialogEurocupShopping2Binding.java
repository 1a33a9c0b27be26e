package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class LayoutDialogEurocupShopping2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View containerBetRightNow;

  @NonNull
  public final EditText etMultiple;

  @NonNull
  public final View ivClose;

  @NonNull
  public final RecyclerView recyclerOptions;

  @NonNull
  public final RecyclerView recyclerPassType;

  @NonNull
  public final View tvBalanceTitle;

  @NonNull
  public final View tvBetRightNow;

  @NonNull
  public final TextView tvCenterButton;

  @NonNull
  public final TextView tvCoinName;

  @NonNull
  public final TextView tvCoinName1;

  @NonNull
  public final TextView tvLeftBtn;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvMoneyValue;

  @NonNull
  public final TextView tvTitle;

  public LayoutDialogEurocupShopping2Binding(@NonNull LinearLayout rootView, @NonNull View containerBetRightNow, @NonNull EditText etMultiple, @NonNull View ivClose, @NonNull RecyclerView recyclerOptions, @NonNull RecyclerView recyclerPassType, @NonNull View tvBalanceTitle, @NonNull View tvBetRightNow, @NonNull TextView tvCenterButton, @NonNull TextView tvCoinName, @NonNull TextView tvCoinName1, @NonNull TextView tvLeftBtn, @NonNull TextView tvMoney1, @NonNull TextView tvMoneyValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerBetRightNow = containerBetRightNow;
    this.etMultiple = etMultiple;
    this.ivClose = ivClose;
    this.recyclerOptions = recyclerOptions;
    this.recyclerPassType = recyclerPassType;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvBetRightNow = tvBetRightNow;
    this.tvCenterButton = tvCenterButton;
    this.tvCoinName = tvCoinName;
    this.tvCoinName1 = tvCoinName1;
    this.tvLeftBtn = tvLeftBtn;
    this.tvMoney1 = tvMoney1;
    this.tvMoneyValue = tvMoneyValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogEurocupShopping2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogEurocupShopping2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_eurocup_shopping2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEurocupShopping2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_bet_right_now;
      View containerBetRightNow = ViewBindings.findChildViewById(rootView, id);
      if (containerBetRightNow == null) {
        break missingId;
      }

      id = R.id.et_multiple;
      EditText etMultiple = ViewBindings.findChildViewById(rootView, id);
      if (etMultiple == null) {
        break missingId;
      }

      id = R.id.iv_close;
      View ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_options;
      RecyclerView recyclerOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOptions == null) {
        break missingId;
      }

      id = R.id.recycler_pass_type;
      RecyclerView recyclerPassType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPassType == null) {
        break missingId;
      }

      id = R.id.tv_balance_title;
      View tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_bet_right_now;
      View tvBetRightNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBetRightNow == null) {
        break missingId;
      }

      id = R.id.tv_center_button;
      TextView tvCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterButton == null) {
        break missingId;
      }

      id = R.id.tv_coin_name;
      TextView tvCoinName = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinName == null) {
        break missingId;
      }

      id = R.id.tv_coin_name1;
      TextView tvCoinName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinName1 == null) {
        break missingId;
      }

      id = R.id.tv_left_btn;
      TextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtn == null) {
        break missingId;
      }

      id = R.id.tv_money1;
      TextView tvMoney1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney1 == null) {
        break missingId;
      }

      id = R.id.tv_money_value;
      TextView tvMoneyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutDialogEurocupShopping2Binding((LinearLayout) rootView, containerBetRightNow, etMultiple, ivClose, recyclerOptions, recyclerPassType, tvBalanceTitle, tvBetRightNow, tvCenterButton, tvCoinName, tvCoinName1, tvLeftBtn, tvMoney1, tvMoneyValue, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
