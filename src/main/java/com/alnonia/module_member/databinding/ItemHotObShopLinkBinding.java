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
import com.alnonia.module_member.widget.NumberEditView;

public final class ItemHotObShopLinkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLinkName;

  @NonNull
  public final TextView tvBetCount;

  @NonNull
  public final TextView tvOdds;

  @NonNull
  public final TextView tvMaxWin;

  @NonNull
  public final TextView tvRangeAmount;

  @NonNull
  public final NumberEditView numberEdit;

  public ItemHotObShopLinkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLinkName, @NonNull TextView tvBetCount, @NonNull TextView tvOdds, @NonNull TextView tvMaxWin, @NonNull TextView tvRangeAmount, @NonNull NumberEditView numberEdit) {
    this.rootView = rootView;
    this.tvLinkName = tvLinkName;
    this.tvBetCount = tvBetCount;
    this.tvOdds = tvOdds;
    this.tvMaxWin = tvMaxWin;
    this.tvRangeAmount = tvRangeAmount;
    this.numberEdit = numberEdit;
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
      id = R.id.tv_link_name;
      TextView tvLinkName = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkName == null) {
        break missingId;
      }
      id = R.id.tv_bet_count;
      TextView tvBetCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBetCount == null) {
        break missingId;
      }
      id = R.id.tv_odds;
      TextView tvOdds = ViewBindings.findChildViewById(rootView, id);
      if (tvOdds == null) {
        break missingId;
      }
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
      id = R.id.number_edit;
      NumberEditView numberEdit = ViewBindings.findChildViewById(rootView, id);
      if (numberEdit == null) {
        break missingId;
      }

      return new ItemHotObShopLinkBinding((LinearLayout) rootView, tvLinkName, tvBetCount, tvOdds, tvMaxWin, tvRangeAmount, numberEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
