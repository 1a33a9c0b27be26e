package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class LayoutCoordinatorSportInplayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clFollowOrder;

  @NonNull
  public final View csid;

  @NonNull
  public final View flTimeSel;

  @NonNull
  public final View isSel;

  @NonNull
  public final View ivBasketball;

  @NonNull
  public final View ivBasketball2;

  @NonNull
  public final View ivBasketballParent;

  @NonNull
  public final View ivBonus;

  @NonNull
  public final View ivFavorite;

  @NonNull
  public final View ivFootball;

  @NonNull
  public final View ivFootball2;

  @NonNull
  public final View ivFootballParent;

  @NonNull
  public final View ivJingxz;

  @NonNull
  public final View ivLive;

  @NonNull
  public final View ivOuZhou;

  @NonNull
  public final View ivSearch;

  @NonNull
  public final View ivTennis;

  @NonNull
  public final View ivTennis2;

  @NonNull
  public final View ivTennisParent;

  @NonNull
  public final View ivTuiDan;

  @NonNull
  public final RecyclerView rcylvSportMenu;

  @NonNull
  public final View rcylvSportType;

  @NonNull
  public final RecyclerView recyclerFollow;

  @NonNull
  public final View tvFollowMore;

  @NonNull
  public final TextView tvNumBasketball1;

  @NonNull
  public final TextView tvNumBasketball2;

  @NonNull
  public final TextView tvNumFootball1;

  @NonNull
  public final TextView tvNumFootball2;

  @NonNull
  public final TextView tvNumTennis1;

  @NonNull
  public final TextView tvNumTennis2;

  @NonNull
  public final TextView tvTime12h;

  @NonNull
  public final TextView tvTime1h;

  @NonNull
  public final TextView tvTime24h;

  @NonNull
  public final TextView tvTime3h;

  @NonNull
  public final TextView tvTime6h;

  public LayoutCoordinatorSportInplayBinding(@NonNull LinearLayout rootView, @NonNull View clFollowOrder, @NonNull View csid, @NonNull View flTimeSel, @NonNull View isSel, @NonNull View ivBasketball, @NonNull View ivBasketball2, @NonNull View ivBasketballParent, @NonNull View ivBonus, @NonNull View ivFavorite, @NonNull View ivFootball, @NonNull View ivFootball2, @NonNull View ivFootballParent, @NonNull View ivJingxz, @NonNull View ivLive, @NonNull View ivOuZhou, @NonNull View ivSearch, @NonNull View ivTennis, @NonNull View ivTennis2, @NonNull View ivTennisParent, @NonNull View ivTuiDan, @NonNull RecyclerView rcylvSportMenu, @NonNull View rcylvSportType, @NonNull RecyclerView recyclerFollow, @NonNull View tvFollowMore, @NonNull TextView tvNumBasketball1, @NonNull TextView tvNumBasketball2, @NonNull TextView tvNumFootball1, @NonNull TextView tvNumFootball2, @NonNull TextView tvNumTennis1, @NonNull TextView tvNumTennis2, @NonNull TextView tvTime12h, @NonNull TextView tvTime1h, @NonNull TextView tvTime24h, @NonNull TextView tvTime3h, @NonNull TextView tvTime6h) {
    this.rootView = rootView;
    this.clFollowOrder = clFollowOrder;
    this.csid = csid;
    this.flTimeSel = flTimeSel;
    this.isSel = isSel;
    this.ivBasketball = ivBasketball;
    this.ivBasketball2 = ivBasketball2;
    this.ivBasketballParent = ivBasketballParent;
    this.ivBonus = ivBonus;
    this.ivFavorite = ivFavorite;
    this.ivFootball = ivFootball;
    this.ivFootball2 = ivFootball2;
    this.ivFootballParent = ivFootballParent;
    this.ivJingxz = ivJingxz;
    this.ivLive = ivLive;
    this.ivOuZhou = ivOuZhou;
    this.ivSearch = ivSearch;
    this.ivTennis = ivTennis;
    this.ivTennis2 = ivTennis2;
    this.ivTennisParent = ivTennisParent;
    this.ivTuiDan = ivTuiDan;
    this.rcylvSportMenu = rcylvSportMenu;
    this.rcylvSportType = rcylvSportType;
    this.recyclerFollow = recyclerFollow;
    this.tvFollowMore = tvFollowMore;
    this.tvNumBasketball1 = tvNumBasketball1;
    this.tvNumBasketball2 = tvNumBasketball2;
    this.tvNumFootball1 = tvNumFootball1;
    this.tvNumFootball2 = tvNumFootball2;
    this.tvNumTennis1 = tvNumTennis1;
    this.tvNumTennis2 = tvNumTennis2;
    this.tvTime12h = tvTime12h;
    this.tvTime1h = tvTime1h;
    this.tvTime24h = tvTime24h;
    this.tvTime3h = tvTime3h;
    this.tvTime6h = tvTime6h;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoordinatorSportInplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoordinatorSportInplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_coordinator_sport_inplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoordinatorSportInplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_follow_order;
      View clFollowOrder = ViewBindings.findChildViewById(rootView, id);
      if (clFollowOrder == null) {
        break missingId;
      }

      id = R.id.csid;
      View csid = ViewBindings.findChildViewById(rootView, id);
      if (csid == null) {
        break missingId;
      }

      id = R.id.fl_time_sel;
      View flTimeSel = ViewBindings.findChildViewById(rootView, id);
      if (flTimeSel == null) {
        break missingId;
      }

      id = R.id.is_sel;
      View isSel = ViewBindings.findChildViewById(rootView, id);
      if (isSel == null) {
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

      id = R.id.iv_bonus;
      View ivBonus = ViewBindings.findChildViewById(rootView, id);
      if (ivBonus == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      View ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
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

      id = R.id.iv_jingxz;
      View ivJingxz = ViewBindings.findChildViewById(rootView, id);
      if (ivJingxz == null) {
        break missingId;
      }

      id = R.id.iv_live;
      View ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.iv_ou_zhou;
      View ivOuZhou = ViewBindings.findChildViewById(rootView, id);
      if (ivOuZhou == null) {
        break missingId;
      }

      id = R.id.iv_search;
      View ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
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

      id = R.id.iv_tui_dan;
      View ivTuiDan = ViewBindings.findChildViewById(rootView, id);
      if (ivTuiDan == null) {
        break missingId;
      }

      id = R.id.rcylv_sport_menu;
      RecyclerView rcylvSportMenu = ViewBindings.findChildViewById(rootView, id);
      if (rcylvSportMenu == null) {
        break missingId;
      }

      id = R.id.rcylv_sport_type;
      View rcylvSportType = ViewBindings.findChildViewById(rootView, id);
      if (rcylvSportType == null) {
        break missingId;
      }

      id = R.id.recycler_follow;
      RecyclerView recyclerFollow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_more;
      View tvFollowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowMore == null) {
        break missingId;
      }

      id = R.id.tv_num_basketball1;
      TextView tvNumBasketball1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumBasketball1 == null) {
        break missingId;
      }

      id = R.id.tv_num_basketball2;
      TextView tvNumBasketball2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumBasketball2 == null) {
        break missingId;
      }

      id = R.id.tv_num_football1;
      TextView tvNumFootball1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumFootball1 == null) {
        break missingId;
      }

      id = R.id.tv_num_football2;
      TextView tvNumFootball2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumFootball2 == null) {
        break missingId;
      }

      id = R.id.tv_num_tennis1;
      TextView tvNumTennis1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTennis1 == null) {
        break missingId;
      }

      id = R.id.tv_num_tennis2;
      TextView tvNumTennis2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTennis2 == null) {
        break missingId;
      }

      id = R.id.tv_time12h;
      TextView tvTime12h = ViewBindings.findChildViewById(rootView, id);
      if (tvTime12h == null) {
        break missingId;
      }

      id = R.id.tv_time1h;
      TextView tvTime1h = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1h == null) {
        break missingId;
      }

      id = R.id.tv_time24h;
      TextView tvTime24h = ViewBindings.findChildViewById(rootView, id);
      if (tvTime24h == null) {
        break missingId;
      }

      id = R.id.tv_time3h;
      TextView tvTime3h = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3h == null) {
        break missingId;
      }

      id = R.id.tv_time6h;
      TextView tvTime6h = ViewBindings.findChildViewById(rootView, id);
      if (tvTime6h == null) {
        break missingId;
      }

      return new LayoutCoordinatorSportInplayBinding((LinearLayout) rootView, clFollowOrder, csid, flTimeSel, isSel, ivBasketball, ivBasketball2, ivBasketballParent, ivBonus, ivFavorite, ivFootball, ivFootball2, ivFootballParent, ivJingxz, ivLive, ivOuZhou, ivSearch, ivTennis, ivTennis2, ivTennisParent, ivTuiDan, rcylvSportMenu, rcylvSportType, recyclerFollow, tvFollowMore, tvNumBasketball1, tvNumBasketball2, tvNumFootball1, tvNumFootball2, tvNumTennis1, tvNumTennis2, tvTime12h, tvTime1h, tvTime24h, tvTime3h, tvTime6h);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
