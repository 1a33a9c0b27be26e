package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class FragmentXsHoldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvXg;

  @NonNull
  public final TextView tvAm;

  @NonNull
  public final FrameLayout flXsContent;

  public FragmentXsHoldBinding(@NonNull LinearLayout rootView, @NonNull TextView tvXg, @NonNull TextView tvAm, @NonNull FrameLayout flXsContent) {
    this.rootView = rootView;
    this.tvXg = tvXg;
    this.tvAm = tvAm;
    this.flXsContent = flXsContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXsHoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXsHoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_xs_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXsHoldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_xg;
      TextView tvXg = ViewBindings.findChildViewById(rootView, id);
      if (tvXg == null) {
        break missingId;
      }

      id = R.id.tv_am;
      TextView tvAm = ViewBindings.findChildViewById(rootView, id);
      if (tvAm == null) {
        break missingId;
      }

      id = R.id.fl_xs_content;
      FrameLayout flXsContent = ViewBindings.findChildViewById(rootView, id);
      if (flXsContent == null) {
        break missingId;
      }

      return new FragmentXsHoldBinding((LinearLayout) rootView, tvXg, tvAm, flXsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
