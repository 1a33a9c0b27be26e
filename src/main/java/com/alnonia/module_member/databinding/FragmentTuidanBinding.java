package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;

public final class FragmentTuidanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clRank;

  @NonNull
  public final View coordinatorTuiDan;

  @NonNull
  public final ConstraintLayout llRankType;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final RecyclerView recyclerRank;

  @NonNull
  public final RecyclerView recyclerType;

  @NonNull
  public final SmartRefreshLayout refreshLayoutRank;

  @NonNull
  public final SmartRefreshLayout refreshLayoutUser;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTab3;

  @NonNull
  public final TextView tvTabRank1;

  @NonNull
  public final TextView tvTabRank2;

  @NonNull
  public final TextView tvTabRankChild1;

  @NonNull
  public final TextView tvTabRankChild2;

  @NonNull
  public final TextView tvTabRankChild3;

  @NonNull
  public final View vBgTab;

  @NonNull
  public final LayoutWeiHuBinding vLayoutWeiHu;

  @NonNull
  public final View vLine;

  public FragmentTuidanBinding(@NonNull LinearLayout rootView, @NonNull View clRank, @NonNull View coordinatorTuiDan, @NonNull ConstraintLayout llRankType, @NonNull RecyclerView recyclerList, @NonNull RecyclerView recyclerRank, @NonNull RecyclerView recyclerType, @NonNull SmartRefreshLayout refreshLayoutRank, @NonNull SmartRefreshLayout refreshLayoutUser, @NonNull TextView tvTab1, @NonNull TextView tvTab2, @NonNull TextView tvTab3, @NonNull TextView tvTabRank1, @NonNull TextView tvTabRank2, @NonNull TextView tvTabRankChild1, @NonNull TextView tvTabRankChild2, @NonNull TextView tvTabRankChild3, @NonNull View vBgTab, @NonNull LayoutWeiHuBinding vLayoutWeiHu, @NonNull View vLine) {
    this.rootView = rootView;
    this.clRank = clRank;
    this.coordinatorTuiDan = coordinatorTuiDan;
    this.llRankType = llRankType;
    this.recyclerList = recyclerList;
    this.recyclerRank = recyclerRank;
    this.recyclerType = recyclerType;
    this.refreshLayoutRank = refreshLayoutRank;
    this.refreshLayoutUser = refreshLayoutUser;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTabRank1 = tvTabRank1;
    this.tvTabRank2 = tvTabRank2;
    this.tvTabRankChild1 = tvTabRankChild1;
    this.tvTabRankChild2 = tvTabRankChild2;
    this.tvTabRankChild3 = tvTabRankChild3;
    this.vBgTab = vBgTab;
    this.vLayoutWeiHu = vLayoutWeiHu;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuidanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuidanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tuidan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuidanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_rank;
      View clRank = ViewBindings.findChildViewById(rootView, id);
      if (clRank == null) {
        break missingId;
      }

      id = R.id.coordinator_tui_dan;
      View coordinatorTuiDan = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorTuiDan == null) {
        break missingId;
      }

      id = R.id.ll_rank_type;
      ConstraintLayout llRankType = ViewBindings.findChildViewById(rootView, id);
      if (llRankType == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.recycler_rank;
      RecyclerView recyclerRank = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRank == null) {
        break missingId;
      }

      id = R.id.recycler_type;
      RecyclerView recyclerType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerType == null) {
        break missingId;
      }

      id = R.id.refresh_layout_rank;
      SmartRefreshLayout refreshLayoutRank = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutRank == null) {
        break missingId;
      }

      id = R.id.refresh_layout_user;
      SmartRefreshLayout refreshLayoutUser = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutUser == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tv_tab3;
      TextView tvTab3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab3 == null) {
        break missingId;
      }

      id = R.id.tv_tab_rank1;
      TextView tvTabRank1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRank1 == null) {
        break missingId;
      }

      id = R.id.tv_tab_rank2;
      TextView tvTabRank2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRank2 == null) {
        break missingId;
      }

      id = R.id.tv_tab_rank_child1;
      TextView tvTabRankChild1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRankChild1 == null) {
        break missingId;
      }

      id = R.id.tv_tab_rank_child2;
      TextView tvTabRankChild2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRankChild2 == null) {
        break missingId;
      }

      id = R.id.tv_tab_rank_child3;
      TextView tvTabRankChild3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRankChild3 == null) {
        break missingId;
      }

      id = R.id.v_bg_tab;
      View vBgTab = ViewBindings.findChildViewById(rootView, id);
      if (vBgTab == null) {
        break missingId;
      }

      id = R.id.v_layout_wei_hu;
      View vLayoutWeiHuView = ViewBindings.findChildViewById(rootView, id);
      if (vLayoutWeiHuView == null) {
        break missingId;
      }
      LayoutWeiHuBinding vLayoutWeiHu = LayoutWeiHuBinding.bind(vLayoutWeiHuView);

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new FragmentTuidanBinding((LinearLayout) rootView, clRank, coordinatorTuiDan, llRankType, recyclerList, recyclerRank, recyclerType, refreshLayoutRank, refreshLayoutUser, tvTab1, tvTab2, tvTab3, tvTabRank1, tvTabRank2, tvTabRankChild1, tvTabRankChild2, tvTabRankChild3, vBgTab, vLayoutWeiHu, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
