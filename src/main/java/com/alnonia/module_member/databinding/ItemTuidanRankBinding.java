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

public final class ItemTuidanRankBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View clUser1;

  @NonNull
  public final View clUser2;

  @NonNull
  public final View clUser3;

  @NonNull
  public final View clUser4;

  @NonNull
  public final ImageView ivHead1;

  @NonNull
  public final ImageView ivHead10;

  @NonNull
  public final ImageView ivHead2;

  @NonNull
  public final ImageView ivHead3;

  @NonNull
  public final ImageView ivHead4;

  @NonNull
  public final ImageView ivHead5;

  @NonNull
  public final ImageView ivHead6;

  @NonNull
  public final ImageView ivHead7;

  @NonNull
  public final ImageView ivHead8;

  @NonNull
  public final ImageView ivHead9;

  @NonNull
  public final View ivMore;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvFollow1;

  @NonNull
  public final TextView tvFollow2;

  @NonNull
  public final TextView tvFollow3;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvName4;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  public ItemTuidanRankBinding(@NonNull LinearLayout rootView, @NonNull View clUser1, @NonNull View clUser2, @NonNull View clUser3, @NonNull View clUser4, @NonNull ImageView ivHead1, @NonNull ImageView ivHead10, @NonNull ImageView ivHead2, @NonNull ImageView ivHead3, @NonNull ImageView ivHead4, @NonNull ImageView ivHead5, @NonNull ImageView ivHead6, @NonNull ImageView ivHead7, @NonNull ImageView ivHead8, @NonNull ImageView ivHead9, @NonNull View ivMore, @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3, @NonNull TextView tvFollow1, @NonNull TextView tvFollow2, @NonNull TextView tvFollow3, @NonNull TextView tvName1, @NonNull TextView tvName2, @NonNull TextView tvName3, @NonNull TextView tvName4, @NonNull TextView tvTitle, @NonNull View vBg) {
    this.rootView = rootView;
    this.clUser1 = clUser1;
    this.clUser2 = clUser2;
    this.clUser3 = clUser3;
    this.clUser4 = clUser4;
    this.ivHead1 = ivHead1;
    this.ivHead10 = ivHead10;
    this.ivHead2 = ivHead2;
    this.ivHead3 = ivHead3;
    this.ivHead4 = ivHead4;
    this.ivHead5 = ivHead5;
    this.ivHead6 = ivHead6;
    this.ivHead7 = ivHead7;
    this.ivHead8 = ivHead8;
    this.ivHead9 = ivHead9;
    this.ivMore = ivMore;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvFollow1 = tvFollow1;
    this.tvFollow2 = tvFollow2;
    this.tvFollow3 = tvFollow3;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvName4 = tvName4;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuidanRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuidanRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tuidan_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuidanRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_user1;
      View clUser1 = ViewBindings.findChildViewById(rootView, id);
      if (clUser1 == null) {
        break missingId;
      }

      id = R.id.cl_user2;
      View clUser2 = ViewBindings.findChildViewById(rootView, id);
      if (clUser2 == null) {
        break missingId;
      }

      id = R.id.cl_user3;
      View clUser3 = ViewBindings.findChildViewById(rootView, id);
      if (clUser3 == null) {
        break missingId;
      }

      id = R.id.cl_user4;
      View clUser4 = ViewBindings.findChildViewById(rootView, id);
      if (clUser4 == null) {
        break missingId;
      }

      id = R.id.iv_head1;
      ImageView ivHead1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead1 == null) {
        break missingId;
      }

      id = R.id.iv_head10;
      ImageView ivHead10 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead10 == null) {
        break missingId;
      }

      id = R.id.iv_head2;
      ImageView ivHead2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead2 == null) {
        break missingId;
      }

      id = R.id.iv_head3;
      ImageView ivHead3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead3 == null) {
        break missingId;
      }

      id = R.id.iv_head4;
      ImageView ivHead4 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead4 == null) {
        break missingId;
      }

      id = R.id.iv_head5;
      ImageView ivHead5 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead5 == null) {
        break missingId;
      }

      id = R.id.iv_head6;
      ImageView ivHead6 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead6 == null) {
        break missingId;
      }

      id = R.id.iv_head7;
      ImageView ivHead7 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead7 == null) {
        break missingId;
      }

      id = R.id.iv_head8;
      ImageView ivHead8 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead8 == null) {
        break missingId;
      }

      id = R.id.iv_head9;
      ImageView ivHead9 = ViewBindings.findChildViewById(rootView, id);
      if (ivHead9 == null) {
        break missingId;
      }

      id = R.id.iv_more;
      View ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_follow1;
      TextView tvFollow1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow1 == null) {
        break missingId;
      }

      id = R.id.tv_follow2;
      TextView tvFollow2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow2 == null) {
        break missingId;
      }

      id = R.id.tv_follow3;
      TextView tvFollow3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow3 == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name3;
      TextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_name4;
      TextView tvName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvName4 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new ItemTuidanRankBinding((LinearLayout) rootView, clUser1, clUser2, clUser3, clUser4, ivHead1, ivHead10, ivHead2, ivHead3, ivHead4, ivHead5, ivHead6, ivHead7, ivHead8, ivHead9, ivMore, tvContent1, tvContent2, tvContent3, tvFollow1, tvFollow2, tvFollow3, tvName1, tvName2, tvName3, tvName4, tvTitle, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
