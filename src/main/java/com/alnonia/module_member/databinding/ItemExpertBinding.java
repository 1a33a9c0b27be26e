package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class ItemExpertBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View group;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHuangguan;

  @NonNull
  public final View layout;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvDashangRenshu;

  @NonNull
  public final TextView tvFoucs;

  @NonNull
  public final TextView tvGendanrenshu;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLianzhong;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPaiming;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvShenglv;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvYingli;

  @NonNull
  public final View view1;

  @NonNull
  public final View viewReward;

  public ItemExpertBinding(@NonNull LinearLayout rootView, @NonNull View group, @NonNull ImageView ivHead, @NonNull ImageView ivHuangguan, @NonNull View layout, @NonNull TextView tvClassName, @NonNull TextView tvDashangRenshu, @NonNull TextView tvFoucs, @NonNull TextView tvGendanrenshu, @NonNull TextView tvHint, @NonNull TextView tvLianzhong, @NonNull TextView tvName, @NonNull TextView tvPaiming, @NonNull TextView tvPlan, @NonNull TextView tvPlanName, @NonNull TextView tvShenglv, @NonNull TextView tvTime, @NonNull TextView tvType, @NonNull TextView tvYingli, @NonNull View view1, @NonNull View viewReward) {
    this.rootView = rootView;
    this.group = group;
    this.ivHead = ivHead;
    this.ivHuangguan = ivHuangguan;
    this.layout = layout;
    this.tvClassName = tvClassName;
    this.tvDashangRenshu = tvDashangRenshu;
    this.tvFoucs = tvFoucs;
    this.tvGendanrenshu = tvGendanrenshu;
    this.tvHint = tvHint;
    this.tvLianzhong = tvLianzhong;
    this.tvName = tvName;
    this.tvPaiming = tvPaiming;
    this.tvPlan = tvPlan;
    this.tvPlanName = tvPlanName;
    this.tvShenglv = tvShenglv;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvYingli = tvYingli;
    this.view1 = view1;
    this.viewReward = viewReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group;
      View group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_huangguan;
      ImageView ivHuangguan = ViewBindings.findChildViewById(rootView, id);
      if (ivHuangguan == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_dashang_renshu;
      TextView tvDashangRenshu = ViewBindings.findChildViewById(rootView, id);
      if (tvDashangRenshu == null) {
        break missingId;
      }

      id = R.id.tv_foucs;
      TextView tvFoucs = ViewBindings.findChildViewById(rootView, id);
      if (tvFoucs == null) {
        break missingId;
      }

      id = R.id.tv_gendanrenshu;
      TextView tvGendanrenshu = ViewBindings.findChildViewById(rootView, id);
      if (tvGendanrenshu == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_lianzhong;
      TextView tvLianzhong = ViewBindings.findChildViewById(rootView, id);
      if (tvLianzhong == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_paiming;
      TextView tvPaiming = ViewBindings.findChildViewById(rootView, id);
      if (tvPaiming == null) {
        break missingId;
      }

      id = R.id.tv_plan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_shenglv;
      TextView tvShenglv = ViewBindings.findChildViewById(rootView, id);
      if (tvShenglv == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_yingli;
      TextView tvYingli = ViewBindings.findChildViewById(rootView, id);
      if (tvYingli == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_reward;
      View viewReward = ViewBindings.findChildViewById(rootView, id);
      if (viewReward == null) {
        break missingId;
      }

      return new ItemExpertBinding((LinearLayout) rootView, group, ivHead, ivHuangguan, layout, tvClassName, tvDashangRenshu, tvFoucs, tvGendanrenshu, tvHint, tvLianzhong, tvName, tvPaiming, tvPlan, tvPlanName, tvShenglv, tvTime, tvType, tvYingli, view1, viewReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
