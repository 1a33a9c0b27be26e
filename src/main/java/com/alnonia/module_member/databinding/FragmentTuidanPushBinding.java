package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;
import jp.wasabeef.richeditor.RichEditor;

public final class FragmentTuidanPushBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clInputFrame;

  @NonNull
  public final EditText etFollowAmount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCentre;

  @NonNull
  public final ImageView ivFill;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llBGColor;

  @NonNull
  public final LinearLayout llInputAmount;

  @NonNull
  public final LinearLayout llTxtColor;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RichEditor richEditor;

  @NonNull
  public final TextView tvBet;

  @NonNull
  public final TextView tvBetMoney;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvType3;

  @NonNull
  public final View vBgColor;

  @NonNull
  public final View vTxtColor;

  public FragmentTuidanPushBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clInputFrame, @NonNull EditText etFollowAmount, @NonNull ImageView ivBack, @NonNull ImageView ivCentre, @NonNull ImageView ivFill, @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull LinearLayout llBGColor, @NonNull LinearLayout llInputAmount, @NonNull LinearLayout llTxtColor, @NonNull NestedScrollView nsv, @NonNull RecyclerView recyclerview, @NonNull RichEditor richEditor, @NonNull TextView tvBet, @NonNull TextView tvBetMoney, @NonNull TextView tvHint2, @NonNull TextView tvStyle, @NonNull TextView tvType1, @NonNull TextView tvType2, @NonNull TextView tvType3, @NonNull View vBgColor, @NonNull View vTxtColor) {
    this.rootView = rootView;
    this.clInputFrame = clInputFrame;
    this.etFollowAmount = etFollowAmount;
    this.ivBack = ivBack;
    this.ivCentre = ivCentre;
    this.ivFill = ivFill;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llBGColor = llBGColor;
    this.llInputAmount = llInputAmount;
    this.llTxtColor = llTxtColor;
    this.nsv = nsv;
    this.recyclerview = recyclerview;
    this.richEditor = richEditor;
    this.tvBet = tvBet;
    this.tvBetMoney = tvBetMoney;
    this.tvHint2 = tvHint2;
    this.tvStyle = tvStyle;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvType3 = tvType3;
    this.vBgColor = vBgColor;
    this.vTxtColor = vTxtColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTuidanPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTuidanPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tuidan_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTuidanPushBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_input_frame;
      ConstraintLayout clInputFrame = ViewBindings.findChildViewById(rootView, id);
      if (clInputFrame == null) {
        break missingId;
      }

      id = R.id.et_follow_amount;
      EditText etFollowAmount = ViewBindings.findChildViewById(rootView, id);
      if (etFollowAmount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_centre;
      ImageView ivCentre = ViewBindings.findChildViewById(rootView, id);
      if (ivCentre == null) {
        break missingId;
      }

      id = R.id.iv_fill;
      ImageView ivFill = ViewBindings.findChildViewById(rootView, id);
      if (ivFill == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_BGColor;
      LinearLayout llBGColor = ViewBindings.findChildViewById(rootView, id);
      if (llBGColor == null) {
        break missingId;
      }

      id = R.id.ll_input_amount;
      LinearLayout llInputAmount = ViewBindings.findChildViewById(rootView, id);
      if (llInputAmount == null) {
        break missingId;
      }

      id = R.id.ll_txt_color;
      LinearLayout llTxtColor = ViewBindings.findChildViewById(rootView, id);
      if (llTxtColor == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rich_editor;
      RichEditor richEditor = ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.tv_bet;
      TextView tvBet = ViewBindings.findChildViewById(rootView, id);
      if (tvBet == null) {
        break missingId;
      }

      id = R.id.tv_bet_money;
      TextView tvBetMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvBetMoney == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_style;
      TextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tv_type1;
      TextView tvType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tv_type2;
      TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tv_type3;
      TextView tvType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvType3 == null) {
        break missingId;
      }

      id = R.id.v_bg_color;
      View vBgColor = ViewBindings.findChildViewById(rootView, id);
      if (vBgColor == null) {
        break missingId;
      }

      id = R.id.v_txt_color;
      View vTxtColor = ViewBindings.findChildViewById(rootView, id);
      if (vTxtColor == null) {
        break missingId;
      }

      return new FragmentTuidanPushBinding((LinearLayout) rootView, clInputFrame, etFollowAmount, ivBack, ivCentre, ivFill, ivLeft, ivRight, llBGColor, llInputAmount, llTxtColor, nsv, recyclerview, richEditor, tvBet, tvBetMoney, tvHint2, tvStyle, tvType1, tvType2, tvType3, vBgColor, vTxtColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
