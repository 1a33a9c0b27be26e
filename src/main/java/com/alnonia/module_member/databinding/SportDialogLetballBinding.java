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

public final class SportDialogLetballBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView awayName;

  @NonNull
  public final TextView awayNameSecond;

  @NonNull
  public final TextView awayNameThird;

  @NonNull
  public final TextView homeName;

  @NonNull
  public final TextView homeNameFirstFinal;

  @NonNull
  public final TextView homeNameSecond;

  @NonNull
  public final TextView homeNameThird;

  @NonNull
  public final TextView homeNameThirdFinal;

  @NonNull
  public final TextView inBallValue;

  @NonNull
  public final TextView inBallValueSecond;

  @NonNull
  public final TextView inBallValueThird;

  @NonNull
  public final View ivClose;

  @NonNull
  public final View textKnow;

  @NonNull
  public final TextView titleAwayName;

  @NonNull
  public final TextView titleHomeName;

  @NonNull
  public final TextView titleLetBallValue;

  public SportDialogLetballBinding(@NonNull LinearLayout rootView, @NonNull TextView awayName, @NonNull TextView awayNameSecond, @NonNull TextView awayNameThird, @NonNull TextView homeName, @NonNull TextView homeNameFirstFinal, @NonNull TextView homeNameSecond, @NonNull TextView homeNameThird, @NonNull TextView homeNameThirdFinal, @NonNull TextView inBallValue, @NonNull TextView inBallValueSecond, @NonNull TextView inBallValueThird, @NonNull View ivClose, @NonNull View textKnow, @NonNull TextView titleAwayName, @NonNull TextView titleHomeName, @NonNull TextView titleLetBallValue) {
    this.rootView = rootView;
    this.awayName = awayName;
    this.awayNameSecond = awayNameSecond;
    this.awayNameThird = awayNameThird;
    this.homeName = homeName;
    this.homeNameFirstFinal = homeNameFirstFinal;
    this.homeNameSecond = homeNameSecond;
    this.homeNameThird = homeNameThird;
    this.homeNameThirdFinal = homeNameThirdFinal;
    this.inBallValue = inBallValue;
    this.inBallValueSecond = inBallValueSecond;
    this.inBallValueThird = inBallValueThird;
    this.ivClose = ivClose;
    this.textKnow = textKnow;
    this.titleAwayName = titleAwayName;
    this.titleHomeName = titleHomeName;
    this.titleLetBallValue = titleLetBallValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportDialogLetballBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportDialogLetballBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_dialog_letball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportDialogLetballBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.away_name;
      TextView awayName = ViewBindings.findChildViewById(rootView, id);
      if (awayName == null) {
        break missingId;
      }

      id = R.id.away_name_second;
      TextView awayNameSecond = ViewBindings.findChildViewById(rootView, id);
      if (awayNameSecond == null) {
        break missingId;
      }

      id = R.id.away_name_third;
      TextView awayNameThird = ViewBindings.findChildViewById(rootView, id);
      if (awayNameThird == null) {
        break missingId;
      }

      id = R.id.home_name;
      TextView homeName = ViewBindings.findChildViewById(rootView, id);
      if (homeName == null) {
        break missingId;
      }

      id = R.id.home_name_first_final;
      TextView homeNameFirstFinal = ViewBindings.findChildViewById(rootView, id);
      if (homeNameFirstFinal == null) {
        break missingId;
      }

      id = R.id.home_name_second;
      TextView homeNameSecond = ViewBindings.findChildViewById(rootView, id);
      if (homeNameSecond == null) {
        break missingId;
      }

      id = R.id.home_name_third;
      TextView homeNameThird = ViewBindings.findChildViewById(rootView, id);
      if (homeNameThird == null) {
        break missingId;
      }

      id = R.id.home_name_third_final;
      TextView homeNameThirdFinal = ViewBindings.findChildViewById(rootView, id);
      if (homeNameThirdFinal == null) {
        break missingId;
      }

      id = R.id.in_ball_value;
      TextView inBallValue = ViewBindings.findChildViewById(rootView, id);
      if (inBallValue == null) {
        break missingId;
      }

      id = R.id.in_ball_value_second;
      TextView inBallValueSecond = ViewBindings.findChildViewById(rootView, id);
      if (inBallValueSecond == null) {
        break missingId;
      }

      id = R.id.in_ball_value_third;
      TextView inBallValueThird = ViewBindings.findChildViewById(rootView, id);
      if (inBallValueThird == null) {
        break missingId;
      }

      id = R.id.iv_close;
      View ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.text_know;
      View textKnow = ViewBindings.findChildViewById(rootView, id);
      if (textKnow == null) {
        break missingId;
      }

      id = R.id.title_away_name;
      TextView titleAwayName = ViewBindings.findChildViewById(rootView, id);
      if (titleAwayName == null) {
        break missingId;
      }

      id = R.id.title_home_name;
      TextView titleHomeName = ViewBindings.findChildViewById(rootView, id);
      if (titleHomeName == null) {
        break missingId;
      }

      id = R.id.title_let_ball_value;
      TextView titleLetBallValue = ViewBindings.findChildViewById(rootView, id);
      if (titleLetBallValue == null) {
        break missingId;
      }

      return new SportDialogLetballBinding((LinearLayout) rootView, awayName, awayNameSecond, awayNameThird, homeName, homeNameFirstFinal, homeNameSecond, homeNameThird, homeNameThirdFinal, inBallValue, inBallValueSecond, inBallValueThird, ivClose, textKnow, titleAwayName, titleHomeName, titleLetBallValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
