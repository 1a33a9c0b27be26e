package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class LayoutLotteryLastBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLotteryName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ConstraintLayout constraintSx;

  @NonNull
  public final View expand;

  @NonNull
  public final TextView tvCpIssue;

  @NonNull
  public final TextView llLotteryNum;

  public LayoutLotteryLastBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView tvLotteryName, @NonNull TextView tvTime, @NonNull ConstraintLayout constraintSx, @NonNull View expand, @NonNull TextView tvCpIssue, @NonNull TextView llLotteryNum) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvLotteryName = tvLotteryName;
    this.tvTime = tvTime;
    this.constraintSx = constraintSx;
    this.expand = expand;
    this.tvCpIssue = tvCpIssue;
    this.llLotteryNum = llLotteryNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLotteryLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLotteryLastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lottery_last, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLotteryLastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_lottery_name;
      TextView tvLotteryName = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.constraint_sx;
      ConstraintLayout constraintSx = ViewBindings.findChildViewById(rootView, id);
      if (constraintSx == null) {
        break missingId;
      }

      id = R.id.expand;
      View expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.tv_cp_issue;
      TextView tvCpIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvCpIssue == null) {
        break missingId;
      }

      id = R.id.ll_lottery_num;
      TextView llLotteryNum = ViewBindings.findChildViewById(rootView, id);
      if (llLotteryNum == null) {
        break missingId;
      }

      return new LayoutLotteryLastBinding((LinearLayout) rootView, recyclerView, tvLotteryName, tvTime, constraintSx, expand, tvCpIssue, llLotteryNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
