package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.alnonia.module_member.R;

public final class LayoutDialogLotteryShareOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pager;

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

  public LayoutDialogLotteryShareOrderBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager, @NonNull TextView tvHint, @NonNull View tvShare, @NonNull View tvTba1, @NonNull View tvTba2, @NonNull View vHolder) {
    this.rootView = rootView;
    this.pager = pager;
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
  public static LayoutDialogLotteryShareOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogLotteryShareOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_lottery_share_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogLotteryShareOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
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

      return new LayoutDialogLotteryShareOrderBinding((LinearLayout) rootView, pager, tvHint, tvShare, tvTba1, tvTba2, vHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
