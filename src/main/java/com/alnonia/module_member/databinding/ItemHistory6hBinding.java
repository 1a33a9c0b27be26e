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

public final class ItemHistory6hBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView first;

  @NonNull
  public final ImageView second;

  @NonNull
  public final TextView tvBigSmall;

  @NonNull
  public final TextView tvOddEven;

  @NonNull
  public final TextView tvQi;

  public ItemHistory6hBinding(@NonNull LinearLayout rootView, @NonNull TextView first, @NonNull ImageView second, @NonNull TextView tvBigSmall, @NonNull TextView tvOddEven, @NonNull TextView tvQi) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.tvBigSmall = tvBigSmall;
    this.tvOddEven = tvOddEven;
    this.tvQi = tvQi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistory6hBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistory6hBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_6h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistory6hBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first;
      TextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.second;
      ImageView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.tv_big_small;
      TextView tvBigSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvBigSmall == null) {
        break missingId;
      }

      id = R.id.tv_odd_even;
      TextView tvOddEven = ViewBindings.findChildViewById(rootView, id);
      if (tvOddEven == null) {
        break missingId;
      }

      id = R.id.tv_qi;
      TextView tvQi = ViewBindings.findChildViewById(rootView, id);
      if (tvQi == null) {
        break missingId;
      }

      return new ItemHistory6hBinding((LinearLayout) rootView, first, second, tvBigSmall, tvOddEven, tvQi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
