package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.drake.statelayout.StateLayout;
import com.alnonia.module_member.R;

public abstract class FragmentAddDigitalWalletBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView remarkView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final View submitView;

  @NonNull
  public final LayoutToolbarViewBinding toolbarView;

  @NonNull
  public final TextView walletTypeView;

  protected FragmentAddDigitalWalletBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addressView, TextView remarkView, StateLayout stateLayout, View submitView, LayoutToolbarViewBinding toolbarView, TextView walletTypeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressView = addressView;
    this.remarkView = remarkView;
    this.stateLayout = stateLayout;
    this.submitView = submitView;
    this.toolbarView = toolbarView;
    this.walletTypeView = walletTypeView;
  }

  @NonNull
  public static FragmentAddDigitalWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddDigitalWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddDigitalWalletBinding>inflateInternal(inflater, R.layout.fragment_add_digital_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddDigitalWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddDigitalWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddDigitalWalletBinding>inflateInternal(inflater, R.layout.fragment_add_digital_wallet, null, false, component);
  }

  public static FragmentAddDigitalWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAddDigitalWalletBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddDigitalWalletBinding) bind(component, view, R.layout.fragment_add_digital_wallet);
  }
}
