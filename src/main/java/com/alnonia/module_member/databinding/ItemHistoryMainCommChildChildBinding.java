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

public final class ItemHistoryMainCommChildChildBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final View tv3;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVsInfo;

  @NonNull
  public final TextView tvWinLose1;

  @NonNull
  public final TextView tvWinLoseMoney;

  @NonNull
  public final View vLineTop;

  public ItemHistoryMainCommChildChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull View tv3, @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvVsInfo, @NonNull TextView tvWinLose1, @NonNull TextView tvWinLoseMoney, @NonNull View vLineTop) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvVsInfo = tvVsInfo;
    this.tvWinLose1 = tvWinLose1;
    this.tvWinLoseMoney = tvWinLoseMoney;
    this.vLineTop = vLineTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryMainCommChildChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryMainCommChildChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_main_comm_child_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryMainCommChildChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      View tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_vs_info;
      TextView tvVsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVsInfo == null) {
        break missingId;
      }

      id = R.id.tv_win_lose1;
      TextView tvWinLose1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWinLose1 == null) {
        break missingId;
      }

      id = R.id.tv_win_lose_money;
      TextView tvWinLoseMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvWinLoseMoney == null) {
        break missingId;
      }

      id = R.id.v_line_top;
      View vLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vLineTop == null) {
        break missingId;
      }

      return new ItemHistoryMainCommChildChildBinding((LinearLayout) rootView, ivIcon, tv1, tv2, tv3, tvStatus, tvTime, tvVsInfo, tvWinLose1, tvWinLoseMoney, vLineTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
