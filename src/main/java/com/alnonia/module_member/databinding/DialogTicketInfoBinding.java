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

public final class DialogTicketInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View commAlertConfirm;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvHint1;

  public DialogTicketInfoBinding(@NonNull LinearLayout rootView, @NonNull View commAlertConfirm, @NonNull TextView tv1, @NonNull TextView tvHint1) {
    this.rootView = rootView;
    this.commAlertConfirm = commAlertConfirm;
    this.tv1 = tv1;
    this.tvHint1 = tvHint1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTicketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTicketInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ticket_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTicketInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comm_alert_confirm;
      View commAlertConfirm = ViewBindings.findChildViewById(rootView, id);
      if (commAlertConfirm == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      return new DialogTicketInfoBinding((LinearLayout) rootView, commAlertConfirm, tv1, tvHint1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
