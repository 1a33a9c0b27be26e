package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;

public abstract class FragmentLiuheTukuBinding extends ViewDataBinding {
  @NonNull
  public final LayoutContainerBinding container;

  @NonNull
  public final EditText editName;

  @NonNull
  public final LayoutHeartWaterRegionBinding heartWaterRegion;

  @NonNull
  public final LayoutZdrBinding layoutZdr;

  @NonNull
  public final View llHeader;

  @NonNull
  public final LayoutLotteryLastBinding lotteryLast;

  @NonNull
  public final RecyclerView recyclerUtils;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View search;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvLoading1;

  protected FragmentLiuheTukuBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutContainerBinding container, EditText editName, LayoutHeartWaterRegionBinding heartWaterRegion, LayoutZdrBinding layoutZdr, View llHeader, LayoutLotteryLastBinding lotteryLast, RecyclerView recyclerUtils, RecyclerView recyclerview, SmartRefreshLayout refreshLayout, View search, TextView tvLoading, TextView tvLoading1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.editName = editName;
    this.heartWaterRegion = heartWaterRegion;
    this.layoutZdr = layoutZdr;
    this.llHeader = llHeader;
    this.lotteryLast = lotteryLast;
    this.recyclerUtils = recyclerUtils;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.tvLoading = tvLoading;
    this.tvLoading1 = tvLoading1;
  }

  @NonNull
  public static FragmentLiuheTukuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiuheTukuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLiuheTukuBinding>inflateInternal(inflater, R.layout.fragment_liuhe_tuku, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiuheTukuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiuheTukuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiuheTukuBinding>inflateInternal(inflater, R.layout.fragment_liuhe_tuku, null, false, component);
  }

  public static FragmentLiuheTukuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLiuheTukuBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLiuheTukuBinding) bind(component, view, R.layout.fragment_liuhe_tuku);
  }
}
