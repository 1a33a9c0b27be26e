package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class LayoutCoordinatorSportFootballBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View alpha;

  @NonNull
  public final ImageView ivAway;

  @NonNull
  public final ImageView ivAway2;

  @NonNull
  public final View ivAwayBg;

  @NonNull
  public final ImageView ivCornerLeft;

  @NonNull
  public final ImageView ivCornerRight;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivHome2;

  @NonNull
  public final View ivHomeBg;

  @NonNull
  public final ImageView ivSportTypeBg;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llCorner;

  @NonNull
  public final View topMargin;

  @NonNull
  public final TextView tvAway;

  @NonNull
  public final TextView tvCornerNum1;

  @NonNull
  public final TextView tvCornerNum2;

  @NonNull
  public final TextView tvCornerNumLeft;

  @NonNull
  public final TextView tvCornerNumRight;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRedNumLeft;

  @NonNull
  public final TextView tvRedNumRight;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvYellowNumLeft;

  @NonNull
  public final TextView tvYellowNumRight;

  @NonNull
  public final View vRedLeft;

  @NonNull
  public final View vRedRight;

  @NonNull
  public final View vTitleBg;

  @NonNull
  public final View vYellowLeft;

  @NonNull
  public final View vYellowRight;

  public LayoutCoordinatorSportFootballBinding(@NonNull LinearLayout rootView, @NonNull View alpha, @NonNull ImageView ivAway, @NonNull ImageView ivAway2, @NonNull View ivAwayBg, @NonNull ImageView ivCornerLeft, @NonNull ImageView ivCornerRight, @NonNull ImageView ivHome, @NonNull ImageView ivHome2, @NonNull View ivHomeBg, @NonNull ImageView ivSportTypeBg, @NonNull ImageView ivVideo, @NonNull LinearLayout llCorner, @NonNull View topMargin, @NonNull TextView tvAway, @NonNull TextView tvCornerNum1, @NonNull TextView tvCornerNum2, @NonNull TextView tvCornerNumLeft, @NonNull TextView tvCornerNumRight, @NonNull TextView tvHome, @NonNull TextView tvNum, @NonNull TextView tvRedNumLeft, @NonNull TextView tvRedNumRight, @NonNull TextView tvScore, @NonNull TextView tvTime, @NonNull TextView tvYellowNumLeft, @NonNull TextView tvYellowNumRight, @NonNull View vRedLeft, @NonNull View vRedRight, @NonNull View vTitleBg, @NonNull View vYellowLeft, @NonNull View vYellowRight) {
    this.rootView = rootView;
    this.alpha = alpha;
    this.ivAway = ivAway;
    this.ivAway2 = ivAway2;
    this.ivAwayBg = ivAwayBg;
    this.ivCornerLeft = ivCornerLeft;
    this.ivCornerRight = ivCornerRight;
    this.ivHome = ivHome;
    this.ivHome2 = ivHome2;
    this.ivHomeBg = ivHomeBg;
    this.ivSportTypeBg = ivSportTypeBg;
    this.ivVideo = ivVideo;
    this.llCorner = llCorner;
    this.topMargin = topMargin;
    this.tvAway = tvAway;
    this.tvCornerNum1 = tvCornerNum1;
    this.tvCornerNum2 = tvCornerNum2;
    this.tvCornerNumLeft = tvCornerNumLeft;
    this.tvCornerNumRight = tvCornerNumRight;
    this.tvHome = tvHome;
    this.tvNum = tvNum;
    this.tvRedNumLeft = tvRedNumLeft;
    this.tvRedNumRight = tvRedNumRight;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
    this.tvYellowNumLeft = tvYellowNumLeft;
    this.tvYellowNumRight = tvYellowNumRight;
    this.vRedLeft = vRedLeft;
    this.vRedRight = vRedRight;
    this.vTitleBg = vTitleBg;
    this.vYellowLeft = vYellowLeft;
    this.vYellowRight = vYellowRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoordinatorSportFootballBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoordinatorSportFootballBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_coordinator_sport_football, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoordinatorSportFootballBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alpha;
      View alpha = ViewBindings.findChildViewById(rootView, id);
      if (alpha == null) {
        break missingId;
      }

      id = R.id.iv_away;
      ImageView ivAway = ViewBindings.findChildViewById(rootView, id);
      if (ivAway == null) {
        break missingId;
      }

      id = R.id.iv_away2;
      ImageView ivAway2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAway2 == null) {
        break missingId;
      }

      id = R.id.iv_away_bg;
      View ivAwayBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayBg == null) {
        break missingId;
      }

      id = R.id.iv_corner_left;
      ImageView ivCornerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCornerLeft == null) {
        break missingId;
      }

      id = R.id.iv_corner_right;
      ImageView ivCornerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCornerRight == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_home2;
      ImageView ivHome2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHome2 == null) {
        break missingId;
      }

      id = R.id.iv_home_bg;
      View ivHomeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBg == null) {
        break missingId;
      }

      id = R.id.iv_sport_type_bg;
      ImageView ivSportTypeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSportTypeBg == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ll_corner;
      LinearLayout llCorner = ViewBindings.findChildViewById(rootView, id);
      if (llCorner == null) {
        break missingId;
      }

      id = R.id.top_margin;
      View topMargin = ViewBindings.findChildViewById(rootView, id);
      if (topMargin == null) {
        break missingId;
      }

      id = R.id.tv_away;
      TextView tvAway = ViewBindings.findChildViewById(rootView, id);
      if (tvAway == null) {
        break missingId;
      }

      id = R.id.tv_corner_num1;
      TextView tvCornerNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCornerNum1 == null) {
        break missingId;
      }

      id = R.id.tv_corner_num2;
      TextView tvCornerNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCornerNum2 == null) {
        break missingId;
      }

      id = R.id.tv_corner_num_left;
      TextView tvCornerNumLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCornerNumLeft == null) {
        break missingId;
      }

      id = R.id.tv_corner_num_right;
      TextView tvCornerNumRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCornerNumRight == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_red_num_left;
      TextView tvRedNumLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvRedNumLeft == null) {
        break missingId;
      }

      id = R.id.tv_red_num_right;
      TextView tvRedNumRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRedNumRight == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_yellow_num_left;
      TextView tvYellowNumLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowNumLeft == null) {
        break missingId;
      }

      id = R.id.tv_yellow_num_right;
      TextView tvYellowNumRight = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowNumRight == null) {
        break missingId;
      }

      id = R.id.v_red_left;
      View vRedLeft = ViewBindings.findChildViewById(rootView, id);
      if (vRedLeft == null) {
        break missingId;
      }

      id = R.id.v_red_right;
      View vRedRight = ViewBindings.findChildViewById(rootView, id);
      if (vRedRight == null) {
        break missingId;
      }

      id = R.id.v_title_bg;
      View vTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBg == null) {
        break missingId;
      }

      id = R.id.v_yellow_left;
      View vYellowLeft = ViewBindings.findChildViewById(rootView, id);
      if (vYellowLeft == null) {
        break missingId;
      }

      id = R.id.v_yellow_right;
      View vYellowRight = ViewBindings.findChildViewById(rootView, id);
      if (vYellowRight == null) {
        break missingId;
      }

      return new LayoutCoordinatorSportFootballBinding((LinearLayout) rootView, alpha, ivAway, ivAway2, ivAwayBg, ivCornerLeft, ivCornerRight, ivHome, ivHome2, ivHomeBg, ivSportTypeBg, ivVideo, llCorner, topMargin, tvAway, tvCornerNum1, tvCornerNum2, tvCornerNumLeft, tvCornerNumRight, tvHome, tvNum, tvRedNumLeft, tvRedNumRight, tvScore, tvTime, tvYellowNumLeft, tvYellowNumRight, vRedLeft, vRedRight, vTitleBg, vYellowLeft, vYellowRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
