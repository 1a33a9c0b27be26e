package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;
import com.skydoves.androidveil.VeilRecyclerFrameView;

public final class ItemLiveReservelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final VeilRecyclerFrameView recyclerLoading;

  @NonNull
  public final View tvMore;

  public ItemLiveReservelBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler, @NonNull VeilRecyclerFrameView recyclerLoading, @NonNull View tvMore) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.recyclerLoading = recyclerLoading;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveReservelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveReservelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_reservel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveReservelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler_loading;
      VeilRecyclerFrameView recyclerLoading = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLoading == null) {
        break missingId;
      }

      id = R.id.tv_more;
      View tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new ItemLiveReservelBinding((LinearLayout) rootView, recycler, recyclerLoading, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
