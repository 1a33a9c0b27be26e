package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class FragmentRecharge2024ByAbpay2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clBank;

  @NonNull
  public final ConstraintLayout clQrcode;

  @NonNull
  public final View ivBack;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBankCardNum;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBankUserName;

  @NonNull
  public final View tvCancel;

  @NonNull
  public final View tvCopyBankName;

  @NonNull
  public final View tvCopyCardNum;

  @NonNull
  public final View tvCopyUserName;

  @NonNull
  public final TextView tvQrcodeOrderId;

  @NonNull
  public final TextView tvQrcodeOrderTime;

  @NonNull
  public final View tvService;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View tvUpload;

  @NonNull
  public final View vLineBank1;

  @NonNull
  public final View vLineBank2;

  public FragmentRecharge2024ByAbpay2Binding(@NonNull LinearLayout rootView, @NonNull View clBank, @NonNull ConstraintLayout clQrcode, @NonNull View ivBack, @NonNull ImageView ivQrCode, @NonNull TextView tvAmount, @NonNull TextView tvBankCardNum, @NonNull TextView tvBankName, @NonNull TextView tvBankUserName, @NonNull View tvCancel, @NonNull View tvCopyBankName, @NonNull View tvCopyCardNum, @NonNull View tvCopyUserName, @NonNull TextView tvQrcodeOrderId, @NonNull TextView tvQrcodeOrderTime, @NonNull View tvService, @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View tvUpload, @NonNull View vLineBank1, @NonNull View vLineBank2) {
    this.rootView = rootView;
    this.clBank = clBank;
    this.clQrcode = clQrcode;
    this.ivBack = ivBack;
    this.ivQrCode = ivQrCode;
    this.tvAmount = tvAmount;
    this.tvBankCardNum = tvBankCardNum;
    this.tvBankName = tvBankName;
    this.tvBankUserName = tvBankUserName;
    this.tvCancel = tvCancel;
    this.tvCopyBankName = tvCopyBankName;
    this.tvCopyCardNum = tvCopyCardNum;
    this.tvCopyUserName = tvCopyUserName;
    this.tvQrcodeOrderId = tvQrcodeOrderId;
    this.tvQrcodeOrderTime = tvQrcodeOrderTime;
    this.tvService = tvService;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
    this.vLineBank1 = vLineBank1;
    this.vLineBank2 = vLineBank2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecharge2024ByAbpay2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecharge2024ByAbpay2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recharge2024_by_abpay2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecharge2024ByAbpay2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_bank;
      View clBank = ViewBindings.findChildViewById(rootView, id);
      if (clBank == null) {
        break missingId;
      }

      id = R.id.cl_qrcode;
      ConstraintLayout clQrcode = ViewBindings.findChildViewById(rootView, id);
      if (clQrcode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_num;
      TextView tvBankCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCardNum == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_bank_user_name;
      TextView tvBankUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankUserName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      View tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_copy_bank_name;
      View tvCopyBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyBankName == null) {
        break missingId;
      }

      id = R.id.tv_copy_card_num;
      View tvCopyCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyCardNum == null) {
        break missingId;
      }

      id = R.id.tv_copy_user_name;
      View tvCopyUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyUserName == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_order_id;
      TextView tvQrcodeOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeOrderId == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_order_time;
      TextView tvQrcodeOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_service;
      View tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      View tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.v_line_bank1;
      View vLineBank1 = ViewBindings.findChildViewById(rootView, id);
      if (vLineBank1 == null) {
        break missingId;
      }

      id = R.id.v_line_bank2;
      View vLineBank2 = ViewBindings.findChildViewById(rootView, id);
      if (vLineBank2 == null) {
        break missingId;
      }

      return new FragmentRecharge2024ByAbpay2Binding((LinearLayout) rootView, clBank, clQrcode, ivBack, ivQrCode, tvAmount, tvBankCardNum, tvBankName, tvBankUserName, tvCancel, tvCopyBankName, tvCopyCardNum, tvCopyUserName, tvQrcodeOrderId, tvQrcodeOrderTime, tvService, tvTime, tvTitle, tvUpload, vLineBank1, vLineBank2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
