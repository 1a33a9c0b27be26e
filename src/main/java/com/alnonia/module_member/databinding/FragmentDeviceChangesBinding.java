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
import com.splitedittext.SplitEditTextView;
import com.alnonia.module_member.R;

public abstract class FragmentDeviceChangesBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbVerificationCode;

  @NonNull
  public final View constraintLoginAttri;

  @NonNull
  public final SplitEditTextView editCode;

  @NonNull
  public final TextView loginAttriValue;

  @NonNull
  public final EditText loginPhoneValue;

  @NonNull
  public final View region;

  @NonNull
  public final View tvPhoneValueHint;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSendState;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final View tvSubmit;

  @Nullable
  protected String mRegion;

  @Nullable
  protected Object mTime;

  protected FragmentDeviceChangesBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbVerificationCode, View constraintLoginAttri, SplitEditTextView editCode, TextView loginAttriValue, EditText loginPhoneValue, View region, View tvPhoneValueHint, TextView tvSendCode, TextView tvSendState, TextView tvService, View tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbVerificationCode = cbVerificationCode;
    this.constraintLoginAttri = constraintLoginAttri;
    this.editCode = editCode;
    this.loginAttriValue = loginAttriValue;
    this.loginPhoneValue = loginPhoneValue;
    this.region = region;
    this.tvPhoneValueHint = tvPhoneValueHint;
    this.tvSendCode = tvSendCode;
    this.tvSendState = tvSendState;
    this.tvService = tvService;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setRegion(@Nullable String region);

  @Nullable
  public String getRegion() {
    return mRegion;
  }

  public abstract void setTime(@Nullable Object time);

  @Nullable
  public Object getTime() {
    return mTime;
  }

  @NonNull
  public static FragmentDeviceChangesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeviceChangesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceChangesBinding>inflateInternal(inflater, R.layout.fragment_device_changes, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceChangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDeviceChangesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceChangesBinding>inflateInternal(inflater, R.layout.fragment_device_changes, null, false, component);
  }

  public static FragmentDeviceChangesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDeviceChangesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDeviceChangesBinding) bind(component, view, R.layout.fragment_device_changes);
  }
}
