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

public final class ItemNumVnParent3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View ivMore;

  @NonNull
  public final RecyclerView recyclerNumbers;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View vClick;

  public ItemNumVnParent3Binding(@NonNull LinearLayout rootView, @NonNull View ivMore, @NonNull RecyclerView recyclerNumbers, @NonNull TextView tvType, @NonNull View vClick) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.recyclerNumbers = recyclerNumbers;
    this.tvType = tvType;
    this.vClick = vClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNumVnParent3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNumVnParent3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_num_vn_parent3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumVnParent3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_more;
      View ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.recycler_numbers;
      RecyclerView recyclerNumbers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNumbers == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v_click;
      View vClick = ViewBindings.findChildViewById(rootView, id);
      if (vClick == null) {
        break missingId;
      }

      return new ItemNumVnParent3Binding((LinearLayout) rootView, ivMore, recyclerNumbers, tvType, vClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
