package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.alnonia.module_member.R;

public abstract class FragmentRankingTabBinding extends ViewDataBinding {
  @NonNull
  public final View backView;

  @NonNull
  public final View doubtView;

  @NonNull
  public final View markSixView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final View sportsView;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentRankingTabBinding(Object _bindingComponent, View _root, int _localFieldCount, View backView, View doubtView, View markSixView, RadioGroup radioGroup, View sportsView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.doubtView = doubtView;
    this.markSixView = markSixView;
    this.radioGroup = radioGroup;
    this.sportsView = sportsView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentRankingTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRankingTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRankingTabBinding>inflateInternal(inflater, R.layout.fragment_ranking_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRankingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRankingTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRankingTabBinding>inflateInternal(inflater, R.layout.fragment_ranking_tab, null, false, component);
  }

  public static FragmentRankingTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRankingTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRankingTabBinding) bind(component, view, R.layout.fragment_ranking_tab);
  }
}
