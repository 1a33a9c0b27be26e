package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class ItemPayAway2024LocalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View flSelBg;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvExt;

  @NonNull
  public final TextView tvName;

  public ItemPayAway2024LocalBinding(@NonNull LinearLayout rootView, @NonNull View flSelBg, @NonNull ImageView ivCoin, @NonNull TextView tvExt, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flSelBg = flSelBg;
    this.ivCoin = ivCoin;
    this.tvExt = tvExt;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayAway2024LocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayAway2024LocalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pay_away2024_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayAway2024LocalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_sel_bg;
      View flSelBg = ViewBindings.findChildViewById(rootView, id);
      if (flSelBg == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_ext;
      TextView tvExt = ViewBindings.findChildViewById(rootView, id);
      if (tvExt == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPayAway2024LocalBinding((LinearLayout) rootView, flSelBg, ivCoin, tvExt, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
