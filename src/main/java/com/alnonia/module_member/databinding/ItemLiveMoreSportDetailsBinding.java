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
import com.airbnb.lottie.LottieAnimationView;
import com.alnonia.module_member.R;

public final class ItemLiveMoreSportDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animLiveBg;

  @NonNull
  public final ImageView ivAnchorCover;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final View ivReserve;

  @NonNull
  public final View llLiveState;

  @NonNull
  public final View llReserve;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final View tvLiveSports;

  @NonNull
  public final TextView tvReserveTime;

  @NonNull
  public final TextView tvTitle;

  public ItemLiveMoreSportDetailsBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView animLiveBg, @NonNull ImageView ivAnchorCover, @NonNull ImageView ivHead, @NonNull View ivReserve, @NonNull View llLiveState, @NonNull View llReserve, @NonNull LottieAnimationView lottie, @NonNull TextView tvAnchorName, @NonNull View tvLiveSports, @NonNull TextView tvReserveTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animLiveBg = animLiveBg;
    this.ivAnchorCover = ivAnchorCover;
    this.ivHead = ivHead;
    this.ivReserve = ivReserve;
    this.llLiveState = llLiveState;
    this.llReserve = llReserve;
    this.lottie = lottie;
    this.tvAnchorName = tvAnchorName;
    this.tvLiveSports = tvLiveSports;
    this.tvReserveTime = tvReserveTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveMoreSportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveMoreSportDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_more_sport_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveMoreSportDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim_live_bg;
      LottieAnimationView animLiveBg = ViewBindings.findChildViewById(rootView, id);
      if (animLiveBg == null) {
        break missingId;
      }

      id = R.id.iv_anchor_cover;
      ImageView ivAnchorCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorCover == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_reserve;
      View ivReserve = ViewBindings.findChildViewById(rootView, id);
      if (ivReserve == null) {
        break missingId;
      }

      id = R.id.ll_live_state;
      View llLiveState = ViewBindings.findChildViewById(rootView, id);
      if (llLiveState == null) {
        break missingId;
      }

      id = R.id.ll_reserve;
      View llReserve = ViewBindings.findChildViewById(rootView, id);
      if (llReserve == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_live_sports;
      View tvLiveSports = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveSports == null) {
        break missingId;
      }

      id = R.id.tv_reserve_time;
      TextView tvReserveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemLiveMoreSportDetailsBinding((LinearLayout) rootView, animLiveBg, ivAnchorCover, ivHead, ivReserve, llLiveState, llReserve, lottie, tvAnchorName, tvLiveSports, tvReserveTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
