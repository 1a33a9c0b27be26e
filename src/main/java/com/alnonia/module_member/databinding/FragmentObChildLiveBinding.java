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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;
import com.alnonia.module_member.widget.PercentCircleView;
import com.alnonia.module_member.widget.PercentView;
import com.alnonia.module_member.widget.SportLiveDataView;

public final class FragmentObChildLiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final FrameLayout flLiveParentHome;

  @NonNull
  public final FrameLayout flLiveParentAway;

  @NonNull
  public final SportLiveDataView sportLiveDataView;

  @NonNull
  public final TextView tvCircle1Left;

  @NonNull
  public final TextView tvCircle1Right;

  @NonNull
  public final TextView tvCircle2Left;

  @NonNull
  public final TextView tvCircle2Right;

  @NonNull
  public final TextView tvCircle3Left;

  @NonNull
  public final TextView tvCircle3Right;

  @NonNull
  public final PercentCircleView percentCircleView1;

  @NonNull
  public final PercentCircleView percentCircleView2;

  @NonNull
  public final PercentCircleView percentCircleView3;

  @NonNull
  public final TextView tvHomeNumCorner;

  @NonNull
  public final TextView tvHomeNumRed;

  @NonNull
  public final TextView tvHomeNumYellow;

  @NonNull
  public final TextView tvAwayNumCorner;

  @NonNull
  public final TextView tvAwayNumRed;

  @NonNull
  public final TextView tvAwayNumYellow;

  @NonNull
  public final TextView tvShootHome1;

  @NonNull
  public final TextView tvShootHome2;

  @NonNull
  public final TextView tvShootAway1;

  @NonNull
  public final TextView tvShootAway2;

  @NonNull
  public final PercentView percentView1;

  @NonNull
  public final PercentView percentView2;

  @NonNull
  public final TextView tvNoStart;

  @NonNull
  public final RecyclerView recyclerLiveData;

  @NonNull
  public final RecyclerView recyclerDes;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final View vTabBg;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvHomeName;

  @NonNull
  public final TextView tvAwayName;

  public FragmentObChildLiveBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLoading, @NonNull LinearLayout llContent, @NonNull FrameLayout flLiveParentHome, @NonNull FrameLayout flLiveParentAway, @NonNull SportLiveDataView sportLiveDataView, @NonNull TextView tvCircle1Left, @NonNull TextView tvCircle1Right, @NonNull TextView tvCircle2Left, @NonNull TextView tvCircle2Right, @NonNull TextView tvCircle3Left, @NonNull TextView tvCircle3Right, @NonNull PercentCircleView percentCircleView1, @NonNull PercentCircleView percentCircleView2, @NonNull PercentCircleView percentCircleView3, @NonNull TextView tvHomeNumCorner, @NonNull TextView tvHomeNumRed, @NonNull TextView tvHomeNumYellow, @NonNull TextView tvAwayNumCorner, @NonNull TextView tvAwayNumRed, @NonNull TextView tvAwayNumYellow, @NonNull TextView tvShootHome1, @NonNull TextView tvShootHome2, @NonNull TextView tvShootAway1, @NonNull TextView tvShootAway2, @NonNull PercentView percentView1, @NonNull PercentView percentView2, @NonNull TextView tvNoStart, @NonNull RecyclerView recyclerLiveData, @NonNull RecyclerView recyclerDes, @NonNull LinearLayout llSwitch, @NonNull TextView tvTab1, @NonNull TextView tvTab2, @NonNull View vTabBg, @NonNull ImageView ivSwitch, @NonNull TextView tvHomeName, @NonNull TextView tvAwayName) {
    this.rootView = rootView;
    this.tvLoading = tvLoading;
    this.llContent = llContent;
    this.flLiveParentHome = flLiveParentHome;
    this.flLiveParentAway = flLiveParentAway;
    this.sportLiveDataView = sportLiveDataView;
    this.tvCircle1Left = tvCircle1Left;
    this.tvCircle1Right = tvCircle1Right;
    this.tvCircle2Left = tvCircle2Left;
    this.tvCircle2Right = tvCircle2Right;
    this.tvCircle3Left = tvCircle3Left;
    this.tvCircle3Right = tvCircle3Right;
    this.percentCircleView1 = percentCircleView1;
    this.percentCircleView2 = percentCircleView2;
    this.percentCircleView3 = percentCircleView3;
    this.tvHomeNumCorner = tvHomeNumCorner;
    this.tvHomeNumRed = tvHomeNumRed;
    this.tvHomeNumYellow = tvHomeNumYellow;
    this.tvAwayNumCorner = tvAwayNumCorner;
    this.tvAwayNumRed = tvAwayNumRed;
    this.tvAwayNumYellow = tvAwayNumYellow;
    this.tvShootHome1 = tvShootHome1;
    this.tvShootHome2 = tvShootHome2;
    this.tvShootAway1 = tvShootAway1;
    this.tvShootAway2 = tvShootAway2;
    this.percentView1 = percentView1;
    this.percentView2 = percentView2;
    this.tvNoStart = tvNoStart;
    this.recyclerLiveData = recyclerLiveData;
    this.recyclerDes = recyclerDes;
    this.llSwitch = llSwitch;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.vTabBg = vTabBg;
    this.ivSwitch = ivSwitch;
    this.tvHomeName = tvHomeName;
    this.tvAwayName = tvAwayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObChildLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObChildLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ob_child_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObChildLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.fl_live_parent_home;
      FrameLayout flLiveParentHome = ViewBindings.findChildViewById(rootView, id);
      if (flLiveParentHome == null) {
        break missingId;
      }

      id = R.id.fl_live_parent_away;
      FrameLayout flLiveParentAway = ViewBindings.findChildViewById(rootView, id);
      if (flLiveParentAway == null) {
        break missingId;
      }

      id = R.id.sport_live_data_view;
      SportLiveDataView sportLiveDataView = ViewBindings.findChildViewById(rootView, id);
      if (sportLiveDataView == null) {
        break missingId;
      }

      id = R.id.tv_circle1_left;
      TextView tvCircle1Left = ViewBindings.findChildViewById(rootView, id);
      if (tvCircle1Left == null) {
        break missingId;
      }

      id = R.id.tv_circle1_right;
      TextView tvCircle1Right = ViewBindings.findChildViewById(rootView, id);
      if (tvCircle1Right == null) {
        break missingId;
      }

      id = R.id.tv_circle2_left;
      TextView tvCircle2Left = ViewBindings.findChildViewById(rootView, id);
      if (tvCircle2Left == null) {
        break missingId;
      }

      id = R.id.tv_circle2_right;
      TextView tvCircle2Right = ViewBindings.findChildViewById(rootView, id);
      if (tvCircle2Right == null) {
        break missingId;
      }

      id = R.id.tv_circle3_left;
      TextView tvCircle3Left = ViewBindings.findChildViewById(rootView, id);
      if (tvCircle3Left == null) {
        break missingId;
      }

      id = R.id.tv_circle3_right;
      TextView tvCircle3Right = ViewBindings.findChildViewById(rootView, id);
      if (tvCircle3Right == null) {
        break missingId;
      }

      id = R.id.percent_circle_view1;
      PercentCircleView percentCircleView1 = ViewBindings.findChildViewById(rootView, id);
      if (percentCircleView1 == null) {
        break missingId;
      }

      id = R.id.percent_circle_view2;
      PercentCircleView percentCircleView2 = ViewBindings.findChildViewById(rootView, id);
      if (percentCircleView2 == null) {
        break missingId;
      }

      id = R.id.percent_circle_view3;
      PercentCircleView percentCircleView3 = ViewBindings.findChildViewById(rootView, id);
      if (percentCircleView3 == null) {
        break missingId;
      }

      id = R.id.tv_home_num_corner;
      TextView tvHomeNumCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeNumCorner == null) {
        break missingId;
      }

      id = R.id.tv_home_num_red;
      TextView tvHomeNumRed = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeNumRed == null) {
        break missingId;
      }

      id = R.id.tv_home_num_yellow;
      TextView tvHomeNumYellow = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeNumYellow == null) {
        break missingId;
      }

      id = R.id.tv_away_num_corner;
      TextView tvAwayNumCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayNumCorner == null) {
        break missingId;
      }

      id = R.id.tv_away_num_red;
      TextView tvAwayNumRed = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayNumRed == null) {
        break missingId;
      }

      id = R.id.tv_away_num_yellow;
      TextView tvAwayNumYellow = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayNumYellow == null) {
        break missingId;
      }

      id = R.id.tv_shoot_home1;
      TextView tvShootHome1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShootHome1 == null) {
        break missingId;
      }

      id = R.id.tv_shoot_home2;
      TextView tvShootHome2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShootHome2 == null) {
        break missingId;
      }

      id = R.id.tv_shoot_away1;
      TextView tvShootAway1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShootAway1 == null) {
        break missingId;
      }

      id = R.id.tv_shoot_away2;
      TextView tvShootAway2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShootAway2 == null) {
        break missingId;
      }

      id = R.id.percent_view1;
      PercentView percentView1 = ViewBindings.findChildViewById(rootView, id);
      if (percentView1 == null) {
        break missingId;
      }

      id = R.id.percent_view2;
      PercentView percentView2 = ViewBindings.findChildViewById(rootView, id);
      if (percentView2 == null) {
        break missingId;
      }

      id = R.id.tv_no_start;
      TextView tvNoStart = ViewBindings.findChildViewById(rootView, id);
      if (tvNoStart == null) {
        break missingId;
      }

      id = R.id.recycler_live_data;
      RecyclerView recyclerLiveData = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLiveData == null) {
        break missingId;
      }

      id = R.id.recycler_des;
      RecyclerView recyclerDes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDes == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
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

      id = R.id.v_tab_bg;
      View vTabBg = ViewBindings.findChildViewById(rootView, id);
      if (vTabBg == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tv_home_name;
      TextView tvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName == null) {
        break missingId;
      }

      id = R.id.tv_away_name;
      TextView tvAwayName = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayName == null) {
        break missingId;
      }

      return new FragmentObChildLiveBinding((LinearLayout) rootView, tvLoading, llContent, flLiveParentHome, flLiveParentAway, sportLiveDataView, tvCircle1Left, tvCircle1Right, tvCircle2Left, tvCircle2Right, tvCircle3Left, tvCircle3Right, percentCircleView1, percentCircleView2, percentCircleView3, tvHomeNumCorner, tvHomeNumRed, tvHomeNumYellow, tvAwayNumCorner, tvAwayNumRed, tvAwayNumYellow, tvShootHome1, tvShootHome2, tvShootAway1, tvShootAway2, percentView1, percentView2, tvNoStart, recyclerLiveData, recyclerDes, llSwitch, tvTab1, tvTab2, vTabBg, ivSwitch, tvHomeName, tvAwayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
