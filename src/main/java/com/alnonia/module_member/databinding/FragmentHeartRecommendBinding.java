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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;

public abstract class FragmentHeartRecommendBinding extends ViewDataBinding {
  @NonNull
  public final View cardSearch;

  @NonNull
  public final LayoutContainerBinding container;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final View flBet;

  @NonNull
  public final RecyclerView floatRecycler;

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
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View search1;

  @NonNull
  public final View search2;

  @NonNull
  public final View sendPost;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View tvBet;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentHeartRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, View cardSearch, LayoutContainerBinding container, EditText editContent, View flBet, RecyclerView floatRecycler, LayoutHeartWaterRegionBinding heartWaterRegion, LayoutZdrBinding layoutZdr, View llHeader, LayoutLotteryLastBinding lotteryLast, RecyclerView recyclerUtils, SmartRefreshLayout refreshLayout, View search1, View search2, View sendPost, TabLayout tabLayout, View tvBet, TextView tvLoading, TextView tvSearch, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardSearch = cardSearch;
    this.container = container;
    this.editContent = editContent;
    this.flBet = flBet;
    this.floatRecycler = floatRecycler;
    this.heartWaterRegion = heartWaterRegion;
    this.layoutZdr = layoutZdr;
    this.llHeader = llHeader;
    this.lotteryLast = lotteryLast;
    this.recyclerUtils = recyclerUtils;
    this.refreshLayout = refreshLayout;
    this.search1 = search1;
    this.search2 = search2;
    this.sendPost = sendPost;
    this.tabLayout = tabLayout;
    this.tvBet = tvBet;
    this.tvLoading = tvLoading;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentHeartRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHeartRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHeartRecommendBinding>inflateInternal(inflater, R.layout.fragment_heart_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHeartRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHeartRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHeartRecommendBinding>inflateInternal(inflater, R.layout.fragment_heart_recommend, null, false, component);
  }

  public static FragmentHeartRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHeartRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHeartRecommendBinding) bind(component, view, R.layout.fragment_heart_recommend);
  }
}
