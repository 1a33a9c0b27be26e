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
import com.drake.statelayout.StateLayout;
import com.youth.banner.Banner;
import lib3.common.databinding.LayoutTitleLeftBackBinding;
import com.alnonia.module_member.R;

public final class FragmentVipExclusiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView accumulatedRecharge;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final TextView betAmountView;

  @NonNull
  public final View betView;

  @NonNull
  public final View explainView;

  @NonNull
  public final TextView keepDays;

  @NonNull
  public final TextView liushuiyaoqiuView;

  @NonNull
  public final View qualifyLayout;

  @NonNull
  public final TextView rechargeAmountView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView stayDownView;

  @NonNull
  public final LayoutTitleLeftBackBinding toolbarView;

  @NonNull
  public final View topUpView;

  @NonNull
  public final RecyclerView vipLabelListView;

  @NonNull
  public final RecyclerView welfareListView;

  @NonNull
  public final RecyclerView welfareListView2;

  public FragmentVipExclusiveBinding(@NonNull LinearLayout rootView, @NonNull TextView accumulatedRecharge, @NonNull Banner bannerView, @NonNull TextView betAmountView, @NonNull View betView, @NonNull View explainView, @NonNull TextView keepDays, @NonNull TextView liushuiyaoqiuView, @NonNull View qualifyLayout, @NonNull TextView rechargeAmountView, @NonNull StateLayout stateLayout, @NonNull TextView stayDownView, @NonNull LayoutTitleLeftBackBinding toolbarView, @NonNull View topUpView, @NonNull RecyclerView vipLabelListView, @NonNull RecyclerView welfareListView, @NonNull RecyclerView welfareListView2) {
    this.rootView = rootView;
    this.accumulatedRecharge = accumulatedRecharge;
    this.bannerView = bannerView;
    this.betAmountView = betAmountView;
    this.betView = betView;
    this.explainView = explainView;
    this.keepDays = keepDays;
    this.liushuiyaoqiuView = liushuiyaoqiuView;
    this.qualifyLayout = qualifyLayout;
    this.rechargeAmountView = rechargeAmountView;
    this.stateLayout = stateLayout;
    this.stayDownView = stayDownView;
    this.toolbarView = toolbarView;
    this.topUpView = topUpView;
    this.vipLabelListView = vipLabelListView;
    this.welfareListView = welfareListView;
    this.welfareListView2 = welfareListView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipExclusiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipExclusiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip_exclusive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipExclusiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accumulated_recharge;
      TextView accumulatedRecharge = ViewBindings.findChildViewById(rootView, id);
      if (accumulatedRecharge == null) {
        break missingId;
      }

      id = R.id.banner_view;
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bet_amount_view;
      TextView betAmountView = ViewBindings.findChildViewById(rootView, id);
      if (betAmountView == null) {
        break missingId;
      }

      id = R.id.bet_view;
      View betView = ViewBindings.findChildViewById(rootView, id);
      if (betView == null) {
        break missingId;
      }

      id = R.id.explain_view;
      View explainView = ViewBindings.findChildViewById(rootView, id);
      if (explainView == null) {
        break missingId;
      }

      id = R.id.keep_days;
      TextView keepDays = ViewBindings.findChildViewById(rootView, id);
      if (keepDays == null) {
        break missingId;
      }

      id = R.id.liushuiyaoqiu_view;
      TextView liushuiyaoqiuView = ViewBindings.findChildViewById(rootView, id);
      if (liushuiyaoqiuView == null) {
        break missingId;
      }

      id = R.id.qualify_layout;
      View qualifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualifyLayout == null) {
        break missingId;
      }

      id = R.id.recharge_amount_view;
      TextView rechargeAmountView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAmountView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.stay_down_view;
      TextView stayDownView = ViewBindings.findChildViewById(rootView, id);
      if (stayDownView == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarViewView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewView == null) {
        break missingId;
      }
      LayoutTitleLeftBackBinding toolbarView = LayoutTitleLeftBackBinding.bind(toolbarViewView);

      id = R.id.top_up_view;
      View topUpView = ViewBindings.findChildViewById(rootView, id);
      if (topUpView == null) {
        break missingId;
      }

      id = R.id.vip_label_list_view;
      RecyclerView vipLabelListView = ViewBindings.findChildViewById(rootView, id);
      if (vipLabelListView == null) {
        break missingId;
      }

      id = R.id.welfare_list_view;
      RecyclerView welfareListView = ViewBindings.findChildViewById(rootView, id);
      if (welfareListView == null) {
        break missingId;
      }

      id = R.id.welfare_list_view2;
      RecyclerView welfareListView2 = ViewBindings.findChildViewById(rootView, id);
      if (welfareListView2 == null) {
        break missingId;
      }

      return new FragmentVipExclusiveBinding((LinearLayout) rootView, accumulatedRecharge, bannerView, betAmountView, betView, explainView, keepDays, liushuiyaoqiuView, qualifyLayout, rechargeAmountView, stateLayout, stayDownView, toolbarView, topUpView, vipLabelListView, welfareListView, welfareListView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
