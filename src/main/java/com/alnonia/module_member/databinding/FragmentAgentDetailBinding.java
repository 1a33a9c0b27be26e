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
import lib3.common.databinding.LayoutTitleLeftBackBinding;
import com.alnonia.module_member.R;

public final class FragmentAgentDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView agentName;

  @NonNull
  public final LayoutTitleLeftBackBinding flTitle;

  @NonNull
  public final RecyclerView rcylvAgentDetailList;

  public FragmentAgentDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView agentName, @NonNull LayoutTitleLeftBackBinding flTitle, @NonNull RecyclerView rcylvAgentDetailList) {
    this.rootView = rootView;
    this.agentName = agentName;
    this.flTitle = flTitle;
    this.rcylvAgentDetailList = rcylvAgentDetailList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_agent_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agent_name;
      TextView agentName = ViewBindings.findChildViewById(rootView, id);
      if (agentName == null) {
        break missingId;
      }

      id = R.id.fl_title;
      View flTitleView = ViewBindings.findChildViewById(rootView, id);
      if (flTitleView == null) {
        break missingId;
      }
      LayoutTitleLeftBackBinding flTitle = LayoutTitleLeftBackBinding.bind(flTitleView);

      id = R.id.rcylv_agent_detail_list;
      RecyclerView rcylvAgentDetailList = ViewBindings.findChildViewById(rootView, id);
      if (rcylvAgentDetailList == null) {
        break missingId;
      }

      return new FragmentAgentDetailBinding((LinearLayout) rootView, agentName, flTitle, rcylvAgentDetailList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
