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
import com.alnonia.module_member.R;

public final class LayoutBottomSheet2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView bottomSheetRecycler;

  @NonNull
  public final RecyclerView recyclerType;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final View tvSubmit;

  public LayoutBottomSheet2Binding(@NonNull LinearLayout rootView, @NonNull RecyclerView bottomSheetRecycler, @NonNull RecyclerView recyclerType, @NonNull TextView tvLoading, @NonNull View tvSubmit) {
    this.rootView = rootView;
    this.bottomSheetRecycler = bottomSheetRecycler;
    this.recyclerType = recyclerType;
    this.tvLoading = tvLoading;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheet2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheet2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheet2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_sheet_recycler;
      RecyclerView bottomSheetRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRecycler == null) {
        break missingId;
      }

      id = R.id.recycler_type;
      RecyclerView recyclerType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerType == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      View tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new LayoutBottomSheet2Binding((LinearLayout) rootView, bottomSheetRecycler, recyclerType, tvLoading, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
