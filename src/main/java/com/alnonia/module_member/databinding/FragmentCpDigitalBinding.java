package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.alnonia.module_member.widget.FengPanView;
import com.alnonia.module_member.widget.HtmlWebView;
import com.alnonia.module_member.widget.SimpleViewpagerIndicator2;
import rdc.live.common.widget.animnum.CpAnimView;
import com.alnonia.module_member.R;

public final class FragmentCpDigitalBinding implements ViewBinding {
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
  public final SimpleViewpagerIndicator2 indicator;

  @NonNull
  public final View ivAddWallet;

  @NonNull
  public final ImageView ivMoney;

  @NonNull
  public final View ivMore;

  @NonNull
  public final View ivRefresh;

  @NonNull
  public final ImageView ivTabBg;

  @NonNull
  public final RecyclerView recycler1;

  @NonNull
  public final RecyclerView recycler2;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvIssue;

  @NonNull
  public final TextView tvLastIssue;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final CpAnimView tvNum1;

  @NonNull
  public final CpAnimView tvNum2;

  @NonNull
  public final CpAnimView tvNum3;

  @NonNull
  public final CpAnimView tvNumSum;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final View tvPrice1Hint;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTypeBet;

  @NonNull
  public final View tvTypeChat;

  @NonNull
  public final TextView tvTypeToday;

  @NonNull
  public final View vFpTop;

  @NonNull
  public final View vHistoryHolder1;

  @NonNull
  public final View vMore;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final HtmlWebView webView;

  public FragmentCpDigitalBinding(@NonNull LinearLayout rootView, @NonNull View cl3Recycler, @NonNull FragmentContainerView containerChat, @NonNull View containerFragment, @NonNull View containerToday, @NonNull FengPanView fpView, @NonNull SimpleViewpagerIndicator2 indicator, @NonNull View ivAddWallet, @NonNull ImageView ivMoney, @NonNull View ivMore, @NonNull View ivRefresh, @NonNull ImageView ivTabBg, @NonNull RecyclerView recycler1, @NonNull RecyclerView recycler2, @NonNull TextView tvBalance, @NonNull TextView tvIssue, @NonNull TextView tvLastIssue, @NonNull TextView tvLoading, @NonNull TextView tvName, @NonNull CpAnimView tvNum1, @NonNull CpAnimView tvNum2, @NonNull CpAnimView tvNum3, @NonNull CpAnimView tvNumSum, @NonNull TextView tvPrice1, @NonNull View tvPrice1Hint, @NonNull TextView tvPrice2, @NonNull TextView tvTime, @NonNull TextView tvTypeBet, @NonNull View tvTypeChat, @NonNull TextView tvTypeToday, @NonNull View vFpTop, @NonNull View vHistoryHolder1, @NonNull View vMore, @NonNull ViewPager viewPager, @NonNull HtmlWebView webView) {
    this.rootView = rootView;
    this.cl3Recycler = cl3Recycler;
    this.containerChat = containerChat;
    this.containerFragment = containerFragment;
    this.containerToday = containerToday;
    this.fpView = fpView;
    this.indicator = indicator;
    this.ivAddWallet = ivAddWallet;
    this.ivMoney = ivMoney;
    this.ivMore = ivMore;
    this.ivRefresh = ivRefresh;
    this.ivTabBg = ivTabBg;
    this.recycler1 = recycler1;
    this.recycler2 = recycler2;
    this.tvBalance = tvBalance;
    this.tvIssue = tvIssue;
    this.tvLastIssue = tvLastIssue;
    this.tvLoading = tvLoading;
    this.tvName = tvName;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvNumSum = tvNumSum;
    this.tvPrice1 = tvPrice1;
    this.tvPrice1Hint = tvPrice1Hint;
    this.tvPrice2 = tvPrice2;
    this.tvTime = tvTime;
    this.tvTypeBet = tvTypeBet;
    this.tvTypeChat = tvTypeChat;
    this.tvTypeToday = tvTypeToday;
    this.vFpTop = vFpTop;
    this.vHistoryHolder1 = vHistoryHolder1;
    this.vMore = vMore;
    this.viewPager = viewPager;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCpDigitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCpDigitalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cp_digital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCpDigitalBinding bind(@NonNull View rootView) {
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

      id = R.id.indicator;
      SimpleViewpagerIndicator2 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_add_wallet;
      View ivAddWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWallet == null) {
        break missingId;
      }

      id = R.id.iv_money;
      ImageView ivMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivMoney == null) {
        break missingId;
      }

      id = R.id.iv_more;
      View ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      View ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_tab_bg;
      ImageView ivTabBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBg == null) {
        break missingId;
      }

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

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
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

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num1;
      CpAnimView tvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tv_num2;
      CpAnimView tvNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tv_num3;
      CpAnimView tvNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum3 == null) {
        break missingId;
      }

      id = R.id.tv_num_sum;
      CpAnimView tvNumSum = ViewBindings.findChildViewById(rootView, id);
      if (tvNumSum == null) {
        break missingId;
      }

      id = R.id.tv_price1;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_price1_hint;
      View tvPrice1Hint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1Hint == null) {
        break missingId;
      }

      id = R.id.tv_price2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type_bet;
      TextView tvTypeBet = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeBet == null) {
        break missingId;
      }

      id = R.id.tv_type_chat;
      View tvTypeChat = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeChat == null) {
        break missingId;
      }

      id = R.id.tv_type_today;
      TextView tvTypeToday = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.web_view;
      HtmlWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentCpDigitalBinding((LinearLayout) rootView, cl3Recycler, containerChat, containerFragment, containerToday, fpView, indicator, ivAddWallet, ivMoney, ivMore, ivRefresh, ivTabBg, recycler1, recycler2, tvBalance, tvIssue, tvLastIssue, tvLoading, tvName, tvNum1, tvNum2, tvNum3, tvNumSum, tvPrice1, tvPrice1Hint, tvPrice2, tvTime, tvTypeBet, tvTypeChat, tvTypeToday, vFpTop, vHistoryHolder1, vMore, viewPager, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
