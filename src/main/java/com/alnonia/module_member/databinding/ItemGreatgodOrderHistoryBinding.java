package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.bean.net.tuidan.TuiDanOrderListBean;
import com.alnonia.module_member.R;

public abstract class ItemGreatgodOrderHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final TextView profitStateView;

  @NonNull
  public final ProgressBar ratingBar;

  @Nullable
  protected TuiDanOrderListBean mBean;

  protected ItemGreatgodOrderHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, TextView orderName, TextView profitStateView, ProgressBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.orderName = orderName;
    this.profitStateView = profitStateView;
    this.ratingBar = ratingBar;
  }

  public abstract void setBean(@Nullable TuiDanOrderListBean bean);

  @Nullable
  public TuiDanOrderListBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemGreatgodOrderHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGreatgodOrderHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGreatgodOrderHistoryBinding>inflateInternal(inflater, R.layout.item_greatgod_order_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGreatgodOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGreatgodOrderHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemGreatgodOrderHistoryBinding>inflateInternal(inflater, R.layout.item_greatgod_order_history, null, false, component);
  }

  public static ItemGreatgodOrderHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGreatgodOrderHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGreatgodOrderHistoryBinding) bind(component, view, R.layout.item_greatgod_order_history);
  }
}
