package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class FragmentSportMorePlayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView awayName;

  @NonNull
  public final TextView flatOtherRate;

  @NonNull
  public final TextView homeName;

  @NonNull
  public final ImageView imageUnfold;

  @NonNull
  public final ImageView imageUnfoldHalfAll;

  @NonNull
  public final ImageView imageUnfoldInBall;

  @NonNull
  public final ImageView imageUnfoldScore;

  @NonNull
  public final View ivBack;

  @NonNull
  public final TextView justFailRate;

  @NonNull
  public final TextView justFlatRate;

  @NonNull
  public final TextView justWinRate;

  @NonNull
  public final LinearLayout layoutFail;

  @NonNull
  public final LinearLayout layoutFailOther;

  @NonNull
  public final LinearLayout layoutFlat;

  @NonNull
  public final LinearLayout layoutFlatOther;

  @NonNull
  public final View layoutHalfAll;

  @NonNull
  public final View layoutLet;

  @NonNull
  public final LinearLayout layoutLetFail;

  @NonNull
  public final LinearLayout layoutLetFlat;

  @NonNull
  public final LinearLayout layoutLetWin;

  @NonNull
  public final View layoutTitleFailScore;

  @NonNull
  public final View layoutTitleFlatScore;

  @NonNull
  public final View layoutTitleInBall;

  @NonNull
  public final View layoutTitleWinScore;

  @NonNull
  public final View layoutTop;

  @NonNull
  public final LinearLayout layoutWin;

  @NonNull
  public final LinearLayout layoutWinOther;

  @NonNull
  public final TextView letFailRate;

  @NonNull
  public final TextView letFlatRate;

  @NonNull
  public final TextView letNumber;

  @NonNull
  public final TextView letWinRate;

  @NonNull
  public final RecyclerView listFailScore;

  @NonNull
  public final RecyclerView listFlatScore;

  @NonNull
  public final RecyclerView listHalfAll;

  @NonNull
  public final RecyclerView listInBall;

  @NonNull
  public final RecyclerView listWinScore;

  @NonNull
  public final View morePlayMakeSure;

  @NonNull
  public final View onOffHalfAll;

  @NonNull
  public final View onOffInBall;

  @NonNull
  public final View onOffLet;

  @NonNull
  public final View onOffScore;

  @NonNull
  public final TextView textFlatOtherRate;

  @NonNull
  public final TextView textJustFailRate;

  @NonNull
  public final TextView textJustFlatRate;

  @NonNull
  public final TextView textJustWinRate;

  @NonNull
  public final TextView textLetFailRate;

  @NonNull
  public final TextView textLetFlatRate;

  @NonNull
  public final TextView textLetWinRate;

  @NonNull
  public final TextView textWinFailRate;

  @NonNull
  public final TextView textWinOtherRate;

  @NonNull
  public final View tvHint1;

  @NonNull
  public final View tvHint2;

  @NonNull
  public final View tvHint3;

  @NonNull
  public final View tvHint4;

  @NonNull
  public final View tvHint5;

  @NonNull
  public final View tvHint6;

  @NonNull
  public final TextView tvRN1;

  @NonNull
  public final TextView tvRN2;

  @NonNull
  public final TextView tvRN3;

  @NonNull
  public final TextView tvRN4;

  @NonNull
  public final TextView tvRN5;

  @NonNull
  public final TextView tvRN6;

  @NonNull
  public final TextView tvRN7;

  @NonNull
  public final TextView winFailRate;

  @NonNull
  public final TextView winOtherRate;

  public FragmentSportMorePlayBinding(@NonNull LinearLayout rootView, @NonNull TextView awayName, @NonNull TextView flatOtherRate, @NonNull TextView homeName, @NonNull ImageView imageUnfold, @NonNull ImageView imageUnfoldHalfAll, @NonNull ImageView imageUnfoldInBall, @NonNull ImageView imageUnfoldScore, @NonNull View ivBack, @NonNull TextView justFailRate, @NonNull TextView justFlatRate, @NonNull TextView justWinRate, @NonNull LinearLayout layoutFail, @NonNull LinearLayout layoutFailOther, @NonNull LinearLayout layoutFlat, @NonNull LinearLayout layoutFlatOther, @NonNull View layoutHalfAll, @NonNull View layoutLet, @NonNull LinearLayout layoutLetFail, @NonNull LinearLayout layoutLetFlat, @NonNull LinearLayout layoutLetWin, @NonNull View layoutTitleFailScore, @NonNull View layoutTitleFlatScore, @NonNull View layoutTitleInBall, @NonNull View layoutTitleWinScore, @NonNull View layoutTop, @NonNull LinearLayout layoutWin, @NonNull LinearLayout layoutWinOther, @NonNull TextView letFailRate, @NonNull TextView letFlatRate, @NonNull TextView letNumber, @NonNull TextView letWinRate, @NonNull RecyclerView listFailScore, @NonNull RecyclerView listFlatScore, @NonNull RecyclerView listHalfAll, @NonNull RecyclerView listInBall, @NonNull RecyclerView listWinScore, @NonNull View morePlayMakeSure, @NonNull View onOffHalfAll, @NonNull View onOffInBall, @NonNull View onOffLet, @NonNull View onOffScore, @NonNull TextView textFlatOtherRate, @NonNull TextView textJustFailRate, @NonNull TextView textJustFlatRate, @NonNull TextView textJustWinRate, @NonNull TextView textLetFailRate, @NonNull TextView textLetFlatRate, @NonNull TextView textLetWinRate, @NonNull TextView textWinFailRate, @NonNull TextView textWinOtherRate, @NonNull View tvHint1, @NonNull View tvHint2, @NonNull View tvHint3, @NonNull View tvHint4, @NonNull View tvHint5, @NonNull View tvHint6, @NonNull TextView tvRN1, @NonNull TextView tvRN2, @NonNull TextView tvRN3, @NonNull TextView tvRN4, @NonNull TextView tvRN5, @NonNull TextView tvRN6, @NonNull TextView tvRN7, @NonNull TextView winFailRate, @NonNull TextView winOtherRate) {
    this.rootView = rootView;
    this.awayName = awayName;
    this.flatOtherRate = flatOtherRate;
    this.homeName = homeName;
    this.imageUnfold = imageUnfold;
    this.imageUnfoldHalfAll = imageUnfoldHalfAll;
    this.imageUnfoldInBall = imageUnfoldInBall;
    this.imageUnfoldScore = imageUnfoldScore;
    this.ivBack = ivBack;
    this.justFailRate = justFailRate;
    this.justFlatRate = justFlatRate;
    this.justWinRate = justWinRate;
    this.layoutFail = layoutFail;
    this.layoutFailOther = layoutFailOther;
    this.layoutFlat = layoutFlat;
    this.layoutFlatOther = layoutFlatOther;
    this.layoutHalfAll = layoutHalfAll;
    this.layoutLet = layoutLet;
    this.layoutLetFail = layoutLetFail;
    this.layoutLetFlat = layoutLetFlat;
    this.layoutLetWin = layoutLetWin;
    this.layoutTitleFailScore = layoutTitleFailScore;
    this.layoutTitleFlatScore = layoutTitleFlatScore;
    this.layoutTitleInBall = layoutTitleInBall;
    this.layoutTitleWinScore = layoutTitleWinScore;
    this.layoutTop = layoutTop;
    this.layoutWin = layoutWin;
    this.layoutWinOther = layoutWinOther;
    this.letFailRate = letFailRate;
    this.letFlatRate = letFlatRate;
    this.letNumber = letNumber;
    this.letWinRate = letWinRate;
    this.listFailScore = listFailScore;
    this.listFlatScore = listFlatScore;
    this.listHalfAll = listHalfAll;
    this.listInBall = listInBall;
    this.listWinScore = listWinScore;
    this.morePlayMakeSure = morePlayMakeSure;
    this.onOffHalfAll = onOffHalfAll;
    this.onOffInBall = onOffInBall;
    this.onOffLet = onOffLet;
    this.onOffScore = onOffScore;
    this.textFlatOtherRate = textFlatOtherRate;
    this.textJustFailRate = textJustFailRate;
    this.textJustFlatRate = textJustFlatRate;
    this.textJustWinRate = textJustWinRate;
    this.textLetFailRate = textLetFailRate;
    this.textLetFlatRate = textLetFlatRate;
    this.textLetWinRate = textLetWinRate;
    this.textWinFailRate = textWinFailRate;
    this.textWinOtherRate = textWinOtherRate;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvHint3 = tvHint3;
    this.tvHint4 = tvHint4;
    this.tvHint5 = tvHint5;
    this.tvHint6 = tvHint6;
    this.tvRN1 = tvRN1;
    this.tvRN2 = tvRN2;
    this.tvRN3 = tvRN3;
    this.tvRN4 = tvRN4;
    this.tvRN5 = tvRN5;
    this.tvRN6 = tvRN6;
    this.tvRN7 = tvRN7;
    this.winFailRate = winFailRate;
    this.winOtherRate = winOtherRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportMorePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportMorePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sport_more_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportMorePlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.away_name;
      TextView awayName = ViewBindings.findChildViewById(rootView, id);
      if (awayName == null) {
        break missingId;
      }

      id = R.id.flat_other_rate;
      TextView flatOtherRate = ViewBindings.findChildViewById(rootView, id);
      if (flatOtherRate == null) {
        break missingId;
      }

      id = R.id.home_name;
      TextView homeName = ViewBindings.findChildViewById(rootView, id);
      if (homeName == null) {
        break missingId;
      }

      id = R.id.image_unfold;
      ImageView imageUnfold = ViewBindings.findChildViewById(rootView, id);
      if (imageUnfold == null) {
        break missingId;
      }

      id = R.id.image_unfold_half_all;
      ImageView imageUnfoldHalfAll = ViewBindings.findChildViewById(rootView, id);
      if (imageUnfoldHalfAll == null) {
        break missingId;
      }

      id = R.id.image_unfold_in_ball;
      ImageView imageUnfoldInBall = ViewBindings.findChildViewById(rootView, id);
      if (imageUnfoldInBall == null) {
        break missingId;
      }

      id = R.id.image_unfold_score;
      ImageView imageUnfoldScore = ViewBindings.findChildViewById(rootView, id);
      if (imageUnfoldScore == null) {
        break missingId;
      }

      id = R.id.iv_back;
      View ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.just_fail_rate;
      TextView justFailRate = ViewBindings.findChildViewById(rootView, id);
      if (justFailRate == null) {
        break missingId;
      }

      id = R.id.just_flat_rate;
      TextView justFlatRate = ViewBindings.findChildViewById(rootView, id);
      if (justFlatRate == null) {
        break missingId;
      }

      id = R.id.just_win_rate;
      TextView justWinRate = ViewBindings.findChildViewById(rootView, id);
      if (justWinRate == null) {
        break missingId;
      }

      id = R.id.layout_fail;
      LinearLayout layoutFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutFail == null) {
        break missingId;
      }

      id = R.id.layout_fail_other;
      LinearLayout layoutFailOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutFailOther == null) {
        break missingId;
      }

      id = R.id.layout_flat;
      LinearLayout layoutFlat = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlat == null) {
        break missingId;
      }

      id = R.id.layout_flat_other;
      LinearLayout layoutFlatOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlatOther == null) {
        break missingId;
      }

      id = R.id.layout_half_all;
      View layoutHalfAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutHalfAll == null) {
        break missingId;
      }

      id = R.id.layout_let;
      View layoutLet = ViewBindings.findChildViewById(rootView, id);
      if (layoutLet == null) {
        break missingId;
      }

      id = R.id.layout_let_fail;
      LinearLayout layoutLetFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutLetFail == null) {
        break missingId;
      }

      id = R.id.layout_let_flat;
      LinearLayout layoutLetFlat = ViewBindings.findChildViewById(rootView, id);
      if (layoutLetFlat == null) {
        break missingId;
      }

      id = R.id.layout_let_win;
      LinearLayout layoutLetWin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLetWin == null) {
        break missingId;
      }

      id = R.id.layout_title_fail_score;
      View layoutTitleFailScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleFailScore == null) {
        break missingId;
      }

      id = R.id.layout_title_flat_score;
      View layoutTitleFlatScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleFlatScore == null) {
        break missingId;
      }

      id = R.id.layout_title_in_ball;
      View layoutTitleInBall = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleInBall == null) {
        break missingId;
      }

      id = R.id.layout_title_win_score;
      View layoutTitleWinScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleWinScore == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_win;
      LinearLayout layoutWin = ViewBindings.findChildViewById(rootView, id);
      if (layoutWin == null) {
        break missingId;
      }

      id = R.id.layout_win_other;
      LinearLayout layoutWinOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutWinOther == null) {
        break missingId;
      }

      id = R.id.let_fail_rate;
      TextView letFailRate = ViewBindings.findChildViewById(rootView, id);
      if (letFailRate == null) {
        break missingId;
      }

      id = R.id.let_flat_rate;
      TextView letFlatRate = ViewBindings.findChildViewById(rootView, id);
      if (letFlatRate == null) {
        break missingId;
      }

      id = R.id.let_number;
      TextView letNumber = ViewBindings.findChildViewById(rootView, id);
      if (letNumber == null) {
        break missingId;
      }

      id = R.id.let_win_rate;
      TextView letWinRate = ViewBindings.findChildViewById(rootView, id);
      if (letWinRate == null) {
        break missingId;
      }

      id = R.id.list_fail_score;
      RecyclerView listFailScore = ViewBindings.findChildViewById(rootView, id);
      if (listFailScore == null) {
        break missingId;
      }

      id = R.id.list_flat_score;
      RecyclerView listFlatScore = ViewBindings.findChildViewById(rootView, id);
      if (listFlatScore == null) {
        break missingId;
      }

      id = R.id.list_half_all;
      RecyclerView listHalfAll = ViewBindings.findChildViewById(rootView, id);
      if (listHalfAll == null) {
        break missingId;
      }

      id = R.id.list_in_ball;
      RecyclerView listInBall = ViewBindings.findChildViewById(rootView, id);
      if (listInBall == null) {
        break missingId;
      }

      id = R.id.list_win_score;
      RecyclerView listWinScore = ViewBindings.findChildViewById(rootView, id);
      if (listWinScore == null) {
        break missingId;
      }

      id = R.id.more_play_make_sure;
      View morePlayMakeSure = ViewBindings.findChildViewById(rootView, id);
      if (morePlayMakeSure == null) {
        break missingId;
      }

      id = R.id.on_off_half_all;
      View onOffHalfAll = ViewBindings.findChildViewById(rootView, id);
      if (onOffHalfAll == null) {
        break missingId;
      }

      id = R.id.on_off_in_ball;
      View onOffInBall = ViewBindings.findChildViewById(rootView, id);
      if (onOffInBall == null) {
        break missingId;
      }

      id = R.id.on_off_let;
      View onOffLet = ViewBindings.findChildViewById(rootView, id);
      if (onOffLet == null) {
        break missingId;
      }

      id = R.id.on_off_score;
      View onOffScore = ViewBindings.findChildViewById(rootView, id);
      if (onOffScore == null) {
        break missingId;
      }

      id = R.id.text_flat_other_rate;
      TextView textFlatOtherRate = ViewBindings.findChildViewById(rootView, id);
      if (textFlatOtherRate == null) {
        break missingId;
      }

      id = R.id.text_just_fail_rate;
      TextView textJustFailRate = ViewBindings.findChildViewById(rootView, id);
      if (textJustFailRate == null) {
        break missingId;
      }

      id = R.id.text_just_flat_rate;
      TextView textJustFlatRate = ViewBindings.findChildViewById(rootView, id);
      if (textJustFlatRate == null) {
        break missingId;
      }

      id = R.id.text_just_win_rate;
      TextView textJustWinRate = ViewBindings.findChildViewById(rootView, id);
      if (textJustWinRate == null) {
        break missingId;
      }

      id = R.id.text_let_fail_rate;
      TextView textLetFailRate = ViewBindings.findChildViewById(rootView, id);
      if (textLetFailRate == null) {
        break missingId;
      }

      id = R.id.text_let_flat_rate;
      TextView textLetFlatRate = ViewBindings.findChildViewById(rootView, id);
      if (textLetFlatRate == null) {
        break missingId;
      }

      id = R.id.text_let_win_rate;
      TextView textLetWinRate = ViewBindings.findChildViewById(rootView, id);
      if (textLetWinRate == null) {
        break missingId;
      }

      id = R.id.text_win_fail_rate;
      TextView textWinFailRate = ViewBindings.findChildViewById(rootView, id);
      if (textWinFailRate == null) {
        break missingId;
      }

      id = R.id.text_win_other_rate;
      TextView textWinOtherRate = ViewBindings.findChildViewById(rootView, id);
      if (textWinOtherRate == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      View tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      View tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_hint3;
      View tvHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = R.id.tv_hint4;
      View tvHint4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint4 == null) {
        break missingId;
      }

      id = R.id.tv_hint5;
      View tvHint5 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint5 == null) {
        break missingId;
      }

      id = R.id.tv_hint6;
      View tvHint6 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint6 == null) {
        break missingId;
      }

      id = R.id.tv_RN1;
      TextView tvRN1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRN1 == null) {
        break missingId;
      }

      id = R.id.tv_RN2;
      TextView tvRN2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRN2 == null) {
        break missingId;
      }

      id = R.id.tv_RN3;
      TextView tvRN3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRN3 == null) {
        break missingId;
      }

      id = R.id.tv_RN4;
      TextView tvRN4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRN4 == null) {
        break missingId;
      }

      id = R.id.tv_RN5;
      TextView tvRN5 = ViewBindings.findChildViewById(rootView, id);
      if (tvRN5 == null) {
        break missingId;
      }

      id = R.id.tv_RN6;
      TextView tvRN6 = ViewBindings.findChildViewById(rootView, id);
      if (tvRN6 == null) {
        break missingId;
      }

      id = R.id.tv_RN7;
      TextView tvRN7 = ViewBindings.findChildViewById(rootView, id);
      if (tvRN7 == null) {
        break missingId;
      }

      id = R.id.win_fail_rate;
      TextView winFailRate = ViewBindings.findChildViewById(rootView, id);
      if (winFailRate == null) {
        break missingId;
      }

      id = R.id.win_other_rate;
      TextView winOtherRate = ViewBindings.findChildViewById(rootView, id);
      if (winOtherRate == null) {
        break missingId;
      }

      return new FragmentSportMorePlayBinding((LinearLayout) rootView, awayName, flatOtherRate, homeName, imageUnfold, imageUnfoldHalfAll, imageUnfoldInBall, imageUnfoldScore, ivBack, justFailRate, justFlatRate, justWinRate, layoutFail, layoutFailOther, layoutFlat, layoutFlatOther, layoutHalfAll, layoutLet, layoutLetFail, layoutLetFlat, layoutLetWin, layoutTitleFailScore, layoutTitleFlatScore, layoutTitleInBall, layoutTitleWinScore, layoutTop, layoutWin, layoutWinOther, letFailRate, letFlatRate, letNumber, letWinRate, listFailScore, listFlatScore, listHalfAll, listInBall, listWinScore, morePlayMakeSure, onOffHalfAll, onOffInBall, onOffLet, onOffScore, textFlatOtherRate, textJustFailRate, textJustFlatRate, textJustWinRate, textLetFailRate, textLetFlatRate, textLetWinRate, textWinFailRate, textWinOtherRate, tvHint1, tvHint2, tvHint3, tvHint4, tvHint5, tvHint6, tvRN1, tvRN2, tvRN3, tvRN4, tvRN5, tvRN6, tvRN7, winFailRate, winOtherRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
