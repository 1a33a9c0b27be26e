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

public abstract class ActivityMemberAlterpassBinding extends ViewDataBinding {
  @NonNull
  public final EditText editNewPass;

  @NonNull
  public final EditText editOldPass;

  @NonNull
  public final EditText editSureNewPass;

  @NonNull
  public final ImageView ivNewPass;

  @NonNull
  public final ImageView ivOldPass;

  @NonNull
  public final ImageView ivSureNewPass;

  @NonNull
  public final LayoutTitleLeftBackBinding title;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View vBg1;

  @NonNull
  public final View vBg2;

  @NonNull
  public final View vBg3;

  protected ActivityMemberAlterpassBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editNewPass, EditText editOldPass, EditText editSureNewPass, ImageView ivNewPass, ImageView ivOldPass, ImageView ivSureNewPass, LayoutTitleLeftBackBinding title, TextView tvSubmit, View vBg1, View vBg2, View vBg3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editNewPass = editNewPass;
    this.editOldPass = editOldPass;
    this.editSureNewPass = editSureNewPass;
    this.ivNewPass = ivNewPass;
    this.ivOldPass = ivOldPass;
    this.ivSureNewPass = ivSureNewPass;
    this.title = title;
    this.tvSubmit = tvSubmit;
    this.vBg1 = vBg1;
    this.vBg2 = vBg2;
    this.vBg3 = vBg3;
  }

  @NonNull
  public static ActivityMemberAlterpassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberAlterpassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberAlterpassBinding>inflateInternal(inflater, R.layout.activity_member_alterpass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberAlterpassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberAlterpassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberAlterpassBinding>inflateInternal(inflater, R.layout.activity_member_alterpass, null, false, component);
  }

  public static ActivityMemberAlterpassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMemberAlterpassBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMemberAlterpassBinding) bind(component, view, R.layout.activity_member_alterpass);
  }
}
