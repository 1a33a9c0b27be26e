package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.statelayout.StateLayout;
import com.alnonia.module_member.R;

public abstract class FragmentOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView copyTradingView;

  @NonNull
  public final View copyView;

  @NonNull
  public final View detailsLayout;

  @NonNull
  public final TextView earningsView;

  @NonNull
  public final RecyclerView followRecyclerView;

  @NonNull
  public final View followTitle;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelFiveView;

  @NonNull
  public final TextView labelFourView;

  @NonNull
  public final TextView labelOneView;

  @NonNull
  public final TextView labelThreeView;

  @NonNull
  public final TextView labelTowView;

  @NonNull
  public final View lineView2;

  @NonNull
  public final View lineView3;

  @NonNull
  public final RecyclerView lotteryView;

  @NonNull
  public final TextView moneyView;

  @NonNull
  public final RecyclerView planListView;

  @NonNull
  public final TextView profitAndLossView;

  @NonNull
  public final TextView rebateOneView;

  @NonNull
  public final TextView settlementStatus;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleTypeView;

  @NonNull
  public final TextView wanView;

  @NonNull
  public final TextView winningAmountView;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final TextView ownMoneyView;

  @NonNull
  public final TextView ownProfitLossView;

  @NonNull
  public final TextView ownRateView;

  @NonNull
  public final TextView ownWinnView;

  @NonNull
  public final TextView planTitle;

  @NonNull
  public final LayoutToolbarViewBinding toolbarView;

  protected FragmentOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView copyTradingView, View copyView, View detailsLayout, TextView earningsView, RecyclerView followRecyclerView, View followTitle, ImageView iconView, TextView labelFiveView, TextView labelFourView, TextView labelOneView, TextView labelThreeView, TextView labelTowView, View lineView2, View lineView3, RecyclerView lotteryView, TextView moneyView, RecyclerView planListView, TextView profitAndLossView, TextView rebateOneView, TextView settlementStatus, StateLayout stateLayout, TextView timeView, TextView titleTypeView, TextView wanView, TextView winningAmountView, ConstraintLayout bodyLayout, TextView ownMoneyView, TextView ownProfitLossView, TextView ownRateView, TextView ownWinnView, TextView planTitle, LayoutToolbarViewBinding toolbarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.copyTradingView = copyTradingView;
    this.copyView = copyView;
    this.detailsLayout = detailsLayout;
    this.earningsView = earningsView;
    this.followRecyclerView = followRecyclerView;
    this.followTitle = followTitle;
    this.iconView = iconView;
    this.labelFiveView = labelFiveView;
    this.labelFourView = labelFourView;
    this.labelOneView = labelOneView;
    this.labelThreeView = labelThreeView;
    this.labelTowView = labelTowView;
    this.lineView2 = lineView2;
    this.lineView3 = lineView3;
    this.lotteryView = lotteryView;
    this.moneyView = moneyView;
    this.planListView = planListView;
    this.profitAndLossView = profitAndLossView;
    this.rebateOneView = rebateOneView;
    this.settlementStatus = settlementStatus;
    this.stateLayout = stateLayout;
    this.timeView = timeView;
    this.titleTypeView = titleTypeView;
    this.wanView = wanView;
    this.winningAmountView = winningAmountView;
    this.bodyLayout = bodyLayout;
    this.ownMoneyView = ownMoneyView;
    this.ownProfitLossView = ownProfitLossView;
    this.ownRateView = ownRateView;
    this.ownWinnView = ownWinnView;
    this.planTitle = planTitle;
    this.toolbarView = toolbarView;
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderDetailsBinding>inflateInternal(inflater, R.layout.fragment_order_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderDetailsBinding>inflateInternal(inflater, R.layout.fragment_order_details, null, false, component);
  }

  public static FragmentOrderDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOrderDetailsBinding) bind(component, view, R.layout.fragment_order_details);
  }
}
