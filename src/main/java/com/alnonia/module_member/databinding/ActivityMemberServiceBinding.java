package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.alnonia.module_member.R;

public abstract class ActivityMemberServiceBinding extends ViewDataBinding {
  @NonNull
  public final View fragment1;

  @NonNull
  public final View ivBack;

  @NonNull
  public final View llService;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View titleName;

  @NonNull
  public final View tvDevice;

  @NonNull
  public final TextView tvInitInfo;

  protected ActivityMemberServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, View fragment1, View ivBack, View llService, RecyclerView recyclerView, View titleName, View tvDevice, TextView tvInitInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragment1 = fragment1;
    this.ivBack = ivBack;
    this.llService = llService;
    this.recyclerView = recyclerView;
    this.titleName = titleName;
    this.tvDevice = tvDevice;
    this.tvInitInfo = tvInitInfo;
  }

  @NonNull
  public static ActivityMemberServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberServiceBinding>inflateInternal(inflater, R.layout.activity_member_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberServiceBinding>inflateInternal(inflater, R.layout.activity_member_service, null, false, component);
  }

  public static ActivityMemberServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMemberServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMemberServiceBinding) bind(component, view, R.layout.activity_member_service);
  }
}
