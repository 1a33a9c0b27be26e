package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;

public final class FragmentSportBuyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerBetRightNow;

  @NonNull
  public final EditText etMultiple;

  @NonNull
  public final EditText etMultiple2;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final View flRoot;

  @NonNull
  public final View ivBack;

  @NonNull
  public final View ivNoData;

  @NonNull
  public final View ivRecharge;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final View layerCoinChange;

  @NonNull
  public final FrameLayout layoutBottom;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView recyclerMatchList;

  @NonNull
  public final RecyclerView recyclerMatchType;

  @NonNull
  public final RecyclerView recyclerTuiDan;

  @NonNull
  public final TextView tvBetPush;

  @NonNull
  public final TextView tvBetSelf;

  @NonNull
  public final TextView tvCenterButton;

  @NonNull
  public final TextView tvCoinName;

  @NonNull
  public final TextView tvCoinName1;

  @NonNull
  public final View tvConfirm;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvDiKouValue;

  @NonNull
  public final TextView tvFuValue;

  @NonNull
  public final View tvHintDiKou;

  @NonNull
  public final View tvHintFu;

  @NonNull
  public final View tvHintTicket;

  @NonNull
  public final TextView tvLeftBtn;

  @NonNull
  public final View tvMatchFilter;

  @NonNull
  public final View tvMatchResult;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvMoneyHighestValue;

  @NonNull
  public final TextView tvMoneyValue;

  @NonNull
  public final TextView tvMultiple;

  @NonNull
  public final TextView tvMultiple2;

  @NonNull
  public final View tvTicketGoSel;

  @NonNull
  public final TextView tvTicketStatus;

  @NonNull
  public final View vGrey;

  @NonNull
  public final View containerMatchType;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentSportBuyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout containerBetRightNow, @NonNull EditText etMultiple, @NonNull EditText etMultiple2, @NonNull ExpandableListView expandableListView, @NonNull View flRoot, @NonNull View ivBack, @NonNull View ivNoData, @NonNull View ivRecharge, @NonNull ImageView ivRefresh, @NonNull View layerCoinChange, @NonNull FrameLayout layoutBottom, @NonNull SmartRefreshLayout mRefreshLayout, @NonNull RecyclerView recyclerMatchList, @NonNull RecyclerView recyclerMatchType, @NonNull RecyclerView recyclerTuiDan, @NonNull TextView tvBetPush, @NonNull TextView tvBetSelf, @NonNull TextView tvCenterButton, @NonNull TextView tvCoinName, @NonNull TextView tvCoinName1, @NonNull View tvConfirm, @NonNull TextView tvCoupon, @NonNull TextView tvDiKouValue, @NonNull TextView tvFuValue, @NonNull View tvHintDiKou, @NonNull View tvHintFu, @NonNull View tvHintTicket, @NonNull TextView tvLeftBtn, @NonNull View tvMatchFilter, @NonNull View tvMatchResult, @NonNull TextView tvMoney, @NonNull TextView tvMoney1, @NonNull TextView tvMoneyHighestValue, @NonNull TextView tvMoneyValue, @NonNull TextView tvMultiple, @NonNull TextView tvMultiple2, @NonNull View tvTicketGoSel, @NonNull TextView tvTicketStatus, @NonNull View vGrey, @NonNull View containerMatchType, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerBetRightNow = containerBetRightNow;
    this.etMultiple = etMultiple;
    this.etMultiple2 = etMultiple2;
    this.expandableListView = expandableListView;
    this.flRoot = flRoot;
    this.ivBack = ivBack;
    this.ivNoData = ivNoData;
    this.ivRecharge = ivRecharge;
    this.ivRefresh = ivRefresh;
    this.layerCoinChange = layerCoinChange;
    this.layoutBottom = layoutBottom;
    this.mRefreshLayout = mRefreshLayout;
    this.recyclerMatchList = recyclerMatchList;
    this.recyclerMatchType = recyclerMatchType;
    this.recyclerTuiDan = recyclerTuiDan;
    this.tvBetPush = tvBetPush;
    this.tvBetSelf = tvBetSelf;
    this.tvCenterButton = tvCenterButton;
    this.tvCoinName = tvCoinName;
    this.tvCoinName1 = tvCoinName1;
    this.tvConfirm = tvConfirm;
    this.tvCoupon = tvCoupon;
    this.tvDiKouValue = tvDiKouValue;
    this.tvFuValue = tvFuValue;
    this.tvHintDiKou = tvHintDiKou;
    this.tvHintFu = tvHintFu;
    this.tvHintTicket = tvHintTicket;
    this.tvLeftBtn = tvLeftBtn;
    this.tvMatchFilter = tvMatchFilter;
    this.tvMatchResult = tvMatchResult;
    this.tvMoney = tvMoney;
    this.tvMoney1 = tvMoney1;
    this.tvMoneyHighestValue = tvMoneyHighestValue;
    this.tvMoneyValue = tvMoneyValue;
    this.tvMultiple = tvMultiple;
    this.tvMultiple2 = tvMultiple2;
    this.tvTicketGoSel = tvTicketGoSel;
    this.tvTicketStatus = tvTicketStatus;
    this.vGrey = vGrey;
    this.containerMatchType = containerMatchType;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sport_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportBuyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_bet_right_now;
      FrameLayout containerBetRightNow = ViewBindings.findChildViewById(rootView, id);
      if (containerBetRightNow == null) {
        break missingId;
      }

      id = R.id.et_multiple;
      EditText etMultiple = ViewBindings.findChildViewById(rootView, id);
      if (etMultiple == null) {
        break missingId;
      }

      id = R.id.et_multiple2;
      EditText etMultiple2 = ViewBindings.findChildViewById(rootView, id);
      if (etMultiple2 == null) {
        break missingId;
      }

      id = R.id.expandable_list_view;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.fl_root;
      View flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      View ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_recharge;
      View ivRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivRecharge == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.layer_coin_change;
      View layerCoinChange = ViewBindings.findChildViewById(rootView, id);
      if (layerCoinChange == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FrameLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.m_refresh_layout;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_match_list;
      RecyclerView recyclerMatchList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMatchList == null) {
        break missingId;
      }

      id = R.id.recycler_match_type;
      RecyclerView recyclerMatchType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMatchType == null) {
        break missingId;
      }

      id = R.id.recycler_tui_dan;
      RecyclerView recyclerTuiDan = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTuiDan == null) {
        break missingId;
      }

      id = R.id.tv_bet_push;
      TextView tvBetPush = ViewBindings.findChildViewById(rootView, id);
      if (tvBetPush == null) {
        break missingId;
      }

      id = R.id.tv_bet_self;
      TextView tvBetSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvBetSelf == null) {
        break missingId;
      }

      id = R.id.tv_center_button;
      TextView tvCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterButton == null) {
        break missingId;
      }

      id = R.id.tv_coin_name;
      TextView tvCoinName = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinName == null) {
        break missingId;
      }

      id = R.id.tv_coin_name1;
      TextView tvCoinName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinName1 == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      View tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_di_kou_value;
      TextView tvDiKouValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiKouValue == null) {
        break missingId;
      }

      id = R.id.tv_fu_value;
      TextView tvFuValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFuValue == null) {
        break missingId;
      }

      id = R.id.tv_hint_di_kou;
      View tvHintDiKou = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDiKou == null) {
        break missingId;
      }

      id = R.id.tv_hint_fu;
      View tvHintFu = ViewBindings.findChildViewById(rootView, id);
      if (tvHintFu == null) {
        break missingId;
      }

      id = R.id.tv_hint_ticket;
      View tvHintTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTicket == null) {
        break missingId;
      }

      id = R.id.tv_left_btn;
      TextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtn == null) {
        break missingId;
      }

      id = R.id.tv_match_filter;
      View tvMatchFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchFilter == null) {
        break missingId;
      }

      id = R.id.tv_match_result;
      View tvMatchResult = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchResult == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money1;
      TextView tvMoney1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney1 == null) {
        break missingId;
      }

      id = R.id.tv_money_highest_value;
      TextView tvMoneyHighestValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyHighestValue == null) {
        break missingId;
      }

      id = R.id.tv_money_value;
      TextView tvMoneyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyValue == null) {
        break missingId;
      }

      id = R.id.tv_multiple;
      TextView tvMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiple == null) {
        break missingId;
      }

      id = R.id.tv_multiple2;
      TextView tvMultiple2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiple2 == null) {
        break missingId;
      }

      id = R.id.tv_ticket_go_sel;
      View tvTicketGoSel = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketGoSel == null) {
        break missingId;
      }

      id = R.id.tv_ticket_status;
      TextView tvTicketStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketStatus == null) {
        break missingId;
      }

      id = R.id.v_grey;
      View vGrey = ViewBindings.findChildViewById(rootView, id);
      if (vGrey == null) {
        break missingId;
      }

      id = R.id.container_match_type;
      View containerMatchType = ViewBindings.findChildViewById(rootView, id);
      if (containerMatchType == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentSportBuyBinding((LinearLayout) rootView, containerBetRightNow, etMultiple, etMultiple2, expandableListView, flRoot, ivBack, ivNoData, ivRecharge, ivRefresh, layerCoinChange, layoutBottom, mRefreshLayout, recyclerMatchList, recyclerMatchType, recyclerTuiDan, tvBetPush, tvBetSelf, tvCenterButton, tvCoinName, tvCoinName1, tvConfirm, tvCoupon, tvDiKouValue, tvFuValue, tvHintDiKou, tvHintFu, tvHintTicket, tvLeftBtn, tvMatchFilter, tvMatchResult, tvMoney, tvMoney1, tvMoneyHighestValue, tvMoneyValue, tvMultiple, tvMultiple2, tvTicketGoSel, tvTicketStatus, vGrey, containerMatchType, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
