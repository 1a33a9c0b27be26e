package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.skydoves.androidveil.VeilRecyclerFrameView;
import com.alnonia.module_member.R;

public final class FragmentObDetailBetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clLoading;

  @NonNull
  public final ImageView ivExpandAll;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final View nsvLoading;

  @NonNull
  public final View nsvTab;

  @NonNull
  public final VeilRecyclerFrameView recyclerLoading;

  @NonNull
  public final RecyclerView recyclerPlayList;

  @NonNull
  public final RecyclerView recyclerTab;

  @NonNull
  public final TextView tvLoading;

  public FragmentObDetailBetBinding(@NonNull LinearLayout rootView, @NonNull View clLoading, @NonNull ImageView ivExpandAll, @NonNull ImageView ivNoData, @NonNull View nsvLoading, @NonNull View nsvTab, @NonNull VeilRecyclerFrameView recyclerLoading, @NonNull RecyclerView recyclerPlayList, @NonNull RecyclerView recyclerTab, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.ivExpandAll = ivExpandAll;
    this.ivNoData = ivNoData;
    this.nsvLoading = nsvLoading;
    this.nsvTab = nsvTab;
    this.recyclerLoading = recyclerLoading;
    this.recyclerPlayList = recyclerPlayList;
    this.recyclerTab = recyclerTab;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObDetailBetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObDetailBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ob_detail_bet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObDetailBetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_loading;
      View clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.iv_expand_all;
      ImageView ivExpandAll = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandAll == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.nsv_loading;
      View nsvLoading = ViewBindings.findChildViewById(rootView, id);
      if (nsvLoading == null) {
        break missingId;
      }

      id = R.id.nsv_tab;
      View nsvTab = ViewBindings.findChildViewById(rootView, id);
      if (nsvTab == null) {
        break missingId;
      }

      id = R.id.recycler_loading;
      VeilRecyclerFrameView recyclerLoading = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLoading == null) {
        break missingId;
      }

      id = R.id.recycler_play_list;
      RecyclerView recyclerPlayList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPlayList == null) {
        break missingId;
      }

      id = R.id.recycler_tab;
      RecyclerView recyclerTab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTab == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new FragmentObDetailBetBinding((LinearLayout) rootView, clLoading, ivExpandAll, ivNoData, nsvLoading, nsvTab, recyclerLoading, recyclerPlayList, recyclerTab, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
