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
import com.youth.banner.Banner;
import com.alnonia.module_member.R;

public final class LayoutZdrBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView tvHK;

  @NonNull
  public final TextView tvUtils;

  @NonNull
  public final TextView tvNM;

  public LayoutZdrBinding(@NonNull LinearLayout rootView, @NonNull Banner banner, @NonNull TextView tvHK, @NonNull TextView tvUtils, @NonNull TextView tvNM) {
    this.rootView = rootView;
    this.banner = banner;
    this.tvHK = tvHK;
    this.tvUtils = tvUtils;
    this.tvNM = tvNM;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZdrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZdrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_zdr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZdrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.tv_HK;
      TextView tvHK = ViewBindings.findChildViewById(rootView, id);
      if (tvHK == null) {
        break missingId;
      }

      id = R.id.tv_utils;
      TextView tvUtils = ViewBindings.findChildViewById(rootView, id);
      if (tvUtils == null) {
        break missingId;
      }

      id = R.id.tv_NM;
      TextView tvNM = ViewBindings.findChildViewById(rootView, id);
      if (tvNM == null) {
        break missingId;
      }

      return new LayoutZdrBinding((LinearLayout) rootView, banner, tvHK, tvUtils, tvNM);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
