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

public abstract class ActivityMemberSetPayPassBinding extends ViewDataBinding {
  @NonNull
  public final EditText editNewPass;

  @NonNull
  public final EditText editSureNewPass;

  @NonNull
  public final ImageView ivNewPass;

  @NonNull
  public final ImageView ivSureNewPass;

  @NonNull
  public final LayoutTitleLeftBackBinding title;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View vBg2;

  @NonNull
  public final View vBg3;

  protected ActivityMemberSetPayPassBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editNewPass, EditText editSureNewPass, ImageView ivNewPass, ImageView ivSureNewPass, LayoutTitleLeftBackBinding title, TextView tvSubmit, View vBg2, View vBg3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editNewPass = editNewPass;
    this.editSureNewPass = editSureNewPass;
    this.ivNewPass = ivNewPass;
    this.ivSureNewPass = ivSureNewPass;
    this.title = title;
    this.tvSubmit = tvSubmit;
    this.vBg2 = vBg2;
    this.vBg3 = vBg3;
  }

  @NonNull
  public static ActivityMemberSetPayPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberSetPayPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberSetPayPassBinding>inflateInternal(inflater, R.layout.activity_member_set_pay_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberSetPayPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberSetPayPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberSetPayPassBinding>inflateInternal(inflater, R.layout.activity_member_set_pay_pass, null, false, component);
  }

  public static ActivityMemberSetPayPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMemberSetPayPassBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMemberSetPayPassBinding) bind(component, view, R.layout.activity_member_set_pay_pass);
  }
}
