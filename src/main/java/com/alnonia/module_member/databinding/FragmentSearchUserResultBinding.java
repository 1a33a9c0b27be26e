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
import com.alnonia.module_member.widget.DrawableEditText;
import com.alnonia.module_member.R;

public abstract class FragmentSearchUserResultBinding extends ViewDataBinding {
  @NonNull
  public final DrawableEditText editView;

  @NonNull
  public final View ivBack;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentSearchUserResultBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawableEditText editView, View ivBack, RadioGroup radioGroup, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editView = editView;
    this.ivBack = ivBack;
    this.radioGroup = radioGroup;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentSearchUserResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchUserResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchUserResultBinding>inflateInternal(inflater, R.layout.fragment_search_user_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchUserResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchUserResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchUserResultBinding>inflateInternal(inflater, R.layout.fragment_search_user_result, null, false, component);
  }

  public static FragmentSearchUserResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSearchUserResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchUserResultBinding) bind(component, view, R.layout.fragment_search_user_result);
  }
}
