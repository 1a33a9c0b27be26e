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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;

public final class FragmentLotteryHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View flCoinType;

  @NonNull
  public final View flSettledChange;

  @NonNull
  public final View flSettledType;

  @NonNull
  public final TextView flTitle;

  @NonNull
  public final View llDate;

  @NonNull
  public final View llType;

  @NonNull
  public final RecyclerView recyclerOrder;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvBetMoney;

  @NonNull
  public final TextView tvBetMoney2;

  @NonNull
  public final View tvBigType1;

  @NonNull
  public final View tvBigType2;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final View tvSettled;

  @NonNull
  public final View tvSettledAll;

  @NonNull
  public final View tvSettledCancel;

  @NonNull
  public final View tvSettledLose;

  @NonNull
  public final View tvSettledNo;

  @NonNull
  public final View tvSettledWin;

  @NonNull
  public final TextView tvWinLoseMoney;

  @NonNull
  public final TextView tvWinLoseMoney2;

  @NonNull
  public final View vMore;

  public FragmentLotteryHistoryBinding(@NonNull LinearLayout rootView, @NonNull View flCoinType, @NonNull View flSettledChange, @NonNull View flSettledType, @NonNull TextView flTitle, @NonNull View llDate, @NonNull View llType, @NonNull RecyclerView recyclerOrder, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvBetMoney, @NonNull TextView tvBetMoney2, @NonNull View tvBigType1, @NonNull View tvBigType2, @NonNull TextView tvDate, @NonNull View tvSettled, @NonNull View tvSettledAll, @NonNull View tvSettledCancel, @NonNull View tvSettledLose, @NonNull View tvSettledNo, @NonNull View tvSettledWin, @NonNull TextView tvWinLoseMoney, @NonNull TextView tvWinLoseMoney2, @NonNull View vMore) {
    this.rootView = rootView;
    this.flCoinType = flCoinType;
    this.flSettledChange = flSettledChange;
    this.flSettledType = flSettledType;
    this.flTitle = flTitle;
    this.llDate = llDate;
    this.llType = llType;
    this.recyclerOrder = recyclerOrder;
    this.refreshLayout = refreshLayout;
    this.tvBetMoney = tvBetMoney;
    this.tvBetMoney2 = tvBetMoney2;
    this.tvBigType1 = tvBigType1;
    this.tvBigType2 = tvBigType2;
    this.tvDate = tvDate;
    this.tvSettled = tvSettled;
    this.tvSettledAll = tvSettledAll;
    this.tvSettledCancel = tvSettledCancel;
    this.tvSettledLose = tvSettledLose;
    this.tvSettledNo = tvSettledNo;
    this.tvSettledWin = tvSettledWin;
    this.tvWinLoseMoney = tvWinLoseMoney;
    this.tvWinLoseMoney2 = tvWinLoseMoney2;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLotteryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLotteryHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lottery_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLotteryHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_coin_type;
      View flCoinType = ViewBindings.findChildViewById(rootView, id);
      if (flCoinType == null) {
        break missingId;
      }

      id = R.id.fl_settled_change;
      View flSettledChange = ViewBindings.findChildViewById(rootView, id);
      if (flSettledChange == null) {
        break missingId;
      }

      id = R.id.fl_settled_type;
      View flSettledType = ViewBindings.findChildViewById(rootView, id);
      if (flSettledType == null) {
        break missingId;
      }

      id = R.id.fl_title;
      TextView flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ll_date;
      View llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_type;
      View llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.recycler_order;
      RecyclerView recyclerOrder = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrder == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_bet_money;
      TextView tvBetMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvBetMoney == null) {
        break missingId;
      }

      id = R.id.tv_bet_money2;
      TextView tvBetMoney2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBetMoney2 == null) {
        break missingId;
      }

      id = R.id.tv_big_type1;
      View tvBigType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBigType1 == null) {
        break missingId;
      }

      id = R.id.tv_big_type2;
      View tvBigType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBigType2 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_settled;
      View tvSettled = ViewBindings.findChildViewById(rootView, id);
      if (tvSettled == null) {
        break missingId;
      }

      id = R.id.tv_settled_all;
      View tvSettledAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSettledAll == null) {
        break missingId;
      }

      id = R.id.tv_settled_cancel;
      View tvSettledCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSettledCancel == null) {
        break missingId;
      }

      id = R.id.tv_settled_lose;
      View tvSettledLose = ViewBindings.findChildViewById(rootView, id);
      if (tvSettledLose == null) {
        break missingId;
      }

      id = R.id.tv_settled_no;
      View tvSettledNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSettledNo == null) {
        break missingId;
      }

      id = R.id.tv_settled_win;
      View tvSettledWin = ViewBindings.findChildViewById(rootView, id);
      if (tvSettledWin == null) {
        break missingId;
      }

      id = R.id.tv_win_lose_money;
      TextView tvWinLoseMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvWinLoseMoney == null) {
        break missingId;
      }

      id = R.id.tv_win_lose_money2;
      TextView tvWinLoseMoney2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWinLoseMoney2 == null) {
        break missingId;
      }

      id = R.id.v_more;
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      return new FragmentLotteryHistoryBinding((LinearLayout) rootView, flCoinType, flSettledChange, flSettledType, flTitle, llDate, llType, recyclerOrder, refreshLayout, tvBetMoney, tvBetMoney2, tvBigType1, tvBigType2, tvDate, tvSettled, tvSettledAll, tvSettledCancel, tvSettledLose, tvSettledNo, tvSettledWin, tvWinLoseMoney, tvWinLoseMoney2, vMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
