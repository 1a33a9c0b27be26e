package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;
import com.alnonia.module_member.widget.NumberKeyboardView2;

public final class LayoutBottomFollowBetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etMoneyInput2;

  @NonNull
  public final View ivAddWallet;

  @NonNull
  public final View ivClose;

  @NonNull
  public final View ivCloseKeyBoard;

  @NonNull
  public final ImageView ivMoney;

  @NonNull
  public final NumberKeyboardView2 numKeyView;

  @NonNull
  public final TextView tvBalance1;

  @NonNull
  public final TextView tvCoin2;

  @NonNull
  public final TextView tvFollowInfo;

  @NonNull
  public final TextView tvInput11;

  @NonNull
  public final TextView tvInput22;

  @NonNull
  public final TextView tvInput33;

  @NonNull
  public final TextView tvInput44;

  private LayoutBottomFollowBetBinding(@NonNull LinearLayout rootView, @NonNull EditText etMoneyInput2, @NonNull View ivAddWallet, @NonNull View ivClose, @NonNull View ivCloseKeyBoard, @NonNull ImageView ivMoney, @NonNull NumberKeyboardView2 numKeyView, @NonNull TextView tvBalance1, @NonNull TextView tvCoin2, @NonNull TextView tvFollowInfo, @NonNull TextView tvInput11, @NonNull TextView tvInput22, @NonNull TextView tvInput33, @NonNull TextView tvInput44) {
    this.rootView = rootView;
    this.etMoneyInput2 = etMoneyInput2;
    this.ivAddWallet = ivAddWallet;
    this.ivClose = ivClose;
    this.ivCloseKeyBoard = ivCloseKeyBoard;
    this.ivMoney = ivMoney;
    this.numKeyView = numKeyView;
    this.tvBalance1 = tvBalance1;
    this.tvCoin2 = tvCoin2;
    this.tvFollowInfo = tvFollowInfo;
    this.tvInput11 = tvInput11;
    this.tvInput22 = tvInput22;
    this.tvInput33 = tvInput33;
    this.tvInput44 = tvInput44;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomFollowBetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomFollowBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_follow_bet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomFollowBetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_money_input2;
      EditText etMoneyInput2 = ViewBindings.findChildViewById(rootView, id);
      if (etMoneyInput2 == null) {
        break missingId;
      }

      id = R.id.iv_add_wallet;
      View ivAddWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWallet == null) {
        break missingId;
      }

      id = R.id.iv_close;
      View ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.num_key_view;
      NumberKeyboardView2 numKeyView = ViewBindings.findChildViewById(rootView, id);
      if (numKeyView == null) {
        break missingId;
      }

      id = R.id.tv_balance1;
      TextView tvBalance1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance1 == null) {
        break missingId;
      }

      id = R.id.tv_coin2;
      TextView tvCoin2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin2 == null) {
        break missingId;
      }

      id = R.id.tv_follow_info;
      TextView tvFollowInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowInfo == null) {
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

      return new LayoutBottomFollowBetBinding((LinearLayout) rootView, etMoneyInput2, ivAddWallet, ivClose, ivCloseKeyBoard, ivMoney, numKeyView, tvBalance1, tvCoin2, tvFollowInfo, tvInput11, tvInput22, tvInput33, tvInput44);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
