package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public abstract class FragmentEuropeanTabBinding extends ViewDataBinding {
  protected FragmentEuropeanTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentEuropeanTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEuropeanTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEuropeanTabBinding>inflateInternal(inflater, R.layout.fragment_european_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEuropeanTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEuropeanTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentEuropeanTabBinding>inflateInternal(inflater, R.layout.fragment_european_tab, null, false, component);
  }

  public static FragmentEuropeanTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentEuropeanTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEuropeanTabBinding) bind(component, view, R.layout.fragment_european_tab);
  }
}
