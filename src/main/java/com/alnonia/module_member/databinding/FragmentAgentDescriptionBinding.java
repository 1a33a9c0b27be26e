package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.widget.HtmlWebView;
import lib3.common.databinding.LayoutTitleLeftBackBinding;
import com.alnonia.module_member.R;

public final class FragmentAgentDescriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutFlEmptyBinding flEmpty;

  @NonNull
  public final LayoutTitleLeftBackBinding flTitle;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final HtmlWebView webView;

  public FragmentAgentDescriptionBinding(@NonNull LinearLayout rootView, @NonNull LayoutFlEmptyBinding flEmpty, @NonNull LayoutTitleLeftBackBinding flTitle, @NonNull NestedScrollView nsv, @NonNull TextView tvContent, @NonNull TextView tvLoading, @NonNull HtmlWebView webView) {
    this.rootView = rootView;
    this.flEmpty = flEmpty;
    this.flTitle = flTitle;
    this.nsv = nsv;
    this.tvContent = tvContent;
    this.tvLoading = tvLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_agent_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_empty;
      View flEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyView == null) {
        break missingId;
      }
      LayoutFlEmptyBinding flEmpty = LayoutFlEmptyBinding.bind(flEmptyView);

      id = R.id.fl_title;
      View flTitleView = ViewBindings.findChildViewById(rootView, id);
      if (flTitleView == null) {
        break missingId;
      }
      LayoutTitleLeftBackBinding flTitle = LayoutTitleLeftBackBinding.bind(flTitleView);

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.web_view;
      HtmlWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentAgentDescriptionBinding((LinearLayout) rootView, flEmpty, flTitle, nsv, tvContent, tvLoading, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
