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

  public ItemCp6hRightChildColorBinding(@NonNull LinearLayout rootView, @NonNull View llNumber1, @NonNull View llNumber2, @NonNull TextView tvName, @NonNull TextView tvOdds, @NonNull View vBg) {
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

      return new ItemCp6hRightChildColorBinding((LinearLayout) rootView, llNumber1, llNumber2, tvName, tvOdds, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
