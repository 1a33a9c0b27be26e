package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public abstract class VerifyCodeLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView alreadySend;

  @NonNull
  public final TextView codeLoginCodeValue;

  @NonNull
  public final TextView contactService;

  @NonNull
  public final View loginBtn;

  @Nullable
  protected Object mClick;

  @Nullable
  protected Object mTime;

  protected VerifyCodeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView alreadySend, TextView codeLoginCodeValue, TextView contactService, View loginBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alreadySend = alreadySend;
    this.codeLoginCodeValue = codeLoginCodeValue;
    this.contactService = contactService;
    this.loginBtn = loginBtn;
  }

  public abstract void setClick(@Nullable Object click);

  public void setClick(@Nullable View.OnClickListener click) {
    setClick((Object) click);
  }

  @Nullable
  public Object getClick() {
    return mClick;
  }

  public abstract void setTime(@Nullable Object time);

  @Nullable
  public Object getTime() {
    return mTime;
  }

  @NonNull
  public static VerifyCodeLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VerifyCodeLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<VerifyCodeLoginBinding>inflateInternal(inflater, R.layout.verify_code_login, root, attachToRoot, component);
  }

  @NonNull
  public static VerifyCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VerifyCodeLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VerifyCodeLoginBinding>inflateInternal(inflater, R.layout.verify_code_login, null, false, component);
  }

  public static VerifyCodeLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static VerifyCodeLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (VerifyCodeLoginBinding) bind(component, view, R.layout.verify_code_login);
  }
}
