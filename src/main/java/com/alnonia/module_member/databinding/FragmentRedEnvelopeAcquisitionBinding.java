package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drake.statelayout.StateLayout;
import com.alnonia.module_member.R;

public final class FragmentRedEnvelopeAcquisitionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView dateViewOne;

  @NonNull
  public final RadioGroup labelTwoView;

  @NonNull
  public final TextView leveView;

  @NonNull
  public final TextView moneyView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final LayoutToolbarViewBinding toolbarView;

  @NonNull
  public final TextView weekAmountView;

  @NonNull
  public final View weekLayout;

  @NonNull
  public final View weekPickupView;

  public FragmentRedEnvelopeAcquisitionBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarView, @NonNull TextView dateViewOne, @NonNull RadioGroup labelTwoView, @NonNull TextView leveView, @NonNull TextView moneyView, @NonNull StateLayout stateLayout, @NonNull LayoutToolbarViewBinding toolbarView, @NonNull TextView weekAmountView, @NonNull View weekLayout, @NonNull View weekPickupView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.dateViewOne = dateViewOne;
    this.labelTwoView = labelTwoView;
    this.leveView = leveView;
    this.moneyView = moneyView;
    this.stateLayout = stateLayout;
    this.toolbarView = toolbarView;
    this.weekAmountView = weekAmountView;
    this.weekLayout = weekLayout;
    this.weekPickupView = weekPickupView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedEnvelopeAcquisitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedEnvelopeAcquisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_red_envelope_acquisition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedEnvelopeAcquisitionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.date_view_one;
      TextView dateViewOne = ViewBindings.findChildViewById(rootView, id);
      if (dateViewOne == null) {
        break missingId;
      }

      id = R.id.label_two_view;
      RadioGroup labelTwoView = ViewBindings.findChildViewById(rootView, id);
      if (labelTwoView == null) {
        break missingId;
      }

      id = R.id.leve_view;
      TextView leveView = ViewBindings.findChildViewById(rootView, id);
      if (leveView == null) {
        break missingId;
      }

      id = R.id.money_view;
      TextView moneyView = ViewBindings.findChildViewById(rootView, id);
      if (moneyView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarViewView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewView == null) {
        break missingId;
      }
      LayoutToolbarViewBinding toolbarView = LayoutToolbarViewBinding.bind(toolbarViewView);

      id = R.id.week_amount_view;
      TextView weekAmountView = ViewBindings.findChildViewById(rootView, id);
      if (weekAmountView == null) {
        break missingId;
      }

      id = R.id.week_layout;
      View weekLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekLayout == null) {
        break missingId;
      }

      id = R.id.week_pickup_view;
      View weekPickupView = ViewBindings.findChildViewById(rootView, id);
      if (weekPickupView == null) {
        break missingId;
      }

      return new FragmentRedEnvelopeAcquisitionBinding((LinearLayout) rootView, avatarView, dateViewOne, labelTwoView, leveView, moneyView, stateLayout, toolbarView, weekAmountView, weekLayout, weekPickupView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
