package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class MergeCoordinatorInplayBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View coordinatorSportHead;

  public MergeCoordinatorInplayBinding(@NonNull View rootView, @NonNull View coordinatorSportHead) {
    this.rootView = rootView;
    this.coordinatorSportHead = coordinatorSportHead;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeCoordinatorInplayBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_coordinator_inplay, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeCoordinatorInplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coordinator_sport_head;
      View coordinatorSportHead = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorSportHead == null) {
        break missingId;
      }

      return new MergeCoordinatorInplayBinding((View) rootView, coordinatorSportHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
