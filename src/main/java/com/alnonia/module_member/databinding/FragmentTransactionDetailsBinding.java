package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.alnonia.module_member.widget.SimpleViewpagerIndicator2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;

public final class FragmentTransactionDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View filterLayout;

  @NonNull
  public final View flCoinType;

  @NonNull
  public final View flNoData;

  @NonNull
  public final View flTitle;

  @NonNull
  public final SimpleViewpagerIndicator2 indicator;

  @NonNull
  public final View ivBack;

  @NonNull
  public final View ivFilter;

  @NonNull
  public final View llDate;

  @NonNull
  public final View llType;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View tvType;

  @NonNull
  public final View vLine;

  @NonNull
  public final ViewPager viewPager;

  public FragmentTransactionDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView, @NonNull View filterLayout, @NonNull View flCoinType, @NonNull View flNoData, @NonNull View flTitle, @NonNull SimpleViewpagerIndicator2 indicator, @NonNull View ivBack, @NonNull View ivFilter, @NonNull View llDate, @NonNull View llType, @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvCount, @NonNull TextView tvDate, @NonNull TextView tvLoading, @NonNull TextView tvTitle, @NonNull View tvType, @NonNull View vLine, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.filterLayout = filterLayout;
    this.flCoinType = flCoinType;
    this.flNoData = flNoData;
    this.flTitle = flTitle;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.llDate = llDate;
    this.llType = llType;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
    this.tvLoading = tvLoading;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.vLine = vLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transaction_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      View filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.fl_coin_type;
      View flCoinType = ViewBindings.findChildViewById(rootView, id);
      if (flCoinType == null) {
        break missingId;
      }

      id = R.id.fl_no_data;
      View flNoData = ViewBindings.findChildViewById(rootView, id);
      if (flNoData == null) {
        break missingId;
      }

      id = R.id.fl_title;
      View flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.indicator;
      SimpleViewpagerIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      View ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ll_date;
      View llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_type;
      View llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      View tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentTransactionDetailsBinding((ConstraintLayout) rootView, bgView, filterLayout, flCoinType, flNoData, flTitle, indicator, ivBack, ivFilter, llDate, llType, recycler, refreshLayout, tvCount, tvDate, tvLoading, tvTitle, tvType, vLine, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
