package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.widget.HtmlWebView;
import lib3.common.databinding.LayoutTitleLeftBackBinding;
import com.alnonia.module_member.R;

public final class FragmentViplevelWelfareExplainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView explainView;

  @NonNull
  public final RecyclerView receiveView;

  @NonNull
  public final View rechargeView;

  @NonNull
  public final TextView redEnvelopeView;

  @NonNull
  public final LayoutTitleLeftBackBinding toolbarView;

  @NonNull
  public final HtmlWebView vipCopywriter;

  @NonNull
  public final View yardageView;

  public FragmentViplevelWelfareExplainBinding(@NonNull LinearLayout rootView, @NonNull TextView contentView, @NonNull TextView explainView, @NonNull RecyclerView receiveView, @NonNull View rechargeView, @NonNull TextView redEnvelopeView, @NonNull LayoutTitleLeftBackBinding toolbarView, @NonNull HtmlWebView vipCopywriter, @NonNull View yardageView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.explainView = explainView;
    this.receiveView = receiveView;
    this.rechargeView = rechargeView;
    this.redEnvelopeView = redEnvelopeView;
    this.toolbarView = toolbarView;
    this.vipCopywriter = vipCopywriter;
    this.yardageView = yardageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViplevelWelfareExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViplevelWelfareExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_viplevel_welfare_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViplevelWelfareExplainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.explain_view;
      TextView explainView = ViewBindings.findChildViewById(rootView, id);
      if (explainView == null) {
        break missingId;
      }

      id = R.id.receive_view;
      RecyclerView receiveView = ViewBindings.findChildViewById(rootView, id);
      if (receiveView == null) {
        break missingId;
      }

      id = R.id.recharge_view;
      View rechargeView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeView == null) {
        break missingId;
      }

      id = R.id.red_envelope_view;
      TextView redEnvelopeView = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeView == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      View toolbarViewView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarViewView == null) {
        break missingId;
      }
      LayoutTitleLeftBackBinding toolbarView = LayoutTitleLeftBackBinding.bind(toolbarViewView);

      id = R.id.vip_copywriter;
      HtmlWebView vipCopywriter = ViewBindings.findChildViewById(rootView, id);
      if (vipCopywriter == null) {
        break missingId;
      }

      id = R.id.yardage_view;
      View yardageView = ViewBindings.findChildViewById(rootView, id);
      if (yardageView == null) {
        break missingId;
      }

      return new FragmentViplevelWelfareExplainBinding((LinearLayout) rootView, contentView, explainView, receiveView, rechargeView, redEnvelopeView, toolbarView, vipCopywriter, yardageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
