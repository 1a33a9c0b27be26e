package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class FragmentChatRoomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clChat;

  @NonNull
  public final ConstraintLayout clFloat;

  @NonNull
  public final View clLoading;

  @NonNull
  public final LayoutClRedEnvelopesBinding clRedEnvelopes;

  @NonNull
  public final View constraint;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RecyclerView floatRecycler;

  @NonNull
  public final View ivChoose;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final View llHint;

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
  public final View rlHead;

  @NonNull
  public final View tvCopy;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final View tvMoreChat;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View tvWithdraw;

  @NonNull
  public final View viewBack;

  public FragmentChatRoomBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clChat, @NonNull ConstraintLayout clFloat, @NonNull View clLoading, @NonNull LayoutClRedEnvelopesBinding clRedEnvelopes, @NonNull View constraint, @NonNull EditText etInput, @NonNull RecyclerView floatRecycler, @NonNull View ivChoose, @NonNull ImageView ivSend, @NonNull ImageView ivStatus, @NonNull View llHint, @NonNull View llMarquee, @NonNull MarqueeView marqueeView, @NonNull View nsvLoading, @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout, @NonNull View rlHead, @NonNull View tvCopy, @NonNull TextView tvLoading, @NonNull View tvMoreChat, @NonNull TextView tvTitle, @NonNull View tvWithdraw, @NonNull View viewBack) {
    this.rootView = rootView;
    this.clChat = clChat;
    this.clFloat = clFloat;
    this.clLoading = clLoading;
    this.clRedEnvelopes = clRedEnvelopes;
    this.constraint = constraint;
    this.etInput = etInput;
    this.floatRecycler = floatRecycler;
    this.ivChoose = ivChoose;
    this.ivSend = ivSend;
    this.ivStatus = ivStatus;
    this.llHint = llHint;
    this.llMarquee = llMarquee;
    this.marqueeView = marqueeView;
    this.nsvLoading = nsvLoading;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.rlHead = rlHead;
    this.tvCopy = tvCopy;
    this.tvLoading = tvLoading;
    this.tvMoreChat = tvMoreChat;
    this.tvTitle = tvTitle;
    this.tvWithdraw = tvWithdraw;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_chat;
      ConstraintLayout clChat = ViewBindings.findChildViewById(rootView, id);
      if (clChat == null) {
        break missingId;
      }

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

      id = R.id.cl_red_envelopes;
      View clRedEnvelopesView = ViewBindings.findChildViewById(rootView, id);
      if (clRedEnvelopesView == null) {
        break missingId;
      }
      LayoutClRedEnvelopesBinding clRedEnvelopes = LayoutClRedEnvelopesBinding.bind(clRedEnvelopesView);

      id = R.id.constraint;
      View constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.float_recycler;
      RecyclerView floatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (floatRecycler == null) {
        break missingId;
      }

      id = R.id.iv_choose;
      View ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      View llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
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

      id = R.id.rl_head;
      View rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      View tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      return new FragmentChatRoomBinding((LinearLayout) rootView, clChat, clFloat, clLoading, clRedEnvelopes, constraint, etInput, floatRecycler, ivChoose, ivSend, ivStatus, llHint, llMarquee, marqueeView, nsvLoading, recyclerview, refreshLayout, rlHead, tvCopy, tvLoading, tvMoreChat, tvTitle, tvWithdraw, viewBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
