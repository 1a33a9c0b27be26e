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
import androidx.viewpager.widget.ViewPager;
import com.alnonia.module_member.R;

public final class FragmentLive6hBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llByLottery;

  @NonNull
  public final LinearLayout llIssue;

  @NonNull
  public final LinearLayout llRanking;

  @NonNull
  public final LinearLayout llRoom;

  @NonNull
  public final LinearLayout llSharePost;

  @NonNull
  public final View llTab;

  @NonNull
  public final View tvByLottery;

  @NonNull
  public final TextView tvIssue;

  @NonNull
  public final TextView tvIssueTitle;

  @NonNull
  public final View tvRanking;

  @NonNull
  public final View tvRoom;

  @NonNull
  public final View tvSharePost;

  @NonNull
  public final ViewPager viewPager;

  public FragmentLive6hBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow, @NonNull LinearLayout llByLottery, @NonNull LinearLayout llIssue, @NonNull LinearLayout llRanking, @NonNull LinearLayout llRoom, @NonNull LinearLayout llSharePost, @NonNull View llTab, @NonNull View tvByLottery, @NonNull TextView tvIssue, @NonNull TextView tvIssueTitle, @NonNull View tvRanking, @NonNull View tvRoom, @NonNull View tvSharePost, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llByLottery = llByLottery;
    this.llIssue = llIssue;
    this.llRanking = llRanking;
    this.llRoom = llRoom;
    this.llSharePost = llSharePost;
    this.llTab = llTab;
    this.tvByLottery = tvByLottery;
    this.tvIssue = tvIssue;
    this.tvIssueTitle = tvIssueTitle;
    this.tvRanking = tvRanking;
    this.tvRoom = tvRoom;
    this.tvSharePost = tvSharePost;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLive6hBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLive6hBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_6h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLive6hBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_by_lottery;
      LinearLayout llByLottery = ViewBindings.findChildViewById(rootView, id);
      if (llByLottery == null) {
        break missingId;
      }

      id = R.id.ll_issue;
      LinearLayout llIssue = ViewBindings.findChildViewById(rootView, id);
      if (llIssue == null) {
        break missingId;
      }

      id = R.id.ll_ranking;
      LinearLayout llRanking = ViewBindings.findChildViewById(rootView, id);
      if (llRanking == null) {
        break missingId;
      }

      id = R.id.ll_room;
      LinearLayout llRoom = ViewBindings.findChildViewById(rootView, id);
      if (llRoom == null) {
        break missingId;
      }

      id = R.id.ll_share_post;
      LinearLayout llSharePost = ViewBindings.findChildViewById(rootView, id);
      if (llSharePost == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      View llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.tv_by_lottery;
      View tvByLottery = ViewBindings.findChildViewById(rootView, id);
      if (tvByLottery == null) {
        break missingId;
      }

      id = R.id.tv_issue;
      TextView tvIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvIssue == null) {
        break missingId;
      }

      id = R.id.tv_issue_title;
      TextView tvIssueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueTitle == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      View tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_room;
      View tvRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom == null) {
        break missingId;
      }

      id = R.id.tv_share_post;
      View tvSharePost = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePost == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentLive6hBinding((LinearLayout) rootView, ivArrow, llByLottery, llIssue, llRanking, llRoom, llSharePost, llTab, tvByLottery, tvIssue, tvIssueTitle, tvRanking, tvRoom, tvSharePost, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
