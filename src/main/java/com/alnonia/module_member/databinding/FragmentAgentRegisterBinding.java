package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import lib3.common.databinding.LayoutTitleLeftBackBinding;
import com.alnonia.module_member.R;

public final class FragmentAgentRegisterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutTitleLeftBackBinding flTitle;

  @NonNull
  public final RecyclerView rcylvAgentRegisterList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentAgentRegisterBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleLeftBackBinding flTitle, @NonNull RecyclerView rcylvAgentRegisterList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.rcylvAgentRegisterList = rcylvAgentRegisterList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_agent_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_title;
      View flTitleView = ViewBindings.findChildViewById(rootView, id);
      if (flTitleView == null) {
        break missingId;
      }
      LayoutTitleLeftBackBinding flTitle = LayoutTitleLeftBackBinding.bind(flTitleView);

      id = R.id.rcylv_agent_register_list;
      RecyclerView rcylvAgentRegisterList = ViewBindings.findChildViewById(rootView, id);
      if (rcylvAgentRegisterList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentAgentRegisterBinding((LinearLayout) rootView, flTitle, rcylvAgentRegisterList, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
