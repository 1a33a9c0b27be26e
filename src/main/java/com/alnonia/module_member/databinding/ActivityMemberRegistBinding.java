package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public abstract class ActivityMemberRegistBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View constraintCurrency;

  @NonNull
  public final View constraintLanguage;

  @NonNull
  public final View constraintLoginPwd;

  @NonNull
  public final View constraintRegisterPwd;

  @NonNull
  public final EditText etRealName;

  @NonNull
  public final ImageView iv98Com;

  @NonNull
  public final View pwCheck;

  @NonNull
  public final TextView registerAccno;

  @NonNull
  public final TextView registerBtn;

  @NonNull
  public final CheckBox registerEye;

  @NonNull
  public final CheckBox registerEye2;

  @NonNull
  public final TextView registerPhoneValue;

  @NonNull
  public final EditText registerPwdValue;

  @NonNull
  public final EditText registerPwdValue2;

  @NonNull
  public final TextView skipLogin;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView tvBackRegister;

  @NonNull
  public final TextView tvConsent;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvCurrencyTitle;

  @NonNull
  public final TextView tvCurrencyValue;

  @NonNull
  public final TextView tvLanguageTitle;

  @NonNull
  public final TextView tvLanguageValue;

  @NonNull
  public final TextView tvUserNameHint;

  @NonNull
  public final TextView tvUserRepPwsHint;

  @Nullable
  protected Object mClick;

  @Nullable
  protected Object mCurrency;

  @Nullable
  protected String mLanguage;

  protected ActivityMemberRegistBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbAgreement, ConstraintLayout clRoot, View constraintCurrency, View constraintLanguage, View constraintLoginPwd, View constraintRegisterPwd, EditText etRealName, ImageView iv98Com, View pwCheck, TextView registerAccno, TextView registerBtn, CheckBox registerEye, CheckBox registerEye2, TextView registerPhoneValue, EditText registerPwdValue, EditText registerPwdValue2, TextView skipLogin, TextView title2, TextView tvBackRegister, TextView tvConsent, TextView tvContactUs, TextView tvCurrencyTitle, TextView tvCurrencyValue, TextView tvLanguageTitle, TextView tvLanguageValue, TextView tvUserNameHint, TextView tvUserRepPwsHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgreement = cbAgreement;
    this.clRoot = clRoot;
    this.constraintCurrency = constraintCurrency;
    this.constraintLanguage = constraintLanguage;
    this.constraintLoginPwd = constraintLoginPwd;
    this.constraintRegisterPwd = constraintRegisterPwd;
    this.etRealName = etRealName;
    this.iv98Com = iv98Com;
    this.pwCheck = pwCheck;
    this.registerAccno = registerAccno;
    this.registerBtn = registerBtn;
    this.registerEye = registerEye;
    this.registerEye2 = registerEye2;
    this.registerPhoneValue = registerPhoneValue;
    this.registerPwdValue = registerPwdValue;
    this.registerPwdValue2 = registerPwdValue2;
    this.skipLogin = skipLogin;
    this.title2 = title2;
    this.tvBackRegister = tvBackRegister;
    this.tvConsent = tvConsent;
    this.tvContactUs = tvContactUs;
    this.tvCurrencyTitle = tvCurrencyTitle;
    this.tvCurrencyValue = tvCurrencyValue;
    this.tvLanguageTitle = tvLanguageTitle;
    this.tvLanguageValue = tvLanguageValue;
    this.tvUserNameHint = tvUserNameHint;
    this.tvUserRepPwsHint = tvUserRepPwsHint;
  }

  public abstract void setClick(@Nullable Object click);

  public void setClick(@Nullable View.OnClickListener click) {
    setClick((Object) click);
  }

  @Nullable
  public Object getClick() {
    return mClick;
  }

  public abstract void setCurrency(@Nullable Object currency);

  @Nullable
  public Object getCurrency() {
    return mCurrency;
  }

  public abstract void setLanguage(@Nullable String language);

  @Nullable
  public String getLanguage() {
    return mLanguage;
  }

  @NonNull
  public static ActivityMemberRegistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberRegistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberRegistBinding>inflateInternal(inflater, R.layout.activity_member_regist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberRegistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberRegistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberRegistBinding>inflateInternal(inflater, R.layout.activity_member_regist, null, false, component);
  }

  public static ActivityMemberRegistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMemberRegistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMemberRegistBinding) bind(component, view, R.layout.activity_member_regist);
  }
}
