package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class ItemTuidanDetailDesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clMyFollow;

  @NonNull
  public final View clOpenInfo;

  @NonNull
  public final ImageView ivStatusOpen;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final View tvGoFollow;

  @NonNull
  public final TextView tvHint3;

  @NonNull
  public final TextView tvHint4;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final TextView tvValue4;

  @NonNull
  public final TextView tvValue5;

  @NonNull
  public final TextView tvValue6;

  @NonNull
  public final TextView tvValue7;

  @NonNull
  public final TextView tvValue8;

  @NonNull
  public final WebView webContent;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  public ItemTuidanDetailDesBinding(@NonNull LinearLayout rootView, @NonNull View clMyFollow, @NonNull View clOpenInfo, @NonNull ImageView ivStatusOpen, @NonNull ImageView ivType, @NonNull RecyclerView recyclerview, @NonNull TextView tvEndTime, @NonNull View tvGoFollow, @NonNull TextView tvHint3, @NonNull TextView tvHint4, @NonNull TextView tvTypeName, @NonNull TextView tvValue2, @NonNull TextView tvValue3, @NonNull TextView tvValue4, @NonNull TextView tvValue5, @NonNull TextView tvValue6, @NonNull TextView tvValue7, @NonNull TextView tvValue8, @NonNull WebView webContent, @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull ImageView ivStar4, @NonNull ImageView ivStar5) {
    this.rootView = rootView;
    this.clMyFollow = clMyFollow;
    this.clOpenInfo = clOpenInfo;
    this.ivStatusOpen = ivStatusOpen;
    this.ivType = ivType;
    this.recyclerview = recyclerview;
    this.tvEndTime = tvEndTime;
    this.tvGoFollow = tvGoFollow;
    this.tvHint3 = tvHint3;
    this.tvHint4 = tvHint4;
    this.tvTypeName = tvTypeName;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
    this.tvValue5 = tvValue5;
    this.tvValue6 = tvValue6;
    this.tvValue7 = tvValue7;
    this.tvValue8 = tvValue8;
    this.webContent = webContent;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuidanDetailDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuidanDetailDesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tuidan_detail_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuidanDetailDesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_my_follow;
      View clMyFollow = ViewBindings.findChildViewById(rootView, id);
      if (clMyFollow == null) {
        break missingId;
      }

      id = R.id.cl_open_info;
      View clOpenInfo = ViewBindings.findChildViewById(rootView, id);
      if (clOpenInfo == null) {
        break missingId;
      }

      id = R.id.iv_status_open;
      ImageView ivStatusOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusOpen == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_go_follow;
      View tvGoFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvGoFollow == null) {
        break missingId;
      }

      id = R.id.tv_hint3;
      TextView tvHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = R.id.tv_hint4;
      TextView tvHint4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint4 == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tv_value2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tv_value3;
      TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      id = R.id.tv_value4;
      TextView tvValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue4 == null) {
        break missingId;
      }

      id = R.id.tv_value5;
      TextView tvValue5 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue5 == null) {
        break missingId;
      }

      id = R.id.tv_value6;
      TextView tvValue6 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue6 == null) {
        break missingId;
      }

      id = R.id.tv_value7;
      TextView tvValue7 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue7 == null) {
        break missingId;
      }

      id = R.id.tv_value8;
      TextView tvValue8 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue8 == null) {
        break missingId;
      }

      id = R.id.web_content;
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      id = R.id.iv_star1;
      ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star2;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star3;
      ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.iv_star4;
      ImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.iv_star5;
      ImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar5 == null) {
        break missingId;
      }

      return new ItemTuidanDetailDesBinding((LinearLayout) rootView, clMyFollow, clOpenInfo, ivStatusOpen, ivType, recyclerview, tvEndTime, tvGoFollow, tvHint3, tvHint4, tvTypeName, tvValue2, tvValue3, tvValue4, tvValue5, tvValue6, tvValue7, tvValue8, webContent, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
