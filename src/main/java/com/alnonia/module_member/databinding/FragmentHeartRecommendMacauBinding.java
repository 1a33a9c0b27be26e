package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public abstract class FragmentHeartRecommendMacauBinding extends ViewDataBinding {
  protected FragmentHeartRecommendMacauBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentHeartRecommendMacauBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHeartRecommendMacauBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHeartRecommendMacauBinding>inflateInternal(inflater, R.layout.fragment_heart_recommend_macau, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHeartRecommendMacauBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHeartRecommendMacauBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHeartRecommendMacauBinding>inflateInternal(inflater, R.layout.fragment_heart_recommend_macau, null, false, component);
  }

  public static FragmentHeartRecommendMacauBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHeartRecommendMacauBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHeartRecommendMacauBinding) bind(component, view, R.layout.fragment_heart_recommend_macau);
  }
}
