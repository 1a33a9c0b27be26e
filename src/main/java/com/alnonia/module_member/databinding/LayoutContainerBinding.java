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

public final class LayoutContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvType6;

  @NonNull
  public final TextView tvType4;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvType3;

  @NonNull
  public final TextView tvType8;

  @NonNull
  public final TextView tvType7;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType5;

  public LayoutContainerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvType6, @NonNull TextView tvType4, @NonNull TextView tvType2, @NonNull TextView tvType3, @NonNull TextView tvType8, @NonNull TextView tvType7, @NonNull TextView tvType1, @NonNull TextView tvType5) {
    this.rootView = rootView;
    this.tvType6 = tvType6;
    this.tvType4 = tvType4;
    this.tvType2 = tvType2;
    this.tvType3 = tvType3;
    this.tvType8 = tvType8;
    this.tvType7 = tvType7;
    this.tvType1 = tvType1;
    this.tvType5 = tvType5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_type6;
      TextView tvType6 = ViewBindings.findChildViewById(rootView, id);
      if (tvType6 == null) {
        break missingId;
      }

      id = R.id.tv_type4;
      TextView tvType4 = ViewBindings.findChildViewById(rootView, id);
      if (tvType4 == null) {
        break missingId;
      }

      id = R.id.tv_type2;
      TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tv_type3;
      TextView tvType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvType3 == null) {
        break missingId;
      }

      id = R.id.tv_type8;
      TextView tvType8 = ViewBindings.findChildViewById(rootView, id);
      if (tvType8 == null) {
        break missingId;
      }

      id = R.id.tv_type7;
      TextView tvType7 = ViewBindings.findChildViewById(rootView, id);
      if (tvType7 == null) {
        break missingId;
      }

      id = R.id.tv_type1;
      TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tv_type5;
      TextView tvType5 = ViewBindings.findChildViewById(rootView, id);
      if (tvType5 == null) {
        break missingId;
      }

      return new LayoutContainerBinding((LinearLayout) rootView, tvType6, tvType4, tvType2, tvType3, tvType8, tvType7, tvType1, tvType5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
