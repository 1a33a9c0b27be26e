package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class MergeCoordinatorTuidanBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View coordinatorTuiDanHead;

  public MergeCoordinatorTuidanBinding(@NonNull View rootView, @NonNull View coordinatorTuiDanHead) {
    this.rootView = rootView;
    this.coordinatorTuiDanHead = coordinatorTuiDanHead;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeCoordinatorTuidanBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_coordinator_tuidan, parent);
    return bind(parent);
  }

  @NonNull
  public static MergeCoordinatorTuidanBinding bind(@NonNull View rootView) {
    int id = R.id.coordinator_tui_dan_head;
    View coordinatorTuiDanHead = ViewBindings.findChildViewById(rootView, id);
    if (coordinatorTuiDanHead == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new MergeCoordinatorTuidanBinding(rootView, coordinatorTuiDanHead);
  }
}
