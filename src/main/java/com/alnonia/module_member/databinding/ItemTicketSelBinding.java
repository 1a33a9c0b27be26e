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

public final class ItemTicketSelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvBottomEnd;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyMin;

  @NonNull
  public final TextView tvMoneyMinMoney;

  @NonNull
  public final TextView tvMoneyName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRangeHint;

  @NonNull
  public final TextView tvRangeInfo;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vSel;

  public ItemTicketSelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBottomEnd, @NonNull TextView tvErrorHint, @NonNull TextView tvId, @NonNull TextView tvMoney, @NonNull TextView tvMoneyMin, @NonNull TextView tvMoneyMinMoney, @NonNull TextView tvMoneyName, @NonNull TextView tvName, @NonNull TextView tvRangeHint, @NonNull TextView tvRangeInfo, @NonNull TextView tvTypeName, @NonNull View vBg, @NonNull View vSel) {
    this.rootView = rootView;
    this.tvBottomEnd = tvBottomEnd;
    this.tvErrorHint = tvErrorHint;
    this.tvId = tvId;
    this.tvMoney = tvMoney;
    this.tvMoneyMin = tvMoneyMin;
    this.tvMoneyMinMoney = tvMoneyMinMoney;
    this.tvMoneyName = tvMoneyName;
    this.tvName = tvName;
    this.tvRangeHint = tvRangeHint;
    this.tvRangeInfo = tvRangeInfo;
    this.tvTypeName = tvTypeName;
    this.vBg = vBg;
    this.vSel = vSel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketSelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ticket_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketSelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_bottom_end;
      TextView tvBottomEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomEnd == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_min;
      TextView tvMoneyMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyMin == null) {
        break missingId;
      }

      id = R.id.tv_money_min_money;
      TextView tvMoneyMinMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyMinMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_name;
      TextView tvMoneyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_range_hint;
      TextView tvRangeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeHint == null) {
        break missingId;
      }

      id = R.id.tv_range_info;
      TextView tvRangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeInfo == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_sel;
      View vSel = ViewBindings.findChildViewById(rootView, id);
      if (vSel == null) {
        break missingId;
      }

      return new ItemTicketSelBinding((LinearLayout) rootView, tvBottomEnd, tvErrorHint, tvId, tvMoney, tvMoneyMin, tvMoneyMinMoney, tvMoneyName, tvName, tvRangeHint, tvRangeInfo, tvTypeName, vBg, vSel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
