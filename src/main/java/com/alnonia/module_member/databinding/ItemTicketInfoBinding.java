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

public final class ItemTicketInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clHasUse;

  @NonNull
  public final View clNoUse;

  @NonNull
  public final TextView tvBottomEnd;

  @NonNull
  public final View tvExpired;

  @NonNull
  public final View tvGoUse;

  @NonNull
  public final TextView tvHintGame;

  @NonNull
  public final TextView tvHintOrder;

  @NonNull
  public final TextView tvHintTime;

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
  public final TextView tvNameGame;

  @NonNull
  public final TextView tvNameOrder;

  @NonNull
  public final TextView tvNameTime;

  @NonNull
  public final TextView tvRangeHint;

  @NonNull
  public final TextView tvRangeInfo;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final View vBg;

  public ItemTicketInfoBinding(@NonNull LinearLayout rootView, @NonNull View clHasUse, @NonNull View clNoUse, @NonNull TextView tvBottomEnd, @NonNull View tvExpired, @NonNull View tvGoUse, @NonNull TextView tvHintGame, @NonNull TextView tvHintOrder, @NonNull TextView tvHintTime, @NonNull TextView tvId, @NonNull TextView tvMoney, @NonNull TextView tvMoneyMin, @NonNull TextView tvMoneyMinMoney, @NonNull TextView tvMoneyName, @NonNull TextView tvName, @NonNull TextView tvNameGame, @NonNull TextView tvNameOrder, @NonNull TextView tvNameTime, @NonNull TextView tvRangeHint, @NonNull TextView tvRangeInfo, @NonNull TextView tvTypeName, @NonNull View vBg) {
    this.rootView = rootView;
    this.clHasUse = clHasUse;
    this.clNoUse = clNoUse;
    this.tvBottomEnd = tvBottomEnd;
    this.tvExpired = tvExpired;
    this.tvGoUse = tvGoUse;
    this.tvHintGame = tvHintGame;
    this.tvHintOrder = tvHintOrder;
    this.tvHintTime = tvHintTime;
    this.tvId = tvId;
    this.tvMoney = tvMoney;
    this.tvMoneyMin = tvMoneyMin;
    this.tvMoneyMinMoney = tvMoneyMinMoney;
    this.tvMoneyName = tvMoneyName;
    this.tvName = tvName;
    this.tvNameGame = tvNameGame;
    this.tvNameOrder = tvNameOrder;
    this.tvNameTime = tvNameTime;
    this.tvRangeHint = tvRangeHint;
    this.tvRangeInfo = tvRangeInfo;
    this.tvTypeName = tvTypeName;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ticket_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_has_use;
      View clHasUse = ViewBindings.findChildViewById(rootView, id);
      if (clHasUse == null) {
        break missingId;
      }

      id = R.id.cl_no_use;
      View clNoUse = ViewBindings.findChildViewById(rootView, id);
      if (clNoUse == null) {
        break missingId;
      }

      id = R.id.tv_bottom_end;
      TextView tvBottomEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomEnd == null) {
        break missingId;
      }

      id = R.id.tv_expired;
      View tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tv_go_use;
      View tvGoUse = ViewBindings.findChildViewById(rootView, id);
      if (tvGoUse == null) {
        break missingId;
      }

      id = R.id.tv_hint_game;
      TextView tvHintGame = ViewBindings.findChildViewById(rootView, id);
      if (tvHintGame == null) {
        break missingId;
      }

      id = R.id.tv_hint_order;
      TextView tvHintOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvHintOrder == null) {
        break missingId;
      }

      id = R.id.tv_hint_time;
      TextView tvHintTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTime == null) {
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

      id = R.id.tv_name_game;
      TextView tvNameGame = ViewBindings.findChildViewById(rootView, id);
      if (tvNameGame == null) {
        break missingId;
      }

      id = R.id.tv_name_order;
      TextView tvNameOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOrder == null) {
        break missingId;
      }

      id = R.id.tv_name_time;
      TextView tvNameTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTime == null) {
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

      return new ItemTicketInfoBinding((LinearLayout) rootView, clHasUse, clNoUse, tvBottomEnd, tvExpired, tvGoUse, tvHintGame, tvHintOrder, tvHintTime, tvId, tvMoney, tvMoneyMin, tvMoneyMinMoney, tvMoneyName, tvName, tvNameGame, tvNameOrder, tvNameTime, tvRangeHint, tvRangeInfo, tvTypeName, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
