package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.statelayout.StateLayout;
import com.alnonia.module_member.R;

public abstract class FragmentEuroStandingsBinding extends ViewDataBinding {
  @NonNull
  public final View labelOneView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  protected FragmentEuroStandingsBinding(Object _bindingComponent, View _root, int _localFieldCount, View labelOneView, RadioGroup radioGroup, RecyclerView recyclerView, StateLayout stateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelOneView = labelOneView;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
  }

  @NonNull
  public static FragmentEuroStandingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEuroStandingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEuroStandingsBinding>inflateInternal(inflater, R.layout.fragment_euro_standings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEuroStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEuroStandingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentEuroStandingsBinding>inflateInternal(inflater, R.layout.fragment_euro_standings, null, false, component);
  }

  public static FragmentEuroStandingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentEuroStandingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEuroStandingsBinding) bind(component, view, R.layout.fragment_euro_standings);
  }
}
