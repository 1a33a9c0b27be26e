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

public final class ItemChatLeftNormalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final MyVipView myVipView;

  public ItemChatLeftNormalBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUserName, @NonNull TextView tvMsg, @NonNull ImageView ivHead, @NonNull MyVipView myVipView) {
    this.rootView = rootView;
    this.tvUserName = tvUserName;
    this.tvMsg = tvMsg;
    this.ivHead = ivHead;
    this.myVipView = myVipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLeftNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_left_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.my_vip_view;
      MyVipView myVipView = ViewBindings.findChildViewById(rootView, id);
      if (myVipView == null) {
        break missingId;
      }

      return new ItemChatLeftNormalBinding((LinearLayout) rootView, tvUserName, tvMsg, ivHead, myVipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
