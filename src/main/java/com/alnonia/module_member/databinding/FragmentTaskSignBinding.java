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
import com.alnonia.module_member.widget.FitWidthWebView;
import com.alnonia.module_member.R;

public final class FragmentTaskSignBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clDes;

  @NonNull
  public final View clScroll;

  @NonNull
  public final View flTitle;

  @NonNull
  public final View ivBack;

  @NonNull
  public final View nsv;

  @NonNull
  public final RecyclerView recyclerDate;

  @NonNull
  public final RecyclerView recyclerProgress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvGoSign;

  @NonNull
  public final TextView tvHasSignDay;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvSignDayTotal;

  @NonNull
  public final View tvSignRecord;

  @NonNull
  public final FitWidthWebView webViewDes;

  public FragmentTaskSignBinding(@NonNull LinearLayout rootView, @NonNull View clDes, @NonNull View clScroll, @NonNull View flTitle, @NonNull View ivBack, @NonNull View nsv, @NonNull RecyclerView recyclerDate, @NonNull RecyclerView recyclerProgress, @NonNull TextView tvDate, @NonNull TextView tvDes, @NonNull TextView tvGoSign, @NonNull TextView tvHasSignDay, @NonNull TextView tvLoading, @NonNull TextView tvSignDayTotal, @NonNull View tvSignRecord, @NonNull FitWidthWebView webViewDes) {
    this.rootView = rootView;
    this.clDes = clDes;
    this.clScroll = clScroll;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.nsv = nsv;
    this.recyclerDate = recyclerDate;
    this.recyclerProgress = recyclerProgress;
    this.tvDate = tvDate;
    this.tvDes = tvDes;
    this.tvGoSign = tvGoSign;
    this.tvHasSignDay = tvHasSignDay;
    this.tvLoading = tvLoading;
    this.tvSignDayTotal = tvSignDayTotal;
    this.tvSignRecord = tvSignRecord;
    this.webViewDes = webViewDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskSignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_des;
      View clDes = ViewBindings.findChildViewById(rootView, id);
      if (clDes == null) {
        break missingId;
      }

      id = R.id.cl_scroll;
      View clScroll = ViewBindings.findChildViewById(rootView, id);
      if (clScroll == null) {
        break missingId;
      }

      id = R.id.fl_title;
      View flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nsv;
      View nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.recycler_date;
      RecyclerView recyclerDate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDate == null) {
        break missingId;
      }

      id = R.id.recycler_progress;
      RecyclerView recyclerProgress = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProgress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_go_sign;
      TextView tvGoSign = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSign == null) {
        break missingId;
      }

      id = R.id.tv_has_sign_day;
      TextView tvHasSignDay = ViewBindings.findChildViewById(rootView, id);
      if (tvHasSignDay == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_sign_day_total;
      TextView tvSignDayTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDayTotal == null) {
        break missingId;
      }

      id = R.id.tv_sign_record;
      View tvSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvSignRecord == null) {
        break missingId;
      }

      id = R.id.web_view_des;
      FitWidthWebView webViewDes = ViewBindings.findChildViewById(rootView, id);
      if (webViewDes == null) {
        break missingId;
      }

      return new FragmentTaskSignBinding((LinearLayout) rootView, clDes, clScroll, flTitle, ivBack, nsv, recyclerDate, recyclerProgress, tvDate, tvDes, tvGoSign, tvHasSignDay, tvLoading, tvSignDayTotal, tvSignRecord, webViewDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
