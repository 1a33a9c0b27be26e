package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public abstract class ItemMemberServiceMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView menuView;

  @NonNull
  public final View vRedMine;

  protected ItemMemberServiceMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView menuView, View vRedMine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuView = menuView;
    this.vRedMine = vRedMine;
  }

  @NonNull
  public static ItemMemberServiceMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMemberServiceMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMemberServiceMenuBinding>inflateInternal(inflater, R.layout.item_member_service_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMemberServiceMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMemberServiceMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMemberServiceMenuBinding>inflateInternal(inflater, R.layout.item_member_service_menu, null, false, component);
  }

  public static ItemMemberServiceMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMemberServiceMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMemberServiceMenuBinding) bind(component, view, R.layout.item_member_service_menu);
  }
}
