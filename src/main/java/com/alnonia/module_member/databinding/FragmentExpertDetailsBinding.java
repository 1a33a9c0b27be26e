package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.alnonia.module_member.R;

public abstract class FragmentExpertDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCertification;

  @NonNull
  public final TextView tvEvenValue;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTotalProfitValue;

  @NonNull
  public final TextView tvWinValue;

  @NonNull
  public final View viewBack;

  @NonNull
  public final ViewPager2 vp;

  protected FragmentExpertDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHead, TabLayout tabLayout, TextView tvCertification, TextView tvEvenValue, TextView tvFocus, TextView tvLoading, TextView tvName, TextView tvProfit, TextView tvReward, TextView tvTotalProfitValue, TextView tvWinValue, View viewBack, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.tabLayout = tabLayout;
    this.tvCertification = tvCertification;
    this.tvEvenValue = tvEvenValue;
    this.tvFocus = tvFocus;
    this.tvLoading = tvLoading;
    this.tvName = tvName;
    this.tvProfit = tvProfit;
    this.tvReward = tvReward;
    this.tvTotalProfitValue = tvTotalProfitValue;
    this.tvWinValue = tvWinValue;
    this.viewBack = viewBack;
    this.vp = vp;
  }

  @NonNull
  public static FragmentExpertDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExpertDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExpertDetailsBinding>inflateInternal(inflater, R.layout.fragment_expert_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExpertDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExpertDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentExpertDetailsBinding>inflateInternal(inflater, R.layout.fragment_expert_details, null, false, component);
  }

  public static FragmentExpertDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentExpertDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentExpertDetailsBinding) bind(component, view, R.layout.fragment_expert_details);
  }
}
