package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.alnonia.module_member.R;

public final class LayoutObVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLine;

  @NonNull
  public final View ivBack;

  @NonNull
  public final ImageView ivFull;

  @NonNull
  public final View ivRefresh;

  @NonNull
  public final ImageView ivStartPause;

  @NonNull
  public final View mSelUrl;

  @NonNull
  public final RecyclerView recyclerLine;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTitleVideo;

  @NonNull
  public final View vBottomFullGone;

  @NonNull
  public final View vTopTopFullGone;

  @NonNull
  public final View vTopTopHolder;

  @NonNull
  public final TXCloudVideoView videoView;

  public LayoutObVideoBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clLine, @NonNull View ivBack, @NonNull ImageView ivFull, @NonNull View ivRefresh, @NonNull ImageView ivStartPause, @NonNull View mSelUrl, @NonNull RecyclerView recyclerLine, @NonNull TextView tvLine, @NonNull TextView tvSpeed, @NonNull TextView tvTitleVideo, @NonNull View vBottomFullGone, @NonNull View vTopTopFullGone, @NonNull View vTopTopHolder, @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.clLine = clLine;
    this.ivBack = ivBack;
    this.ivFull = ivFull;
    this.ivRefresh = ivRefresh;
    this.ivStartPause = ivStartPause;
    this.mSelUrl = mSelUrl;
    this.recyclerLine = recyclerLine;
    this.tvLine = tvLine;
    this.tvSpeed = tvSpeed;
    this.tvTitleVideo = tvTitleVideo;
    this.vBottomFullGone = vBottomFullGone;
    this.vTopTopFullGone = vTopTopFullGone;
    this.vTopTopHolder = vTopTopHolder;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutObVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutObVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ob_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutObVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_line;
      ConstraintLayout clLine = ViewBindings.findChildViewById(rootView, id);
      if (clLine == null) {
        break missingId;
      }

      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_full;
      ImageView ivFull = ViewBindings.findChildViewById(rootView, id);
      if (ivFull == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      View ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_start_pause;
      ImageView ivStartPause = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPause == null) {
        break missingId;
      }

      id = R.id.m_sel_url;
      View mSelUrl = ViewBindings.findChildViewById(rootView, id);
      if (mSelUrl == null) {
        break missingId;
      }

      id = R.id.recycler_line;
      RecyclerView recyclerLine = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLine == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_title_video;
      TextView tvTitleVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVideo == null) {
        break missingId;
      }

      id = R.id.v_bottom_full_gone;
      View vBottomFullGone = ViewBindings.findChildViewById(rootView, id);
      if (vBottomFullGone == null) {
        break missingId;
      }

      id = R.id.v_top_top_full_gone;
      View vTopTopFullGone = ViewBindings.findChildViewById(rootView, id);
      if (vTopTopFullGone == null) {
        break missingId;
      }

      id = R.id.v_top_top_holder;
      View vTopTopHolder = ViewBindings.findChildViewById(rootView, id);
      if (vTopTopHolder == null) {
        break missingId;
      }

      id = R.id.video_view;
      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new LayoutObVideoBinding((LinearLayout) rootView, clLine, ivBack, ivFull, ivRefresh, ivStartPause, mSelUrl, recyclerLine, tvLine, tvSpeed, tvTitleVideo, vBottomFullGone, vTopTopFullGone, vTopTopHolder, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
