package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class ItemEuroCupDetailNormalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clContent;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final View llRq;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvRq1;

  @NonNull
  public final TextView tvRq2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  public ItemEuroCupDetailNormalBinding(@NonNull LinearLayout rootView, @NonNull View clContent, @NonNull ImageView ivExpand, @NonNull View llRq, @NonNull RecyclerView recycler, @NonNull TextView tvRq1, @NonNull TextView tvRq2, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivExpand = ivExpand;
    this.llRq = llRq;
    this.recycler = recycler;
    this.tvRq1 = tvRq1;
    this.tvRq2 = tvRq2;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEuroCupDetailNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEuroCupDetailNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_euro_cup_detail_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEuroCupDetailNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_content;
      View clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ll_rq;
      View llRq = ViewBindings.findChildViewById(rootView, id);
      if (llRq == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_rq1;
      TextView tvRq1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRq1 == null) {
        break missingId;
      }

      id = R.id.tv_rq2;
      TextView tvRq2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRq2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemEuroCupDetailNormalBinding((LinearLayout) rootView, clContent, ivExpand, llRq, recycler, tvRq1, tvRq2, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
