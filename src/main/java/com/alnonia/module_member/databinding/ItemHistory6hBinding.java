package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class ItemHistory6hBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView first;

  @NonNull
  public final AppCompatImageView ivNum1;

  @NonNull
  public final AppCompatImageView ivNum2;

  @NonNull
  public final AppCompatImageView ivNum3;

  @NonNull
  public final AppCompatImageView ivNum4;

  @NonNull
  public final AppCompatImageView ivNum5;

  @NonNull
  public final AppCompatImageView ivNum6;

  @NonNull
  public final AppCompatImageView ivNum7;

  @NonNull
  public final ImageView second;

  @NonNull
  public final TextView tvBigSmall;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvNum3;

  @NonNull
  public final TextView tvNum4;

  @NonNull
  public final TextView tvNum5;

  @NonNull
  public final TextView tvNum6;

  @NonNull
  public final TextView tvNum7;

  @NonNull
  public final TextView tvOddEven;

  @NonNull
  public final TextView tvQi;

  public ItemHistory6hBinding(@NonNull LinearLayout rootView, @NonNull TextView first, @NonNull AppCompatImageView ivNum1, @NonNull AppCompatImageView ivNum2, @NonNull AppCompatImageView ivNum3, @NonNull AppCompatImageView ivNum4, @NonNull AppCompatImageView ivNum5, @NonNull AppCompatImageView ivNum6, @NonNull AppCompatImageView ivNum7, @NonNull ImageView second, @NonNull TextView tvBigSmall, @NonNull TextView tvNum1, @NonNull TextView tvNum2, @NonNull TextView tvNum3, @NonNull TextView tvNum4, @NonNull TextView tvNum5, @NonNull TextView tvNum6, @NonNull TextView tvNum7, @NonNull TextView tvOddEven, @NonNull TextView tvQi) {
    this.rootView = rootView;
    this.first = first;
    this.ivNum1 = ivNum1;
    this.ivNum2 = ivNum2;
    this.ivNum3 = ivNum3;
    this.ivNum4 = ivNum4;
    this.ivNum5 = ivNum5;
    this.ivNum6 = ivNum6;
    this.ivNum7 = ivNum7;
    this.second = second;
    this.tvBigSmall = tvBigSmall;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvNum4 = tvNum4;
    this.tvNum5 = tvNum5;
    this.tvNum6 = tvNum6;
    this.tvNum7 = tvNum7;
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

      id = R.id.iv_num1;
      AppCompatImageView ivNum1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum1 == null) {
        break missingId;
      }

      id = R.id.iv_num2;
      AppCompatImageView ivNum2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum2 == null) {
        break missingId;
      }

      id = R.id.iv_num3;
      AppCompatImageView ivNum3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum3 == null) {
        break missingId;
      }

      id = R.id.iv_num4;
      AppCompatImageView ivNum4 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum4 == null) {
        break missingId;
      }

      id = R.id.iv_num5;
      AppCompatImageView ivNum5 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum5 == null) {
        break missingId;
      }

      id = R.id.iv_num6;
      AppCompatImageView ivNum6 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum6 == null) {
        break missingId;
      }

      id = R.id.iv_num7;
      AppCompatImageView ivNum7 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum7 == null) {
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

      id = R.id.tv_num1;
      TextView tvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tv_num2;
      TextView tvNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tv_num3;
      TextView tvNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum3 == null) {
        break missingId;
      }

      id = R.id.tv_num4;
      TextView tvNum4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum4 == null) {
        break missingId;
      }

      id = R.id.tv_num5;
      TextView tvNum5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum5 == null) {
        break missingId;
      }

      id = R.id.tv_num6;
      TextView tvNum6 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum6 == null) {
        break missingId;
      }

      id = R.id.tv_num7;
      TextView tvNum7 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum7 == null) {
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

      return new ItemHistory6hBinding((LinearLayout) rootView, first, ivNum1, ivNum2, ivNum3, ivNum4, ivNum5, ivNum6, ivNum7, second, tvBigSmall, tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvNum7, tvOddEven, tvQi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
