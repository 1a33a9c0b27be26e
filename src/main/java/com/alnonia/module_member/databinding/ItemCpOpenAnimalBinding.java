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

public final class ItemCpOpenAnimalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnimalNum1;

  @NonNull
  public final ImageView ivAnimalNum2;

  @NonNull
  public final ImageView ivAnimalNum3;

  @NonNull
  public final ImageView ivAnimalNum4;

  @NonNull
  public final ImageView ivAnimalNum5;

  @NonNull
  public final ImageView ivAnimalNum6;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final View ivMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQi;

  @NonNull
  public final View vLine;

  public ItemCpOpenAnimalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAnimalNum1, @NonNull ImageView ivAnimalNum2, @NonNull ImageView ivAnimalNum3, @NonNull ImageView ivAnimalNum4, @NonNull ImageView ivAnimalNum5, @NonNull ImageView ivAnimalNum6, @NonNull ImageView ivCover, @NonNull View ivMore, @NonNull TextView tvName, @NonNull TextView tvQi, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivAnimalNum1 = ivAnimalNum1;
    this.ivAnimalNum2 = ivAnimalNum2;
    this.ivAnimalNum3 = ivAnimalNum3;
    this.ivAnimalNum4 = ivAnimalNum4;
    this.ivAnimalNum5 = ivAnimalNum5;
    this.ivAnimalNum6 = ivAnimalNum6;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.tvName = tvName;
    this.tvQi = tvQi;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpOpenAnimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpOpenAnimalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cp_open_animal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCpOpenAnimalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_animal_num1;
      ImageView ivAnimalNum1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimalNum1 == null) {
        break missingId;
      }

      id = R.id.iv_animal_num2;
      ImageView ivAnimalNum2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimalNum2 == null) {
        break missingId;
      }

      id = R.id.iv_animal_num3;
      ImageView ivAnimalNum3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimalNum3 == null) {
        break missingId;
      }

      id = R.id.iv_animal_num4;
      ImageView ivAnimalNum4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimalNum4 == null) {
        break missingId;
      }

      id = R.id.iv_animal_num5;
      ImageView ivAnimalNum5 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimalNum5 == null) {
        break missingId;
      }

      id = R.id.iv_animal_num6;
      ImageView ivAnimalNum6 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimalNum6 == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      View ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_qi;
      TextView tvQi = ViewBindings.findChildViewById(rootView, id);
      if (tvQi == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemCpOpenAnimalBinding((LinearLayout) rootView, ivAnimalNum1, ivAnimalNum2, ivAnimalNum3, ivAnimalNum4, ivAnimalNum5, ivAnimalNum6, ivCover, ivMore, tvName, tvQi, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
