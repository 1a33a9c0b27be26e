package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public abstract class DialongCheckNeedUpdateBinding extends ViewDataBinding {
  protected DialongCheckNeedUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialongCheckNeedUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialongCheckNeedUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialongCheckNeedUpdateBinding>inflateInternal(inflater, R.layout.dialong_check_need_update, root, attachToRoot, component);
  }

  @NonNull
  public static DialongCheckNeedUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialongCheckNeedUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialongCheckNeedUpdateBinding>inflateInternal(inflater, R.layout.dialong_check_need_update, null, false, component);
  }

  public static DialongCheckNeedUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialongCheckNeedUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialongCheckNeedUpdateBinding) bind(component, view, R.layout.dialong_check_need_update);
  }
}
