package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.alnonia.module_member.R;

public final class ActivitySportBuyDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clChat;

  @NonNull
  public final LayoutClRedEnvelopesBinding clRedEnvelopes;

  @NonNull
  public final View coordinatorTab;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout flHeadParent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View ivChoose;

  @NonNull
  public final View ivHistory;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TabLayout tab1;

  @NonNull
  public final TabLayout tab2;

  @NonNull
  public final TabLayout tab3;

  @NonNull
  public final TabLayout tab4;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTab3;

  @NonNull
  public final TextView tvTab4;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  public ActivitySportBuyDetailBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clChat, @NonNull LayoutClRedEnvelopesBinding clRedEnvelopes, @NonNull View coordinatorTab, @NonNull EditText etInput, @NonNull FrameLayout flHeadParent, @NonNull ImageView ivBack, @NonNull View ivChoose, @NonNull View ivHistory, @NonNull ImageView ivSend, @NonNull ImageView ivStatus, @NonNull TabLayout tab1, @NonNull TabLayout tab2, @NonNull TabLayout tab3, @NonNull TabLayout tab4, @NonNull TextView tvLoading, @NonNull TextView tvTab1, @NonNull TextView tvTab2, @NonNull TextView tvTab3, @NonNull TextView tvTab4, @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clChat = clChat;
    this.clRedEnvelopes = clRedEnvelopes;
    this.coordinatorTab = coordinatorTab;
    this.etInput = etInput;
    this.flHeadParent = flHeadParent;
    this.ivBack = ivBack;
    this.ivChoose = ivChoose;
    this.ivHistory = ivHistory;
    this.ivSend = ivSend;
    this.ivStatus = ivStatus;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tvLoading = tvLoading;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTab4 = tvTab4;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportBuyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportBuyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sport_buy_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportBuyDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_chat;
      ConstraintLayout clChat = ViewBindings.findChildViewById(rootView, id);
      if (clChat == null) {
        break missingId;
      }

      id = R.id.cl_red_envelopes;
      View clRedEnvelopesView = ViewBindings.findChildViewById(rootView, id);
      if (clRedEnvelopesView == null) {
        break missingId;
      }
      LayoutClRedEnvelopesBinding clRedEnvelopes = LayoutClRedEnvelopesBinding.bind(clRedEnvelopesView);

      id = R.id.coordinator_tab;
      View coordinatorTab = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorTab == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_head_parent;
      FrameLayout flHeadParent = ViewBindings.findChildViewById(rootView, id);
      if (flHeadParent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_choose;
      View ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_history;
      View ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tab1;
      TabLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      TabLayout tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      TabLayout tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab4;
      TabLayout tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tv_tab3;
      TextView tvTab3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab3 == null) {
        break missingId;
      }

      id = R.id.tv_tab4;
      TextView tvTab4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab4 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivitySportBuyDetailBinding((LinearLayout) rootView, clChat, clRedEnvelopes, coordinatorTab, etInput, flHeadParent, ivBack, ivChoose, ivHistory, ivSend, ivStatus, tab1, tab2, tab3, tab4, tvLoading, tvTab1, tvTab2, tvTab3, tvTab4, tvTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
