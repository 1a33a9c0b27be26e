package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public abstract class FragmentPwdLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText loginAccountValue;

  @NonNull
  public final View loginBtn;

  @NonNull
  public final CheckBox pwdLoginEye;

  @NonNull
  public final TextView pwdLoginForgot;

  @NonNull
  public final EditText pwdLoginPwdValue;

  @NonNull
  public final CheckBox pwdLoginRemember;

  @NonNull
  public final View tvAccountNameHint;

  @NonNull
  public final View tvAccountNamePwdHint;

  @Nullable
  protected Object mClick;

  protected FragmentPwdLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText loginAccountValue, View loginBtn, CheckBox pwdLoginEye, TextView pwdLoginForgot, EditText pwdLoginPwdValue, CheckBox pwdLoginRemember, View tvAccountNameHint, View tvAccountNamePwdHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginAccountValue = loginAccountValue;
    this.loginBtn = loginBtn;
    this.pwdLoginEye = pwdLoginEye;
    this.pwdLoginForgot = pwdLoginForgot;
    this.pwdLoginPwdValue = pwdLoginPwdValue;
    this.pwdLoginRemember = pwdLoginRemember;
    this.tvAccountNameHint = tvAccountNameHint;
    this.tvAccountNamePwdHint = tvAccountNamePwdHint;
  }

  public abstract void setClick(@Nullable Object click);

  public void setClick(@Nullable View.OnClickListener click) {
    setClick((Object) click);
  }

  @Nullable
  public Object getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPwdLoginBinding>inflateInternal(inflater, R.layout.fragment_pwd_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPwdLoginBinding>inflateInternal(inflater, R.layout.fragment_pwd_login, null, false, component);
  }

  public static FragmentPwdLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPwdLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPwdLoginBinding) bind(component, view, R.layout.fragment_pwd_login);
  }
}
