package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public abstract class ActivityMemberLoginBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View close;

  @NonNull
  public final View constraintCode;

  @NonNull
  public final View constraintPwd;

  @NonNull
  public final ImageView iv98Com;

  @NonNull
  public final View service;

  @NonNull
  public final View skipLogin;

  @NonNull
  public final TextView tvBuildTime;

  @NonNull
  public final View tvCodeLogin;

  @NonNull
  public final View tvContactUs;

  @NonNull
  public final View tvPwd;

  @NonNull
  public final View vVersion;

  @NonNull
  public final View viewCode;

  @NonNull
  public final View viewPwd;

  @Nullable
  protected Object mShowLanguage;

  protected ActivityMemberLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clRoot, View close, View constraintCode, View constraintPwd, ImageView iv98Com, View service, View skipLogin, TextView tvBuildTime, View tvCodeLogin, View tvContactUs, View tvPwd, View vVersion, View viewCode, View viewPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.close = close;
    this.constraintCode = constraintCode;
    this.constraintPwd = constraintPwd;
    this.iv98Com = iv98Com;
    this.service = service;
    this.skipLogin = skipLogin;
    this.tvBuildTime = tvBuildTime;
    this.tvCodeLogin = tvCodeLogin;
    this.tvContactUs = tvContactUs;
    this.tvPwd = tvPwd;
    this.vVersion = vVersion;
    this.viewCode = viewCode;
    this.viewPwd = viewPwd;
  }

  public abstract void setShowLanguage(@Nullable Object showLanguage);

  @Nullable
  public Object getShowLanguage() {
    return mShowLanguage;
  }

  @NonNull
  public static ActivityMemberLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberLoginBinding>inflateInternal(inflater, R.layout.activity_member_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberLoginBinding>inflateInternal(inflater, R.layout.activity_member_login, null, false, component);
  }

  public static ActivityMemberLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMemberLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMemberLoginBinding) bind(component, view, R.layout.activity_member_login);
  }
}
