package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public abstract class ViewUserHomeHistoryFooterBinding extends ViewDataBinding {
  protected ViewUserHomeHistoryFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewUserHomeHistoryFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewUserHomeHistoryFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewUserHomeHistoryFooterBinding>inflateInternal(inflater, R.layout.view_user_home_history_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUserHomeHistoryFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewUserHomeHistoryFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewUserHomeHistoryFooterBinding>inflateInternal(inflater, R.layout.view_user_home_history_footer, null, false, component);
  }

  public static ViewUserHomeHistoryFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewUserHomeHistoryFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewUserHomeHistoryFooterBinding) bind(component, view, R.layout.view_user_home_history_footer);
  }
}
