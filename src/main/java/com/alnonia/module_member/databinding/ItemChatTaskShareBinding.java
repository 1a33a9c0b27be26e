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

public final class ItemChatTaskShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView taskTitleView;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView typeView;

  public ItemChatTaskShareBinding(@NonNull LinearLayout rootView, @NonNull TextView amountView, @NonNull ImageView avatarView, @NonNull TextView dateView, @NonNull TextView nameView, @NonNull TextView taskTitleView, @NonNull TextView tvUserName, @NonNull TextView typeView) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.avatarView = avatarView;
    this.dateView = dateView;
    this.nameView = nameView;
    this.taskTitleView = taskTitleView;
    this.tvUserName = tvUserName;
    this.typeView = typeView;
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
      id = R.id.amount_view;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.task_title_view;
      TextView taskTitleView = ViewBindings.findChildViewById(rootView, id);
      if (taskTitleView == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.type_view;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      return new ItemChatTaskShareBinding((LinearLayout) rootView, amountView, avatarView, dateView, nameView, taskTitleView, tvUserName, typeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
