package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib3.common.databinding.LayoutTitleLeftBackBinding;
import com.alnonia.module_member.R;

public abstract class FragmentOrderSortBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LayoutTitleLeftBackBinding toolbarView;

  protected FragmentOrderSortBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioGroup radioGroup, LayoutTitleLeftBackBinding toolbarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
    this.toolbarView = toolbarView;
  }

  @NonNull
  public static FragmentOrderSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOrderSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderSortBinding>inflateInternal(inflater, R.layout.fragment_order_sort, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOrderSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderSortBinding>inflateInternal(inflater, R.layout.fragment_order_sort, null, false, component);
  }

  public static FragmentOrderSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOrderSortBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOrderSortBinding) bind(component, view, R.layout.fragment_order_sort);
  }
}
