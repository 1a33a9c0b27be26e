package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import com.alnonia.module_member.R;

public abstract class FragmentLotteryOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  protected FragmentLotteryOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDetail, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentLotteryOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLotteryOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLotteryOrderDetailBinding>inflateInternal(inflater, R.layout.fragment_lottery_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLotteryOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLotteryOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLotteryOrderDetailBinding>inflateInternal(inflater, R.layout.fragment_lottery_order_detail, null, false, component);
  }

  public static FragmentLotteryOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLotteryOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLotteryOrderDetailBinding) bind(component, view, R.layout.fragment_lottery_order_detail);
  }
}
