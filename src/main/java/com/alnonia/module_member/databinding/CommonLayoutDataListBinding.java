package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;

public abstract class CommonLayoutDataListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout controllerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final LayoutToolbarViewBinding toolbarView;

  protected CommonLayoutDataListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout controllerView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, StateLayout stateLayout, LayoutToolbarViewBinding toolbarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controllerView = controllerView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.toolbarView = toolbarView;
  }

  @NonNull
  public static CommonLayoutDataListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonLayoutDataListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CommonLayoutDataListBinding>inflateInternal(inflater, R.layout.common_layout_data_list, root, attachToRoot, component);
  }

  @NonNull
  public static CommonLayoutDataListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonLayoutDataListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommonLayoutDataListBinding>inflateInternal(inflater, R.layout.common_layout_data_list, null, false, component);
  }

  public static CommonLayoutDataListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CommonLayoutDataListBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonLayoutDataListBinding) bind(component, view, R.layout.common_layout_data_list);
  }
}
