package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class FragmentLotteryRuleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View ivBack;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView recyclerExplain;

  @NonNull
  public final RecyclerView recyclerFrequency;

  @NonNull
  public final RecyclerView recyclerType;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvLoading;

  public FragmentLotteryRuleBinding(@NonNull LinearLayout rootView, @NonNull View ivBack, @NonNull NestedScrollView nsv, @NonNull RecyclerView recyclerExplain, @NonNull RecyclerView recyclerFrequency, @NonNull RecyclerView recyclerType, @NonNull TextView tvIntroduction, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.nsv = nsv;
    this.recyclerExplain = recyclerExplain;
    this.recyclerFrequency = recyclerFrequency;
    this.recyclerType = recyclerType;
    this.tvIntroduction = tvIntroduction;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLotteryRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLotteryRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lottery_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLotteryRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.recycler_explain;
      RecyclerView recyclerExplain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerExplain == null) {
        break missingId;
      }

      id = R.id.recycler_frequency;
      RecyclerView recyclerFrequency = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFrequency == null) {
        break missingId;
      }

      id = R.id.recycler_type;
      RecyclerView recyclerType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerType == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new FragmentLotteryRuleBinding((LinearLayout) rootView, ivBack, nsv, recyclerExplain, recyclerFrequency, recyclerType, tvIntroduction, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
