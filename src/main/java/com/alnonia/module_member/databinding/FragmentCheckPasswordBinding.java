package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public abstract class FragmentCheckPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkImgRule1;

  @NonNull
  public final ImageView checkImgRule2;

  @NonNull
  public final ImageView checkImgRule3;

  @NonNull
  public final TextView checkTxtRule1;

  @NonNull
  public final TextView checkTxtRule2;

  @NonNull
  public final TextView checkTxtRule3;

  @NonNull
  public final TextView passwordNotes;

  @NonNull
  public final ProgressBar pbCheck;

  protected FragmentCheckPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView checkImgRule1, ImageView checkImgRule2, ImageView checkImgRule3, TextView checkTxtRule1, TextView checkTxtRule2, TextView checkTxtRule3, TextView passwordNotes, ProgressBar pbCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkImgRule1 = checkImgRule1;
    this.checkImgRule2 = checkImgRule2;
    this.checkImgRule3 = checkImgRule3;
    this.checkTxtRule1 = checkTxtRule1;
    this.checkTxtRule2 = checkTxtRule2;
    this.checkTxtRule3 = checkTxtRule3;
    this.passwordNotes = passwordNotes;
    this.pbCheck = pbCheck;
  }

  @NonNull
  public static FragmentCheckPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCheckPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCheckPasswordBinding>inflateInternal(inflater, R.layout.fragment_check_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCheckPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCheckPasswordBinding>inflateInternal(inflater, R.layout.fragment_check_password, null, false, component);
  }

  public static FragmentCheckPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCheckPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCheckPasswordBinding) bind(component, view, R.layout.fragment_check_password);
  }
}
