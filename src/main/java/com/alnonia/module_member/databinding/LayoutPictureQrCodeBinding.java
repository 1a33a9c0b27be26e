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

public final class LayoutPictureQrCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivInvitationCode;

  @NonNull
  public final TextView tvInvitationCode;

  @NonNull
  public final TextView tvUrl;

  public LayoutPictureQrCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivInvitationCode, @NonNull TextView tvInvitationCode, @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.ivInvitationCode = ivInvitationCode;
    this.tvInvitationCode = tvInvitationCode;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPictureQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPictureQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_picture_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPictureQrCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_invitation_code;
      ImageView ivInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (ivInvitationCode == null) {
        break missingId;
      }

      id = R.id.tv_invitation_code;
      TextView tvInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationCode == null) {
        break missingId;
      }

      id = R.id.tv_url;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      return new LayoutPictureQrCodeBinding((LinearLayout) rootView, ivInvitationCode, tvInvitationCode, tvUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
