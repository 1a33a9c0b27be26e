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

public final class DialogNeedLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View areadyCount;

  @NonNull
  public final TextView commAlertCancel;

  @NonNull
  public final TextView commAlertConfirm;

  @NonNull
  public final TextView commAlertContent;

  @NonNull
  public final TextView commAlertContent2;

  @NonNull
  public final TextView commAlertTitle;

  @NonNull
  public final View gotologin;

  @NonNull
  public final LottieAnimationView lottieView1;

  @NonNull
  public final LottieAnimationView lottieView2;

  public DialogNeedLoginBinding(@NonNull LinearLayout rootView, @NonNull View areadyCount, @NonNull TextView commAlertCancel, @NonNull TextView commAlertConfirm, @NonNull TextView commAlertContent, @NonNull TextView commAlertContent2, @NonNull TextView commAlertTitle, @NonNull View gotologin, @NonNull LottieAnimationView lottieView1, @NonNull LottieAnimationView lottieView2) {
    this.rootView = rootView;
    this.areadyCount = areadyCount;
    this.commAlertCancel = commAlertCancel;
    this.commAlertConfirm = commAlertConfirm;
    this.commAlertContent = commAlertContent;
    this.commAlertContent2 = commAlertContent2;
    this.commAlertTitle = commAlertTitle;
    this.gotologin = gotologin;
    this.lottieView1 = lottieView1;
    this.lottieView2 = lottieView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNeedLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNeedLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_need_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNeedLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aready_count;
      View areadyCount = ViewBindings.findChildViewById(rootView, id);
      if (areadyCount == null) {
        break missingId;
      }

      id = R.id.comm_alert_cancel;
      TextView commAlertCancel = ViewBindings.findChildViewById(rootView, id);
      if (commAlertCancel == null) {
        break missingId;
      }

      id = R.id.comm_alert_confirm;
      TextView commAlertConfirm = ViewBindings.findChildViewById(rootView, id);
      if (commAlertConfirm == null) {
        break missingId;
      }

      id = R.id.comm_alert_content;
      TextView commAlertContent = ViewBindings.findChildViewById(rootView, id);
      if (commAlertContent == null) {
        break missingId;
      }

      id = R.id.comm_alert_content2;
      TextView commAlertContent2 = ViewBindings.findChildViewById(rootView, id);
      if (commAlertContent2 == null) {
        break missingId;
      }

      id = R.id.comm_alert_title;
      TextView commAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (commAlertTitle == null) {
        break missingId;
      }

      id = R.id.gotologin;
      View gotologin = ViewBindings.findChildViewById(rootView, id);
      if (gotologin == null) {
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

      return new DialogNeedLoginBinding((LinearLayout) rootView, areadyCount, commAlertCancel, commAlertConfirm, commAlertContent, commAlertContent2, commAlertTitle, gotologin, lottieView1, lottieView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
