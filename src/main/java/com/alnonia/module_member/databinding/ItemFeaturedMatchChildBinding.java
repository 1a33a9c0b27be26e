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

public final class ItemFeaturedMatchChildBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAwayTeamCover;

  @NonNull
  public final ImageView ivHomeTeamCover;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvAwayTeamName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHomeTeamName;

  @NonNull
  public final View tvMore;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  public ItemFeaturedMatchChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAwayTeamCover, @NonNull ImageView ivHomeTeamCover, @NonNull RecyclerView recycler, @NonNull TextView tvAwayTeamName, @NonNull TextView tvDate, @NonNull TextView tvHomeTeamName, @NonNull View tvMore, @NonNull TextView tvNum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAwayTeamCover = ivAwayTeamCover;
    this.ivHomeTeamCover = ivHomeTeamCover;
    this.recycler = recycler;
    this.tvAwayTeamName = tvAwayTeamName;
    this.tvDate = tvDate;
    this.tvHomeTeamName = tvHomeTeamName;
    this.tvMore = tvMore;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedMatchChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedMatchChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_featured_match_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedMatchChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_away_team_cover;
      ImageView ivAwayTeamCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayTeamCover == null) {
        break missingId;
      }

      id = R.id.iv_home_team_cover;
      ImageView ivHomeTeamCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTeamCover == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_away_team_name;
      TextView tvAwayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayTeamName == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_home_team_name;
      TextView tvHomeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTeamName == null) {
        break missingId;
      }

      id = R.id.tv_more;
      View tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemFeaturedMatchChildBinding((LinearLayout) rootView, ivAwayTeamCover, ivHomeTeamCover, recycler, tvAwayTeamName, tvDate, tvHomeTeamName, tvMore, tvNum, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
