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

public final class ItemChatLeftLotteryOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final MyVipView myVipView;

  @NonNull
  public final TextView tvLotteryName;

  @NonNull
  public final TextView tvOrderContent;

  @NonNull
  public final TextView tvAmount;

  public ItemChatLeftLotteryOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead, @NonNull TextView tvUserName, @NonNull MyVipView myVipView, @NonNull TextView tvLotteryName, @NonNull TextView tvOrderContent, @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvUserName = tvUserName;
    this.myVipView = myVipView;
    this.tvLotteryName = tvLotteryName;
    this.tvOrderContent = tvOrderContent;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLeftLotteryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftLotteryOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_left_lottery_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftLotteryOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.my_vip_view;
      MyVipView myVipView = ViewBindings.findChildViewById(rootView, id);
      if (myVipView == null) {
        break missingId;
      }

      id = R.id.tv_lottery_name;
      TextView tvLotteryName = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryName == null) {
        break missingId;
      }

      id = R.id.tv_order_content;
      TextView tvOrderContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderContent == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      return new ItemChatLeftLotteryOrderBinding((LinearLayout) rootView, ivHead, tvUserName, myVipView, tvLotteryName, tvOrderContent, tvAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
