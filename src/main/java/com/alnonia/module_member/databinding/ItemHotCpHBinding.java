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

public final class ItemHotCpHBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvIssue;

  @NonNull
  public final TextView tvLastNo;

  @NonNull
  public final TextView tvBet;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvXinShuiLeft;

  @NonNull
  public final TextView tvXinShuiRight;

  @NonNull
  public final TextView tvRoom;

  public ItemHotCpHBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvIssue, @NonNull TextView tvLastNo, @NonNull TextView tvBet, @NonNull TextView tvLive, @NonNull TextView tvXinShuiLeft, @NonNull TextView tvXinShuiRight, @NonNull TextView tvRoom) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvIssue = tvIssue;
    this.tvLastNo = tvLastNo;
    this.tvBet = tvBet;
    this.tvLive = tvLive;
    this.tvXinShuiLeft = tvXinShuiLeft;
    this.tvXinShuiRight = tvXinShuiRight;
    this.tvRoom = tvRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotCpHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotCpHBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_cp_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotCpHBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_issue;
      TextView tvIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvIssue == null) {
        break missingId;
      }
      id = R.id.tv_last_no;
      TextView tvLastNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNo == null) {
        break missingId;
      }
      id = R.id.tv_bet;
      TextView tvBet = ViewBindings.findChildViewById(rootView, id);
      if (tvBet == null) {
        break missingId;
      }
      id = R.id.tv_live;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }
      id = R.id.tv_xin_shui_left;
      TextView tvXinShuiLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvXinShuiLeft == null) {
        break missingId;
      }
      id = R.id.tv_xin_shui_right;
      TextView tvXinShuiRight = ViewBindings.findChildViewById(rootView, id);
      if (tvXinShuiRight == null) {
        break missingId;
      }
      id = R.id.tv_room;
      TextView tvRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom == null) {
        break missingId;
      }

      return new ItemHotCpHBinding((LinearLayout) rootView, ivIcon, tvName, tvIssue, tvLastNo, tvBet, tvLive, tvXinShuiLeft, tvXinShuiRight, tvRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
