package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.alnonia.module_member.R;

public final class MergeCoordinatorLiveBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View coordinatorSportHead;

  @NonNull
  public final AppBarLayout coordinatorUserAppBar;

  @NonNull
  public final View coordinatorUserToolbar;

  public MergeCoordinatorLiveBinding(@NonNull View rootView, @NonNull View coordinatorSportHead, @NonNull AppBarLayout coordinatorUserAppBar, @NonNull View coordinatorUserToolbar) {
    this.rootView = rootView;
    this.coordinatorSportHead = coordinatorSportHead;
    this.coordinatorUserAppBar = coordinatorUserAppBar;
    this.coordinatorUserToolbar = coordinatorUserToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeCoordinatorLiveBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_coordinator_live, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeCoordinatorLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coordinator_sport_head;
      View coordinatorSportHead = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorSportHead == null) {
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

      return new MergeCoordinatorLiveBinding((View) rootView, coordinatorSportHead, coordinatorUserAppBar, coordinatorUserToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
