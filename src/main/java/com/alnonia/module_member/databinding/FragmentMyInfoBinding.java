package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class FragmentMyInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View flMyInfo;

  @NonNull
  public final View flMyLoginPwd;

  @NonNull
  public final View flPhone;

  @NonNull
  public final View flWithdrawPwd;

  @NonNull
  public final View ivBack;

  @NonNull
  public final View ivMorePhone;

  @NonNull
  public final TextView tvLoginTime;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWithdrawPwd;

  public FragmentMyInfoBinding(@NonNull LinearLayout rootView, @NonNull View flMyInfo, @NonNull View flMyLoginPwd, @NonNull View flPhone, @NonNull View flWithdrawPwd, @NonNull View ivBack, @NonNull View ivMorePhone, @NonNull TextView tvLoginTime, @NonNull TextView tvPhone, @NonNull TextView tvUserName, @NonNull TextView tvWithdrawPwd) {
    this.rootView = rootView;
    this.flMyInfo = flMyInfo;
    this.flMyLoginPwd = flMyLoginPwd;
    this.flPhone = flPhone;
    this.flWithdrawPwd = flWithdrawPwd;
    this.ivBack = ivBack;
    this.ivMorePhone = ivMorePhone;
    this.tvLoginTime = tvLoginTime;
    this.tvPhone = tvPhone;
    this.tvUserName = tvUserName;
    this.tvWithdrawPwd = tvWithdrawPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_my_info;
      View flMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (flMyInfo == null) {
        break missingId;
      }

      id = R.id.fl_my_login_pwd;
      View flMyLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (flMyLoginPwd == null) {
        break missingId;
      }

      id = R.id.fl_phone;
      View flPhone = ViewBindings.findChildViewById(rootView, id);
      if (flPhone == null) {
        break missingId;
      }

      id = R.id.fl_withdraw_pwd;
      View flWithdrawPwd = ViewBindings.findChildViewById(rootView, id);
      if (flWithdrawPwd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more_phone;
      View ivMorePhone = ViewBindings.findChildViewById(rootView, id);
      if (ivMorePhone == null) {
        break missingId;
      }

      id = R.id.tv_login_time;
      TextView tvLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTime == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_pwd;
      TextView tvWithdrawPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawPwd == null) {
        break missingId;
      }

      return new FragmentMyInfoBinding((LinearLayout) rootView, flMyInfo, flMyLoginPwd, flPhone, flWithdrawPwd, ivBack, ivMorePhone, tvLoginTime, tvPhone, tvUserName, tvWithdrawPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
