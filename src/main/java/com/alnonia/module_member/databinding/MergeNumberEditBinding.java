package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.widget.TouchConstraintLayout;
import com.alnonia.module_member.R;

public final class MergeNumberEditBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TouchConstraintLayout clInput;

  @NonNull
  public final View clKeyBoard;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final View ivDel;

  @NonNull
  public final View tv0;

  @NonNull
  public final View tv1;

  @NonNull
  public final View tv2;

  @NonNull
  public final View tv3;

  @NonNull
  public final View tv4;

  @NonNull
  public final View tv5;

  @NonNull
  public final View tv6;

  @NonNull
  public final View tv7;

  @NonNull
  public final View tv8;

  @NonNull
  public final View tv9;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final View tvMax;

  @NonNull
  public final View tvPoint;

  @NonNull
  public final View tvQuick1;

  @NonNull
  public final View tvQuick2;

  @NonNull
  public final View tvQuick3;

  public MergeNumberEditBinding(@NonNull View rootView, @NonNull TouchConstraintLayout clInput, @NonNull View clKeyBoard, @NonNull EditText etInput, @NonNull View ivDel, @NonNull View tv0, @NonNull View tv1, @NonNull View tv2, @NonNull View tv3, @NonNull View tv4, @NonNull View tv5, @NonNull View tv6, @NonNull View tv7, @NonNull View tv8, @NonNull View tv9, @NonNull TextView tvCoin, @NonNull View tvMax, @NonNull View tvPoint, @NonNull View tvQuick1, @NonNull View tvQuick2, @NonNull View tvQuick3) {
    this.rootView = rootView;
    this.clInput = clInput;
    this.clKeyBoard = clKeyBoard;
    this.etInput = etInput;
    this.ivDel = ivDel;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvCoin = tvCoin;
    this.tvMax = tvMax;
    this.tvPoint = tvPoint;
    this.tvQuick1 = tvQuick1;
    this.tvQuick2 = tvQuick2;
    this.tvQuick3 = tvQuick3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeNumberEditBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_number_edit, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeNumberEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_input;
      TouchConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.cl_key_board;
      View clKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (clKeyBoard == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_del;
      View ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.tv0;
      View tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      View tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      View tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      View tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      View tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      View tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      View tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      View tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      View tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      View tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_max;
      View tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_point;
      View tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_quick1;
      View tvQuick1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick1 == null) {
        break missingId;
      }

      id = R.id.tv_quick2;
      View tvQuick2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick2 == null) {
        break missingId;
      }

      id = R.id.tv_quick3;
      View tvQuick3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick3 == null) {
        break missingId;
      }

      return new MergeNumberEditBinding((View) rootView, clInput, clKeyBoard, etInput, ivDel, tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tvCoin, tvMax, tvPoint, tvQuick1, tvQuick2, tvQuick3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
