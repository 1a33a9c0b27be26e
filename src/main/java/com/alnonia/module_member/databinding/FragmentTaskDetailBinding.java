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

public final class FragmentTaskDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutTitleLeftBackBinding flTitle;

  @NonNull
  public final RecyclerView recycler1;

  @NonNull
  public final RecyclerView recycler2;

  @NonNull
  public final RecyclerView recycler3;

  @NonNull
  public final RecyclerView recycler4;

  @NonNull
  public final TextView tvAwardSendOK;

  @NonNull
  public final TextView tvAwardSendTime;

  @NonNull
  public final TextView tvAwardType;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final View tvHintTitle3;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final HtmlWebView webViewDes;

  public FragmentTaskDetailBinding(@NonNull LinearLayout rootView, @NonNull LayoutTitleLeftBackBinding flTitle, @NonNull RecyclerView recycler1, @NonNull RecyclerView recycler2, @NonNull RecyclerView recycler3, @NonNull RecyclerView recycler4, @NonNull TextView tvAwardSendOK, @NonNull TextView tvAwardSendTime, @NonNull TextView tvAwardType, @NonNull TextView tvDes, @NonNull View tvHintTitle3, @NonNull TextView tvLoading, @NonNull TextView tvNotice, @NonNull TextView tvTaskName, @NonNull TextView tvTime, @NonNull TextView tvTitle2, @NonNull TextView tvType, @NonNull HtmlWebView webViewDes) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.recycler1 = recycler1;
    this.recycler2 = recycler2;
    this.recycler3 = recycler3;
    this.recycler4 = recycler4;
    this.tvAwardSendOK = tvAwardSendOK;
    this.tvAwardSendTime = tvAwardSendTime;
    this.tvAwardType = tvAwardType;
    this.tvDes = tvDes;
    this.tvHintTitle3 = tvHintTitle3;
    this.tvLoading = tvLoading;
    this.tvNotice = tvNotice;
    this.tvTaskName = tvTaskName;
    this.tvTime = tvTime;
    this.tvTitle2 = tvTitle2;
    this.tvType = tvType;
    this.webViewDes = webViewDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_title;
      View flTitleView = ViewBindings.findChildViewById(rootView, id);
      if (flTitleView == null) {
        break missingId;
      }
      LayoutTitleLeftBackBinding flTitle = LayoutTitleLeftBackBinding.bind(flTitleView);

      id = R.id.recycler1;
      RecyclerView recycler1 = ViewBindings.findChildViewById(rootView, id);
      if (recycler1 == null) {
        break missingId;
      }

      id = R.id.recycler2;
      RecyclerView recycler2 = ViewBindings.findChildViewById(rootView, id);
      if (recycler2 == null) {
        break missingId;
      }

      id = R.id.recycler3;
      RecyclerView recycler3 = ViewBindings.findChildViewById(rootView, id);
      if (recycler3 == null) {
        break missingId;
      }

      id = R.id.recycler4;
      RecyclerView recycler4 = ViewBindings.findChildViewById(rootView, id);
      if (recycler4 == null) {
        break missingId;
      }

      id = R.id.tv_award_send_OK;
      TextView tvAwardSendOK = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardSendOK == null) {
        break missingId;
      }

      id = R.id.tv_award_send_time;
      TextView tvAwardSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardSendTime == null) {
        break missingId;
      }

      id = R.id.tv_award_type;
      TextView tvAwardType = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardType == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_hint_title3;
      View tvHintTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.web_view_des;
      HtmlWebView webViewDes = ViewBindings.findChildViewById(rootView, id);
      if (webViewDes == null) {
        break missingId;
      }

      return new FragmentTaskDetailBinding((LinearLayout) rootView, flTitle, recycler1, recycler2, recycler3, recycler4, tvAwardSendOK, tvAwardSendTime, tvAwardType, tvDes, tvHintTitle3, tvLoading, tvNotice, tvTaskName, tvTime, tvTitle2, tvType, webViewDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
