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

public final class ItemOutrightsTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLeagueName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivLeague;

  public ItemOutrightsTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLeagueName, @NonNull TextView tvTime, @NonNull ImageView ivCollect, @NonNull ImageView ivLeague) {
    this.rootView = rootView;
    this.tvLeagueName = tvLeagueName;
    this.tvTime = tvTime;
    this.ivCollect = ivCollect;
    this.ivLeague = ivLeague;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutrightsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutrightsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_outrights_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutrightsTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_league_name;
      TextView tvLeagueName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueName == null) {
        break missingId;
      }
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }
      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }
      id = R.id.iv_league;
      ImageView ivLeague = ViewBindings.findChildViewById(rootView, id);
      if (ivLeague == null) {
        break missingId;
      }

      return new ItemOutrightsTitleBinding((LinearLayout) rootView, tvLeagueName, tvTime, ivCollect, ivLeague);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
