package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;
import com.alnonia.module_member.widget.SimpleViewpagerIndicator2;

public final class FragmentFeaturedMatchesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleViewpagerIndicator2 indicator1;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final RecyclerView recyclerTab;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTabSingle;

  @NonNull
  public final ViewPager viewPager1;

  public FragmentFeaturedMatchesBinding(@NonNull LinearLayout rootView, @NonNull SimpleViewpagerIndicator2 indicator1, @NonNull RecyclerView recyclerList, @NonNull RecyclerView recyclerTab, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvLoading, @NonNull TextView tvTabSingle, @NonNull ViewPager viewPager1) {
    this.rootView = rootView;
    this.indicator1 = indicator1;
    this.recyclerList = recyclerList;
    this.recyclerTab = recyclerTab;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvLoading = tvLoading;
    this.tvTabSingle = tvTabSingle;
    this.viewPager1 = viewPager1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeaturedMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeaturedMatchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_featured_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturedMatchesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator1;
      SimpleViewpagerIndicator2 indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.recycler_tab;
      RecyclerView recyclerTab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTab == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_tab_single;
      TextView tvTabSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabSingle == null) {
        break missingId;
      }

      id = R.id.view_pager1;
      ViewPager viewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager1 == null) {
        break missingId;
      }

      return new FragmentFeaturedMatchesBinding((LinearLayout) rootView, indicator1, recyclerList, recyclerTab, smartRefreshLayout, tvLoading, tvTabSingle, viewPager1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
