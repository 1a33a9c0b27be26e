package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public abstract class ViewUserHomeHistoryHeadBinding extends ViewDataBinding {
  protected ViewUserHomeHistoryHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewUserHomeHistoryHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewUserHomeHistoryHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewUserHomeHistoryHeadBinding>inflateInternal(inflater, R.layout.view_user_home_history_head, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUserHomeHistoryHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewUserHomeHistoryHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewUserHomeHistoryHeadBinding>inflateInternal(inflater, R.layout.view_user_home_history_head, null, false, component);
  }

  public static ViewUserHomeHistoryHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewUserHomeHistoryHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewUserHomeHistoryHeadBinding) bind(component, view, R.layout.view_user_home_history_head);
  }
}
