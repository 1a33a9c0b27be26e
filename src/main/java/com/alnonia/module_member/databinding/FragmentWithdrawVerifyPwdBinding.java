package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import lib3.common.databinding.LayoutTitleLeftBackBinding;
import com.alnonia.module_member.R;

public abstract class FragmentWithdrawVerifyPwdBinding extends ViewDataBinding {
  @NonNull
  public final EditText editPass;

  @NonNull
  public final LayoutTitleLeftBackBinding flTitle;

  @NonNull
  public final ImageView ivPass;

  @NonNull
  public final TextView tvSubmit;

  protected FragmentWithdrawVerifyPwdBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editPass, LayoutTitleLeftBackBinding flTitle, ImageView ivPass, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editPass = editPass;
    this.flTitle = flTitle;
    this.ivPass = ivPass;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static FragmentWithdrawVerifyPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWithdrawVerifyPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWithdrawVerifyPwdBinding>inflateInternal(inflater, R.layout.fragment_withdraw_verify_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWithdrawVerifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWithdrawVerifyPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWithdrawVerifyPwdBinding>inflateInternal(inflater, R.layout.fragment_withdraw_verify_pwd, null, false, component);
  }

  public static FragmentWithdrawVerifyPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWithdrawVerifyPwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWithdrawVerifyPwdBinding) bind(component, view, R.layout.fragment_withdraw_verify_pwd);
  }
}
