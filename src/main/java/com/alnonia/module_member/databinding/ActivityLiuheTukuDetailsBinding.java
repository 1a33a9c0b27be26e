package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.alnonia.module_member.widget.HtmlWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.alnonia.module_member.R;

public abstract class ActivityLiuheTukuDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerBottom;

  @NonNull
  public final Banner bannerTop;

  @NonNull
  public final View container;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTu;

  @NonNull
  public final View llChat;

  @NonNull
  public final View llHotComment;

  @NonNull
  public final LinearLayout llIssueMore;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LayoutLotteryLastBinding lotteryLast;

  @NonNull
  public final RecyclerView recyclerCommentHot;

  @NonNull
  public final RecyclerView recyclerIssue;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewComment;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View rlGoComment;

  @NonNull
  public final RecyclerView rvIssueList;

  @NonNull
  public final TextView tvCommentNumHot;

  @NonNull
  public final View tvGoBet2;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View tvXstj;

  @NonNull
  public final View viewBack;

  @NonNull
  public final HtmlWebView webViewAd;

  protected ActivityLiuheTukuDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner bannerBottom, Banner bannerTop, View container, ImageView ivMore, ImageView ivTu, View llChat, View llHotComment, LinearLayout llIssueMore, LinearLayout llMain, LayoutLotteryLastBinding lotteryLast, RecyclerView recyclerCommentHot, RecyclerView recyclerIssue, RecyclerView recyclerView, RecyclerView recyclerViewComment, SmartRefreshLayout refreshLayout, View rlGoComment, RecyclerView rvIssueList, TextView tvCommentNumHot, View tvGoBet2, TextView tvLoading, TextView tvTitle, View tvXstj, View viewBack, HtmlWebView webViewAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerBottom = bannerBottom;
    this.bannerTop = bannerTop;
    this.container = container;
    this.ivMore = ivMore;
    this.ivTu = ivTu;
    this.llChat = llChat;
    this.llHotComment = llHotComment;
    this.llIssueMore = llIssueMore;
    this.llMain = llMain;
    this.lotteryLast = lotteryLast;
    this.recyclerCommentHot = recyclerCommentHot;
    this.recyclerIssue = recyclerIssue;
    this.recyclerView = recyclerView;
    this.recyclerViewComment = recyclerViewComment;
    this.refreshLayout = refreshLayout;
    this.rlGoComment = rlGoComment;
    this.rvIssueList = rvIssueList;
    this.tvCommentNumHot = tvCommentNumHot;
    this.tvGoBet2 = tvGoBet2;
    this.tvLoading = tvLoading;
    this.tvTitle = tvTitle;
    this.tvXstj = tvXstj;
    this.viewBack = viewBack;
    this.webViewAd = webViewAd;
  }

  @NonNull
  public static ActivityLiuheTukuDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLiuheTukuDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLiuheTukuDetailsBinding>inflateInternal(inflater, R.layout.activity_liuhe_tuku_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiuheTukuDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLiuheTukuDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityLiuheTukuDetailsBinding>inflateInternal(inflater, R.layout.activity_liuhe_tuku_details, null, false, component);
  }

  public static ActivityLiuheTukuDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLiuheTukuDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLiuheTukuDetailsBinding) bind(component, view, R.layout.activity_liuhe_tuku_details);
  }
}
