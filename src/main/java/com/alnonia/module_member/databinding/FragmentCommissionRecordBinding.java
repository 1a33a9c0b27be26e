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
import lib3.common.databinding.LayoutTitleLeftBackBinding;
import com.alnonia.module_member.R;

public final class FragmentCommissionRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutTitleLeftBackBinding flTitle;

  @NonNull
  public final View llDate;

  @NonNull
  public final RecyclerView rcylvCommissionList;

  @NonNull
  public final RecyclerView rcylvDateList;

  @NonNull
  public final TextView tvDate;

  public FragmentCommissionRecordBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleLeftBackBinding flTitle, @NonNull View llDate, @NonNull RecyclerView rcylvCommissionList, @NonNull RecyclerView rcylvDateList, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.llDate = llDate;
    this.rcylvCommissionList = rcylvCommissionList;
    this.rcylvDateList = rcylvDateList;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommissionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommissionRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_commission_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommissionRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_title;
      View flTitleView = ViewBindings.findChildViewById(rootView, id);
      if (flTitleView == null) {
        break missingId;
      }
      LayoutTitleLeftBackBinding flTitle = LayoutTitleLeftBackBinding.bind(flTitleView);

      id = R.id.ll_date;
      View llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.rcylv_commission_list;
      RecyclerView rcylvCommissionList = ViewBindings.findChildViewById(rootView, id);
      if (rcylvCommissionList == null) {
        break missingId;
      }

      id = R.id.rcylv_date_list;
      RecyclerView rcylvDateList = ViewBindings.findChildViewById(rootView, id);
      if (rcylvDateList == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new FragmentCommissionRecordBinding((LinearLayout) rootView, flTitle, llDate, rcylvCommissionList, rcylvDateList, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
