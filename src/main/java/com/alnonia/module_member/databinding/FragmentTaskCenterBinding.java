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
import com.alnonia.module_member.widget.MarqueeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;

public final class FragmentTaskCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSign;

  @NonNull
  public final View flTitle;

  @NonNull
  public final View ivBack;

  @NonNull
  public final LinearLayout llMarquee;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final RecyclerView recyclerTab;

  @NonNull
  public final RecyclerView recyclerTask;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvGoSign;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final View tvMoreRecord;

  @NonNull
  public final TextView tvSignDay;

  @NonNull
  public final LayoutWeiHuBinding vLayoutWeiHu;

  public FragmentTaskCenterBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clSign, @NonNull View flTitle, @NonNull View ivBack, @NonNull LinearLayout llMarquee, @NonNull MarqueeView marqueeView, @NonNull RecyclerView recyclerTab, @NonNull RecyclerView recyclerTask, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvCoinNum, @NonNull TextView tvGoSign, @NonNull TextView tvLoading, @NonNull View tvMoreRecord, @NonNull TextView tvSignDay, @NonNull LayoutWeiHuBinding vLayoutWeiHu) {
    this.rootView = rootView;
    this.clSign = clSign;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.llMarquee = llMarquee;
    this.marqueeView = marqueeView;
    this.recyclerTab = recyclerTab;
    this.recyclerTask = recyclerTask;
    this.refreshLayout = refreshLayout;
    this.tvCoinNum = tvCoinNum;
    this.tvGoSign = tvGoSign;
    this.tvLoading = tvLoading;
    this.tvMoreRecord = tvMoreRecord;
    this.tvSignDay = tvSignDay;
    this.vLayoutWeiHu = vLayoutWeiHu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_sign;
      ConstraintLayout clSign = ViewBindings.findChildViewById(rootView, id);
      if (clSign == null) {
        break missingId;
      }

      id = R.id.fl_title;
      View flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_marquee;
      LinearLayout llMarquee = ViewBindings.findChildViewById(rootView, id);
      if (llMarquee == null) {
        break missingId;
      }

      id = R.id.marquee_view;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.recycler_tab;
      RecyclerView recyclerTab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTab == null) {
        break missingId;
      }

      id = R.id.recycler_task;
      RecyclerView recyclerTask = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTask == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_go_sign;
      TextView tvGoSign = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSign == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_more_record;
      View tvMoreRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreRecord == null) {
        break missingId;
      }

      id = R.id.tv_sign_day;
      TextView tvSignDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDay == null) {
        break missingId;
      }

      id = R.id.v_layout_wei_hu;
      View vLayoutWeiHuView = ViewBindings.findChildViewById(rootView, id);
      if (vLayoutWeiHuView == null) {
        break missingId;
      }
      LayoutWeiHuBinding vLayoutWeiHu = LayoutWeiHuBinding.bind(vLayoutWeiHuView);

      return new FragmentTaskCenterBinding((LinearLayout) rootView, clSign, flTitle, ivBack, llMarquee, marqueeView, recyclerTab, recyclerTask, refreshLayout, tvCoinNum, tvGoSign, tvLoading, tvMoreRecord, tvSignDay, vLayoutWeiHu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
