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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;

public final class FragmentQuestionableOrderBinding implements ViewBinding {
  @NonNull
  public final StateLayout rootView;

  @NonNull
  public final TextView allTypeView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout ll18;

  @NonNull
  public final TextView orderTypeView;

  @NonNull
  public final RecyclerView receiveView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public FragmentQuestionableOrderBinding(@NonNull StateLayout rootView, @NonNull TextView allTypeView, @NonNull View line, @NonNull LinearLayout ll18, @NonNull TextView orderTypeView, @NonNull RecyclerView receiveView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.allTypeView = allTypeView;
    this.line = line;
    this.ll18 = ll18;
    this.orderTypeView = orderTypeView;
    this.receiveView = receiveView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionableOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionableOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_questionable_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionableOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.all_type_view;
      TextView allTypeView = ViewBindings.findChildViewById(rootView, id);
      if (allTypeView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll18;
      LinearLayout ll18 = ViewBindings.findChildViewById(rootView, id);
      if (ll18 == null) {
        break missingId;
      }

      id = R.id.order_type_view;
      TextView orderTypeView = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeView == null) {
        break missingId;
      }

      id = R.id.receive_view;
      RecyclerView receiveView = ViewBindings.findChildViewById(rootView, id);
      if (receiveView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentQuestionableOrderBinding((StateLayout) rootView, allTypeView, line, ll18, orderTypeView, receiveView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
