package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import lib3.common.databinding.LayoutTitleLeftBackBinding;
import com.alnonia.module_member.R;

public abstract class ActivityMyWalletBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbEye;

  @NonNull
  public final LayoutTitleLeftBackBinding flTitle;

  @NonNull
  public final View group;

  @NonNull
  public final View group1;

  @NonNull
  public final View ivCoinEdit;

  @NonNull
  public final ImageView ivCoinLogo;

  @NonNull
  public final View ivRefresh;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView sumActivity;

  @NonNull
  public final TextView sumRebate;

  @NonNull
  public final TextView sumReward;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View topConstraint;

  @NonNull
  public final View tvCards;

  @NonNull
  public final TextView tvCoinBalance;

  @NonNull
  public final TextView tvCoinName;

  @NonNull
  public final View tvDeposit;

  @NonNull
  public final TextView tvGameBalance;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvPlatformMoney;

  @NonNull
  public final TextView tvRateValue;

  @NonNull
  public final View tvVipRewards;

  @NonNull
  public final View tvWithdarw;

  protected ActivityMyWalletBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbEye, LayoutTitleLeftBackBinding flTitle, View group, View group1, View ivCoinEdit, ImageView ivCoinLogo, View ivRefresh, SmartRefreshLayout refreshLayout, TextView sumActivity, TextView sumRebate, TextView sumReward, TabLayout tabLayout, View topConstraint, View tvCards, TextView tvCoinBalance, TextView tvCoinName, View tvDeposit, TextView tvGameBalance, TextView tvLoading, TextView tvPlatformMoney, TextView tvRateValue, View tvVipRewards, View tvWithdarw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbEye = cbEye;
    this.flTitle = flTitle;
    this.group = group;
    this.group1 = group1;
    this.ivCoinEdit = ivCoinEdit;
    this.ivCoinLogo = ivCoinLogo;
    this.ivRefresh = ivRefresh;
    this.refreshLayout = refreshLayout;
    this.sumActivity = sumActivity;
    this.sumRebate = sumRebate;
    this.sumReward = sumReward;
    this.tabLayout = tabLayout;
    this.topConstraint = topConstraint;
    this.tvCards = tvCards;
    this.tvCoinBalance = tvCoinBalance;
    this.tvCoinName = tvCoinName;
    this.tvDeposit = tvDeposit;
    this.tvGameBalance = tvGameBalance;
    this.tvLoading = tvLoading;
    this.tvPlatformMoney = tvPlatformMoney;
    this.tvRateValue = tvRateValue;
    this.tvVipRewards = tvVipRewards;
    this.tvWithdarw = tvWithdarw;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyWalletBinding>inflateInternal(inflater, R.layout.activity_my_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyWalletBinding>inflateInternal(inflater, R.layout.activity_my_wallet, null, false, component);
  }

  public static ActivityMyWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMyWalletBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyWalletBinding) bind(component, view, R.layout.activity_my_wallet);
  }
}
