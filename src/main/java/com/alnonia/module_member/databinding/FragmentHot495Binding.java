package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.widget.MarqueeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.alnonia.module_member.R;

public final class FragmentHot495Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Banner bannerParent;

  @NonNull
  public final View clAlreadyLogin;

  @NonNull
  public final View clCompetition;

  @NonNull
  public final View clFun;

  @NonNull
  public final View clHotGame;

  @NonNull
  public final Banner flXgcpBanner;

  @NonNull
  public final View ivAddWallet;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivMoney;

  @NonNull
  public final View ivMoreMarquee;

  @NonNull
  public final View llMarquee;

  @NonNull
  public final View llNoLogin;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView recyclerHotCp;

  @NonNull
  public final RecyclerView recyclerHotGame;

  @NonNull
  public final RecyclerView recyclerLeft;

  @NonNull
  public final RecyclerView recyclerRight;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final View tvLoading;

  @NonNull
  public final View tvLogin;

  @NonNull
  public final View tvRecharge;

  @NonNull
  public final View tvRegister;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View tvVip;

  @NonNull
  public final View tvWallet;

  @NonNull
  public final View tvWithdraw;

  @NonNull
  public final View vCoinChange;

  @NonNull
  public final View vLineMarquee;

  public FragmentHot495Binding(@NonNull LinearLayout rootView, @NonNull Banner banner, @NonNull Banner bannerParent, @NonNull View clAlreadyLogin, @NonNull View clCompetition, @NonNull View clFun, @NonNull View clHotGame, @NonNull Banner flXgcpBanner, @NonNull View ivAddWallet, @NonNull ImageView ivHead, @NonNull ImageView ivMoney, @NonNull View ivMoreMarquee, @NonNull View llMarquee, @NonNull View llNoLogin, @NonNull MarqueeView marqueeView, @NonNull NestedScrollView nsv, @NonNull RecyclerView recyclerHotCp, @NonNull RecyclerView recyclerHotGame, @NonNull RecyclerView recyclerLeft, @NonNull RecyclerView recyclerRight, @NonNull SmartRefreshLayout refresh, @NonNull TextView tvBalance, @NonNull View tvLoading, @NonNull View tvLogin, @NonNull View tvRecharge, @NonNull View tvRegister, @NonNull TextView tvUserName, @NonNull View tvVip, @NonNull View tvWallet, @NonNull View tvWithdraw, @NonNull View vCoinChange, @NonNull View vLineMarquee) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerParent = bannerParent;
    this.clAlreadyLogin = clAlreadyLogin;
    this.clCompetition = clCompetition;
    this.clFun = clFun;
    this.clHotGame = clHotGame;
    this.flXgcpBanner = flXgcpBanner;
    this.ivAddWallet = ivAddWallet;
    this.ivHead = ivHead;
    this.ivMoney = ivMoney;
    this.ivMoreMarquee = ivMoreMarquee;
    this.llMarquee = llMarquee;
    this.llNoLogin = llNoLogin;
    this.marqueeView = marqueeView;
    this.nsv = nsv;
    this.recyclerHotCp = recyclerHotCp;
    this.recyclerHotGame = recyclerHotGame;
    this.recyclerLeft = recyclerLeft;
    this.recyclerRight = recyclerRight;
    this.refresh = refresh;
    this.tvBalance = tvBalance;
    this.tvLoading = tvLoading;
    this.tvLogin = tvLogin;
    this.tvRecharge = tvRecharge;
    this.tvRegister = tvRegister;
    this.tvUserName = tvUserName;
    this.tvVip = tvVip;
    this.tvWallet = tvWallet;
    this.tvWithdraw = tvWithdraw;
    this.vCoinChange = vCoinChange;
    this.vLineMarquee = vLineMarquee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHot495Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHot495Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hot495, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHot495Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_parent;
      Banner bannerParent = ViewBindings.findChildViewById(rootView, id);
      if (bannerParent == null) {
        break missingId;
      }

      id = R.id.cl_already_login;
      View clAlreadyLogin = ViewBindings.findChildViewById(rootView, id);
      if (clAlreadyLogin == null) {
        break missingId;
      }

      id = R.id.cl_competition;
      View clCompetition = ViewBindings.findChildViewById(rootView, id);
      if (clCompetition == null) {
        break missingId;
      }

      id = R.id.cl_fun;
      View clFun = ViewBindings.findChildViewById(rootView, id);
      if (clFun == null) {
        break missingId;
      }

      id = R.id.cl_hot_game;
      View clHotGame = ViewBindings.findChildViewById(rootView, id);
      if (clHotGame == null) {
        break missingId;
      }

      id = R.id.fl_xgcp_banner;
      Banner flXgcpBanner = ViewBindings.findChildViewById(rootView, id);
      if (flXgcpBanner == null) {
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

      id = R.id.iv_money;
      ImageView ivMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivMoney == null) {
        break missingId;
      }

      id = R.id.iv_more_marquee;
      View ivMoreMarquee = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreMarquee == null) {
        break missingId;
      }

      id = R.id.ll_marquee;
      View llMarquee = ViewBindings.findChildViewById(rootView, id);
      if (llMarquee == null) {
        break missingId;
      }

      id = R.id.ll_no_login;
      View llNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (llNoLogin == null) {
        break missingId;
      }

      id = R.id.marquee_view;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.recycler_hot_cp;
      RecyclerView recyclerHotCp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHotCp == null) {
        break missingId;
      }

      id = R.id.recycler_hot_game;
      RecyclerView recyclerHotGame = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHotGame == null) {
        break missingId;
      }

      id = R.id.recycler_left;
      RecyclerView recyclerLeft = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLeft == null) {
        break missingId;
      }

      id = R.id.recycler_right;
      RecyclerView recyclerRight = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRight == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      View tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_login;
      View tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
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

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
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

      id = R.id.v_line_marquee;
      View vLineMarquee = ViewBindings.findChildViewById(rootView, id);
      if (vLineMarquee == null) {
        break missingId;
      }

      return new FragmentHot495Binding((LinearLayout) rootView, banner, bannerParent, clAlreadyLogin, clCompetition, clFun, clHotGame, flXgcpBanner, ivAddWallet, ivHead, ivMoney, ivMoreMarquee, llMarquee, llNoLogin, marqueeView, nsv, recyclerHotCp, recyclerHotGame, recyclerLeft, recyclerRight, refresh, tvBalance, tvLoading, tvLogin, tvRecharge, tvRegister, tvUserName, tvVip, tvWallet, tvWithdraw, vCoinChange, vLineMarquee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
