package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public abstract class ItemWalletManagerBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView selectedView;

  protected ItemWalletManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addressView, ImageView iconView, TextView nameView, TextView selectedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressView = addressView;
    this.iconView = iconView;
    this.nameView = nameView;
    this.selectedView = selectedView;
  }

  @NonNull
  public static ItemWalletManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWalletManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWalletManagerBinding>inflateInternal(inflater, R.layout.item_wallet_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWalletManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWalletManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemWalletManagerBinding>inflateInternal(inflater, R.layout.item_wallet_manager, null, false, component);
  }

  public static ItemWalletManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemWalletManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWalletManagerBinding) bind(component, view, R.layout.item_wallet_manager);
  }
}
