package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.live.widget.PercentView;
import com.tencent.smtt.sdk.WebView;
import com.vanniktech.emoji.EmojiEditText;
import com.alnonia.module_member.R;

public final class FragmentLiveBaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clChat;

  @NonNull
  public final LayoutChatExtBinding clRedEnvelopes;

  @NonNull
  public final EmojiEditText etInput;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final PercentView percentView;

  @NonNull
  public final TextView tvLoadingWeb;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView viewBack;

  @NonNull
  public final WebView webView;

  public FragmentLiveBaseBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clChat, @NonNull LayoutChatExtBinding clRedEnvelopes, @NonNull EmojiEditText etInput, @NonNull FrameLayout flContent, @NonNull ImageView ivChoose, @NonNull ImageView ivSend, @NonNull ImageView ivStatus, @NonNull PercentView percentView, @NonNull TextView tvLoadingWeb, @NonNull TextView tvTitle, @NonNull ImageView viewBack, @NonNull WebView webView) {
    this.rootView = rootView;
    this.clChat = clChat;
    this.clRedEnvelopes = clRedEnvelopes;
    this.etInput = etInput;
    this.flContent = flContent;
    this.ivChoose = ivChoose;
    this.ivSend = ivSend;
    this.ivStatus = ivStatus;
    this.percentView = percentView;
    this.tvLoadingWeb = tvLoadingWeb;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_chat;
      ConstraintLayout clChat = ViewBindings.findChildViewById(rootView, id);
      if (clChat == null) {
        break missingId;
      }

      id = R.id.cl_red_envelopes;
      View clRedEnvelopesView = ViewBindings.findChildViewById(rootView, id);
      if (clRedEnvelopesView == null) {
        break missingId;
      }
      LayoutChatExtBinding clRedEnvelopes = LayoutChatExtBinding.bind(clRedEnvelopesView);

      id = R.id.et_input;
      EmojiEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.percent_view;
      PercentView percentView = ViewBindings.findChildViewById(rootView, id);
      if (percentView == null) {
        break missingId;
      }

      id = R.id.tv_loading_web;
      TextView tvLoadingWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingWeb == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_back;
      ImageView viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentLiveBaseBinding((LinearLayout) rootView, clChat, clRedEnvelopes, etInput, flContent, ivChoose, ivSend, ivStatus, percentView, tvLoadingWeb, tvTitle, viewBack, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
