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

public final class ItemHotObShopOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View groupParlay;

  @NonNull
  public final View groupSingleOrParlayFirst;

  @NonNull
  public final View groupSingleOrParlayLast;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvL1;

  @NonNull
  public final TextView tvL2;

  @NonNull
  public final TextView tvR3;

  @NonNull
  public final TextView tvR4;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleParlay;

  @NonNull
  public final TextView tvVS;

  @NonNull
  public final View vLineBottom;

  @NonNull
  public final View vLineTop;

  public ItemHotObShopOrderBinding(@NonNull LinearLayout rootView, @NonNull View groupParlay, @NonNull View groupSingleOrParlayFirst, @NonNull View groupSingleOrParlayLast, @NonNull ImageView ivIcon, @NonNull ImageView ivStatus, @NonNull TextView tvL1, @NonNull TextView tvL2, @NonNull TextView tvR3, @NonNull TextView tvR4, @NonNull TextView tvTitle, @NonNull TextView tvTitleParlay, @NonNull TextView tvVS, @NonNull View vLineBottom, @NonNull View vLineTop) {
    this.rootView = rootView;
    this.groupParlay = groupParlay;
    this.groupSingleOrParlayFirst = groupSingleOrParlayFirst;
    this.groupSingleOrParlayLast = groupSingleOrParlayLast;
    this.ivIcon = ivIcon;
    this.ivStatus = ivStatus;
    this.tvL1 = tvL1;
    this.tvL2 = tvL2;
    this.tvR3 = tvR3;
    this.tvR4 = tvR4;
    this.tvTitle = tvTitle;
    this.tvTitleParlay = tvTitleParlay;
    this.tvVS = tvVS;
    this.vLineBottom = vLineBottom;
    this.vLineTop = vLineTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotObShopOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotObShopOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_ob_shop_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotObShopOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_parlay;
      View groupParlay = ViewBindings.findChildViewById(rootView, id);
      if (groupParlay == null) {
        break missingId;
      }

      id = R.id.group_single_or_parlay_first;
      View groupSingleOrParlayFirst = ViewBindings.findChildViewById(rootView, id);
      if (groupSingleOrParlayFirst == null) {
        break missingId;
      }

      id = R.id.group_single_or_parlay_last;
      View groupSingleOrParlayLast = ViewBindings.findChildViewById(rootView, id);
      if (groupSingleOrParlayLast == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_l1;
      TextView tvL1 = ViewBindings.findChildViewById(rootView, id);
      if (tvL1 == null) {
        break missingId;
      }

      id = R.id.tv_l2;
      TextView tvL2 = ViewBindings.findChildViewById(rootView, id);
      if (tvL2 == null) {
        break missingId;
      }

      id = R.id.tv_r3;
      TextView tvR3 = ViewBindings.findChildViewById(rootView, id);
      if (tvR3 == null) {
        break missingId;
      }

      id = R.id.tv_r4;
      TextView tvR4 = ViewBindings.findChildViewById(rootView, id);
      if (tvR4 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_parlay;
      TextView tvTitleParlay = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleParlay == null) {
        break missingId;
      }

      id = R.id.tv_VS;
      TextView tvVS = ViewBindings.findChildViewById(rootView, id);
      if (tvVS == null) {
        break missingId;
      }

      id = R.id.v_line_bottom;
      View vLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLineBottom == null) {
        break missingId;
      }

      id = R.id.v_line_top;
      View vLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vLineTop == null) {
        break missingId;
      }

      return new ItemHotObShopOrderBinding((LinearLayout) rootView, groupParlay, groupSingleOrParlayFirst, groupSingleOrParlayLast, ivIcon, ivStatus, tvL1, tvL2, tvR3, tvR4, tvTitle, tvTitleParlay, tvVS, vLineBottom, vLineTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
