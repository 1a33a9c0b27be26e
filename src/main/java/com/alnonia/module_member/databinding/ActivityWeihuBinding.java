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
import com.alnonia.module_member.widget.HtmlWebView;

public final class ActivityWeihuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iv98Com;

  @NonNull
  public final LinearLayout llWeiHu;

  @NonNull
  public final HtmlWebView webView;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvService;

  public ActivityWeihuBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv98Com, @NonNull LinearLayout llWeiHu, @NonNull HtmlWebView webView, @NonNull TextView tvMsg, @NonNull TextView tvHint, @NonNull TextView tvService) {
    this.rootView = rootView;
    this.iv98Com = iv98Com;
    this.llWeiHu = llWeiHu;
    this.webView = webView;
    this.tvMsg = tvMsg;
    this.tvHint = tvHint;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeihuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeihuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_weihu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeihuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv98_com;
      ImageView iv98Com = ViewBindings.findChildViewById(rootView, id);
      if (iv98Com == null) {
        break missingId;
      }

      id = R.id.ll_wei_hu;
      LinearLayout llWeiHu = ViewBindings.findChildViewById(rootView, id);
      if (llWeiHu == null) {
        break missingId;
      }

      id = R.id.web_view;
      HtmlWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      return new ActivityWeihuBinding((LinearLayout) rootView, iv98Com, llWeiHu, webView, tvMsg, tvHint, tvService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
