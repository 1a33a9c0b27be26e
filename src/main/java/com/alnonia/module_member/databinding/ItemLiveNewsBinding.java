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

public final class ItemLiveNewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View constraint;

  @NonNull
  public final View constraint1;

  @NonNull
  public final View constraint2;

  @NonNull
  public final ImageView imLotteryIcon;

  @NonNull
  public final ImageView ivAnchorCover;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final View llLiveState;

  @NonNull
  public final View llReserve;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvLiveSports;

  @NonNull
  public final TextView tvLotteryIssue;

  @NonNull
  public final TextView tvLotteryName;

  @NonNull
  public final TextView tvLotterySeriesName;

  @NonNull
  public final View tvLotteryState;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivHead1;

  @NonNull
  public final ImageView ivReserve;

  @NonNull
  public final TextView tvAnchorName1;

  @NonNull
  public final TextView tvReserveTime;

  @NonNull
  public final TextView tvTitle1;

  public ItemLiveNewsBinding(@NonNull LinearLayout rootView, @NonNull View constraint, @NonNull View constraint1, @NonNull View constraint2, @NonNull ImageView imLotteryIcon, @NonNull ImageView ivAnchorCover, @NonNull ImageView ivHead, @NonNull View llLiveState, @NonNull View llReserve, @NonNull TextView tvAnchorName, @NonNull TextView tvLiveSports, @NonNull TextView tvLotteryIssue, @NonNull TextView tvLotteryName, @NonNull TextView tvLotterySeriesName, @NonNull View tvLotteryState, @NonNull TextView tvNumber, @NonNull TextView tvTitle, @NonNull ImageView ivHead1, @NonNull ImageView ivReserve, @NonNull TextView tvAnchorName1, @NonNull TextView tvReserveTime, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.constraint1 = constraint1;
    this.constraint2 = constraint2;
    this.imLotteryIcon = imLotteryIcon;
    this.ivAnchorCover = ivAnchorCover;
    this.ivHead = ivHead;
    this.llLiveState = llLiveState;
    this.llReserve = llReserve;
    this.tvAnchorName = tvAnchorName;
    this.tvLiveSports = tvLiveSports;
    this.tvLotteryIssue = tvLotteryIssue;
    this.tvLotteryName = tvLotteryName;
    this.tvLotterySeriesName = tvLotterySeriesName;
    this.tvLotteryState = tvLotteryState;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
    this.ivHead1 = ivHead1;
    this.ivReserve = ivReserve;
    this.tvAnchorName1 = tvAnchorName1;
    this.tvReserveTime = tvReserveTime;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraint;
      View constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }
      id = R.id.constraint1;
      View constraint1 = ViewBindings.findChildViewById(rootView, id);
      if (constraint1 == null) {
        break missingId;
      }
      id = R.id.constraint2;
      View constraint2 = ViewBindings.findChildViewById(rootView, id);
      if (constraint2 == null) {
        break missingId;
      }
      id = R.id.im_lottery_icon;
      ImageView imLotteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (imLotteryIcon == null) {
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
      id = R.id.tv_anchor_name;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }
      id = R.id.tv_live_sports;
      TextView tvLiveSports = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveSports == null) {
        break missingId;
      }
      id = R.id.tv_lottery_issue;
      TextView tvLotteryIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryIssue == null) {
        break missingId;
      }
      id = R.id.tv_lottery_name;
      TextView tvLotteryName = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryName == null) {
        break missingId;
      }
      id = R.id.tv_lottery_series_name;
      TextView tvLotterySeriesName = ViewBindings.findChildViewById(rootView, id);
      if (tvLotterySeriesName == null) {
        break missingId;
      }
      id = R.id.tv_lottery_state;
      View tvLotteryState = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryState == null) {
        break missingId;
      }
      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.iv_head1;
      ImageView ivHead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead1 == null) {
        break missingId;
      }
      id = R.id.iv_reserve;
      ImageView ivReserve = ViewBindings.findChildViewById(rootView, id);
      if (ivReserve == null) {
        break missingId;
      }
      id = R.id.tv_anchor_name1;
      TextView tvAnchorName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName1 == null) {
        break missingId;
      }
      id = R.id.tv_reserve_time;
      TextView tvReserveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveTime == null) {
        break missingId;
      }
      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      return new ItemLiveNewsBinding((LinearLayout) rootView, constraint, constraint1, constraint2, imLotteryIcon, ivAnchorCover, ivHead, llLiveState, llReserve, tvAnchorName, tvLiveSports, tvLotteryIssue, tvLotteryName, tvLotterySeriesName, tvLotteryState, tvNumber, tvTitle, ivHead1, ivReserve, tvAnchorName1, tvReserveTime, tvTitle1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
