package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;
import com.cv.impl.widget.MyVipView;

public final class ItemChatTaskShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView typeView;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView taskTitleView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final MyVipView myVipView;

  @NonNull
  public final ConstraintLayout rewardLayout;

  @NonNull
  public final View lineView;

  public ItemChatTaskShareBinding(@NonNull LinearLayout rootView, @NonNull TextView typeView, @NonNull TextView tvUserName, @NonNull TextView taskTitleView, @NonNull TextView nameView, @NonNull TextView dateView, @NonNull ImageView avatarView, @NonNull TextView amountView, @NonNull MyVipView myVipView, @NonNull ConstraintLayout rewardLayout, @NonNull View lineView) {
    this.rootView = rootView;
    this.typeView = typeView;
    this.tvUserName = tvUserName;
    this.taskTitleView = taskTitleView;
    this.nameView = nameView;
    this.dateView = dateView;
    this.avatarView = avatarView;
    this.amountView = amountView;
    this.myVipView = myVipView;
    this.rewardLayout = rewardLayout;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTaskShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTaskShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_task_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTaskShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.type_view;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.task_title_view;
      TextView taskTitleView = ViewBindings.findChildViewById(rootView, id);
      if (taskTitleView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.amount_view;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.my_vip_view;
      MyVipView myVipView = ViewBindings.findChildViewById(rootView, id);
      if (myVipView == null) {
        break missingId;
      }

      id = R.id.reward_layout;
      ConstraintLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      return new ItemChatTaskShareBinding((LinearLayout) rootView, typeView, tvUserName, taskTitleView, nameView, dateView, avatarView, amountView, myVipView, rewardLayout, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
