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
import com.alnonia.module_member.widget.coordinator.CoordinatorEuroCupLayout;
import com.alnonia.module_member.R;

public final class ActivityEurocupDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clChat;

  @NonNull
  public final View clFloat;

  @NonNull
  public final LayoutClRedEnvelopesBinding clRedEnvelopes;

  @NonNull
  public final ViewPager coordinatorPager;

  @NonNull
  public final CoordinatorEuroCupLayout coordinatorSport;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout flSHopCart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View ivBack2;

  @NonNull
  public final View ivCart;

  @NonNull
  public final View ivChoose;

  @NonNull
  public final View ivHistory;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvCart;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTimeFloat;

  @NonNull
  public final TextView tvTimeFloatNoStart;

  @NonNull
  public final TextView tvTitle;

  public ActivityEurocupDetailBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clChat, @NonNull View clFloat, @NonNull LayoutClRedEnvelopesBinding clRedEnvelopes, @NonNull ViewPager coordinatorPager, @NonNull CoordinatorEuroCupLayout coordinatorSport, @NonNull EditText etInput, @NonNull FrameLayout flSHopCart, @NonNull ImageView ivBack, @NonNull View ivBack2, @NonNull View ivCart, @NonNull View ivChoose, @NonNull View ivHistory, @NonNull ImageView ivSend, @NonNull ImageView ivStatus, @NonNull TextView tvCart, @NonNull TextView tvLoading, @NonNull TextView tvTimeFloat, @NonNull TextView tvTimeFloatNoStart, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clChat = clChat;
    this.clFloat = clFloat;
    this.clRedEnvelopes = clRedEnvelopes;
    this.coordinatorPager = coordinatorPager;
    this.coordinatorSport = coordinatorSport;
    this.etInput = etInput;
    this.flSHopCart = flSHopCart;
    this.ivBack = ivBack;
    this.ivBack2 = ivBack2;
    this.ivCart = ivCart;
    this.ivChoose = ivChoose;
    this.ivHistory = ivHistory;
    this.ivSend = ivSend;
    this.ivStatus = ivStatus;
    this.tvCart = tvCart;
    this.tvLoading = tvLoading;
    this.tvTimeFloat = tvTimeFloat;
    this.tvTimeFloatNoStart = tvTimeFloatNoStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEurocupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEurocupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_eurocup_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEurocupDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_chat;
      ConstraintLayout clChat = ViewBindings.findChildViewById(rootView, id);
      if (clChat == null) {
        break missingId;
      }

      id = R.id.cl_float;
      View clFloat = ViewBindings.findChildViewById(rootView, id);
      if (clFloat == null) {
        break missingId;
      }

      id = R.id.cl_red_envelopes;
      View clRedEnvelopesView = ViewBindings.findChildViewById(rootView, id);
      if (clRedEnvelopesView == null) {
        break missingId;
      }
      LayoutClRedEnvelopesBinding clRedEnvelopes = LayoutClRedEnvelopesBinding.bind(clRedEnvelopesView);

      id = R.id.coordinator_pager;
      ViewPager coordinatorPager = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorPager == null) {
        break missingId;
      }

      id = R.id.coordinator_sport;
      CoordinatorEuroCupLayout coordinatorSport = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorSport == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_shop_cart;
      FrameLayout flSHopCart = ViewBindings.findChildViewById(rootView, id);
      if (flSHopCart == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back2;
      View ivBack2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack2 == null) {
        break missingId;
      }

      id = R.id.iv_cart;
      View ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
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

      id = R.id.tv_cart;
      TextView tvCart = ViewBindings.findChildViewById(rootView, id);
      if (tvCart == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_time_float;
      TextView tvTimeFloat = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFloat == null) {
        break missingId;
      }

      id = R.id.tv_time_float_no_start;
      TextView tvTimeFloatNoStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeFloatNoStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityEurocupDetailBinding((LinearLayout) rootView, clChat, clFloat, clRedEnvelopes, coordinatorPager, coordinatorSport, etInput, flSHopCart, ivBack, ivBack2, ivCart, ivChoose, ivHistory, ivSend, ivStatus, tvCart, tvLoading, tvTimeFloat, tvTimeFloatNoStart, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
