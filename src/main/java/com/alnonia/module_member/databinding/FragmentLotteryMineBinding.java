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

public final class FragmentLotteryMineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clBalance;

  @NonNull
  public final View flHead;

  @NonNull
  public final View flRecharge;

  @NonNull
  public final View flWallet;

  @NonNull
  public final View flWithdraw;

  @NonNull
  public final View ivAddWallet;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RecyclerView recyclerMenu;

  @NonNull
  public final View tvClose;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWinMoney;

  @NonNull
  public final View vTop;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final ImageView ivMoney;

  public FragmentLotteryMineBinding(@NonNull LinearLayout rootView, @NonNull View clBalance, @NonNull View flHead, @NonNull View flRecharge, @NonNull View flWallet, @NonNull View flWithdraw, @NonNull View ivAddWallet, @NonNull ImageView ivHead, @NonNull RecyclerView recyclerMenu, @NonNull View tvClose, @NonNull TextView tvName, @NonNull TextView tvVersion, @NonNull TextView tvWinMoney, @NonNull View vTop, @NonNull TextView tvBalance, @NonNull ImageView ivMoney) {
    this.ivMoney = ivMoney;
    this.tvBalance = tvBalance;
    this.rootView = rootView;
    this.clBalance = clBalance;
    this.flHead = flHead;
    this.flRecharge = flRecharge;
    this.flWallet = flWallet;
    this.flWithdraw = flWithdraw;
    this.ivAddWallet = ivAddWallet;
    this.ivHead = ivHead;
    this.recyclerMenu = recyclerMenu;
    this.tvClose = tvClose;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
    this.tvWinMoney = tvWinMoney;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLotteryMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLotteryMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lottery_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLotteryMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_balance;
      View clBalance = ViewBindings.findChildViewById(rootView, id);
      if (clBalance == null) {
        break missingId;
      }

      id = R.id.fl_head;
      View flHead = ViewBindings.findChildViewById(rootView, id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.fl_recharge;
      View flRecharge = ViewBindings.findChildViewById(rootView, id);
      if (flRecharge == null) {
        break missingId;
      }

      id = R.id.fl_wallet;
      View flWallet = ViewBindings.findChildViewById(rootView, id);
      if (flWallet == null) {
        break missingId;
      }

      id = R.id.fl_withdraw;
      View flWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (flWithdraw == null) {
        break missingId;
      }

      id = R.id.iv_add_wallet;
      View ivAddWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWallet == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.recycler_menu;
      RecyclerView recyclerMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenu == null) {
        break missingId;
      }

      id = R.id.tv_close;
      View tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_win_money;
      TextView tvWinMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvWinMoney == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.iv_money;
      ImageView ivMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivMoney == null) {
        break missingId;
      }

      return new FragmentLotteryMineBinding((LinearLayout) rootView, clBalance, flHead, flRecharge, flWallet, flWithdraw, ivAddWallet, ivHead, recyclerMenu, tvClose, tvName, tvVersion, tvWinMoney, vTop, tvBalance, ivMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
