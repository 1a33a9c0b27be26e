package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class FragmentDetectionNetworkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View ivBack;

  @NonNull
  public final View llGoService;

  @NonNull
  public final View llGoWeb;

  @NonNull
  public final RecyclerView recycler1;

  @NonNull
  public final RecyclerView recycler2;

  @NonNull
  public final View titleName;

  @NonNull
  public final View tvShot;

  @NonNull
  public final TextView tvTime;

  public FragmentDetectionNetworkBinding(@NonNull LinearLayout rootView, @NonNull View ivBack, @NonNull View llGoService, @NonNull View llGoWeb, @NonNull RecyclerView recycler1, @NonNull RecyclerView recycler2, @NonNull View titleName, @NonNull View tvShot, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llGoService = llGoService;
    this.llGoWeb = llGoWeb;
    this.recycler1 = recycler1;
    this.recycler2 = recycler2;
    this.titleName = titleName;
    this.tvShot = tvShot;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetectionNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetectionNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_detection_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetectionNetworkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_go_service;
      View llGoService = ViewBindings.findChildViewById(rootView, id);
      if (llGoService == null) {
        break missingId;
      }

      id = R.id.ll_go_web;
      View llGoWeb = ViewBindings.findChildViewById(rootView, id);
      if (llGoWeb == null) {
        break missingId;
      }

      id = R.id.recycler1;
      RecyclerView recycler1 = ViewBindings.findChildViewById(rootView, id);
      if (recycler1 == null) {
        break missingId;
      }

      id = R.id.recycler2;
      RecyclerView recycler2 = ViewBindings.findChildViewById(rootView, id);
      if (recycler2 == null) {
        break missingId;
      }

      id = R.id.title_name;
      View titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.tv_shot;
      View tvShot = ViewBindings.findChildViewById(rootView, id);
      if (tvShot == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new FragmentDetectionNetworkBinding((LinearLayout) rootView, ivBack, llGoService, llGoWeb, recycler1, recycler2, titleName, tvShot, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
