package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class FragmentHotSportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final ImageView ivMoney;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final ImageView ivAddMoney;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RecyclerView recyclerHot;

  @NonNull
  public final TextView tvSportInPlayFootball;

  @NonNull
  public final TextView tvSportInPlayBasketball;

  @NonNull
  public final TextView tvSportInPlayTennis;

  @NonNull
  public final TextView tvInPlayMore;

  @NonNull
  public final RecyclerView recyclerInPlay;

  @NonNull
  public final TextView tvSportFeaturedFootball;

  @NonNull
  public final TextView tvSportFeaturedBasketball;

  @NonNull
  public final TextView tvSportFeaturedTennis;

  @NonNull
  public final TextView tvFeaturedMore;

  @NonNull
  public final RecyclerView recyclerFeatured;

  @NonNull
  public final TextView tvSportSoonFootball;

  @NonNull
  public final TextView tvSportSoonBasketball;

  @NonNull
  public final TextView tvSportSoonTennis;

  @NonNull
  public final TextView tvSoonMore;

  @NonNull
  public final RecyclerView recyclerSoon;

  public FragmentHotSportBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLogin, @NonNull TextView tvRegister, @NonNull ImageView ivMoney, @NonNull TextView tvBalance, @NonNull ImageView ivAddMoney, @NonNull TextView tvWallet, @NonNull TextView tvRecharge, @NonNull TextView tvWithdraw, @NonNull ImageView ivMessage, @NonNull ImageView ivVip, @NonNull RecyclerView recyclerHot, @NonNull TextView tvSportInPlayFootball, @NonNull TextView tvSportInPlayBasketball, @NonNull TextView tvSportInPlayTennis, @NonNull TextView tvInPlayMore, @NonNull RecyclerView recyclerInPlay, @NonNull TextView tvSportFeaturedFootball, @NonNull TextView tvSportFeaturedBasketball, @NonNull TextView tvSportFeaturedTennis, @NonNull TextView tvFeaturedMore, @NonNull RecyclerView recyclerFeatured, @NonNull TextView tvSportSoonFootball, @NonNull TextView tvSportSoonBasketball, @NonNull TextView tvSportSoonTennis, @NonNull TextView tvSoonMore, @NonNull RecyclerView recyclerSoon) {
    this.rootView = rootView;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.ivMoney = ivMoney;
    this.tvBalance = tvBalance;
    this.ivAddMoney = ivAddMoney;
    this.tvWallet = tvWallet;
    this.tvRecharge = tvRecharge;
    this.tvWithdraw = tvWithdraw;
    this.ivMessage = ivMessage;
    this.ivVip = ivVip;
    this.recyclerHot = recyclerHot;
    this.tvSportInPlayFootball = tvSportInPlayFootball;
    this.tvSportInPlayBasketball = tvSportInPlayBasketball;
    this.tvSportInPlayTennis = tvSportInPlayTennis;
    this.tvInPlayMore = tvInPlayMore;
    this.recyclerInPlay = recyclerInPlay;
    this.tvSportFeaturedFootball = tvSportFeaturedFootball;
    this.tvSportFeaturedBasketball = tvSportFeaturedBasketball;
    this.tvSportFeaturedTennis = tvSportFeaturedTennis;
    this.tvFeaturedMore = tvFeaturedMore;
    this.recyclerFeatured = recyclerFeatured;
    this.tvSportSoonFootball = tvSportSoonFootball;
    this.tvSportSoonBasketball = tvSportSoonBasketball;
    this.tvSportSoonTennis = tvSportSoonTennis;
    this.tvSoonMore = tvSoonMore;
    this.recyclerSoon = recyclerSoon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hot_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotSportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }
      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }
      id = R.id.iv_money;
      ImageView ivMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivMoney == null) {
        break missingId;
      }
      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }
      id = R.id.iv_add_money;
      ImageView ivAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMoney == null) {
        break missingId;
      }
      id = R.id.tv_wallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }
      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }
      id = R.id.tv_withdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }
      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }
      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }
      id = R.id.recycler_hot;
      RecyclerView recyclerHot = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHot == null) {
        break missingId;
      }
      id = R.id.tv_sport_in_play_football;
      TextView tvSportInPlayFootball = ViewBindings.findChildViewById(rootView, id);
      if (tvSportInPlayFootball == null) {
        break missingId;
      }
      id = R.id.tv_sport_in_play_basketball;
      TextView tvSportInPlayBasketball = ViewBindings.findChildViewById(rootView, id);
      if (tvSportInPlayBasketball == null) {
        break missingId;
      }
      id = R.id.tv_sport_in_play_tennis;
      TextView tvSportInPlayTennis = ViewBindings.findChildViewById(rootView, id);
      if (tvSportInPlayTennis == null) {
        break missingId;
      }
      id = R.id.tv_in_play_more;
      TextView tvInPlayMore = ViewBindings.findChildViewById(rootView, id);
      if (tvInPlayMore == null) {
        break missingId;
      }
      id = R.id.recycler_in_play;
      RecyclerView recyclerInPlay = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInPlay == null) {
        break missingId;
      }
      id = R.id.tv_sport_featured_football;
      TextView tvSportFeaturedFootball = ViewBindings.findChildViewById(rootView, id);
      if (tvSportFeaturedFootball == null) {
        break missingId;
      }
      id = R.id.tv_sport_featured_basketball;
      TextView tvSportFeaturedBasketball = ViewBindings.findChildViewById(rootView, id);
      if (tvSportFeaturedBasketball == null) {
        break missingId;
      }
      id = R.id.tv_sport_featured_tennis;
      TextView tvSportFeaturedTennis = ViewBindings.findChildViewById(rootView, id);
      if (tvSportFeaturedTennis == null) {
        break missingId;
      }
      id = R.id.tv_featured_more;
      TextView tvFeaturedMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedMore == null) {
        break missingId;
      }
      id = R.id.recycler_featured;
      RecyclerView recyclerFeatured = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeatured == null) {
        break missingId;
      }
      id = R.id.tv_sport_soon_football;
      TextView tvSportSoonFootball = ViewBindings.findChildViewById(rootView, id);
      if (tvSportSoonFootball == null) {
        break missingId;
      }
      id = R.id.tv_sport_soon_basketball;
      TextView tvSportSoonBasketball = ViewBindings.findChildViewById(rootView, id);
      if (tvSportSoonBasketball == null) {
        break missingId;
      }
      id = R.id.tv_sport_soon_tennis;
      TextView tvSportSoonTennis = ViewBindings.findChildViewById(rootView, id);
      if (tvSportSoonTennis == null) {
        break missingId;
      }
      id = R.id.tv_soon_more;
      TextView tvSoonMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSoonMore == null) {
        break missingId;
      }
      id = R.id.recycler_soon;
      RecyclerView recyclerSoon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSoon == null) {
        break missingId;
      }

      return new FragmentHotSportBinding((LinearLayout) rootView, tvLogin, tvRegister, ivMoney, tvBalance, ivAddMoney, tvWallet, tvRecharge, tvWithdraw, ivMessage, ivVip, recyclerHot, tvSportInPlayFootball, tvSportInPlayBasketball, tvSportInPlayTennis, tvInPlayMore, recyclerInPlay, tvSportFeaturedFootball, tvSportFeaturedBasketball, tvSportFeaturedTennis, tvFeaturedMore, recyclerFeatured, tvSportSoonFootball, tvSportSoonBasketball, tvSportSoonTennis, tvSoonMore, recyclerSoon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
