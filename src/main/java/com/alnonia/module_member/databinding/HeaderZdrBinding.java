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
import com.alnonia.module_member.widget.MarqueeView;
import com.youth.banner.Banner;
import com.alnonia.module_member.R;

public final class HeaderZdrBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final View clBanner;

  @NonNull
  public final View clOutLink;

  @NonNull
  public final View llLiveOpen;

  @NonNull
  public final View llMarquee;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final RecyclerView recyclerInnerLink;

  @NonNull
  public final RecyclerView recyclerLastOpen;

  @NonNull
  public final RecyclerView recyclerSeries;

  @NonNull
  public final RecyclerView recyclerYear;

  @NonNull
  public final TextView tvIssue;

  @NonNull
  public final TextView tvOpenTimeHK;

  @NonNull
  public final TextView tvOpenTimeNM;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTypeHK;

  @NonNull
  public final TextView tvTypeNM;

  @NonNull
  public final View vBgFrameType;

  @NonNull
  public final View vTypeHK;

  @NonNull
  public final View vTypeNM;

  @NonNull
  public final HtmlWebView webView;

  public HeaderZdrBinding(@NonNull LinearLayout rootView, @NonNull Banner banner, @NonNull View clBanner, @NonNull View clOutLink, @NonNull View llLiveOpen, @NonNull View llMarquee, @NonNull MarqueeView marqueeView, @NonNull RecyclerView recyclerInnerLink, @NonNull RecyclerView recyclerLastOpen, @NonNull RecyclerView recyclerSeries, @NonNull RecyclerView recyclerYear, @NonNull TextView tvIssue, @NonNull TextView tvOpenTimeHK, @NonNull TextView tvOpenTimeNM, @NonNull TextView tvTime, @NonNull TextView tvTypeHK, @NonNull TextView tvTypeNM, @NonNull View vBgFrameType, @NonNull View vTypeHK, @NonNull View vTypeNM, @NonNull HtmlWebView webView) {
    this.rootView = rootView;
    this.banner = banner;
    this.clBanner = clBanner;
    this.clOutLink = clOutLink;
    this.llLiveOpen = llLiveOpen;
    this.llMarquee = llMarquee;
    this.marqueeView = marqueeView;
    this.recyclerInnerLink = recyclerInnerLink;
    this.recyclerLastOpen = recyclerLastOpen;
    this.recyclerSeries = recyclerSeries;
    this.recyclerYear = recyclerYear;
    this.tvIssue = tvIssue;
    this.tvOpenTimeHK = tvOpenTimeHK;
    this.tvOpenTimeNM = tvOpenTimeNM;
    this.tvTime = tvTime;
    this.tvTypeHK = tvTypeHK;
    this.tvTypeNM = tvTypeNM;
    this.vBgFrameType = vBgFrameType;
    this.vTypeHK = vTypeHK;
    this.vTypeNM = vTypeNM;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderZdrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderZdrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_zdr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderZdrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl_banner;
      View clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.cl_out_link;
      View clOutLink = ViewBindings.findChildViewById(rootView, id);
      if (clOutLink == null) {
        break missingId;
      }

      id = R.id.ll_live_open;
      View llLiveOpen = ViewBindings.findChildViewById(rootView, id);
      if (llLiveOpen == null) {
        break missingId;
      }

      id = R.id.ll_marquee;
      View llMarquee = ViewBindings.findChildViewById(rootView, id);
      if (llMarquee == null) {
        break missingId;
      }

      id = R.id.marquee_view;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.recycler_inner_link;
      RecyclerView recyclerInnerLink = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInnerLink == null) {
        break missingId;
      }

      id = R.id.recycler_last_open;
      RecyclerView recyclerLastOpen = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLastOpen == null) {
        break missingId;
      }

      id = R.id.recycler_series;
      RecyclerView recyclerSeries = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSeries == null) {
        break missingId;
      }

      id = R.id.recycler_year;
      RecyclerView recyclerYear = ViewBindings.findChildViewById(rootView, id);
      if (recyclerYear == null) {
        break missingId;
      }

      id = R.id.tv_issue;
      TextView tvIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvIssue == null) {
        break missingId;
      }

      id = R.id.tv_open_time_HK;
      TextView tvOpenTimeHK = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTimeHK == null) {
        break missingId;
      }

      id = R.id.tv_open_time_NM;
      TextView tvOpenTimeNM = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTimeNM == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type_HK;
      TextView tvTypeHK = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeHK == null) {
        break missingId;
      }

      id = R.id.tv_type_NM;
      TextView tvTypeNM = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeNM == null) {
        break missingId;
      }

      id = R.id.v_bg_frame_type;
      View vBgFrameType = ViewBindings.findChildViewById(rootView, id);
      if (vBgFrameType == null) {
        break missingId;
      }

      id = R.id.v_type_HK;
      View vTypeHK = ViewBindings.findChildViewById(rootView, id);
      if (vTypeHK == null) {
        break missingId;
      }

      id = R.id.v_type_NM;
      View vTypeNM = ViewBindings.findChildViewById(rootView, id);
      if (vTypeNM == null) {
        break missingId;
      }

      id = R.id.web_view;
      HtmlWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new HeaderZdrBinding((LinearLayout) rootView, banner, clBanner, clOutLink, llLiveOpen, llMarquee, marqueeView, recyclerInnerLink, recyclerLastOpen, recyclerSeries, recyclerYear, tvIssue, tvOpenTimeHK, tvOpenTimeNM, tvTime, tvTypeHK, tvTypeNM, vBgFrameType, vTypeHK, vTypeNM, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
