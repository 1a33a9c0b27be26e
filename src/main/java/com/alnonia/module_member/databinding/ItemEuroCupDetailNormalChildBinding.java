package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class ItemEuroCupDetailNormalChildBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View clContent;

  @NonNull
  public final View ivLock;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvOdds1;

  @NonNull
  public final TextView tvOdds2;

  @NonNull
  public final View vBg1;

  @NonNull
  public final View vBg2;

  public ItemEuroCupDetailNormalChildBinding(@NonNull ConstraintLayout rootView, @NonNull View clContent, @NonNull View ivLock, @NonNull TextView tvName1, @NonNull TextView tvName2, @NonNull TextView tvOdds1, @NonNull TextView tvOdds2, @NonNull View vBg1, @NonNull View vBg2) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivLock = ivLock;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvOdds1 = tvOdds1;
    this.tvOdds2 = tvOdds2;
    this.vBg1 = vBg1;
    this.vBg2 = vBg2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEuroCupDetailNormalChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEuroCupDetailNormalChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_euro_cup_detail_normal_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEuroCupDetailNormalChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_content;
      View clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      View ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_odds1;
      TextView tvOdds1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOdds1 == null) {
        break missingId;
      }

      id = R.id.tv_odds2;
      TextView tvOdds2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOdds2 == null) {
        break missingId;
      }

      id = R.id.v_bg1;
      View vBg1 = ViewBindings.findChildViewById(rootView, id);
      if (vBg1 == null) {
        break missingId;
      }

      id = R.id.v_bg2;
      View vBg2 = ViewBindings.findChildViewById(rootView, id);
      if (vBg2 == null) {
        break missingId;
      }

      return new ItemEuroCupDetailNormalChildBinding((ConstraintLayout) rootView, clContent, ivLock, tvName1, tvName2, tvOdds1, tvOdds2, vBg1, vBg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
