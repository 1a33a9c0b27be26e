package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class Fr2025CpAnimalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clAnimal;

  @NonNull
  public final ConstraintLayout clBet;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final View ivBack;

  @NonNull
  public final View ivHistoryOrder;

  @NonNull
  public final ImageView ivMoreHeight;

  @NonNull
  public final RecyclerView recyclerAnimal;

  @NonNull
  public final RecyclerView recyclerPlay;

  @NonNull
  public final RecyclerView recyclerPlayGroup;

  @NonNull
  public final View tvAdd;

  @NonNull
  public final View tvClearInput;

  @NonNull
  public final View tvDes;

  @NonNull
  public final View tvHistory;

  @NonNull
  public final TextView tvIssue;

  @NonNull
  public final View tvOfficial;

  @NonNull
  public final TextView tvPlayName;

  @NonNull
  public final TextView tvQuick1;

  @NonNull
  public final TextView tvQuick2;

  @NonNull
  public final TextView tvQuick3;

  @NonNull
  public final TextView tvQuick4;

  @NonNull
  public final TextView tvQuick5;

  @NonNull
  public final View tvRule;

  @NonNull
  public final View tvSub;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final View vHolder1;

  @NonNull
  public final View vStatus;

  @NonNull
  public final WebView webView;

  public Fr2025CpAnimalBinding(@NonNull LinearLayout rootView, @NonNull View clAnimal, @NonNull ConstraintLayout clBet, @NonNull ConstraintLayout clBottom, @NonNull EditText etInput, @NonNull View ivBack, @NonNull View ivHistoryOrder, @NonNull ImageView ivMoreHeight, @NonNull RecyclerView recyclerAnimal, @NonNull RecyclerView recyclerPlay, @NonNull RecyclerView recyclerPlayGroup, @NonNull View tvAdd, @NonNull View tvClearInput, @NonNull View tvDes, @NonNull View tvHistory, @NonNull TextView tvIssue, @NonNull View tvOfficial, @NonNull TextView tvPlayName, @NonNull TextView tvQuick1, @NonNull TextView tvQuick2, @NonNull TextView tvQuick3, @NonNull TextView tvQuick4, @NonNull TextView tvQuick5, @NonNull View tvRule, @NonNull View tvSub, @NonNull TextView tvTitle, @NonNull TextView tvTotal, @NonNull View vHolder1, @NonNull View vStatus, @NonNull WebView webView) {
    this.rootView = rootView;
    this.clAnimal = clAnimal;
    this.clBet = clBet;
    this.clBottom = clBottom;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.ivHistoryOrder = ivHistoryOrder;
    this.ivMoreHeight = ivMoreHeight;
    this.recyclerAnimal = recyclerAnimal;
    this.recyclerPlay = recyclerPlay;
    this.recyclerPlayGroup = recyclerPlayGroup;
    this.tvAdd = tvAdd;
    this.tvClearInput = tvClearInput;
    this.tvDes = tvDes;
    this.tvHistory = tvHistory;
    this.tvIssue = tvIssue;
    this.tvOfficial = tvOfficial;
    this.tvPlayName = tvPlayName;
    this.tvQuick1 = tvQuick1;
    this.tvQuick2 = tvQuick2;
    this.tvQuick3 = tvQuick3;
    this.tvQuick4 = tvQuick4;
    this.tvQuick5 = tvQuick5;
    this.tvRule = tvRule;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.vHolder1 = vHolder1;
    this.vStatus = vStatus;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fr2025CpAnimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fr2025CpAnimalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr2025_cp_animal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fr2025CpAnimalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_animal;
      View clAnimal = ViewBindings.findChildViewById(rootView, id);
      if (clAnimal == null) {
        break missingId;
      }

      id = R.id.cl_bet;
      ConstraintLayout clBet = ViewBindings.findChildViewById(rootView, id);
      if (clBet == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_history_order;
      View ivHistoryOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryOrder == null) {
        break missingId;
      }

      id = R.id.iv_more_height;
      ImageView ivMoreHeight = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreHeight == null) {
        break missingId;
      }

      id = R.id.recycler_animal;
      RecyclerView recyclerAnimal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAnimal == null) {
        break missingId;
      }

      id = R.id.recycler_play;
      RecyclerView recyclerPlay = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPlay == null) {
        break missingId;
      }

      id = R.id.recycler_play_group;
      RecyclerView recyclerPlayGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPlayGroup == null) {
        break missingId;
      }

      id = R.id.tv_add;
      View tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_clear_input;
      View tvClearInput = ViewBindings.findChildViewById(rootView, id);
      if (tvClearInput == null) {
        break missingId;
      }

      id = R.id.tv_des;
      View tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_history;
      View tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_issue;
      TextView tvIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvIssue == null) {
        break missingId;
      }

      id = R.id.tv_official;
      View tvOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficial == null) {
        break missingId;
      }

      id = R.id.tv_play_name;
      TextView tvPlayName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayName == null) {
        break missingId;
      }

      id = R.id.tv_quick1;
      TextView tvQuick1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick1 == null) {
        break missingId;
      }

      id = R.id.tv_quick2;
      TextView tvQuick2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick2 == null) {
        break missingId;
      }

      id = R.id.tv_quick3;
      TextView tvQuick3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick3 == null) {
        break missingId;
      }

      id = R.id.tv_quick4;
      TextView tvQuick4 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick4 == null) {
        break missingId;
      }

      id = R.id.tv_quick5;
      TextView tvQuick5 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick5 == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      View tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      View tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.v_holder1;
      View vHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (vHolder1 == null) {
        break missingId;
      }

      id = R.id.v_status;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new Fr2025CpAnimalBinding((LinearLayout) rootView, clAnimal, clBet, clBottom, etInput, ivBack, ivHistoryOrder, ivMoreHeight, recyclerAnimal, recyclerPlay, recyclerPlayGroup, tvAdd, tvClearInput, tvDes, tvHistory, tvIssue, tvOfficial, tvPlayName, tvQuick1, tvQuick2, tvQuick3, tvQuick4, tvQuick5, tvRule, tvSub, tvTitle, tvTotal, vHolder1, vStatus, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
