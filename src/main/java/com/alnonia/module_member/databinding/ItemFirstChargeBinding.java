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

public final class ItemFirstChargeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvFirstChargeAmt;

  @NonNull
  public final TextView tvFirstChargeTime;

  @NonNull
  public final TextView tvImmediateSupervisor;

  @NonNull
  public final TextView tvMemberAccount;

  @NonNull
  public final TextView tvVipLevel;

  public ItemFirstChargeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFirstChargeAmt, @NonNull TextView tvFirstChargeTime, @NonNull TextView tvImmediateSupervisor, @NonNull TextView tvMemberAccount, @NonNull TextView tvVipLevel) {
    this.rootView = rootView;
    this.tvFirstChargeAmt = tvFirstChargeAmt;
    this.tvFirstChargeTime = tvFirstChargeTime;
    this.tvImmediateSupervisor = tvImmediateSupervisor;
    this.tvMemberAccount = tvMemberAccount;
    this.tvVipLevel = tvVipLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_first_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirstChargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_first_charge_amt;
      TextView tvFirstChargeAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstChargeAmt == null) {
        break missingId;
      }

      id = R.id.tv_first_charge_time;
      TextView tvFirstChargeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstChargeTime == null) {
        break missingId;
      }

      id = R.id.tv_immediate_supervisor;
      TextView tvImmediateSupervisor = ViewBindings.findChildViewById(rootView, id);
      if (tvImmediateSupervisor == null) {
        break missingId;
      }

      id = R.id.tv_member_account;
      TextView tvMemberAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberAccount == null) {
        break missingId;
      }

      id = R.id.tv_vip_level;
      TextView tvVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLevel == null) {
        break missingId;
      }

      return new ItemFirstChargeBinding((LinearLayout) rootView, tvFirstChargeAmt, tvFirstChargeTime, tvImmediateSupervisor, tvMemberAccount, tvVipLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
