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

public final class FragmentCommissionDetailRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutTitleLeftBackBinding flTitle;

  @NonNull
  public final RecyclerView rcylvCommissionDetailList;

  @NonNull
  public final TextView tvDirect;

  @NonNull
  public final TextView tvSecLayer;

  public FragmentCommissionDetailRecordBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleLeftBackBinding flTitle, @NonNull RecyclerView rcylvCommissionDetailList, @NonNull TextView tvDirect, @NonNull TextView tvSecLayer) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.rcylvCommissionDetailList = rcylvCommissionDetailList;
    this.tvDirect = tvDirect;
    this.tvSecLayer = tvSecLayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommissionDetailRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommissionDetailRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_commission_detail_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommissionDetailRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_title;
      View flTitleView = ViewBindings.findChildViewById(rootView, id);
      if (flTitleView == null) {
        break missingId;
      }
      LayoutTitleLeftBackBinding flTitle = LayoutTitleLeftBackBinding.bind(flTitleView);

      id = R.id.rcylv_commission_detail_list;
      RecyclerView rcylvCommissionDetailList = ViewBindings.findChildViewById(rootView, id);
      if (rcylvCommissionDetailList == null) {
        break missingId;
      }

      id = R.id.tv_direct;
      TextView tvDirect = ViewBindings.findChildViewById(rootView, id);
      if (tvDirect == null) {
        break missingId;
      }

      id = R.id.tv_sec_layer;
      TextView tvSecLayer = ViewBindings.findChildViewById(rootView, id);
      if (tvSecLayer == null) {
        break missingId;
      }

      return new FragmentCommissionDetailRecordBinding((LinearLayout) rootView, flTitle, rcylvCommissionDetailList, tvDirect, tvSecLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
