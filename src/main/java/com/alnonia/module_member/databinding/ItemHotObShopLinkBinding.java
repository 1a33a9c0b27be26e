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

public final class ItemHotObShopLinkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMaxWin;

  @NonNull
  public final TextView tvRangeAmount;

  public ItemHotObShopLinkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMaxWin, @NonNull TextView tvRangeAmount) {
    this.rootView = rootView;
    this.tvMaxWin = tvMaxWin;
    this.tvRangeAmount = tvRangeAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotObShopLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotObShopLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_ob_shop_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotObShopLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_max_win;
      TextView tvMaxWin = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxWin == null) {
        break missingId;
      }

      id = R.id.tv_range_amount;
      TextView tvRangeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeAmount == null) {
        break missingId;
      }

      return new ItemHotObShopLinkBinding((LinearLayout) rootView, tvMaxWin, tvRangeAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
