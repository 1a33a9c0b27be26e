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

public final class ItemTuidanListOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMorePlan;

  @NonNull
  public final ItemFollowOrderBinding vOrder;

  public ItemTuidanListOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMorePlan, @NonNull ItemFollowOrderBinding vOrder) {
    this.rootView = rootView;
    this.tvMorePlan = tvMorePlan;
    this.vOrder = vOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuidanListOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuidanListOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tuidan_list_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuidanListOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_more_plan;
      TextView tvMorePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvMorePlan == null) {
        break missingId;
      }

      id = R.id.v_order;
      View vOrderView = ViewBindings.findChildViewById(rootView, id);
      if (vOrderView == null) {
        break missingId;
      }
      ItemFollowOrderBinding vOrder = ItemFollowOrderBinding.bind(vOrderView);

      return new ItemTuidanListOrderBinding((LinearLayout) rootView, tvMorePlan, vOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
