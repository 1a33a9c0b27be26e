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

public final class ItemHotObGame2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLeague;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvAway;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final LinearLayout llOptions;

  public ItemHotObGame2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvLeague, @NonNull TextView tvTime, @NonNull TextView tvHome, @NonNull TextView tvAway, @NonNull ImageView ivCollect, @NonNull ImageView ivLive, @NonNull LinearLayout llOptions) {
    this.rootView = rootView;
    this.tvLeague = tvLeague;
    this.tvTime = tvTime;
    this.tvHome = tvHome;
    this.tvAway = tvAway;
    this.ivCollect = ivCollect;
    this.ivLive = ivLive;
    this.llOptions = llOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotObGame2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotObGame2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_ob_game2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotObGame2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_league;
      TextView tvLeague = ViewBindings.findChildViewById(rootView, id);
      if (tvLeague == null) {
        break missingId;
      }
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }
      id = R.id.tv_away;
      TextView tvAway = ViewBindings.findChildViewById(rootView, id);
      if (tvAway == null) {
        break missingId;
      }
      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }
      id = R.id.iv_live;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }
      id = R.id.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      return new ItemHotObGame2Binding((LinearLayout) rootView, tvLeague, tvTime, tvHome, tvAway, ivCollect, ivLive, llOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
