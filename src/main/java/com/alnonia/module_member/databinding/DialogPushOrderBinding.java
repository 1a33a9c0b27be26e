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

public final class DialogPushOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View btConfirm;

  @NonNull
  public final TextView etContent;

  @NonNull
  public final View ivBlDown;

  @NonNull
  public final View ivBlUp;

  @NonNull
  public final View layerType;

  @NonNull
  public final View tvAddMuBan;

  @NonNull
  public final TextView tvBonusLimit;

  @NonNull
  public final View tvMuBan;

  public DialogPushOrderBinding(@NonNull LinearLayout rootView, @NonNull View btConfirm, @NonNull TextView etContent, @NonNull View ivBlDown, @NonNull View ivBlUp, @NonNull View layerType, @NonNull View tvAddMuBan, @NonNull TextView tvBonusLimit, @NonNull View tvMuBan) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etContent = etContent;
    this.ivBlDown = ivBlDown;
    this.ivBlUp = ivBlUp;
    this.layerType = layerType;
    this.tvAddMuBan = tvAddMuBan;
    this.tvBonusLimit = tvBonusLimit;
    this.tvMuBan = tvMuBan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_push_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_confirm;
      View btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.et_content;
      TextView etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_bl_down;
      View ivBlDown = ViewBindings.findChildViewById(rootView, id);
      if (ivBlDown == null) {
        break missingId;
      }

      id = R.id.iv_bl_up;
      View ivBlUp = ViewBindings.findChildViewById(rootView, id);
      if (ivBlUp == null) {
        break missingId;
      }

      id = R.id.layer_type;
      View layerType = ViewBindings.findChildViewById(rootView, id);
      if (layerType == null) {
        break missingId;
      }

      id = R.id.tv_add_mu_ban;
      View tvAddMuBan = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMuBan == null) {
        break missingId;
      }

      id = R.id.tv_bonus_limit;
      TextView tvBonusLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusLimit == null) {
        break missingId;
      }

      id = R.id.tv_mu_ban;
      View tvMuBan = ViewBindings.findChildViewById(rootView, id);
      if (tvMuBan == null) {
        break missingId;
      }

      return new DialogPushOrderBinding((LinearLayout) rootView, btConfirm, etContent, ivBlDown, ivBlUp, layerType, tvAddMuBan, tvBonusLimit, tvMuBan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
