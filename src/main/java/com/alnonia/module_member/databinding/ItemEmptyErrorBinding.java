package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class ItemEmptyErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemEmptyErrorTv;

  public ItemEmptyErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView itemEmptyErrorTv) {
    this.rootView = rootView;
    this.itemEmptyErrorTv = itemEmptyErrorTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_empty_error_tv;
      TextView itemEmptyErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (itemEmptyErrorTv == null) {
        break missingId;
      }

      return new ItemEmptyErrorBinding((LinearLayout) rootView, itemEmptyErrorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
