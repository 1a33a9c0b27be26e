package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib3.common.databinding.LayoutTitleLeftBackBinding;
import com.alnonia.module_member.R;

public final class FragmentWithdraw2024ByOther1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clAddWithdrawType;

  @NonNull
  public final View clTop;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final View flBind;

  @NonNull
  public final LayoutTitleLeftBackBinding flTitle;

  @NonNull
  public final TextView inputLayout;

  @NonNull
  public final ImageView ivWithdrawQrcode;

  @NonNull
  public final ImageView ivWithdrawType;

  @NonNull
  public final RecyclerView nsv;

  @NonNull
  public final RecyclerView recyclerBank;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final View tvBindAdd;

  @NonNull
  public final View tvGoAbpay;

  @NonNull
  public final View tvHintBind;

  @NonNull
  public final View tvMax;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvWithdrawBottom;

  @NonNull
  public final TextView tvWithdrawTop;

  public FragmentWithdraw2024ByOther1Binding(@NonNull LinearLayout rootView, @NonNull View clAddWithdrawType, @NonNull View clTop, @NonNull EditText etInput, @NonNull View flBind, @NonNull LayoutTitleLeftBackBinding flTitle, @NonNull TextView inputLayout, @NonNull ImageView ivWithdrawQrcode, @NonNull ImageView ivWithdrawType, @NonNull RecyclerView nsv, @NonNull RecyclerView recyclerBank, @NonNull TextView tvBalance, @NonNull View tvBindAdd, @NonNull View tvGoAbpay, @NonNull View tvHintBind, @NonNull View tvMax, @NonNull TextView tvMore, @NonNull TextView tvSubmit, @NonNull TextView tvTag, @NonNull TextView tvWithdrawBottom, @NonNull TextView tvWithdrawTop) {
    this.rootView = rootView;
    this.clAddWithdrawType = clAddWithdrawType;
    this.clTop = clTop;
    this.etInput = etInput;
    this.flBind = flBind;
    this.flTitle = flTitle;
    this.inputLayout = inputLayout;
    this.ivWithdrawQrcode = ivWithdrawQrcode;
    this.ivWithdrawType = ivWithdrawType;
    this.nsv = nsv;
    this.recyclerBank = recyclerBank;
    this.tvBalance = tvBalance;
    this.tvBindAdd = tvBindAdd;
    this.tvGoAbpay = tvGoAbpay;
    this.tvHintBind = tvHintBind;
    this.tvMax = tvMax;
    this.tvMore = tvMore;
    this.tvSubmit = tvSubmit;
    this.tvTag = tvTag;
    this.tvWithdrawBottom = tvWithdrawBottom;
    this.tvWithdrawTop = tvWithdrawTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWithdraw2024ByOther1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdraw2024ByOther1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_withdraw2024_by_other1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdraw2024ByOther1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_add_withdraw_type;
      View clAddWithdrawType = ViewBindings.findChildViewById(rootView, id);
      if (clAddWithdrawType == null) {
        break missingId;
      }

      id = R.id.cl_top;
      View clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_bind;
      View flBind = ViewBindings.findChildViewById(rootView, id);
      if (flBind == null) {
        break missingId;
      }

      id = R.id.fl_title;
      View flTitleView = ViewBindings.findChildViewById(rootView, id);
      if (flTitleView == null) {
        break missingId;
      }
      LayoutTitleLeftBackBinding flTitle = LayoutTitleLeftBackBinding.bind(flTitleView);

      id = R.id.input_layout;
      TextView inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_withdraw_qrcode;
      ImageView ivWithdrawQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawQrcode == null) {
        break missingId;
      }

      id = R.id.iv_withdraw_type;
      ImageView ivWithdrawType = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawType == null) {
        break missingId;
      }

      id = R.id.nsv;
      RecyclerView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.recycler_bank;
      RecyclerView recyclerBank = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBank == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_bind_add;
      View tvBindAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvBindAdd == null) {
        break missingId;
      }

      id = R.id.tv_go_abpay;
      View tvGoAbpay = ViewBindings.findChildViewById(rootView, id);
      if (tvGoAbpay == null) {
        break missingId;
      }

      id = R.id.tv_hint_bind;
      View tvHintBind = ViewBindings.findChildViewById(rootView, id);
      if (tvHintBind == null) {
        break missingId;
      }

      id = R.id.tv_max;
      View tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_bottom;
      TextView tvWithdrawBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawBottom == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_top;
      TextView tvWithdrawTop = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTop == null) {
        break missingId;
      }

      return new FragmentWithdraw2024ByOther1Binding((LinearLayout) rootView, clAddWithdrawType, clTop, etInput, flBind, flTitle, inputLayout, ivWithdrawQrcode, ivWithdrawType, nsv, recyclerBank, tvBalance, tvBindAdd, tvGoAbpay, tvHintBind, tvMax, tvMore, tvSubmit, tvTag, tvWithdrawBottom, tvWithdrawTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
