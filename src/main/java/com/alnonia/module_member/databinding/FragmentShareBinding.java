package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib3.common.databinding.LayoutTitleLeftBackBinding;
import com.alnonia.module_member.R;

public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clShare;

  @NonNull
  public final LayoutTitleLeftBackBinding flTitle;

  @NonNull
  public final ImageView ivCopyCode;

  @NonNull
  public final ImageView ivInvitationCode;

  @NonNull
  public final LinearLayout llAgent;

  @NonNull
  public final RecyclerView recyclerShare;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvInvitationCode;

  @NonNull
  public final TextView tvUrl;

  public FragmentShareBinding(@NonNull LinearLayout rootView, @NonNull View clShare, @NonNull LayoutTitleLeftBackBinding flTitle, @NonNull ImageView ivCopyCode, @NonNull ImageView ivInvitationCode, @NonNull LinearLayout llAgent, @NonNull RecyclerView recyclerShare, @NonNull TextView tvDownload, @NonNull TextView tvInvitationCode, @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.clShare = clShare;
    this.flTitle = flTitle;
    this.ivCopyCode = ivCopyCode;
    this.ivInvitationCode = ivInvitationCode;
    this.llAgent = llAgent;
    this.recyclerShare = recyclerShare;
    this.tvDownload = tvDownload;
    this.tvInvitationCode = tvInvitationCode;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_share;
      View clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.fl_title;
      View flTitleView = ViewBindings.findChildViewById(rootView, id);
      if (flTitleView == null) {
        break missingId;
      }
      LayoutTitleLeftBackBinding flTitle = LayoutTitleLeftBackBinding.bind(flTitleView);

      id = R.id.iv_copy_code;
      ImageView ivCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyCode == null) {
        break missingId;
      }

      id = R.id.iv_invitation_code;
      ImageView ivInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (ivInvitationCode == null) {
        break missingId;
      }

      id = R.id.ll_agent;
      LinearLayout llAgent = ViewBindings.findChildViewById(rootView, id);
      if (llAgent == null) {
        break missingId;
      }

      id = R.id.recycler_share;
      RecyclerView recyclerShare = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShare == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_invitation_code;
      TextView tvInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationCode == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      return new FragmentShareBinding((LinearLayout) rootView, clShare, flTitle, ivCopyCode, ivInvitationCode, llAgent, recyclerShare, tvDownload, tvInvitationCode, tvUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
