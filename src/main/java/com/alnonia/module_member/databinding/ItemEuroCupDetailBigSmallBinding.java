package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class ItemEuroCupDetailBigSmallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clContent;

  @NonNull
  public final View ivBgBig1;

  @NonNull
  public final View ivBgBig2;

  @NonNull
  public final View ivBgSmall1;

  @NonNull
  public final View ivBgSmall2;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final View ivLockBig;

  @NonNull
  public final View ivLockSmall;

  @NonNull
  public final TextView tvNameBig;

  @NonNull
  public final TextView tvNameSmall;

  @NonNull
  public final TextView tvOddsBig;

  @NonNull
  public final TextView tvOddsSmall;

  @NonNull
  public final TextView tvTitle;

  public ItemEuroCupDetailBigSmallBinding(@NonNull LinearLayout rootView, @NonNull View clContent, @NonNull View ivBgBig1, @NonNull View ivBgBig2, @NonNull View ivBgSmall1, @NonNull View ivBgSmall2, @NonNull ImageView ivExpand, @NonNull View ivLockBig, @NonNull View ivLockSmall, @NonNull TextView tvNameBig, @NonNull TextView tvNameSmall, @NonNull TextView tvOddsBig, @NonNull TextView tvOddsSmall, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBgBig1 = ivBgBig1;
    this.ivBgBig2 = ivBgBig2;
    this.ivBgSmall1 = ivBgSmall1;
    this.ivBgSmall2 = ivBgSmall2;
    this.ivExpand = ivExpand;
    this.ivLockBig = ivLockBig;
    this.ivLockSmall = ivLockSmall;
    this.tvNameBig = tvNameBig;
    this.tvNameSmall = tvNameSmall;
    this.tvOddsBig = tvOddsBig;
    this.tvOddsSmall = tvOddsSmall;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEuroCupDetailBigSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEuroCupDetailBigSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_euro_cup_detail_big_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEuroCupDetailBigSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_content;
      View clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_bg_big1;
      View ivBgBig1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBgBig1 == null) {
        break missingId;
      }

      id = R.id.iv_bg_big2;
      View ivBgBig2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBgBig2 == null) {
        break missingId;
      }

      id = R.id.iv_bg_small1;
      View ivBgSmall1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSmall1 == null) {
        break missingId;
      }

      id = R.id.iv_bg_small2;
      View ivBgSmall2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSmall2 == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_lock_big;
      View ivLockBig = ViewBindings.findChildViewById(rootView, id);
      if (ivLockBig == null) {
        break missingId;
      }

      id = R.id.iv_lock_small;
      View ivLockSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivLockSmall == null) {
        break missingId;
      }

      id = R.id.tv_name_big;
      TextView tvNameBig = ViewBindings.findChildViewById(rootView, id);
      if (tvNameBig == null) {
        break missingId;
      }

      id = R.id.tv_name_small;
      TextView tvNameSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSmall == null) {
        break missingId;
      }

      id = R.id.tv_odds_big;
      TextView tvOddsBig = ViewBindings.findChildViewById(rootView, id);
      if (tvOddsBig == null) {
        break missingId;
      }

      id = R.id.tv_odds_small;
      TextView tvOddsSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvOddsSmall == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemEuroCupDetailBigSmallBinding((LinearLayout) rootView, clContent, ivBgBig1, ivBgBig2, ivBgSmall1, ivBgSmall2, ivExpand, ivLockBig, ivLockSmall, tvNameBig, tvNameSmall, tvOddsBig, tvOddsSmall, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
