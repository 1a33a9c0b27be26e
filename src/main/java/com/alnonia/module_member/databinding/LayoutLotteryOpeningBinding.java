package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.alnonia.module_member.R;
import com.alnonia.module_member.live.widget.PercentView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.smtt.sdk.WebView;

public final class LayoutLotteryOpeningBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animLiveStarting;

  @NonNull
  public final LottieAnimationView animOpenCp;

  @NonNull
  public final ConstraintLayout clOpening;

  @NonNull
  public final ConstraintLayout constraintLottery;

  @NonNull
  public final ConstraintLayout defaultConstraint;

  @NonNull
  public final FrameLayout containerLive;

  @NonNull
  public final FrameLayout flSurfaceView;

  @NonNull
  public final FrameLayout flVideoView;

  @NonNull
  public final FrameLayout flWeb;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLotteryIcon;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llLiveStarting;

  @NonNull
  public final LinearLayout llVideoView;

  @NonNull
  public final PercentView percentView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvCpName;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHotMore;

  @NonNull
  public final TextView tvIssue;

  @NonNull
  public final TextView tvLoadingWeb;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOpening;

  @NonNull
  public final TextView tvOpingStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TXCloudVideoView videoView;

  @NonNull
  public final WebView webView;

  public LayoutLotteryOpeningBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView animLiveStarting, @NonNull LottieAnimationView animOpenCp, @NonNull ConstraintLayout clOpening, @NonNull ConstraintLayout constraintLottery, @NonNull ConstraintLayout defaultConstraint, @NonNull FrameLayout containerLive, @NonNull FrameLayout flSurfaceView, @NonNull FrameLayout flVideoView, @NonNull FrameLayout flWeb, @NonNull ImageView ivCategory, @NonNull ImageView ivCover, @NonNull ImageView ivHead, @NonNull ImageView ivLotteryIcon, @NonNull ImageView ivRefresh, @NonNull LinearLayout llLiveStarting, @NonNull LinearLayout llVideoView, @NonNull PercentView percentView, @NonNull SurfaceView surfaceView, @NonNull TextView tvAnchorName, @NonNull TextView tvCpName, @NonNull TextView tvHint, @NonNull TextView tvHotMore, @NonNull TextView tvIssue, @NonNull TextView tvLoadingWeb, @NonNull TextView tvNumber, @NonNull TextView tvOpening, @NonNull TextView tvOpingStatus, @NonNull TextView tvTitle, @NonNull TXCloudVideoView videoView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.animLiveStarting = animLiveStarting;
    this.animOpenCp = animOpenCp;
    this.clOpening = clOpening;
    this.constraintLottery = constraintLottery;
    this.defaultConstraint = defaultConstraint;
    this.containerLive = containerLive;
    this.flSurfaceView = flSurfaceView;
    this.flVideoView = flVideoView;
    this.flWeb = flWeb;
    this.ivCategory = ivCategory;
    this.ivCover = ivCover;
    this.ivHead = ivHead;
    this.ivLotteryIcon = ivLotteryIcon;
    this.ivRefresh = ivRefresh;
    this.llLiveStarting = llLiveStarting;
    this.llVideoView = llVideoView;
    this.percentView = percentView;
    this.surfaceView = surfaceView;
    this.tvAnchorName = tvAnchorName;
    this.tvCpName = tvCpName;
    this.tvHint = tvHint;
    this.tvHotMore = tvHotMore;
    this.tvIssue = tvIssue;
    this.tvLoadingWeb = tvLoadingWeb;
    this.tvNumber = tvNumber;
    this.tvOpening = tvOpening;
    this.tvOpingStatus = tvOpingStatus;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLotteryOpeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLotteryOpeningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lottery_opening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLotteryOpeningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim_live_starting;
      LottieAnimationView animLiveStarting = ViewBindings.findChildViewById(rootView, id);
      if (animLiveStarting == null) {
        break missingId;
      }

      id = R.id.anim_open_cp;
      LottieAnimationView animOpenCp = ViewBindings.findChildViewById(rootView, id);
      if (animOpenCp == null) {
        break missingId;
      }

      id = R.id.cl_opening;
      ConstraintLayout clOpening = ViewBindings.findChildViewById(rootView, id);
      if (clOpening == null) {
        break missingId;
      }

      id = R.id.constraint_lottery;
      ConstraintLayout constraintLottery = ViewBindings.findChildViewById(rootView, id);
      if (constraintLottery == null) {
        break missingId;
      }

      id = R.id.default_constraint;
      ConstraintLayout defaultConstraint = ViewBindings.findChildViewById(rootView, id);
      if (defaultConstraint == null) {
        break missingId;
      }

      id = R.id.container_live;
      FrameLayout containerLive = ViewBindings.findChildViewById(rootView, id);
      if (containerLive == null) {
        break missingId;
      }

      id = R.id.fl_surface_view;
      FrameLayout flSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (flSurfaceView == null) {
        break missingId;
      }

      id = R.id.fl_video_view;
      FrameLayout flVideoView = ViewBindings.findChildViewById(rootView, id);
      if (flVideoView == null) {
        break missingId;
      }

      id = R.id.fl_web;
      FrameLayout flWeb = ViewBindings.findChildViewById(rootView, id);
      if (flWeb == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_lottery_icon;
      ImageView ivLotteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLotteryIcon == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_live_starting;
      LinearLayout llLiveStarting = ViewBindings.findChildViewById(rootView, id);
      if (llLiveStarting == null) {
        break missingId;
      }

      id = R.id.ll_video_view;
      LinearLayout llVideoView = ViewBindings.findChildViewById(rootView, id);
      if (llVideoView == null) {
        break missingId;
      }

      id = R.id.percent_view;
      PercentView percentView = ViewBindings.findChildViewById(rootView, id);
      if (percentView == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_cp_name;
      TextView tvCpName = ViewBindings.findChildViewById(rootView, id);
      if (tvCpName == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hot_more;
      TextView tvHotMore = ViewBindings.findChildViewById(rootView, id);
      if (tvHotMore == null) {
        break missingId;
      }

      id = R.id.tv_issue;
      TextView tvIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvIssue == null) {
        break missingId;
      }

      id = R.id.tv_loading_web;
      TextView tvLoadingWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingWeb == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_opening;
      TextView tvOpening = ViewBindings.findChildViewById(rootView, id);
      if (tvOpening == null) {
        break missingId;
      }

      id = R.id.tv_oping_status;
      TextView tvOpingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOpingStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new LayoutLotteryOpeningBinding((LinearLayout) rootView, animLiveStarting, animOpenCp, clOpening, constraintLottery, defaultConstraint, containerLive, flSurfaceView, flVideoView, flWeb, ivCategory, ivCover, ivHead, ivLotteryIcon, ivRefresh, llLiveStarting, llVideoView, percentView, surfaceView, tvAnchorName, tvCpName, tvHint, tvHotMore, tvIssue, tvLoadingWeb, tvNumber, tvOpening, tvOpingStatus, tvTitle, videoView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
