package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.skydoves.androidveil.VeilRecyclerFrameView;
import com.alnonia.module_member.R;

public final class FragmentMainSportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clSearch;

  @NonNull
  public final View clSearch2;

  @NonNull
  public final View clTitle;

  @NonNull
  public final View clTitle2;

  @NonNull
  public final View coordinatorSport;

  @NonNull
  public final View coordinatorSport2;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final EditText editSearch2;

  @NonNull
  public final View flTitle;

  @NonNull
  public final ImageView iv98Com;

  @NonNull
  public final View ivBack;

  @NonNull
  public final View ivBackFilter;

  @NonNull
  public final View ivExpandFootball;

  @NonNull
  public final View ivExpandOutrights;

  @NonNull
  public final View ivMaintain;

  @NonNull
  public final ImageView ivMoreFilter;

  @NonNull
  public final View ivService;

  @NonNull
  public final View llDetailOutrights;

  @NonNull
  public final View llLoading;

  @NonNull
  public final View llObFootball;

  @NonNull
  public final View llTitleFootball;

  @NonNull
  public final View llTitleOutrights;

  @NonNull
  public final RecyclerView recyclerSportDate;

  @NonNull
  public final VeilRecyclerFrameView recyclerView;

  @NonNull
  public final VeilRecyclerFrameView recyclerViewOutrights;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvLoadingFullScreen;

  @NonNull
  public final View tvService;

  @NonNull
  public final View vHolder;

  @NonNull
  public final LayoutWeiHuBinding vLayoutWeiHu;

  public FragmentMainSportBinding(@NonNull LinearLayout rootView, @NonNull View clSearch, @NonNull View clSearch2, @NonNull View clTitle, @NonNull View clTitle2, @NonNull View coordinatorSport, @NonNull View coordinatorSport2, @NonNull EditText editSearch, @NonNull EditText editSearch2, @NonNull View flTitle, @NonNull ImageView iv98Com, @NonNull View ivBack, @NonNull View ivBackFilter, @NonNull View ivExpandFootball, @NonNull View ivExpandOutrights, @NonNull View ivMaintain, @NonNull ImageView ivMoreFilter, @NonNull View ivService, @NonNull View llDetailOutrights, @NonNull View llLoading, @NonNull View llObFootball, @NonNull View llTitleFootball, @NonNull View llTitleOutrights, @NonNull RecyclerView recyclerSportDate, @NonNull VeilRecyclerFrameView recyclerView, @NonNull VeilRecyclerFrameView recyclerViewOutrights, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvLoadingFullScreen, @NonNull View tvService, @NonNull View vHolder, @NonNull LayoutWeiHuBinding vLayoutWeiHu) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.clSearch2 = clSearch2;
    this.clTitle = clTitle;
    this.clTitle2 = clTitle2;
    this.coordinatorSport = coordinatorSport;
    this.coordinatorSport2 = coordinatorSport2;
    this.editSearch = editSearch;
    this.editSearch2 = editSearch2;
    this.flTitle = flTitle;
    this.iv98Com = iv98Com;
    this.ivBack = ivBack;
    this.ivBackFilter = ivBackFilter;
    this.ivExpandFootball = ivExpandFootball;
    this.ivExpandOutrights = ivExpandOutrights;
    this.ivMaintain = ivMaintain;
    this.ivMoreFilter = ivMoreFilter;
    this.ivService = ivService;
    this.llDetailOutrights = llDetailOutrights;
    this.llLoading = llLoading;
    this.llObFootball = llObFootball;
    this.llTitleFootball = llTitleFootball;
    this.llTitleOutrights = llTitleOutrights;
    this.recyclerSportDate = recyclerSportDate;
    this.recyclerView = recyclerView;
    this.recyclerViewOutrights = recyclerViewOutrights;
    this.refreshLayout = refreshLayout;
    this.tvLoadingFullScreen = tvLoadingFullScreen;
    this.tvService = tvService;
    this.vHolder = vHolder;
    this.vLayoutWeiHu = vLayoutWeiHu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_search;
      View clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cl_search2;
      View clSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (clSearch2 == null) {
        break missingId;
      }

      id = R.id.cl_title;
      View clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_title2;
      View clTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (clTitle2 == null) {
        break missingId;
      }

      id = R.id.coordinator_sport;
      View coordinatorSport = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorSport == null) {
        break missingId;
      }

      id = R.id.coordinator_sport2;
      View coordinatorSport2 = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorSport2 == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.edit_search2;
      EditText editSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (editSearch2 == null) {
        break missingId;
      }

      id = R.id.fl_title;
      View flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv98_com;
      ImageView iv98Com = ViewBindings.findChildViewById(rootView, id);
      if (iv98Com == null) {
        break missingId;
      }

      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_filter;
      View ivBackFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivBackFilter == null) {
        break missingId;
      }

      id = R.id.iv_expand_football;
      View ivExpandFootball = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandFootball == null) {
        break missingId;
      }

      id = R.id.iv_expand_outrights;
      View ivExpandOutrights = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandOutrights == null) {
        break missingId;
      }

      id = R.id.iv_maintain;
      View ivMaintain = ViewBindings.findChildViewById(rootView, id);
      if (ivMaintain == null) {
        break missingId;
      }

      id = R.id.iv_more_filter;
      ImageView ivMoreFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreFilter == null) {
        break missingId;
      }

      id = R.id.iv_service;
      View ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.ll_detail_outrights;
      View llDetailOutrights = ViewBindings.findChildViewById(rootView, id);
      if (llDetailOutrights == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      View llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_ob_football;
      View llObFootball = ViewBindings.findChildViewById(rootView, id);
      if (llObFootball == null) {
        break missingId;
      }

      id = R.id.ll_title_football;
      View llTitleFootball = ViewBindings.findChildViewById(rootView, id);
      if (llTitleFootball == null) {
        break missingId;
      }

      id = R.id.ll_title_outrights;
      View llTitleOutrights = ViewBindings.findChildViewById(rootView, id);
      if (llTitleOutrights == null) {
        break missingId;
      }

      id = R.id.recycler_sport_date;
      RecyclerView recyclerSportDate = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSportDate == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      VeilRecyclerFrameView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_outrights;
      VeilRecyclerFrameView recyclerViewOutrights = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOutrights == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_loading_full_screen;
      TextView tvLoadingFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingFullScreen == null) {
        break missingId;
      }

      id = R.id.tv_service;
      View tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.v_holder;
      View vHolder = ViewBindings.findChildViewById(rootView, id);
      if (vHolder == null) {
        break missingId;
      }

      id = R.id.v_layout_wei_hu;
      View vLayoutWeiHuView = ViewBindings.findChildViewById(rootView, id);
      if (vLayoutWeiHuView == null) {
        break missingId;
      }
      LayoutWeiHuBinding vLayoutWeiHu = LayoutWeiHuBinding.bind(vLayoutWeiHuView);

      return new FragmentMainSportBinding((LinearLayout) rootView, clSearch, clSearch2, clTitle, clTitle2, coordinatorSport, coordinatorSport2, editSearch, editSearch2, flTitle, iv98Com, ivBack, ivBackFilter, ivExpandFootball, ivExpandOutrights, ivMaintain, ivMoreFilter, ivService, llDetailOutrights, llLoading, llObFootball, llTitleFootball, llTitleOutrights, recyclerSportDate, recyclerView, recyclerViewOutrights, refreshLayout, tvLoadingFullScreen, tvService, vHolder, vLayoutWeiHu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
