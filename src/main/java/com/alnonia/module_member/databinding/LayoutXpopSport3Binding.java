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

public final class LayoutXpopSport3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSportNewBie;

  @NonNull
  public final TextView tvSortByLeague;

  @NonNull
  public final TextView tvSortByTime;

  @NonNull
  public final TextView tvYearMoneyColor;

  public LayoutXpopSport3Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivSportNewBie, @NonNull TextView tvSortByLeague, @NonNull TextView tvSortByTime, @NonNull TextView tvYearMoneyColor) {
    this.rootView = rootView;
    this.ivSportNewBie = ivSportNewBie;
    this.tvSortByLeague = tvSortByLeague;
    this.tvSortByTime = tvSortByTime;
    this.tvYearMoneyColor = tvYearMoneyColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXpopSport3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXpopSport3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_xpop_sport3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXpopSport3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_sport_new_bie;
      ImageView ivSportNewBie = ViewBindings.findChildViewById(rootView, id);
      if (ivSportNewBie == null) {
        break missingId;
      }

      id = R.id.tv_sort_by_league;
      TextView tvSortByLeague = ViewBindings.findChildViewById(rootView, id);
      if (tvSortByLeague == null) {
        break missingId;
      }

      id = R.id.tv_sort_by_time;
      TextView tvSortByTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSortByTime == null) {
        break missingId;
      }

      id = R.id.tv_year_money_color;
      TextView tvYearMoneyColor = ViewBindings.findChildViewById(rootView, id);
      if (tvYearMoneyColor == null) {
        break missingId;
      }

      return new LayoutXpopSport3Binding((LinearLayout) rootView, ivSportNewBie, tvSortByLeague, tvSortByTime, tvYearMoneyColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
