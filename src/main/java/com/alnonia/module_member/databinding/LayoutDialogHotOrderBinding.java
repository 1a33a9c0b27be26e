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

public final class LayoutDialogHotOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View tvComplete;

  @NonNull
  public final TextView tvResultL;

  @NonNull
  public final TextView tvResultR;

  @NonNull
  public final TextView tvTopL1;

  @NonNull
  public final TextView tvTopR1;

  @NonNull
  public final TextView tvTopR2;

  @NonNull
  public final TextView tvTopR3;

  @NonNull
  public final View window;

  public LayoutDialogHotOrderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler, @NonNull View tvComplete, @NonNull TextView tvResultL, @NonNull TextView tvResultR, @NonNull TextView tvTopL1, @NonNull TextView tvTopR1, @NonNull TextView tvTopR2, @NonNull TextView tvTopR3, @NonNull View window) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.tvComplete = tvComplete;
    this.tvResultL = tvResultL;
    this.tvResultR = tvResultR;
    this.tvTopL1 = tvTopL1;
    this.tvTopR1 = tvTopR1;
    this.tvTopR2 = tvTopR2;
    this.tvTopR3 = tvTopR3;
    this.window = window;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogHotOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogHotOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_hot_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogHotOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      View tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_result_l;
      TextView tvResultL = ViewBindings.findChildViewById(rootView, id);
      if (tvResultL == null) {
        break missingId;
      }

      id = R.id.tv_result_r;
      TextView tvResultR = ViewBindings.findChildViewById(rootView, id);
      if (tvResultR == null) {
        break missingId;
      }

      id = R.id.tv_top_l1;
      TextView tvTopL1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopL1 == null) {
        break missingId;
      }

      id = R.id.tv_top_r1;
      TextView tvTopR1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopR1 == null) {
        break missingId;
      }

      id = R.id.tv_top_r2;
      TextView tvTopR2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopR2 == null) {
        break missingId;
      }

      id = R.id.tv_top_r3;
      TextView tvTopR3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTopR3 == null) {
        break missingId;
      }

      id = R.id.window;
      View window = ViewBindings.findChildViewById(rootView, id);
      if (window == null) {
        break missingId;
      }

      return new LayoutDialogHotOrderBinding((LinearLayout) rootView, recycler, tvComplete, tvResultL, tvResultR, tvTopL1, tvTopR1, tvTopR2, tvTopR3, window);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
