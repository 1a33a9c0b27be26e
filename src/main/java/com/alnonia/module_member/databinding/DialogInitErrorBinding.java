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
import com.airbnb.lottie.LottieAnimationView;
import com.alnonia.module_member.R;

public final class DialogInitErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commAlertContent;

  @NonNull
  public final TextView commAlertTitle;

  @NonNull
  public final LottieAnimationView lottieView1;

  @NonNull
  public final LottieAnimationView lottieView2;

  @NonNull
  public final TextView tvNet;

  @NonNull
  public final TextView tvRestart;

  public DialogInitErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView commAlertContent, @NonNull TextView commAlertTitle, @NonNull LottieAnimationView lottieView1, @NonNull LottieAnimationView lottieView2, @NonNull TextView tvNet, @NonNull TextView tvRestart) {
    this.rootView = rootView;
    this.commAlertContent = commAlertContent;
    this.commAlertTitle = commAlertTitle;
    this.lottieView1 = lottieView1;
    this.lottieView2 = lottieView2;
    this.tvNet = tvNet;
    this.tvRestart = tvRestart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInitErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInitErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_init_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInitErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comm_alert_content;
      TextView commAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (commAlertContent == null) {
        break missingId;
      }

      id = R.id.comm_alert_title;
      TextView commAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (commAlertTitle == null) {
        break missingId;
      }

      id = R.id.lottie_view1;
      LottieAnimationView lottieView1 = ViewBindings.findChildViewById(rootView, id);
      if (lottieView1 == null) {
        break missingId;
      }

      id = R.id.lottie_view2;
      LottieAnimationView lottieView2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieView2 == null) {
        break missingId;
      }

      id = R.id.tv_net;
      TextView tvNet = ViewBindings.findChildViewById(rootView, id);
      if (tvNet == null) {
        break missingId;
      }

      id = R.id.tv_restart;
      TextView tvRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvRestart == null) {
        break missingId;
      }

      return new DialogInitErrorBinding((LinearLayout) rootView, commAlertContent, commAlertTitle, lottieView1, lottieView2, tvNet, tvRestart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
