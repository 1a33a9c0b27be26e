package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib3.common.databinding.LayoutTitleLeftBackBinding;
import com.alnonia.module_member.R;

public final class FragmentRechargeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View cardMoreBank;

  @NonNull
  public final View cardMoreDigital;

  @NonNull
  public final View cardMoreOther;

  @NonNull
  public final EditText editAmount;

  @NonNull
  public final TextView editCoin;

  @NonNull
  public final LayoutTitleLeftBackBinding flTitle;

  @NonNull
  public final View llBank;

  @NonNull
  public final View llDigital;

  @NonNull
  public final View llHasData;

  @NonNull
  public final View llOther;

  @NonNull
  public final RecyclerView recyclerBank;

  @NonNull
  public final RecyclerView recyclerDigital;

  @NonNull
  public final RecyclerView recyclerOther;

  @NonNull
  public final RecyclerView recyclerQuickInput;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvMoreBank;

  @NonNull
  public final TextView tvMoreDigital;

  @NonNull
  public final TextView tvMoreOther;

  @NonNull
  public final TextView tvNoSelCoin;

  @NonNull
  public final TextView tvTitleOther;

  @NonNull
  public final View vBg1;

  public FragmentRechargeBinding(@NonNull LinearLayout rootView, @NonNull View cardMoreBank, @NonNull View cardMoreDigital, @NonNull View cardMoreOther, @NonNull EditText editAmount, @NonNull TextView editCoin, @NonNull LayoutTitleLeftBackBinding flTitle, @NonNull View llBank, @NonNull View llDigital, @NonNull View llHasData, @NonNull View llOther, @NonNull RecyclerView recyclerBank, @NonNull RecyclerView recyclerDigital, @NonNull RecyclerView recyclerOther, @NonNull RecyclerView recyclerQuickInput, @NonNull TextView tvLoading, @NonNull TextView tvMoreBank, @NonNull TextView tvMoreDigital, @NonNull TextView tvMoreOther, @NonNull TextView tvNoSelCoin, @NonNull TextView tvTitleOther, @NonNull View vBg1) {
    this.rootView = rootView;
    this.cardMoreBank = cardMoreBank;
    this.cardMoreDigital = cardMoreDigital;
    this.cardMoreOther = cardMoreOther;
    this.editAmount = editAmount;
    this.editCoin = editCoin;
    this.flTitle = flTitle;
    this.llBank = llBank;
    this.llDigital = llDigital;
    this.llHasData = llHasData;
    this.llOther = llOther;
    this.recyclerBank = recyclerBank;
    this.recyclerDigital = recyclerDigital;
    this.recyclerOther = recyclerOther;
    this.recyclerQuickInput = recyclerQuickInput;
    this.tvLoading = tvLoading;
    this.tvMoreBank = tvMoreBank;
    this.tvMoreDigital = tvMoreDigital;
    this.tvMoreOther = tvMoreOther;
    this.tvNoSelCoin = tvNoSelCoin;
    this.tvTitleOther = tvTitleOther;
    this.vBg1 = vBg1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_more_bank;
      View cardMoreBank = ViewBindings.findChildViewById(rootView, id);
      if (cardMoreBank == null) {
        break missingId;
      }

      id = R.id.card_more_digital;
      View cardMoreDigital = ViewBindings.findChildViewById(rootView, id);
      if (cardMoreDigital == null) {
        break missingId;
      }

      id = R.id.card_more_other;
      View cardMoreOther = ViewBindings.findChildViewById(rootView, id);
      if (cardMoreOther == null) {
        break missingId;
      }

      id = R.id.edit_amount;
      EditText editAmount = ViewBindings.findChildViewById(rootView, id);
      if (editAmount == null) {
        break missingId;
      }

      id = R.id.edit_coin;
      TextView editCoin = ViewBindings.findChildViewById(rootView, id);
      if (editCoin == null) {
        break missingId;
      }

      id = R.id.fl_title;
      View flTitleView = ViewBindings.findChildViewById(rootView, id);
      if (flTitleView == null) {
        break missingId;
      }
      LayoutTitleLeftBackBinding flTitle = LayoutTitleLeftBackBinding.bind(flTitleView);

      id = R.id.ll_bank;
      View llBank = ViewBindings.findChildViewById(rootView, id);
      if (llBank == null) {
        break missingId;
      }

      id = R.id.ll_digital;
      View llDigital = ViewBindings.findChildViewById(rootView, id);
      if (llDigital == null) {
        break missingId;
      }

      id = R.id.ll_has_data;
      View llHasData = ViewBindings.findChildViewById(rootView, id);
      if (llHasData == null) {
        break missingId;
      }

      id = R.id.ll_other;
      View llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.recycler_bank;
      RecyclerView recyclerBank = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBank == null) {
        break missingId;
      }

      id = R.id.recycler_digital;
      RecyclerView recyclerDigital = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDigital == null) {
        break missingId;
      }

      id = R.id.recycler_other;
      RecyclerView recyclerOther = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOther == null) {
        break missingId;
      }

      id = R.id.recycler_quick_input;
      RecyclerView recyclerQuickInput = ViewBindings.findChildViewById(rootView, id);
      if (recyclerQuickInput == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_more_bank;
      TextView tvMoreBank = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreBank == null) {
        break missingId;
      }

      id = R.id.tv_more_digital;
      TextView tvMoreDigital = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDigital == null) {
        break missingId;
      }

      id = R.id.tv_more_other;
      TextView tvMoreOther = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreOther == null) {
        break missingId;
      }

      id = R.id.tv_no_sel_coin;
      TextView tvNoSelCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSelCoin == null) {
        break missingId;
      }

      id = R.id.tv_title_other;
      TextView tvTitleOther = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOther == null) {
        break missingId;
      }

      id = R.id.v_bg1;
      View vBg1 = ViewBindings.findChildViewById(rootView, id);
      if (vBg1 == null) {
        break missingId;
      }

      return new FragmentRechargeBinding((LinearLayout) rootView, cardMoreBank, cardMoreDigital, cardMoreOther, editAmount, editCoin, flTitle, llBank, llDigital, llHasData, llOther, recyclerBank, recyclerDigital, recyclerOther, recyclerQuickInput, tvLoading, tvMoreBank, tvMoreDigital, tvMoreOther, tvNoSelCoin, tvTitleOther, vBg1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
