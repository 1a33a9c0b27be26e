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
import com.cv.impl.widget.MyVipView;

public final class ItemChatOrderShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvPanKou;

  @NonNull
  public final TextView tvMaxWinAmount;

  @NonNull
  public final View tvMaxWin;

  @NonNull
  public final View tvEarlySettlement;

  @NonNull
  public final TextView tvBetType;

  @NonNull
  public final TextView tvBetInfo;

  @NonNull
  public final TextView tvBetAmount;

  @NonNull
  public final ImageView ivWinLose;

  @NonNull
  public final ImageView ivSel;

  @NonNull
  public final MyVipView myVipView;

  public ItemChatOrderShareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUserName, @NonNull TextView tvTime, @NonNull TextView tvPanKou, @NonNull TextView tvMaxWinAmount, @NonNull View tvMaxWin, @NonNull View tvEarlySettlement, @NonNull TextView tvBetType, @NonNull TextView tvBetInfo, @NonNull TextView tvBetAmount, @NonNull ImageView ivWinLose, @NonNull ImageView ivSel, @NonNull MyVipView myVipView) {
    this.rootView = rootView;
    this.tvUserName = tvUserName;
    this.tvTime = tvTime;
    this.tvPanKou = tvPanKou;
    this.tvMaxWinAmount = tvMaxWinAmount;
    this.tvMaxWin = tvMaxWin;
    this.tvEarlySettlement = tvEarlySettlement;
    this.tvBetType = tvBetType;
    this.tvBetInfo = tvBetInfo;
    this.tvBetAmount = tvBetAmount;
    this.ivWinLose = ivWinLose;
    this.ivSel = ivSel;
    this.myVipView = myVipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatOrderShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatOrderShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_order_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatOrderShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_pan_kou;
      TextView tvPanKou = ViewBindings.findChildViewById(rootView, id);
      if (tvPanKou == null) {
        break missingId;
      }

      id = R.id.tv_max_win_amount;
      TextView tvMaxWinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxWinAmount == null) {
        break missingId;
      }

      id = R.id.tv_max_win;
      View tvMaxWin = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxWin == null) {
        break missingId;
      }

      id = R.id.tv_early_settlement;
      View tvEarlySettlement = ViewBindings.findChildViewById(rootView, id);
      if (tvEarlySettlement == null) {
        break missingId;
      }

      id = R.id.tv_bet_type;
      TextView tvBetType = ViewBindings.findChildViewById(rootView, id);
      if (tvBetType == null) {
        break missingId;
      }

      id = R.id.tv_bet_info;
      TextView tvBetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBetInfo == null) {
        break missingId;
      }

      id = R.id.tv_bet_amount;
      TextView tvBetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBetAmount == null) {
        break missingId;
      }

      id = R.id.iv_win_lose;
      ImageView ivWinLose = ViewBindings.findChildViewById(rootView, id);
      if (ivWinLose == null) {
        break missingId;
      }

      id = R.id.iv_sel;
      ImageView ivSel = ViewBindings.findChildViewById(rootView, id);
      if (ivSel == null) {
        break missingId;
      }

      id = R.id.my_vip_view;
      MyVipView myVipView = ViewBindings.findChildViewById(rootView, id);
      if (myVipView == null) {
        break missingId;
      }

      return new ItemChatOrderShareBinding((LinearLayout) rootView, tvUserName, tvTime, tvPanKou, tvMaxWinAmount, tvMaxWin, tvEarlySettlement, tvBetType, tvBetInfo, tvBetAmount, ivWinLose, ivSel, myVipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
