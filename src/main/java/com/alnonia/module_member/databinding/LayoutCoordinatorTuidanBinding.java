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

public final class LayoutCoordinatorTuidanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clRecommend;

  @NonNull
  public final View flHistoryGendan;

  @NonNull
  public final View flRuleGendan;

  @NonNull
  public final View flTuiDan6HO;

  @NonNull
  public final View flTuiDan6HX;

  @NonNull
  public final View flTuiDanOb;

  @NonNull
  public final View flTuiDanSmg;

  @NonNull
  public final View isSel;

  @NonNull
  public final View peopleConfigList;

  @NonNull
  public final RecyclerView recyclerBottom;

  @NonNull
  public final RecyclerView recyclerTop;

  @NonNull
  public final View robotConfigList;

  @NonNull
  public final TextView tvShenQing;

  @NonNull
  public final View vSearch;

  public LayoutCoordinatorTuidanBinding(@NonNull LinearLayout rootView, @NonNull View clRecommend, @NonNull View flHistoryGendan, @NonNull View flRuleGendan, @NonNull View flTuiDan6HO, @NonNull View flTuiDan6HX, @NonNull View flTuiDanOb, @NonNull View flTuiDanSmg, @NonNull View isSel, @NonNull View peopleConfigList, @NonNull RecyclerView recyclerBottom, @NonNull RecyclerView recyclerTop, @NonNull View robotConfigList, @NonNull TextView tvShenQing, @NonNull View vSearch) {
    this.rootView = rootView;
    this.clRecommend = clRecommend;
    this.flHistoryGendan = flHistoryGendan;
    this.flRuleGendan = flRuleGendan;
    this.flTuiDan6HO = flTuiDan6HO;
    this.flTuiDan6HX = flTuiDan6HX;
    this.flTuiDanOb = flTuiDanOb;
    this.flTuiDanSmg = flTuiDanSmg;
    this.isSel = isSel;
    this.peopleConfigList = peopleConfigList;
    this.recyclerBottom = recyclerBottom;
    this.recyclerTop = recyclerTop;
    this.robotConfigList = robotConfigList;
    this.tvShenQing = tvShenQing;
    this.vSearch = vSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoordinatorTuidanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoordinatorTuidanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_coordinator_tuidan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoordinatorTuidanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_recommend;
      View clRecommend = ViewBindings.findChildViewById(rootView, id);
      if (clRecommend == null) {
        break missingId;
      }

      id = R.id.fl_history_gendan;
      View flHistoryGendan = ViewBindings.findChildViewById(rootView, id);
      if (flHistoryGendan == null) {
        break missingId;
      }

      id = R.id.fl_rule_gendan;
      View flRuleGendan = ViewBindings.findChildViewById(rootView, id);
      if (flRuleGendan == null) {
        break missingId;
      }

      id = R.id.fl_tui_dan6_HO;
      View flTuiDan6HO = ViewBindings.findChildViewById(rootView, id);
      if (flTuiDan6HO == null) {
        break missingId;
      }

      id = R.id.fl_tui_dan6_HX;
      View flTuiDan6HX = ViewBindings.findChildViewById(rootView, id);
      if (flTuiDan6HX == null) {
        break missingId;
      }

      id = R.id.fl_tui_dan_ob;
      View flTuiDanOb = ViewBindings.findChildViewById(rootView, id);
      if (flTuiDanOb == null) {
        break missingId;
      }

      id = R.id.fl_tui_dan_smg;
      View flTuiDanSmg = ViewBindings.findChildViewById(rootView, id);
      if (flTuiDanSmg == null) {
        break missingId;
      }

      id = R.id.is_sel;
      View isSel = ViewBindings.findChildViewById(rootView, id);
      if (isSel == null) {
        break missingId;
      }

      id = R.id.people_config_list;
      View peopleConfigList = ViewBindings.findChildViewById(rootView, id);
      if (peopleConfigList == null) {
        break missingId;
      }

      id = R.id.recycler_bottom;
      RecyclerView recyclerBottom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBottom == null) {
        break missingId;
      }

      id = R.id.recycler_top;
      RecyclerView recyclerTop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTop == null) {
        break missingId;
      }

      id = R.id.robot_config_list;
      View robotConfigList = ViewBindings.findChildViewById(rootView, id);
      if (robotConfigList == null) {
        break missingId;
      }

      id = R.id.tv_shen_qing;
      TextView tvShenQing = ViewBindings.findChildViewById(rootView, id);
      if (tvShenQing == null) {
        break missingId;
      }

      id = R.id.v_search;
      View vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      return new LayoutCoordinatorTuidanBinding((LinearLayout) rootView, clRecommend, flHistoryGendan, flRuleGendan, flTuiDan6HO, flTuiDan6HX, flTuiDanOb, flTuiDanSmg, isSel, peopleConfigList, recyclerBottom, recyclerTop, robotConfigList, tvShenQing, vSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
