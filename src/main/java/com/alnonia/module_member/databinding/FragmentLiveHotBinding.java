package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentLiveHotBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clLoading;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LayoutLotteryOpeningBinding layoutLotteryOpening;

  @NonNull
  public final Banner liveBanner;

  @NonNull
  public final RecyclerView rvLive;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvLoading;

  public FragmentLiveHotBinding(@NonNull LinearLayout rootView, @NonNull View clLoading, @NonNull ImageView ivNoData, @NonNull LayoutLotteryOpeningBinding layoutLotteryOpening, @NonNull Banner liveBanner, @NonNull RecyclerView rvLive, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.ivNoData = ivNoData;
    this.layoutLotteryOpening = layoutLotteryOpening;
    this.liveBanner = liveBanner;
    this.rvLive = rvLive;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_loading;
      View clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.layout_lottery_opening;
      View layoutLotteryOpeningView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLotteryOpeningView == null) {
        break missingId;
      }
      LayoutLotteryOpeningBinding layoutLotteryOpening = LayoutLotteryOpeningBinding.bind(layoutLotteryOpeningView);

      id = R.id.live_banner;
      Banner liveBanner = ViewBindings.findChildViewById(rootView, id);
      if (liveBanner == null) {
        break missingId;
      }

      id = R.id.rv_live;
      RecyclerView rvLive = ViewBindings.findChildViewById(rootView, id);
      if (rvLive == null) {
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

      return new FragmentLiveHotBinding((LinearLayout) rootView, clLoading, ivNoData, layoutLotteryOpening, liveBanner, rvLive, smartRefreshLayout, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
