package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class FragmentLiveLotteryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View flRoom;

  @NonNull
  public final WebView flWeb;

  @NonNull
  public final View tvLoading;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBack;

  public FragmentLiveLotteryBinding(@NonNull LinearLayout rootView, @NonNull View flRoom, @NonNull WebView flWeb, @NonNull View tvLoading, @NonNull TextView tvTitle, @NonNull View viewBack) {
    this.rootView = rootView;
    this.flRoom = flRoom;
    this.flWeb = flWeb;
    this.tvLoading = tvLoading;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveLotteryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_room;
      View flRoom = ViewBindings.findChildViewById(rootView, id);
      if (flRoom == null) {
        break missingId;
      }

      id = R.id.fl_web;
      WebView flWeb = ViewBindings.findChildViewById(rootView, id);
      if (flWeb == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      View tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      return new FragmentLiveLotteryBinding((LinearLayout) rootView, flRoom, flWeb, tvLoading, tvTitle, viewBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
