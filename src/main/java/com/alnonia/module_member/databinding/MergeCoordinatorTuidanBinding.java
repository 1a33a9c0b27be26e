package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alnonia.module_member.R;

public final class MergeCoordinatorTuidanBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public MergeCoordinatorTuidanBinding(@NonNull View rootView) {
    this.rootView = rootView;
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
    return new MergeCoordinatorTuidanBinding((View) rootView);
  }
}
