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

public final class ItemChatLeftRedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final View clRed;

  @NonNull
  public final MyVipView myVipView;

  public ItemChatLeftRedBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUserName, @NonNull TextView tvTitle, @NonNull TextView tvReceive, @NonNull ImageView ivRed, @NonNull ImageView ivHead, @NonNull View clRed, @NonNull MyVipView myVipView) {
    this.rootView = rootView;
    this.tvUserName = tvUserName;
    this.tvTitle = tvTitle;
    this.tvReceive = tvReceive;
    this.ivRed = ivRed;
    this.ivHead = ivHead;
    this.clRed = clRed;
    this.myVipView = myVipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLeftRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftRedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_left_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftRedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.iv_red;
      ImageView ivRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.cl_red;
      View clRed = ViewBindings.findChildViewById(rootView, id);
      if (clRed == null) {
        break missingId;
      }

      id = R.id.my_vip_view;
      MyVipView myVipView = ViewBindings.findChildViewById(rootView, id);
      if (myVipView == null) {
        break missingId;
      }

      return new ItemChatLeftRedBinding((LinearLayout) rootView, tvUserName, tvTitle, tvReceive, ivRed, ivHead, clRed, myVipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
