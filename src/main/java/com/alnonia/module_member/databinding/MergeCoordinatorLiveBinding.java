package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.alnonia.module_member.R;

public final class MergeCoordinatorLiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View coordinatorSportHead;

  @NonNull
  public final AppBarLayout coordinatorUserAppBar;

  @NonNull
  public final View coordinatorUserToolbar;

  public MergeCoordinatorLiveBinding(@NonNull LinearLayout rootView, @NonNull View coordinatorSportHead, @NonNull AppBarLayout coordinatorUserAppBar, @NonNull View coordinatorUserToolbar) {
    this.rootView = rootView;
    this.coordinatorSportHead = coordinatorSportHead;
    this.coordinatorUserAppBar = coordinatorUserAppBar;
    this.coordinatorUserToolbar = coordinatorUserToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeCoordinatorLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeCoordinatorLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.merge_coordinator_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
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

      return new MergeCoordinatorLiveBinding((LinearLayout) rootView, coordinatorSportHead, coordinatorUserAppBar, coordinatorUserToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
