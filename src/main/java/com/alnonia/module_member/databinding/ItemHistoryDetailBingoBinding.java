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

public final class ItemHistoryDetailBingoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum10;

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
  public final TextView tvNum18;

  @NonNull
  public final TextView tvNum19;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvNum20;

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
  public final TextView tvQi;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vLineTop;

  public ItemHistoryDetailBingoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNum1, @NonNull TextView tvNum10, @NonNull TextView tvNum11, @NonNull TextView tvNum12, @NonNull TextView tvNum13, @NonNull TextView tvNum14, @NonNull TextView tvNum15, @NonNull TextView tvNum16, @NonNull TextView tvNum17, @NonNull TextView tvNum18, @NonNull TextView tvNum19, @NonNull TextView tvNum2, @NonNull TextView tvNum20, @NonNull TextView tvNum3, @NonNull TextView tvNum4, @NonNull TextView tvNum5, @NonNull TextView tvNum6, @NonNull TextView tvNum7, @NonNull TextView tvNum8, @NonNull TextView tvNum9, @NonNull TextView tvQi, @NonNull TextView tvTime, @NonNull View vLineTop) {
    this.rootView = rootView;
    this.tvNum1 = tvNum1;
    this.tvNum10 = tvNum10;
    this.tvNum11 = tvNum11;
    this.tvNum12 = tvNum12;
    this.tvNum13 = tvNum13;
    this.tvNum14 = tvNum14;
    this.tvNum15 = tvNum15;
    this.tvNum16 = tvNum16;
    this.tvNum17 = tvNum17;
    this.tvNum18 = tvNum18;
    this.tvNum19 = tvNum19;
    this.tvNum2 = tvNum2;
    this.tvNum20 = tvNum20;
    this.tvNum3 = tvNum3;
    this.tvNum4 = tvNum4;
    this.tvNum5 = tvNum5;
    this.tvNum6 = tvNum6;
    this.tvNum7 = tvNum7;
    this.tvNum8 = tvNum8;
    this.tvNum9 = tvNum9;
    this.tvQi = tvQi;
    this.tvTime = tvTime;
    this.vLineTop = vLineTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryDetailBingoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryDetailBingoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_detail_bingo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryDetailBingoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_num1;
      TextView tvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tv_num10;
      TextView tvNum10 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum10 == null) {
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

      id = R.id.tv_num18;
      TextView tvNum18 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum18 == null) {
        break missingId;
      }

      id = R.id.tv_num19;
      TextView tvNum19 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum19 == null) {
        break missingId;
      }

      id = R.id.tv_num2;
      TextView tvNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tv_num20;
      TextView tvNum20 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum20 == null) {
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

      id = R.id.tv_qi;
      TextView tvQi = ViewBindings.findChildViewById(rootView, id);
      if (tvQi == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_line_top;
      View vLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vLineTop == null) {
        break missingId;
      }

      return new ItemHistoryDetailBingoBinding((LinearLayout) rootView, tvNum1, tvNum10, tvNum11, tvNum12, tvNum13, tvNum14, tvNum15, tvNum16, tvNum17, tvNum18, tvNum19, tvNum2, tvNum20, tvNum3, tvNum4, tvNum5, tvNum6, tvNum7, tvNum8, tvNum9, tvQi, tvTime, vLineTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
