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

public final class ItemCp6hRightChild5xBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View llNumber1;

  @NonNull
  public final View llNumber2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum11;

  @NonNull
  public final TextView tvNum12;

  @NonNull
  public final TextView tvNum13;

  @NonNull
  public final TextView tvNum14;

  @NonNull
  public final TextView tvNum15;

  @NonNull
  public final TextView tvNum16;

  @NonNull
  public final TextView tvNum17;

  @NonNull
  public final TextView tvNum21;

  @NonNull
  public final TextView tvNum22;

  @NonNull
  public final TextView tvNum23;

  @NonNull
  public final TextView tvNum24;

  @NonNull
  public final TextView tvNum25;

  @NonNull
  public final TextView tvNum26;

  @NonNull
  public final TextView tvNum27;

  @NonNull
  public final TextView tvOdds;

  @NonNull
  public final View vBg;

  public ItemCp6hRightChild5xBinding(@NonNull LinearLayout rootView, @NonNull View llNumber1, @NonNull View llNumber2, @NonNull TextView tvName, @NonNull TextView tvNum11, @NonNull TextView tvNum12, @NonNull TextView tvNum13, @NonNull TextView tvNum14, @NonNull TextView tvNum15, @NonNull TextView tvNum16, @NonNull TextView tvNum17, @NonNull TextView tvNum21, @NonNull TextView tvNum22, @NonNull TextView tvNum23, @NonNull TextView tvNum24, @NonNull TextView tvNum25, @NonNull TextView tvNum26, @NonNull TextView tvNum27, @NonNull TextView tvOdds, @NonNull View vBg) {
    this.rootView = rootView;
    this.llNumber1 = llNumber1;
    this.llNumber2 = llNumber2;
    this.tvName = tvName;
    this.tvNum11 = tvNum11;
    this.tvNum12 = tvNum12;
    this.tvNum13 = tvNum13;
    this.tvNum14 = tvNum14;
    this.tvNum15 = tvNum15;
    this.tvNum16 = tvNum16;
    this.tvNum17 = tvNum17;
    this.tvNum21 = tvNum21;
    this.tvNum22 = tvNum22;
    this.tvNum23 = tvNum23;
    this.tvNum24 = tvNum24;
    this.tvNum25 = tvNum25;
    this.tvNum26 = tvNum26;
    this.tvNum27 = tvNum27;
    this.tvOdds = tvOdds;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCp6hRightChild5xBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCp6hRightChild5xBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cp_6h_right_child_5x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCp6hRightChild5xBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_num11;
      TextView tvNum11 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum11 == null) {
        break missingId;
      }

      id = R.id.tv_num12;
      TextView tvNum12 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum12 == null) {
        break missingId;
      }

      id = R.id.tv_num13;
      TextView tvNum13 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum13 == null) {
        break missingId;
      }

      id = R.id.tv_num14;
      TextView tvNum14 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum14 == null) {
        break missingId;
      }

      id = R.id.tv_num15;
      TextView tvNum15 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum15 == null) {
        break missingId;
      }

      id = R.id.tv_num16;
      TextView tvNum16 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum16 == null) {
        break missingId;
      }

      id = R.id.tv_num17;
      TextView tvNum17 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum17 == null) {
        break missingId;
      }

      id = R.id.tv_num21;
      TextView tvNum21 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum21 == null) {
        break missingId;
      }

      id = R.id.tv_num22;
      TextView tvNum22 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum22 == null) {
        break missingId;
      }

      id = R.id.tv_num23;
      TextView tvNum23 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum23 == null) {
        break missingId;
      }

      id = R.id.tv_num24;
      TextView tvNum24 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum24 == null) {
        break missingId;
      }

      id = R.id.tv_num25;
      TextView tvNum25 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum25 == null) {
        break missingId;
      }

      id = R.id.tv_num26;
      TextView tvNum26 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum26 == null) {
        break missingId;
      }

      id = R.id.tv_num27;
      TextView tvNum27 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum27 == null) {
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

      return new ItemCp6hRightChild5xBinding((LinearLayout) rootView, llNumber1, llNumber2, tvName, tvNum11, tvNum12, tvNum13, tvNum14, tvNum15, tvNum16, tvNum17, tvNum21, tvNum22, tvNum23, tvNum24, tvNum25, tvNum26, tvNum27, tvOdds, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
