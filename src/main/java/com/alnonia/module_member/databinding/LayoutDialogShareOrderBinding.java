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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;

public final class LayoutDialogShareOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View hasMore;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final View tvShare;

  @NonNull
  public final View tvTba1;

  @NonNull
  public final View tvTba2;

  @NonNull
  public final View vHolder;

  public LayoutDialogShareOrderBinding(@NonNull LinearLayout rootView, @NonNull View hasMore, @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvHint, @NonNull View tvShare, @NonNull View tvTba1, @NonNull View tvTba2, @NonNull View vHolder) {
    this.rootView = rootView;
    this.hasMore = hasMore;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.tvHint = tvHint;
    this.tvShare = tvShare;
    this.tvTba1 = tvTba1;
    this.tvTba2 = tvTba2;
    this.vHolder = vHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogShareOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogShareOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_share_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogShareOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.has_more;
      View hasMore = ViewBindings.findChildViewById(rootView, id);
      if (hasMore == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_share;
      View tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_tba1;
      View tvTba1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTba1 == null) {
        break missingId;
      }

      id = R.id.tv_tba2;
      View tvTba2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTba2 == null) {
        break missingId;
      }

      id = R.id.v_holder;
      View vHolder = ViewBindings.findChildViewById(rootView, id);
      if (vHolder == null) {
        break missingId;
      }

      return new LayoutDialogShareOrderBinding((LinearLayout) rootView, hasMore, recycler, refreshLayout, tvHint, tvShare, tvTba1, tvTba2, vHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
