package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cv.impl.widget.MyVipView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;

public final class FragmentMainTabMeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clLogin;

  @NonNull
  public final View clManager;

  @NonNull
  public final View clNoLogin;

  @NonNull
  public final FrameLayout flRunningOrder;

  @NonNull
  public final View ivAddWallet;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final View ivMessage1;

  @NonNull
  public final View ivMessage2;

  @NonNull
  public final ImageView ivMoney;

  @NonNull
  public final TextView liveMenuView;

  @NonNull
  public final View llLive;

  @NonNull
  public final View llMakeMoney;

  @NonNull
  public final View llVip;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView recyclerLive;

  @NonNull
  public final RecyclerView recyclerMakeMoney;

  @NonNull
  public final RecyclerView recyclerNormal;

  @NonNull
  public final RecyclerView recyclerService;

  @NonNull
  public final RecyclerView recyclerSetting;

  @NonNull
  public final RecyclerView recyclerSport;

  @NonNull
  public final RecyclerView recyclerWelfare;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MyVipView rlvLevel;

  @NonNull
  public final TextView sportsView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvFunction;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelHint;

  @NonNull
  public final View tvLogin;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvMakeMoney;

  @NonNull
  public final TextView tvMsgNum;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final View tvRecharge;

  @NonNull
  public final View tvRegister;

  @NonNull
  public final TextView tvServiceClick;

  @NonNull
  public final TextView tvSys;

  @NonNull
  public final View tvVip;

  @NonNull
  public final View tvWallet;

  @NonNull
  public final TextView tvWelfare;

  @NonNull
  public final View tvWithdraw;

  @NonNull
  public final View vCoinChange;

  public FragmentMainTabMeBinding(@NonNull LinearLayout rootView, @NonNull View clLogin, @NonNull View clManager, @NonNull View clNoLogin, @NonNull FrameLayout flRunningOrder, @NonNull View ivAddWallet, @NonNull ImageView ivHead, @NonNull View ivMessage1, @NonNull View ivMessage2, @NonNull ImageView ivMoney, @NonNull TextView liveMenuView, @NonNull View llLive, @NonNull View llMakeMoney, @NonNull View llVip, @NonNull NestedScrollView nsv, @NonNull RecyclerView recyclerLive, @NonNull RecyclerView recyclerMakeMoney, @NonNull RecyclerView recyclerNormal, @NonNull RecyclerView recyclerService, @NonNull RecyclerView recyclerSetting, @NonNull RecyclerView recyclerSport, @NonNull RecyclerView recyclerWelfare, @NonNull SmartRefreshLayout refreshLayout, @NonNull MyVipView rlvLevel, @NonNull TextView sportsView, @NonNull TextView tvBalance, @NonNull TextView tvFunction, @NonNull TextView tvLevel, @NonNull TextView tvLevelHint, @NonNull View tvLogin, @NonNull TextView tvLoginOut, @NonNull TextView tvMakeMoney, @NonNull TextView tvMsgNum, @NonNull TextView tvNickName, @NonNull View tvRecharge, @NonNull View tvRegister, @NonNull TextView tvServiceClick, @NonNull TextView tvSys, @NonNull View tvVip, @NonNull View tvWallet, @NonNull TextView tvWelfare, @NonNull View tvWithdraw, @NonNull View vCoinChange) {
    this.rootView = rootView;
    this.clLogin = clLogin;
    this.clManager = clManager;
    this.clNoLogin = clNoLogin;
    this.flRunningOrder = flRunningOrder;
    this.ivAddWallet = ivAddWallet;
    this.ivHead = ivHead;
    this.ivMessage1 = ivMessage1;
    this.ivMessage2 = ivMessage2;
    this.ivMoney = ivMoney;
    this.liveMenuView = liveMenuView;
    this.llLive = llLive;
    this.llMakeMoney = llMakeMoney;
    this.llVip = llVip;
    this.nsv = nsv;
    this.recyclerLive = recyclerLive;
    this.recyclerMakeMoney = recyclerMakeMoney;
    this.recyclerNormal = recyclerNormal;
    this.recyclerService = recyclerService;
    this.recyclerSetting = recyclerSetting;
    this.recyclerSport = recyclerSport;
    this.recyclerWelfare = recyclerWelfare;
    this.refreshLayout = refreshLayout;
    this.rlvLevel = rlvLevel;
    this.sportsView = sportsView;
    this.tvBalance = tvBalance;
    this.tvFunction = tvFunction;
    this.tvLevel = tvLevel;
    this.tvLevelHint = tvLevelHint;
    this.tvLogin = tvLogin;
    this.tvLoginOut = tvLoginOut;
    this.tvMakeMoney = tvMakeMoney;
    this.tvMsgNum = tvMsgNum;
    this.tvNickName = tvNickName;
    this.tvRecharge = tvRecharge;
    this.tvRegister = tvRegister;
    this.tvServiceClick = tvServiceClick;
    this.tvSys = tvSys;
    this.tvVip = tvVip;
    this.tvWallet = tvWallet;
    this.tvWelfare = tvWelfare;
    this.tvWithdraw = tvWithdraw;
    this.vCoinChange = vCoinChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTabMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTabMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_tab_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTabMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_login;
      View clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.cl_manager;
      View clManager = ViewBindings.findChildViewById(rootView, id);
      if (clManager == null) {
        break missingId;
      }

      id = R.id.cl_no_login;
      View clNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (clNoLogin == null) {
        break missingId;
      }

      id = R.id.fl_running_order;
      FrameLayout flRunningOrder = ViewBindings.findChildViewById(rootView, id);
      if (flRunningOrder == null) {
        break missingId;
      }

      id = R.id.iv_add_wallet;
      View ivAddWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWallet == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_message1;
      View ivMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage1 == null) {
        break missingId;
      }

      id = R.id.iv_message2;
      View ivMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage2 == null) {
        break missingId;
      }

      id = R.id.iv_money;
      ImageView ivMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivMoney == null) {
        break missingId;
      }

      id = R.id.live_menu_view;
      TextView liveMenuView = ViewBindings.findChildViewById(rootView, id);
      if (liveMenuView == null) {
        break missingId;
      }

      id = R.id.ll_live;
      View llLive = ViewBindings.findChildViewById(rootView, id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.ll_make_money;
      View llMakeMoney = ViewBindings.findChildViewById(rootView, id);
      if (llMakeMoney == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      View llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.recycler_live;
      RecyclerView recyclerLive = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLive == null) {
        break missingId;
      }

      id = R.id.recycler_make_money;
      RecyclerView recyclerMakeMoney = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMakeMoney == null) {
        break missingId;
      }

      id = R.id.recycler_normal;
      RecyclerView recyclerNormal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNormal == null) {
        break missingId;
      }

      id = R.id.recycler_service;
      RecyclerView recyclerService = ViewBindings.findChildViewById(rootView, id);
      if (recyclerService == null) {
        break missingId;
      }

      id = R.id.recycler_setting;
      RecyclerView recyclerSetting = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSetting == null) {
        break missingId;
      }

      id = R.id.recycler_sport;
      RecyclerView recyclerSport = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSport == null) {
        break missingId;
      }

      id = R.id.recycler_welfare;
      RecyclerView recyclerWelfare = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWelfare == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_level;
      MyVipView rlvLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlvLevel == null) {
        break missingId;
      }

      id = R.id.sports_view;
      TextView sportsView = ViewBindings.findChildViewById(rootView, id);
      if (sportsView == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_function;
      TextView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_hint;
      TextView tvLevelHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelHint == null) {
        break missingId;
      }

      id = R.id.tv_login;
      View tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_make_money;
      TextView tvMakeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeMoney == null) {
        break missingId;
      }

      id = R.id.tv_msg_num;
      TextView tvMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgNum == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      View tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_register;
      View tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_service_click;
      TextView tvServiceClick = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceClick == null) {
        break missingId;
      }

      id = R.id.tv_sys;
      TextView tvSys = ViewBindings.findChildViewById(rootView, id);
      if (tvSys == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      View tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_wallet;
      View tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      id = R.id.tv_welfare;
      TextView tvWelfare = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfare == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      View tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.v_coin_change;
      View vCoinChange = ViewBindings.findChildViewById(rootView, id);
      if (vCoinChange == null) {
        break missingId;
      }

      return new FragmentMainTabMeBinding((LinearLayout) rootView, clLogin, clManager, clNoLogin, flRunningOrder, ivAddWallet, ivHead, ivMessage1, ivMessage2, ivMoney, liveMenuView, llLive, llMakeMoney, llVip, nsv, recyclerLive, recyclerMakeMoney, recyclerNormal, recyclerService, recyclerSetting, recyclerSport, recyclerWelfare, refreshLayout, rlvLevel, sportsView, tvBalance, tvFunction, tvLevel, tvLevelHint, tvLogin, tvLoginOut, tvMakeMoney, tvMsgNum, tvNickName, tvRecharge, tvRegister, tvServiceClick, tvSys, tvVip, tvWallet, tvWelfare, tvWithdraw, vCoinChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
