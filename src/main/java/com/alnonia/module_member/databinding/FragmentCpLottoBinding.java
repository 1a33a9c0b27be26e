package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.widget.FengPanView;
import com.alnonia.module_member.R;

public final class FragmentCpLottoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View cl3Recycler;

  @NonNull
  public final FragmentContainerView containerChat;

  @NonNull
  public final View containerFragment;

  @NonNull
  public final View containerToday;

  @NonNull
  public final FengPanView fpView;

  @NonNull
  public final View group;

  @NonNull
  public final View ivMore;

  @NonNull
  public final ImageView ivTabBg;

  @NonNull
  public final View llBuy;

  @NonNull
  public final View llGenDan;

  @NonNull
  public final RecyclerView recyclerLeft;

  @NonNull
  public final RecyclerView recyclerNumber;

  @NonNull
  public final RecyclerView recyclerRightBottom;

  @NonNull
  public final RecyclerView recyclerRightTop;

  @NonNull
  public final TextView tvIssue;

  @NonNull
  public final TextView tvLastIssue;

  @NonNull
  public final TextView tvLastIssue1;

  @NonNull
  public final View tvLoading;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvNumberTotal;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View tvTypeBet;

  @NonNull
  public final View tvTypeChat;

  @NonNull
  public final View tvTypeToday;

  @NonNull
  public final View vFpTop;

  @NonNull
  public final View vHistoryHolder1;

  @NonNull
  public final View vMore;

  public FragmentCpLottoBinding(@NonNull LinearLayout rootView, @NonNull View cl3Recycler, @NonNull FragmentContainerView containerChat, @NonNull View containerFragment, @NonNull View containerToday, @NonNull FengPanView fpView, @NonNull View group, @NonNull View ivMore, @NonNull ImageView ivTabBg, @NonNull View llBuy, @NonNull View llGenDan, @NonNull RecyclerView recyclerLeft, @NonNull RecyclerView recyclerNumber, @NonNull RecyclerView recyclerRightBottom, @NonNull RecyclerView recyclerRightTop, @NonNull TextView tvIssue, @NonNull TextView tvLastIssue, @NonNull TextView tvLastIssue1, @NonNull View tvLoading, @NonNull TextView tvName, @NonNull TextView tvName1, @NonNull TextView tvNumberTotal, @NonNull TextView tvTime, @NonNull View tvTypeBet, @NonNull View tvTypeChat, @NonNull View tvTypeToday, @NonNull View vFpTop, @NonNull View vHistoryHolder1, @NonNull View vMore) {
    this.rootView = rootView;
    this.cl3Recycler = cl3Recycler;
    this.containerChat = containerChat;
    this.containerFragment = containerFragment;
    this.containerToday = containerToday;
    this.fpView = fpView;
    this.group = group;
    this.ivMore = ivMore;
    this.ivTabBg = ivTabBg;
    this.llBuy = llBuy;
    this.llGenDan = llGenDan;
    this.recyclerLeft = recyclerLeft;
    this.recyclerNumber = recyclerNumber;
    this.recyclerRightBottom = recyclerRightBottom;
    this.recyclerRightTop = recyclerRightTop;
    this.tvIssue = tvIssue;
    this.tvLastIssue = tvLastIssue;
    this.tvLastIssue1 = tvLastIssue1;
    this.tvLoading = tvLoading;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.tvNumberTotal = tvNumberTotal;
    this.tvTime = tvTime;
    this.tvTypeBet = tvTypeBet;
    this.tvTypeChat = tvTypeChat;
    this.tvTypeToday = tvTypeToday;
    this.vFpTop = vFpTop;
    this.vHistoryHolder1 = vHistoryHolder1;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCpLottoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCpLottoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cp_lotto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCpLottoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl3_recycler;
      View cl3Recycler = ViewBindings.findChildViewById(rootView, id);
      if (cl3Recycler == null) {
        break missingId;
      }

      id = R.id.container_chat;
      FragmentContainerView containerChat = ViewBindings.findChildViewById(rootView, id);
      if (containerChat == null) {
        break missingId;
      }

      id = R.id.container_fragment;
      View containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.container_today;
      View containerToday = ViewBindings.findChildViewById(rootView, id);
      if (containerToday == null) {
        break missingId;
      }

      id = R.id.fp_view;
      FengPanView fpView = ViewBindings.findChildViewById(rootView, id);
      if (fpView == null) {
        break missingId;
      }

      id = R.id.group;
      View group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_more;
      View ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_tab_bg;
      ImageView ivTabBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBg == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      View llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.ll_gen_dan;
      View llGenDan = ViewBindings.findChildViewById(rootView, id);
      if (llGenDan == null) {
        break missingId;
      }

      id = R.id.recycler_left;
      RecyclerView recyclerLeft = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLeft == null) {
        break missingId;
      }

      id = R.id.recycler_number;
      RecyclerView recyclerNumber = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNumber == null) {
        break missingId;
      }

      id = R.id.recycler_right_bottom;
      RecyclerView recyclerRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRightBottom == null) {
        break missingId;
      }

      id = R.id.recycler_right_top;
      RecyclerView recyclerRightTop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRightTop == null) {
        break missingId;
      }

      id = R.id.tv_issue;
      TextView tvIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvIssue == null) {
        break missingId;
      }

      id = R.id.tv_last_issue;
      TextView tvLastIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvLastIssue == null) {
        break missingId;
      }

      id = R.id.tv_last_issue1;
      TextView tvLastIssue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLastIssue1 == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      View tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_number_total;
      TextView tvNumberTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTotal == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type_bet;
      View tvTypeBet = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeBet == null) {
        break missingId;
      }

      id = R.id.tv_type_chat;
      View tvTypeChat = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeChat == null) {
        break missingId;
      }

      id = R.id.tv_type_today;
      View tvTypeToday = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeToday == null) {
        break missingId;
      }

      id = R.id.v_fp_top;
      View vFpTop = ViewBindings.findChildViewById(rootView, id);
      if (vFpTop == null) {
        break missingId;
      }

      id = R.id.v_history_holder1;
      View vHistoryHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (vHistoryHolder1 == null) {
        break missingId;
      }

      id = R.id.v_more;
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      return new FragmentCpLottoBinding((LinearLayout) rootView, cl3Recycler, containerChat, containerFragment, containerToday, fpView, group, ivMore, ivTabBg, llBuy, llGenDan, recyclerLeft, recyclerNumber, recyclerRightBottom, recyclerRightTop, tvIssue, tvLastIssue, tvLastIssue1, tvLoading, tvName, tvName1, tvNumberTotal, tvTime, tvTypeBet, tvTypeChat, tvTypeToday, vFpTop, vHistoryHolder1, vMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
