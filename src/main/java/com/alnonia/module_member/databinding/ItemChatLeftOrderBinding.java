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

public final class ItemChatLeftOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View vOrderBg;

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
  public final TextView tvBetType;

  @NonNull
  public final TextView tvBetInfo;

  @NonNull
  public final TextView tvBetAmount;

  @NonNull
  public final ImageView ivWinLose;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivGenDanHint2;

  @NonNull
  public final ImageView ivGenDanHint1;

  @NonNull
  public final MyVipView myVipView;

  public ItemChatLeftOrderBinding(@NonNull LinearLayout rootView, @NonNull View vOrderBg, @NonNull TextView tvUserName, @NonNull TextView tvTime, @NonNull TextView tvPanKou, @NonNull TextView tvMaxWinAmount, @NonNull View tvMaxWin, @NonNull TextView tvBetType, @NonNull TextView tvBetInfo, @NonNull TextView tvBetAmount, @NonNull ImageView ivWinLose, @NonNull ImageView ivHead, @NonNull ImageView ivGenDanHint2, @NonNull ImageView ivGenDanHint1, @NonNull MyVipView myVipView) {
    this.rootView = rootView;
    this.vOrderBg = vOrderBg;
    this.tvUserName = tvUserName;
    this.tvTime = tvTime;
    this.tvPanKou = tvPanKou;
    this.tvMaxWinAmount = tvMaxWinAmount;
    this.tvMaxWin = tvMaxWin;
    this.tvBetType = tvBetType;
    this.tvBetInfo = tvBetInfo;
    this.tvBetAmount = tvBetAmount;
    this.ivWinLose = ivWinLose;
    this.ivHead = ivHead;
    this.ivGenDanHint2 = ivGenDanHint2;
    this.ivGenDanHint1 = ivGenDanHint1;
    this.myVipView = myVipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLeftOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_left_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_order_bg;
      View vOrderBg = ViewBindings.findChildViewById(rootView, id);
      if (vOrderBg == null) {
        break missingId;
      }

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

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_gen_dan_hint2;
      ImageView ivGenDanHint2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGenDanHint2 == null) {
        break missingId;
      }

      id = R.id.iv_gen_dan_hint1;
      ImageView ivGenDanHint1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGenDanHint1 == null) {
        break missingId;
      }

      id = R.id.my_vip_view;
      MyVipView myVipView = ViewBindings.findChildViewById(rootView, id);
      if (myVipView == null) {
        break missingId;
      }

      return new ItemChatLeftOrderBinding((LinearLayout) rootView, vOrderBg, tvUserName, tvTime, tvPanKou, tvMaxWinAmount, tvMaxWin, tvBetType, tvBetInfo, tvBetAmount, ivWinLose, ivHead, ivGenDanHint2, ivGenDanHint1, myVipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
