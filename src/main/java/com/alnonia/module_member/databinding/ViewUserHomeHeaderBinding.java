package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.alnonia.module_member.R;

public abstract class ViewUserHomeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView followView;

  @NonNull
  public final TextView followersView;

  @NonNull
  public final TextView labelOneView;

  @NonNull
  public final TextView markSixView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final TextView sportsView;

  @Nullable
  protected Object mUserInfo;

  protected ViewUserHomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarView, TextView followView, TextView followersView, TextView labelOneView, TextView markSixView, TextView nameView, RadioGroup radioGroup, RecyclerView resultRecyclerView, TextView sportsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.followView = followView;
    this.followersView = followersView;
    this.labelOneView = labelOneView;
    this.markSixView = markSixView;
    this.nameView = nameView;
    this.radioGroup = radioGroup;
    this.resultRecyclerView = resultRecyclerView;
    this.sportsView = sportsView;
  }

  public abstract void setUserInfo(@Nullable Object userInfo);

  @Nullable
  public Object getUserInfo() {
    return mUserInfo;
  }

  @NonNull
  public static ViewUserHomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewUserHomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewUserHomeHeaderBinding>inflateInternal(inflater, R.layout.view_user_home_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUserHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewUserHomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewUserHomeHeaderBinding>inflateInternal(inflater, R.layout.view_user_home_header, null, false, component);
  }

  public static ViewUserHomeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewUserHomeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewUserHomeHeaderBinding) bind(component, view, R.layout.view_user_home_header);
  }
}
