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

public final class LayoutPlayerInfoAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clPlayerInfo;

  @NonNull
  public final ImageView ivPlayerHead;

  @NonNull
  public final TextView tvPlayerName;

  public LayoutPlayerInfoAddBinding(@NonNull LinearLayout rootView, @NonNull View clPlayerInfo, @NonNull ImageView ivPlayerHead, @NonNull TextView tvPlayerName) {
    this.rootView = rootView;
    this.clPlayerInfo = clPlayerInfo;
    this.ivPlayerHead = ivPlayerHead;
    this.tvPlayerName = tvPlayerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerInfoAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerInfoAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_player_info_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerInfoAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_player_info;
      View clPlayerInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPlayerInfo == null) {
        break missingId;
      }

      id = R.id.iv_player_head;
      ImageView ivPlayerHead = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerHead == null) {
        break missingId;
      }

      id = R.id.tv_player_name;
      TextView tvPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerName == null) {
        break missingId;
      }

      return new LayoutPlayerInfoAddBinding((LinearLayout) rootView, clPlayerInfo, ivPlayerHead, tvPlayerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
