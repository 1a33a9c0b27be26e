package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib3.common.databinding.LayoutTitleLeftBackBinding;
import com.alnonia.module_member.R;

public abstract class ActivityMemberMybankBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleLeftBackBinding flTitle;

  @NonNull
  public final RecyclerView rvBankList;

  @NonNull
  public final TextView tvAddBank;

  @Nullable
  protected Object mBankInfoAdapter;

  @Nullable
  protected Object mMyBankActivity;

  protected ActivityMemberMybankBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutTitleLeftBackBinding flTitle, RecyclerView rvBankList, TextView tvAddBank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBankList = rvBankList;
    this.flTitle = flTitle;
    this.tvAddBank = tvAddBank;
  }

  public abstract void setBankInfoAdapter(@Nullable Object bankInfoAdapter);

  @Nullable
  public Object getBankInfoAdapter() {
    return mBankInfoAdapter;
  }

  public abstract void setMyBankActivity(@Nullable Object myBankActivity);

  @Nullable
  public Object getMyBankActivity() {
    return mMyBankActivity;
  }

  @NonNull
  public static ActivityMemberMybankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberMybankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberMybankBinding>inflateInternal(inflater, R.layout.activity_member_mybank, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberMybankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberMybankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberMybankBinding>inflateInternal(inflater, R.layout.activity_member_mybank, null, false, component);
  }

  public static ActivityMemberMybankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMemberMybankBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMemberMybankBinding) bind(component, view, R.layout.activity_member_mybank);
  }
}
