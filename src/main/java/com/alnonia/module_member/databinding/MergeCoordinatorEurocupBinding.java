package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.alnonia.module_member.R;

public final class MergeCoordinatorEurocupBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View coordinatorTab;

  @NonNull
  public final AppBarLayout coordinatorUserAppBar;

  @NonNull
  public final View coordinatorUserToolbar;

  @NonNull
  public final FrameLayout flHeadParent;

  @NonNull
  public final FrameLayout flVideoParent;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTab4;

  public MergeCoordinatorEurocupBinding(@NonNull View rootView, @NonNull View coordinatorTab, @NonNull AppBarLayout coordinatorUserAppBar, @NonNull View coordinatorUserToolbar, @NonNull FrameLayout flHeadParent, @NonNull FrameLayout flVideoParent, @NonNull TextView tvTab2, @NonNull TextView tvTab4) {
    this.rootView = rootView;
    this.coordinatorTab = coordinatorTab;
    this.coordinatorUserAppBar = coordinatorUserAppBar;
    this.coordinatorUserToolbar = coordinatorUserToolbar;
    this.flHeadParent = flHeadParent;
    this.flVideoParent = flVideoParent;
    this.tvTab2 = tvTab2;
    this.tvTab4 = tvTab4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeCoordinatorEurocupBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_coordinator_eurocup, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeCoordinatorEurocupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coordinator_tab;
      View coordinatorTab = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorTab == null) {
        break missingId;
      }

      id = R.id.coordinator_user_app_bar;
      AppBarLayout coordinatorUserAppBar = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorUserAppBar == null) {
        break missingId;
      }

      id = R.id.coordinator_user_toolbar;
      View coordinatorUserToolbar = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorUserToolbar == null) {
        break missingId;
      }

      id = R.id.fl_head_parent;
      FrameLayout flHeadParent = ViewBindings.findChildViewById(rootView, id);
      if (flHeadParent == null) {
        break missingId;
      }

      id = R.id.fl_video_parent;
      FrameLayout flVideoParent = ViewBindings.findChildViewById(rootView, id);
      if (flVideoParent == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tv_tab4;
      TextView tvTab4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab4 == null) {
        break missingId;
      }

      return new MergeCoordinatorEurocupBinding((View) rootView, coordinatorTab, coordinatorUserAppBar, coordinatorUserToolbar, flHeadParent, flVideoParent, tvTab2, tvTab4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
