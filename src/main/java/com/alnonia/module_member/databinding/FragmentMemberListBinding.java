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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;

public final class FragmentMemberListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clNoData;

  @NonNull
  public final LayoutFlTitleBinding flTitle;

  @NonNull
  public final RecyclerView recyclerMemberList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAllMember;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvVip1Member;

  @NonNull
  public final TextView tvVip2Member;

  public FragmentMemberListBinding(@NonNull LinearLayout rootView, @NonNull View clNoData, @NonNull LayoutFlTitleBinding flTitle, @NonNull RecyclerView recyclerMemberList, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvAllMember, @NonNull TextView tvLoading, @NonNull TextView tvVip1Member, @NonNull TextView tvVip2Member) {
    this.rootView = rootView;
    this.clNoData = clNoData;
    this.flTitle = flTitle;
    this.recyclerMemberList = recyclerMemberList;
    this.refreshLayout = refreshLayout;
    this.tvAllMember = tvAllMember;
    this.tvLoading = tvLoading;
    this.tvVip1Member = tvVip1Member;
    this.tvVip2Member = tvVip2Member;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_no_data;
      View clNoData = ViewBindings.findChildViewById(rootView, id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.fl_title;
      View flTitleView = ViewBindings.findChildViewById(rootView, id);
      if (flTitleView == null) {
        break missingId;
      }
      LayoutFlTitleBinding flTitle = LayoutFlTitleBinding.bind(flTitleView);

      id = R.id.recycler_member_list;
      RecyclerView recyclerMemberList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMemberList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_all_member;
      TextView tvAllMember = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMember == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_vip1_member;
      TextView tvVip1Member = ViewBindings.findChildViewById(rootView, id);
      if (tvVip1Member == null) {
        break missingId;
      }

      id = R.id.tv_vip2_member;
      TextView tvVip2Member = ViewBindings.findChildViewById(rootView, id);
      if (tvVip2Member == null) {
        break missingId;
      }

      return new FragmentMemberListBinding((LinearLayout) rootView, clNoData, flTitle, recyclerMemberList, refreshLayout, tvAllMember, tvLoading, tvVip1Member, tvVip2Member);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
