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

public final class ItemHotObTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View llType;

  @NonNull
  public final TextView tvLeagueName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTrans11;

  @NonNull
  public final TextView tvTrans12;

  @NonNull
  public final TextView tvTrans13;

  public ItemHotObTitleBinding(@NonNull LinearLayout rootView, @NonNull View llType, @NonNull TextView tvLeagueName, @NonNull TextView tvNum, @NonNull TextView tvTrans11, @NonNull TextView tvTrans12, @NonNull TextView tvTrans13) {
    this.rootView = rootView;
    this.llType = llType;
    this.tvLeagueName = tvLeagueName;
    this.tvNum = tvNum;
    this.tvTrans11 = tvTrans11;
    this.tvTrans12 = tvTrans12;
    this.tvTrans13 = tvTrans13;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotObTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotObTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_ob_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotObTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_type;
      View llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tv_league_name;
      TextView tvLeagueName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_trans11;
      TextView tvTrans11 = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans11 == null) {
        break missingId;
      }

      id = R.id.tv_trans12;
      TextView tvTrans12 = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans12 == null) {
        break missingId;
      }

      id = R.id.tv_trans13;
      TextView tvTrans13 = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans13 == null) {
        break missingId;
      }

      return new ItemHotObTitleBinding((LinearLayout) rootView, llType, tvLeagueName, tvNum, tvTrans11, tvTrans12, tvTrans13);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
