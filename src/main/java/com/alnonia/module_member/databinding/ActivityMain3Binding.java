package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;
import com.alnonia.module_member.widget.TabLottieView;

public final class ActivityMain3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RecyclerView floatRecycler;

  @NonNull
  public final FrameLayout moreMenuLayout;

  @NonNull
  public final RecyclerView rvMoreMenu;

  @NonNull
  public final TextView tvLineMs;

  @NonNull
  public final FrameLayout sportCarParent;

  @NonNull
  public final View tabIndicator;

  @NonNull
  public final View moreRedPoint;

  @NonNull
  public final TabLottieView tvTab1;

  @NonNull
  public final TabLottieView tvTab2;

  @NonNull
  public final TabLottieView tvTab3;

  @NonNull
  public final TabLottieView tvTab4;

  @NonNull
  public final TabLottieView tvTab5;

  public ActivityMain3Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent, @NonNull RecyclerView floatRecycler, @NonNull FrameLayout moreMenuLayout, @NonNull RecyclerView rvMoreMenu, @NonNull TextView tvLineMs, @NonNull FrameLayout sportCarParent, @NonNull View tabIndicator, @NonNull View moreRedPoint, @NonNull TabLottieView tvTab1, @NonNull TabLottieView tvTab2, @NonNull TabLottieView tvTab3, @NonNull TabLottieView tvTab4, @NonNull TabLottieView tvTab5) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.floatRecycler = floatRecycler;
    this.moreMenuLayout = moreMenuLayout;
    this.rvMoreMenu = rvMoreMenu;
    this.tvLineMs = tvLineMs;
    this.sportCarParent = sportCarParent;
    this.tabIndicator = tabIndicator;
    this.moreRedPoint = moreRedPoint;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTab4 = tvTab4;
    this.tvTab5 = tvTab5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.float_recycler;
      RecyclerView floatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (floatRecycler == null) {
        break missingId;
      }

      id = R.id.more_menu_layout;
      FrameLayout moreMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuLayout == null) {
        break missingId;
      }

      id = R.id.rv_more_menu;
      RecyclerView rvMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreMenu == null) {
        break missingId;
      }

      id = R.id.tv_line_ms;
      TextView tvLineMs = ViewBindings.findChildViewById(rootView, id);
      if (tvLineMs == null) {
        break missingId;
      }

      id = R.id.sport_car_parent;
      FrameLayout sportCarParent = ViewBindings.findChildViewById(rootView, id);
      if (sportCarParent == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      View tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.more_red_point;
      View moreRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (moreRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      TabLottieView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      TabLottieView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tv_tab3;
      TabLottieView tvTab3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab3 == null) {
        break missingId;
      }

      id = R.id.tv_tab4;
      TabLottieView tvTab4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab4 == null) {
        break missingId;
      }

      id = R.id.tv_tab5;
      TabLottieView tvTab5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab5 == null) {
        break missingId;
      }

      return new ActivityMain3Binding((LinearLayout) rootView, flContent, floatRecycler, moreMenuLayout, rvMoreMenu, tvLineMs, sportCarParent, tabIndicator, moreRedPoint, tvTab1, tvTab2, tvTab3, tvTab4, tvTab5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
