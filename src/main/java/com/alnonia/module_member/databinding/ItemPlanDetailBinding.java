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

public final class ItemPlanDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clTitleFlight;

  @NonNull
  public final ImageView ivAway;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final View llFollowMatch;

  @NonNull
  public final LinearLayout llRecyclerParent;

  @NonNull
  public final RecyclerView recyclerFlight;

  @NonNull
  public final RecyclerView recyclerPlan1;

  @NonNull
  public final RecyclerView recyclerPlan2Type;

  @NonNull
  public final TextView tvAway;

  @NonNull
  public final TextView tvAwayName;

  @NonNull
  public final TextView tvDateInfo;

  @NonNull
  public final View tvFightDraw;

  @NonNull
  public final TextView tvFightDrawNum;

  @NonNull
  public final View tvFightLose;

  @NonNull
  public final TextView tvFightLoseNum;

  @NonNull
  public final View tvFightWin;

  @NonNull
  public final TextView tvFightWinNum;

  @NonNull
  public final View tvFlight;

  @NonNull
  public final TextView tvFollowMatch;

  @NonNull
  public final View tvFollowMatchAdd;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvHomeName;

  @NonNull
  public final TextView tvPlayOptionsHint;

  @NonNull
  public final View tvPlayOther;

  @NonNull
  public final View tvPlayOtherHint;

  @NonNull
  public final TextView tvScoreAway;

  @NonNull
  public final TextView tvScoreHome;

  @NonNull
  public final TextView tvTimeStart;

  public ItemPlanDetailBinding(@NonNull LinearLayout rootView, @NonNull View clTitleFlight, @NonNull ImageView ivAway, @NonNull ImageView ivHome, @NonNull View llFollowMatch, @NonNull LinearLayout llRecyclerParent, @NonNull RecyclerView recyclerFlight, @NonNull RecyclerView recyclerPlan1, @NonNull RecyclerView recyclerPlan2Type, @NonNull TextView tvAway, @NonNull TextView tvAwayName, @NonNull TextView tvDateInfo, @NonNull View tvFightDraw, @NonNull TextView tvFightDrawNum, @NonNull View tvFightLose, @NonNull TextView tvFightLoseNum, @NonNull View tvFightWin, @NonNull TextView tvFightWinNum, @NonNull View tvFlight, @NonNull TextView tvFollowMatch, @NonNull View tvFollowMatchAdd, @NonNull TextView tvHome, @NonNull TextView tvHomeName, @NonNull TextView tvPlayOptionsHint, @NonNull View tvPlayOther, @NonNull View tvPlayOtherHint, @NonNull TextView tvScoreAway, @NonNull TextView tvScoreHome, @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.clTitleFlight = clTitleFlight;
    this.ivAway = ivAway;
    this.ivHome = ivHome;
    this.llFollowMatch = llFollowMatch;
    this.llRecyclerParent = llRecyclerParent;
    this.recyclerFlight = recyclerFlight;
    this.recyclerPlan1 = recyclerPlan1;
    this.recyclerPlan2Type = recyclerPlan2Type;
    this.tvAway = tvAway;
    this.tvAwayName = tvAwayName;
    this.tvDateInfo = tvDateInfo;
    this.tvFightDraw = tvFightDraw;
    this.tvFightDrawNum = tvFightDrawNum;
    this.tvFightLose = tvFightLose;
    this.tvFightLoseNum = tvFightLoseNum;
    this.tvFightWin = tvFightWin;
    this.tvFightWinNum = tvFightWinNum;
    this.tvFlight = tvFlight;
    this.tvFollowMatch = tvFollowMatch;
    this.tvFollowMatchAdd = tvFollowMatchAdd;
    this.tvHome = tvHome;
    this.tvHomeName = tvHomeName;
    this.tvPlayOptionsHint = tvPlayOptionsHint;
    this.tvPlayOther = tvPlayOther;
    this.tvPlayOtherHint = tvPlayOtherHint;
    this.tvScoreAway = tvScoreAway;
    this.tvScoreHome = tvScoreHome;
    this.tvTimeStart = tvTimeStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_title_flight;
      View clTitleFlight = ViewBindings.findChildViewById(rootView, id);
      if (clTitleFlight == null) {
        break missingId;
      }

      id = R.id.iv_away;
      ImageView ivAway = ViewBindings.findChildViewById(rootView, id);
      if (ivAway == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ll_follow_match;
      View llFollowMatch = ViewBindings.findChildViewById(rootView, id);
      if (llFollowMatch == null) {
        break missingId;
      }

      id = R.id.ll_recycler_parent;
      LinearLayout llRecyclerParent = ViewBindings.findChildViewById(rootView, id);
      if (llRecyclerParent == null) {
        break missingId;
      }

      id = R.id.recycler_flight;
      RecyclerView recyclerFlight = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFlight == null) {
        break missingId;
      }

      id = R.id.recycler_plan1;
      RecyclerView recyclerPlan1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPlan1 == null) {
        break missingId;
      }

      id = R.id.recycler_plan2_type;
      RecyclerView recyclerPlan2Type = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPlan2Type == null) {
        break missingId;
      }

      id = R.id.tv_away;
      TextView tvAway = ViewBindings.findChildViewById(rootView, id);
      if (tvAway == null) {
        break missingId;
      }

      id = R.id.tv_away_name;
      TextView tvAwayName = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayName == null) {
        break missingId;
      }

      id = R.id.tv_date_info;
      TextView tvDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDateInfo == null) {
        break missingId;
      }

      id = R.id.tv_fight_draw;
      View tvFightDraw = ViewBindings.findChildViewById(rootView, id);
      if (tvFightDraw == null) {
        break missingId;
      }

      id = R.id.tv_fight_draw_num;
      TextView tvFightDrawNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFightDrawNum == null) {
        break missingId;
      }

      id = R.id.tv_fight_lose;
      View tvFightLose = ViewBindings.findChildViewById(rootView, id);
      if (tvFightLose == null) {
        break missingId;
      }

      id = R.id.tv_fight_lose_num;
      TextView tvFightLoseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFightLoseNum == null) {
        break missingId;
      }

      id = R.id.tv_fight_win;
      View tvFightWin = ViewBindings.findChildViewById(rootView, id);
      if (tvFightWin == null) {
        break missingId;
      }

      id = R.id.tv_fight_win_num;
      TextView tvFightWinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFightWinNum == null) {
        break missingId;
      }

      id = R.id.tv_flight;
      View tvFlight = ViewBindings.findChildViewById(rootView, id);
      if (tvFlight == null) {
        break missingId;
      }

      id = R.id.tv_follow_match;
      TextView tvFollowMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowMatch == null) {
        break missingId;
      }

      id = R.id.tv_follow_match_add;
      View tvFollowMatchAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowMatchAdd == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_home_name;
      TextView tvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName == null) {
        break missingId;
      }

      id = R.id.tv_play_options_hint;
      TextView tvPlayOptionsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayOptionsHint == null) {
        break missingId;
      }

      id = R.id.tv_play_other;
      View tvPlayOther = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayOther == null) {
        break missingId;
      }

      id = R.id.tv_play_other_hint;
      View tvPlayOtherHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayOtherHint == null) {
        break missingId;
      }

      id = R.id.tv_score_away;
      TextView tvScoreAway = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreAway == null) {
        break missingId;
      }

      id = R.id.tv_score_home;
      TextView tvScoreHome = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreHome == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      return new ItemPlanDetailBinding((LinearLayout) rootView, clTitleFlight, ivAway, ivHome, llFollowMatch, llRecyclerParent, recyclerFlight, recyclerPlan1, recyclerPlan2Type, tvAway, tvAwayName, tvDateInfo, tvFightDraw, tvFightDrawNum, tvFightLose, tvFightLoseNum, tvFightWin, tvFightWinNum, tvFlight, tvFollowMatch, tvFollowMatchAdd, tvHome, tvHomeName, tvPlayOptionsHint, tvPlayOther, tvPlayOtherHint, tvScoreAway, tvScoreHome, tvTimeStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
