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

public final class DialogPushOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View btConfirm;

  @NonNull
  public final TextView etContent;

  @NonNull
  public final View ivBlDown;

  @NonNull
  public final View ivBlUp;

  @NonNull
  public final View layerType;

  @NonNull
  public final View tvAddMuBan;

  @NonNull
  public final TextView tvBonusLimit;

  @NonNull
  public final View tvMuBan;

  @NonNull
  public final TextView tvBetMoney;

  @NonNull
  public final TextView tvBetNumber;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvOneIssue;

  @NonNull
  public final TextView tvPlayName;

  @NonNull
  public final TextView tvTdIssue;

  @NonNull
  public final TextView tvTdOdds;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvTuidanLotteryName;

  @NonNull
  public final TextView tvWillWin;

  public DialogPushOrderBinding(@NonNull LinearLayout rootView, @NonNull View btConfirm, @NonNull TextView etContent, @NonNull View ivBlDown, @NonNull View ivBlUp, @NonNull View layerType, @NonNull View tvAddMuBan, @NonNull TextView tvBonusLimit, @NonNull View tvMuBan, @NonNull TextView tvBetMoney, @NonNull TextView tvBetNumber, @NonNull TextView tvCount, @NonNull TextView tvOneIssue, @NonNull TextView tvPlayName, @NonNull TextView tvTdIssue, @NonNull TextView tvTdOdds, @NonNull TextView tvTotalMoney, @NonNull TextView tvTuidanLotteryName, @NonNull TextView tvWillWin) {
    this.tvWillWin = tvWillWin;
    this.tvTuidanLotteryName = tvTuidanLotteryName;
    this.tvTotalMoney = tvTotalMoney;
    this.tvTdOdds = tvTdOdds;
    this.tvTdIssue = tvTdIssue;
    this.tvPlayName = tvPlayName;
    this.tvOneIssue = tvOneIssue;
    this.tvCount = tvCount;
    this.tvBetNumber = tvBetNumber;
    this.tvBetMoney = tvBetMoney;
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etContent = etContent;
    this.ivBlDown = ivBlDown;
    this.ivBlUp = ivBlUp;
    this.layerType = layerType;
    this.tvAddMuBan = tvAddMuBan;
    this.tvBonusLimit = tvBonusLimit;
    this.tvMuBan = tvMuBan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_push_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_confirm;
      View btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.et_content;
      TextView etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_bl_down;
      View ivBlDown = ViewBindings.findChildViewById(rootView, id);
      if (ivBlDown == null) {
        break missingId;
      }

      id = R.id.iv_bl_up;
      View ivBlUp = ViewBindings.findChildViewById(rootView, id);
      if (ivBlUp == null) {
        break missingId;
      }

      id = R.id.layer_type;
      View layerType = ViewBindings.findChildViewById(rootView, id);
      if (layerType == null) {
        break missingId;
      }

      id = R.id.tv_add_mu_ban;
      View tvAddMuBan = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMuBan == null) {
        break missingId;
      }

      id = R.id.tv_bonus_limit;
      TextView tvBonusLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusLimit == null) {
        break missingId;
      }

      id = R.id.tv_mu_ban;
      View tvMuBan = ViewBindings.findChildViewById(rootView, id);
      if (tvMuBan == null) {
        break missingId;
      }

      id = R.id.tv_bet_money;
      TextView tvBetMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvBetMoney == null) {
        break missingId;
      }

      id = R.id.tv_bet_number;
      TextView tvBetNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBetNumber == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_one_issue;
      TextView tvOneIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvOneIssue == null) {
        break missingId;
      }

      id = R.id.tv_play_name;
      TextView tvPlayName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayName == null) {
        break missingId;
      }

      id = R.id.tv_td_issue;
      TextView tvTdIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvTdIssue == null) {
        break missingId;
      }

      id = R.id.tv_td_odds;
      TextView tvTdOdds = ViewBindings.findChildViewById(rootView, id);
      if (tvTdOdds == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_tuidan_lottery_name;
      TextView tvTuidanLotteryName = ViewBindings.findChildViewById(rootView, id);
      if (tvTuidanLotteryName == null) {
        break missingId;
      }

      id = R.id.tv_will_win;
      TextView tvWillWin = ViewBindings.findChildViewById(rootView, id);
      if (tvWillWin == null) {
        break missingId;
      }

      return new DialogPushOrderBinding((LinearLayout) rootView, btConfirm, etContent, ivBlDown, ivBlUp, layerType, tvAddMuBan, tvBonusLimit, tvMuBan, tvBetMoney, tvBetNumber, tvCount, tvOneIssue, tvPlayName, tvTdIssue, tvTdOdds, tvTotalMoney, tvTuidanLotteryName, tvWillWin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
