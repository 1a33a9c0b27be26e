package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.statelayout.StateLayout;
import com.alnonia.module_member.R;

public abstract class FragmentManagerWalletBinding extends ViewDataBinding {
  @NonNull
  public final View addView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final LayoutToolbarViewBinding toolbarView;

  protected FragmentManagerWalletBinding(Object _bindingComponent, View _root, int _localFieldCount, View addView, RecyclerView recyclerView, StateLayout stateLayout, LayoutToolbarViewBinding toolbarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addView = addView;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.toolbarView = toolbarView;
  }

  @NonNull
  public static FragmentManagerWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManagerWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentManagerWalletBinding>inflateInternal(inflater, R.layout.fragment_manager_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManagerWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentManagerWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentManagerWalletBinding>inflateInternal(inflater, R.layout.fragment_manager_wallet, null, false, component);
  }

  public static FragmentManagerWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentManagerWalletBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentManagerWalletBinding) bind(component, view, R.layout.fragment_manager_wallet);
  }
}
