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

public final class ItemHistoryMainCommChildBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clCollapse;

  @NonNull
  public final View ivBetMoney1;

  @NonNull
  public final ImageView ivIconParlay;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View sendView;

  @NonNull
  public final View tvBetHint1;

  @NonNull
  public final TextView tvBetMoney;

  @NonNull
  public final TextView tvBetMoney1;

  @NonNull
  public final View tvCopy;

  @NonNull
  public final View tvCustomerService;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSub;

  @NonNull
  public final TextView tvWinLoseMoney;

  @NonNull
  public final View vLineTop;

  public ItemHistoryMainCommChildBinding(@NonNull LinearLayout rootView, @NonNull View clCollapse, @NonNull View ivBetMoney1, @NonNull ImageView ivIconParlay, @NonNull ImageView ivMore, @NonNull RecyclerView recycler, @NonNull View sendView, @NonNull View tvBetHint1, @NonNull TextView tvBetMoney, @NonNull TextView tvBetMoney1, @NonNull View tvCopy, @NonNull View tvCustomerService, @NonNull TextView tvOrderNum, @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvTitleSub, @NonNull TextView tvWinLoseMoney, @NonNull View vLineTop) {
    this.rootView = rootView;
    this.clCollapse = clCollapse;
    this.ivBetMoney1 = ivBetMoney1;
    this.ivIconParlay = ivIconParlay;
    this.ivMore = ivMore;
    this.recycler = recycler;
    this.sendView = sendView;
    this.tvBetHint1 = tvBetHint1;
    this.tvBetMoney = tvBetMoney;
    this.tvBetMoney1 = tvBetMoney1;
    this.tvCopy = tvCopy;
    this.tvCustomerService = tvCustomerService;
    this.tvOrderNum = tvOrderNum;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitleSub = tvTitleSub;
    this.tvWinLoseMoney = tvWinLoseMoney;
    this.vLineTop = vLineTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryMainCommChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryMainCommChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_main_comm_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryMainCommChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_collapse;
      View clCollapse = ViewBindings.findChildViewById(rootView, id);
      if (clCollapse == null) {
        break missingId;
      }

      id = R.id.iv_bet_money1;
      View ivBetMoney1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBetMoney1 == null) {
        break missingId;
      }

      id = R.id.iv_icon_parlay;
      ImageView ivIconParlay = ViewBindings.findChildViewById(rootView, id);
      if (ivIconParlay == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.send_view;
      View sendView = ViewBindings.findChildViewById(rootView, id);
      if (sendView == null) {
        break missingId;
      }

      id = R.id.tv_bet_hint1;
      View tvBetHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBetHint1 == null) {
        break missingId;
      }

      id = R.id.tv_bet_money;
      TextView tvBetMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvBetMoney == null) {
        break missingId;
      }

      id = R.id.tv_bet_money1;
      TextView tvBetMoney1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBetMoney1 == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      View tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      View tvCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_sub;
      TextView tvTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSub == null) {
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

      return new ItemHistoryMainCommChildBinding((LinearLayout) rootView, clCollapse, ivBetMoney1, ivIconParlay, ivMore, recycler, sendView, tvBetHint1, tvBetMoney, tvBetMoney1, tvCopy, tvCustomerService, tvOrderNum, tvStatus, tvTime, tvTitle, tvTitleSub, tvWinLoseMoney, vLineTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
