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
import com.alnonia.module_member.R;

public final class ItemCp6hRightChildColorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View llNumber1;

  @NonNull
  public final View llNumber2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOdds;

  @NonNull
  public final View vBg;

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
  public final TextView tvNum8;

  @NonNull
  public final TextView tvNum9;

  @NonNull
  public final TextView tvNum10;

  public ItemCp6hRightChildColorBinding(@NonNull LinearLayout rootView, @NonNull View llNumber1, @NonNull View llNumber2, @NonNull TextView tvName, @NonNull TextView tvOdds, @NonNull View vBg, @NonNull TextView tvNum1, @NonNull TextView tvNum2, @NonNull TextView tvNum3, @NonNull TextView tvNum4, @NonNull TextView tvNum5, @NonNull TextView tvNum6, @NonNull TextView tvNum7, @NonNull TextView tvNum8, @NonNull TextView tvNum9, @NonNull TextView tvNum10) {
    this.tvNum10 = tvNum10;
    this.tvNum9 = tvNum9;
    this.tvNum8 = tvNum8;
    this.tvNum7 = tvNum7;
    this.tvNum6 = tvNum6;
    this.tvNum5 = tvNum5;
    this.tvNum4 = tvNum4;
    this.tvNum3 = tvNum3;
    this.tvNum2 = tvNum2;
    this.tvNum1 = tvNum1;
    this.rootView = rootView;
    this.llNumber1 = llNumber1;
    this.llNumber2 = llNumber2;
    this.tvName = tvName;
    this.tvOdds = tvOdds;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCp6hRightChildColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCp6hRightChildColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cp_6h_right_child_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCp6hRightChildColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_number1;
      View llNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (llNumber1 == null) {
        break missingId;
      }

      id = R.id.ll_number2;
      View llNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (llNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_odds;
      TextView tvOdds = ViewBindings.findChildViewById(rootView, id);
      if (tvOdds == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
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

      id = R.id.tv_num8;
      TextView tvNum8 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum8 == null) {
        break missingId;
      }

      id = R.id.tv_num9;
      TextView tvNum9 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum9 == null) {
        break missingId;
      }

      id = R.id.tv_num10;
      TextView tvNum10 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum10 == null) {
        break missingId;
      }

      return new ItemCp6hRightChildColorBinding((LinearLayout) rootView, llNumber1, llNumber2, tvName, tvOdds, vBg, tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvNum7, tvNum8, tvNum9, tvNum10);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
