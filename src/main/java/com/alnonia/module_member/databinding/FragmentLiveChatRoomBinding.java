package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.widget.MarqueeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;

public final class FragmentLiveChatRoomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFloat;

  @NonNull
  public final View clLoading;

  @NonNull
  public final View constraint;

  @NonNull
  public final View llMarquee;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final View nsvLoading;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View tvCopy;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final View tvMoreChat;

  @NonNull
  public final View tvWithdraw;

  public FragmentLiveChatRoomBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clFloat, @NonNull View clLoading, @NonNull View constraint, @NonNull View llMarquee, @NonNull MarqueeView marqueeView, @NonNull View nsvLoading, @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout, @NonNull View tvCopy, @NonNull TextView tvLoading, @NonNull View tvMoreChat, @NonNull View tvWithdraw) {
    this.rootView = rootView;
    this.clFloat = clFloat;
    this.clLoading = clLoading;
    this.constraint = constraint;
    this.llMarquee = llMarquee;
    this.marqueeView = marqueeView;
    this.nsvLoading = nsvLoading;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.tvCopy = tvCopy;
    this.tvLoading = tvLoading;
    this.tvMoreChat = tvMoreChat;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveChatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveChatRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_float;
      ConstraintLayout clFloat = ViewBindings.findChildViewById(rootView, id);
      if (clFloat == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      View clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.constraint;
      View constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.ll_marquee;
      View llMarquee = ViewBindings.findChildViewById(rootView, id);
      if (llMarquee == null) {
        break missingId;
      }

      id = R.id.marquee_view;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.nsv_loading;
      View nsvLoading = ViewBindings.findChildViewById(rootView, id);
      if (nsvLoading == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      View tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_more_chat;
      View tvMoreChat = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreChat == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      View tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      return new FragmentLiveChatRoomBinding((LinearLayout) rootView, clFloat, clLoading, constraint, llMarquee, marqueeView, nsvLoading, recyclerview, refreshLayout, tvCopy, tvLoading, tvMoreChat, tvWithdraw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
