package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public abstract class ActivityMemberResetpassBinding extends ViewDataBinding {
  protected ActivityMemberResetpassBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMemberResetpassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberResetpassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberResetpassBinding>inflateInternal(inflater, R.layout.activity_member_resetpass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberResetpassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberResetpassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberResetpassBinding>inflateInternal(inflater, R.layout.activity_member_resetpass, null, false, component);
  }

  public static ActivityMemberResetpassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMemberResetpassBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMemberResetpassBinding) bind(component, view, R.layout.activity_member_resetpass);
  }
}
