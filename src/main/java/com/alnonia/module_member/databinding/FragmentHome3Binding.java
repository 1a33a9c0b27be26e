package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class FragmentHome3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTopTab;

  @NonNull
  public final TextView tvTopFirst;

  @NonNull
  public final TextView tvTopSport;

  @NonNull
  public final TextView tvTopTuiDan;

  @NonNull
  public final TextView tvTopXinShui;

  @NonNull
  public final FrameLayout flHomeChild;

  public FragmentHome3Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTopTab, @NonNull TextView tvTopFirst, @NonNull TextView tvTopSport, @NonNull TextView tvTopTuiDan, @NonNull TextView tvTopXinShui, @NonNull FrameLayout flHomeChild) {
    this.rootView = rootView;
    this.llTopTab = llTopTab;
    this.tvTopFirst = tvTopFirst;
    this.tvTopSport = tvTopSport;
    this.tvTopTuiDan = tvTopTuiDan;
    this.tvTopXinShui = tvTopXinShui;
    this.flHomeChild = flHomeChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_top_tab;
      LinearLayout llTopTab = ViewBindings.findChildViewById(rootView, id);
      if (llTopTab == null) {
        break missingId;
      }

      id = R.id.tv_top_first;
      TextView tvTopFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTopFirst == null) {
        break missingId;
      }

      id = R.id.tv_top_sport;
      TextView tvTopSport = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSport == null) {
        break missingId;
      }

      id = R.id.tv_top_tui_dan;
      TextView tvTopTuiDan = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTuiDan == null) {
        break missingId;
      }

      id = R.id.tv_top_xin_shui;
      TextView tvTopXinShui = ViewBindings.findChildViewById(rootView, id);
      if (tvTopXinShui == null) {
        break missingId;
      }

      id = R.id.fl_home_child;
      FrameLayout flHomeChild = ViewBindings.findChildViewById(rootView, id);
      if (flHomeChild == null) {
        break missingId;
      }

      return new FragmentHome3Binding((LinearLayout) rootView, llTopTab, tvTopFirst, tvTopSport, tvTopTuiDan, tvTopXinShui, flHomeChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
