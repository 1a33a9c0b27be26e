package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;
import com.alnonia.module_member.widget.datepicker.DatePickerView;

public final class DialogDateSelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout clEndDay;

  @NonNull
  public final LinearLayout clSelMonth;

  @NonNull
  public final LinearLayout clStartDay;

  @NonNull
  public final FrameLayout flSelEndDay;

  @NonNull
  public final FrameLayout flSelMonth;

  @NonNull
  public final FrameLayout flSelStartDay;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final DatePickerView pickerViewEndDay;

  @NonNull
  public final DatePickerView pickerViewSelMonth;

  @NonNull
  public final DatePickerView pickerViewStartDay;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEndDay;

  @NonNull
  public final TextView tvHintEndDay;

  @NonNull
  public final TextView tvHintStartDay;

  @NonNull
  public final TextView tvSelByDay;

  @NonNull
  public final TextView tvSelByMonth;

  @NonNull
  public final TextView tvSelMonth;

  @NonNull
  public final TextView tvStartDay;

  @NonNull
  public final TextView tvSubmit;

  public DialogDateSelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clEndDay, @NonNull LinearLayout clSelMonth, @NonNull LinearLayout clStartDay, @NonNull FrameLayout flSelEndDay, @NonNull FrameLayout flSelMonth, @NonNull FrameLayout flSelStartDay, @NonNull ImageView ivType, @NonNull DatePickerView pickerViewEndDay, @NonNull DatePickerView pickerViewSelMonth, @NonNull DatePickerView pickerViewStartDay, @NonNull TextView tvCancel, @NonNull TextView tvEndDay, @NonNull TextView tvHintEndDay, @NonNull TextView tvHintStartDay, @NonNull TextView tvSelByDay, @NonNull TextView tvSelByMonth, @NonNull TextView tvSelMonth, @NonNull TextView tvStartDay, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.clEndDay = clEndDay;
    this.clSelMonth = clSelMonth;
    this.clStartDay = clStartDay;
    this.flSelEndDay = flSelEndDay;
    this.flSelMonth = flSelMonth;
    this.flSelStartDay = flSelStartDay;
    this.ivType = ivType;
    this.pickerViewEndDay = pickerViewEndDay;
    this.pickerViewSelMonth = pickerViewSelMonth;
    this.pickerViewStartDay = pickerViewStartDay;
    this.tvCancel = tvCancel;
    this.tvEndDay = tvEndDay;
    this.tvHintEndDay = tvHintEndDay;
    this.tvHintStartDay = tvHintStartDay;
    this.tvSelByDay = tvSelByDay;
    this.tvSelByMonth = tvSelByMonth;
    this.tvSelMonth = tvSelMonth;
    this.tvStartDay = tvStartDay;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateSelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_date_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateSelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_end_day;
      LinearLayout clEndDay = ViewBindings.findChildViewById(rootView, id);
      if (clEndDay == null) {
        break missingId;
      }

      id = R.id.cl_sel_month;
      LinearLayout clSelMonth = ViewBindings.findChildViewById(rootView, id);
      if (clSelMonth == null) {
        break missingId;
      }

      id = R.id.cl_start_day;
      LinearLayout clStartDay = ViewBindings.findChildViewById(rootView, id);
      if (clStartDay == null) {
        break missingId;
      }

      id = R.id.fl_sel_end_day;
      FrameLayout flSelEndDay = ViewBindings.findChildViewById(rootView, id);
      if (flSelEndDay == null) {
        break missingId;
      }

      id = R.id.fl_sel_month;
      FrameLayout flSelMonth = ViewBindings.findChildViewById(rootView, id);
      if (flSelMonth == null) {
        break missingId;
      }

      id = R.id.fl_sel_start_day;
      FrameLayout flSelStartDay = ViewBindings.findChildViewById(rootView, id);
      if (flSelStartDay == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.picker_view_end_day;
      DatePickerView pickerViewEndDay = ViewBindings.findChildViewById(rootView, id);
      if (pickerViewEndDay == null) {
        break missingId;
      }

      id = R.id.picker_view_sel_month;
      DatePickerView pickerViewSelMonth = ViewBindings.findChildViewById(rootView, id);
      if (pickerViewSelMonth == null) {
        break missingId;
      }

      id = R.id.picker_view_start_day;
      DatePickerView pickerViewStartDay = ViewBindings.findChildViewById(rootView, id);
      if (pickerViewStartDay == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_end_day;
      TextView tvEndDay = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDay == null) {
        break missingId;
      }

      id = R.id.tv_hint_end_day;
      TextView tvHintEndDay = ViewBindings.findChildViewById(rootView, id);
      if (tvHintEndDay == null) {
        break missingId;
      }

      id = R.id.tv_hint_start_day;
      TextView tvHintStartDay = ViewBindings.findChildViewById(rootView, id);
      if (tvHintStartDay == null) {
        break missingId;
      }

      id = R.id.tv_sel_by_day;
      TextView tvSelByDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSelByDay == null) {
        break missingId;
      }

      id = R.id.tv_sel_by_month;
      TextView tvSelByMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvSelByMonth == null) {
        break missingId;
      }

      id = R.id.tv_sel_month;
      TextView tvSelMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvSelMonth == null) {
        break missingId;
      }

      id = R.id.tv_start_day;
      TextView tvStartDay = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDay == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new DialogDateSelBinding((LinearLayout) rootView, clEndDay, clSelMonth, clStartDay, flSelEndDay, flSelMonth, flSelStartDay, ivType, pickerViewEndDay, pickerViewSelMonth, pickerViewStartDay, tvCancel, tvEndDay, tvHintEndDay, tvHintStartDay, tvSelByDay, tvSelByMonth, tvSelMonth, tvStartDay, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
