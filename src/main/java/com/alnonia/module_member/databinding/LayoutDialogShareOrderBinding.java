package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View tvTba2;

  public LayoutDialogShareOrderBinding(@NonNull LinearLayout rootView, @NonNull View hasMore, @NonNull SmartRefreshLayout refreshLayout, @NonNull View tvTba2) {
    this.rootView = rootView;
    this.hasMore = hasMore;
    this.refreshLayout = refreshLayout;
    this.tvTba2 = tvTba2;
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

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_tba2;
      View tvTba2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTba2 == null) {
        break missingId;
      }

      return new LayoutDialogShareOrderBinding((LinearLayout) rootView, hasMore, refreshLayout, tvTba2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
