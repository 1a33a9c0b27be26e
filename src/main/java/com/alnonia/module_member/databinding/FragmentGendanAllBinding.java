package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;

public abstract class FragmentGendanAllBinding extends ViewDataBinding {
  @NonNull
  public final View btnTuidan;

  @NonNull
  public final RadioGroup rbGendan;

  @NonNull
  public final RecyclerView recyclerAllHot;

  @NonNull
  public final RecyclerView recyclerExpertRanking;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final View tvAllHot;

  @NonNull
  public final TextView tvAllPanelist;

  @NonNull
  public final TextView tvBandan;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final View tvLoading1;

  protected FragmentGendanAllBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnTuidan, RadioGroup rbGendan, RecyclerView recyclerAllHot, RecyclerView recyclerExpertRanking, SmartRefreshLayout smartRefreshLayout, View tvAllHot, TextView tvAllPanelist, TextView tvBandan, TextView tvLoading, View tvLoading1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTuidan = btnTuidan;
    this.rbGendan = rbGendan;
    this.recyclerAllHot = recyclerAllHot;
    this.recyclerExpertRanking = recyclerExpertRanking;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAllHot = tvAllHot;
    this.tvAllPanelist = tvAllPanelist;
    this.tvBandan = tvBandan;
    this.tvLoading = tvLoading;
    this.tvLoading1 = tvLoading1;
  }

  @NonNull
  public static FragmentGendanAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGendanAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGendanAllBinding>inflateInternal(inflater, R.layout.fragment_gendan_all, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGendanAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGendanAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentGendanAllBinding>inflateInternal(inflater, R.layout.fragment_gendan_all, null, false, component);
  }

  public static FragmentGendanAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGendanAllBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGendanAllBinding) bind(component, view, R.layout.fragment_gendan_all);
  }
}
