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

public final class LayoutHeartWaterRegionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMacau;

  @NonNull
  public final LinearLayout llHongKong;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final LinearLayout llMacau;

  public LayoutHeartWaterRegionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMacau, @NonNull LinearLayout llHongKong, @NonNull LinearLayout llArea, @NonNull LinearLayout llMacau) {
    this.rootView = rootView;
    this.tvMacau = tvMacau;
    this.llHongKong = llHongKong;
    this.llArea = llArea;
    this.llMacau = llMacau;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeartWaterRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeartWaterRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_heart_water_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeartWaterRegionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_macau;
      TextView tvMacau = ViewBindings.findChildViewById(rootView, id);
      if (tvMacau == null) {
        break missingId;
      }

      id = R.id.ll_hong_kong;
      LinearLayout llHongKong = ViewBindings.findChildViewById(rootView, id);
      if (llHongKong == null) {
        break missingId;
      }

      id = R.id.ll_area;
      LinearLayout llArea = ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.ll_macau;
      LinearLayout llMacau = ViewBindings.findChildViewById(rootView, id);
      if (llMacau == null) {
        break missingId;
      }

      return new LayoutHeartWaterRegionBinding((LinearLayout) rootView, tvMacau, llHongKong, llArea, llMacau);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
