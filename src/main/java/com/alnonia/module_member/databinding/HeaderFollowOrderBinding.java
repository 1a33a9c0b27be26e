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

public final class HeaderFollowOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clFollowOrder;

  @NonNull
  public final RecyclerView recyclerFollow;

  @NonNull
  public final View tvFollowMore;

  public HeaderFollowOrderBinding(@NonNull LinearLayout rootView, @NonNull View clFollowOrder, @NonNull RecyclerView recyclerFollow, @NonNull View tvFollowMore) {
    this.rootView = rootView;
    this.clFollowOrder = clFollowOrder;
    this.recyclerFollow = recyclerFollow;
    this.tvFollowMore = tvFollowMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFollowOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFollowOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_follow_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFollowOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_follow_order;
      View clFollowOrder = ViewBindings.findChildViewById(rootView, id);
      if (clFollowOrder == null) {
        break missingId;
      }

      id = R.id.recycler_follow;
      RecyclerView recyclerFollow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_more;
      View tvFollowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowMore == null) {
        break missingId;
      }

      return new HeaderFollowOrderBinding((LinearLayout) rootView, clFollowOrder, recyclerFollow, tvFollowMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
