package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.widget.MarqueeView;
import com.alnonia.module_member.R;

public final class FragmentCpChatRoomListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View containerView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llMarquee;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View roomParent;

  public FragmentCpChatRoomListBinding(@NonNull LinearLayout rootView, @NonNull View containerView, @NonNull ImageView ivClose, @NonNull LinearLayout llMarquee, @NonNull MarqueeView marqueeView, @NonNull RecyclerView recyclerView, @NonNull View roomParent) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.ivClose = ivClose;
    this.llMarquee = llMarquee;
    this.marqueeView = marqueeView;
    this.recyclerView = recyclerView;
    this.roomParent = roomParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCpChatRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCpChatRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cp_chat_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCpChatRoomListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_view;
      View containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_marquee;
      LinearLayout llMarquee = ViewBindings.findChildViewById(rootView, id);
      if (llMarquee == null) {
        break missingId;
      }

      id = R.id.marquee_view;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.room_parent;
      View roomParent = ViewBindings.findChildViewById(rootView, id);
      if (roomParent == null) {
        break missingId;
      }

      return new FragmentCpChatRoomListBinding((LinearLayout) rootView, containerView, ivClose, llMarquee, marqueeView, recyclerView, roomParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
