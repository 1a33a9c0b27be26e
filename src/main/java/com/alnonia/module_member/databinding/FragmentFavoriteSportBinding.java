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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;

public final class FragmentFavoriteSportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View flShopCart;

  @NonNull
  public final View flType;

  @NonNull
  public final ImageView iv98Com;

  @NonNull
  public final View ivBasketball;

  @NonNull
  public final View ivBasketball2;

  @NonNull
  public final View ivBasketballParent;

  @NonNull
  public final View ivCart;

  @NonNull
  public final View ivClose;

  @NonNull
  public final View ivFavorite;

  @NonNull
  public final View ivFavorite2;

  @NonNull
  public final View ivFavoriteParent;

  @NonNull
  public final View ivFootball;

  @NonNull
  public final View ivFootball2;

  @NonNull
  public final View ivFootballParent;

  @NonNull
  public final View ivSearch;

  @NonNull
  public final View ivService;

  @NonNull
  public final View ivTennis;

  @NonNull
  public final View ivTennis2;

  @NonNull
  public final View ivTennisParent;

  @NonNull
  public final View llTypeSport;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCart;

  @NonNull
  public final TextView tvFavoriteType;

  @NonNull
  public final TextView tvLoading;

  public FragmentFavoriteSportBinding(@NonNull LinearLayout rootView, @NonNull View flShopCart, @NonNull View flType, @NonNull ImageView iv98Com, @NonNull View ivBasketball, @NonNull View ivBasketball2, @NonNull View ivBasketballParent, @NonNull View ivCart, @NonNull View ivClose, @NonNull View ivFavorite, @NonNull View ivFavorite2, @NonNull View ivFavoriteParent, @NonNull View ivFootball, @NonNull View ivFootball2, @NonNull View ivFootballParent, @NonNull View ivSearch, @NonNull View ivService, @NonNull View ivTennis, @NonNull View ivTennis2, @NonNull View ivTennisParent, @NonNull View llTypeSport, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvCart, @NonNull TextView tvFavoriteType, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.flShopCart = flShopCart;
    this.flType = flType;
    this.iv98Com = iv98Com;
    this.ivBasketball = ivBasketball;
    this.ivBasketball2 = ivBasketball2;
    this.ivBasketballParent = ivBasketballParent;
    this.ivCart = ivCart;
    this.ivClose = ivClose;
    this.ivFavorite = ivFavorite;
    this.ivFavorite2 = ivFavorite2;
    this.ivFavoriteParent = ivFavoriteParent;
    this.ivFootball = ivFootball;
    this.ivFootball2 = ivFootball2;
    this.ivFootballParent = ivFootballParent;
    this.ivSearch = ivSearch;
    this.ivService = ivService;
    this.ivTennis = ivTennis;
    this.ivTennis2 = ivTennis2;
    this.ivTennisParent = ivTennisParent;
    this.llTypeSport = llTypeSport;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCart = tvCart;
    this.tvFavoriteType = tvFavoriteType;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorite_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteSportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_shop_cart;
      View flShopCart = ViewBindings.findChildViewById(rootView, id);
      if (flShopCart == null) {
        break missingId;
      }

      id = R.id.fl_type;
      View flType = ViewBindings.findChildViewById(rootView, id);
      if (flType == null) {
        break missingId;
      }

      id = R.id.iv98_com;
      ImageView iv98Com = ViewBindings.findChildViewById(rootView, id);
      if (iv98Com == null) {
        break missingId;
      }

      id = R.id.iv_basketball;
      View ivBasketball = ViewBindings.findChildViewById(rootView, id);
      if (ivBasketball == null) {
        break missingId;
      }

      id = R.id.iv_basketball2;
      View ivBasketball2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBasketball2 == null) {
        break missingId;
      }

      id = R.id.iv_basketball_parent;
      View ivBasketballParent = ViewBindings.findChildViewById(rootView, id);
      if (ivBasketballParent == null) {
        break missingId;
      }

      id = R.id.iv_cart;
      View ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.iv_close;
      View ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      View ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_favorite2;
      View ivFavorite2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite2 == null) {
        break missingId;
      }

      id = R.id.iv_favorite_parent;
      View ivFavoriteParent = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteParent == null) {
        break missingId;
      }

      id = R.id.iv_football;
      View ivFootball = ViewBindings.findChildViewById(rootView, id);
      if (ivFootball == null) {
        break missingId;
      }

      id = R.id.iv_football2;
      View ivFootball2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFootball2 == null) {
        break missingId;
      }

      id = R.id.iv_football_parent;
      View ivFootballParent = ViewBindings.findChildViewById(rootView, id);
      if (ivFootballParent == null) {
        break missingId;
      }

      id = R.id.iv_search;
      View ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_service;
      View ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.iv_tennis;
      View ivTennis = ViewBindings.findChildViewById(rootView, id);
      if (ivTennis == null) {
        break missingId;
      }

      id = R.id.iv_tennis2;
      View ivTennis2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTennis2 == null) {
        break missingId;
      }

      id = R.id.iv_tennis_parent;
      View ivTennisParent = ViewBindings.findChildViewById(rootView, id);
      if (ivTennisParent == null) {
        break missingId;
      }

      id = R.id.ll_type_sport;
      View llTypeSport = ViewBindings.findChildViewById(rootView, id);
      if (llTypeSport == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_cart;
      TextView tvCart = ViewBindings.findChildViewById(rootView, id);
      if (tvCart == null) {
        break missingId;
      }

      id = R.id.tv_favorite_type;
      TextView tvFavoriteType = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteType == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new FragmentFavoriteSportBinding((LinearLayout) rootView, flShopCart, flType, iv98Com, ivBasketball, ivBasketball2, ivBasketballParent, ivCart, ivClose, ivFavorite, ivFavorite2, ivFavoriteParent, ivFootball, ivFootball2, ivFootballParent, ivSearch, ivService, ivTennis, ivTennis2, ivTennisParent, llTypeSport, recyclerView, refreshLayout, tvCart, tvFavoriteType, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
