package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityExclusiveServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View toolbarView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View nsvLoading;

  @NonNull
  public final View tvMoreChat;

  @NonNull
  public final View orderView;

  @NonNull
  public final View faqView;

  @NonNull
  public final View taskView;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final View emojiView;

  @NonNull
  public final View pictureView;

  @NonNull
  public final View sendView;

  private ActivityExclusiveServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull View toolbarView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull View nsvLoading, @NonNull View tvMoreChat, @NonNull View orderView, @NonNull View faqView, @NonNull View taskView, @NonNull EditText inputView, @NonNull View emojiView, @NonNull View pictureView, @NonNull View sendView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.toolbarView = toolbarView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.nsvLoading = nsvLoading;
    this.tvMoreChat = tvMoreChat;
    this.orderView = orderView;
    this.faqView = faqView;
    this.taskView = taskView;
    this.inputView = inputView;
    this.emojiView = emojiView;
    this.pictureView = pictureView;
    this.sendView = sendView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExclusiveServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExclusiveServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exclusive_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExclusiveServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.nsv_loading;
      View nsvLoading = ViewBindings.findChildViewById(rootView, id);
      if (nsvLoading == null) {
        break missingId;
      }

      id = R.id.tv_more_chat;
      View tvMoreChat = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreChat == null) {
        break missingId;
      }

      id = R.id.order_view;
      View orderView = ViewBindings.findChildViewById(rootView, id);
      if (orderView == null) {
        break missingId;
      }

      id = R.id.faq_view;
      View faqView = ViewBindings.findChildViewById(rootView, id);
      if (faqView == null) {
        break missingId;
      }

      id = R.id.task_view;
      View taskView = ViewBindings.findChildViewById(rootView, id);
      if (taskView == null) {
        break missingId;
      }

      id = R.id.input_view;
      EditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.emoji_view;
      View emojiView = ViewBindings.findChildViewById(rootView, id);
      if (emojiView == null) {
        break missingId;
      }

      id = R.id.picture_view;
      View pictureView = ViewBindings.findChildViewById(rootView, id);
      if (pictureView == null) {
        break missingId;
      }

      id = R.id.send_view;
      View sendView = ViewBindings.findChildViewById(rootView, id);
      if (sendView == null) {
        break missingId;
      }

      return new ActivityExclusiveServiceBinding((LinearLayout) rootView, titleView, toolbarView, refreshLayout, recyclerView, nsvLoading, tvMoreChat, orderView, faqView, taskView, inputView, emojiView, pictureView, sendView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
