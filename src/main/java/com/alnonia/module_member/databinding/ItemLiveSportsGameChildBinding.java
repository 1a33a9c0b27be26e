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
import com.airbnb.lottie.LottieAnimationView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.alnonia.module_member.R;

public final class ItemLiveSportsGameChildBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animLiveBg;

  @NonNull
  public final View constraint4;

  @NonNull
  public final View coordinator1;

  @NonNull
  public final View coordinator2;

  @NonNull
  public final View coordinator3;

  @NonNull
  public final ImageView ivAwayTeamLogo;

  @NonNull
  public final ImageView ivHomeTeamLogo;

  @NonNull
  public final ImageView ivLotteryIcon4;

  @NonNull
  public final View ivReserve;

  @NonNull
  public final View ivSports;

  @NonNull
  public final LottieAnimationView liveLottie;

  @NonNull
  public final LottieAnimationView liveLottie4;

  @NonNull
  public final View liveSportsLiveState;

  @NonNull
  public final View llLotteryState;

  @NonNull
  public final View llLotteryState4;

  @NonNull
  public final View llReserve;

  @NonNull
  public final View llReserve4;

  @NonNull
  public final View llSportsReserve;

  @NonNull
  public final LottieAnimationView lottieSports;

  @NonNull
  public final TextView tvAwayTeamNameZh;

  @NonNull
  public final TextView tvCpSeriesName;

  @NonNull
  public final TextView tvHomeTeamNameZh;

  @NonNull
  public final TextView tvLotteryName4;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvOpenTime4;

  @NonNull
  public final TextView tvReserveTime;

  @NonNull
  public final TextView tvReserveTime4;

  @NonNull
  public final TextView tvSportState;

  @NonNull
  public final TextView tvSportsTime;

  @NonNull
  public final TextView tvSportsTitle;

  @NonNull
  public final TextView tvSportsType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final CircleImageView ivAvatar;

  public ItemLiveSportsGameChildBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView animLiveBg, @NonNull View constraint4, @NonNull View coordinator1, @NonNull View coordinator2, @NonNull View coordinator3, @NonNull ImageView ivAwayTeamLogo, @NonNull ImageView ivHomeTeamLogo, @NonNull ImageView ivLotteryIcon4, @NonNull View ivReserve, @NonNull View ivSports, @NonNull LottieAnimationView liveLottie, @NonNull LottieAnimationView liveLottie4, @NonNull View liveSportsLiveState, @NonNull View llLotteryState, @NonNull View llLotteryState4, @NonNull View llReserve, @NonNull View llReserve4, @NonNull View llSportsReserve, @NonNull LottieAnimationView lottieSports, @NonNull TextView tvAwayTeamNameZh, @NonNull TextView tvCpSeriesName, @NonNull TextView tvHomeTeamNameZh, @NonNull TextView tvLotteryName4, @NonNull TextView tvOpenTime, @NonNull TextView tvOpenTime4, @NonNull TextView tvReserveTime, @NonNull TextView tvReserveTime4, @NonNull TextView tvSportState, @NonNull TextView tvSportsTime, @NonNull TextView tvSportsTitle, @NonNull TextView tvSportsType, @NonNull TextView tvTitle, @NonNull TextView tvTitle4, @NonNull CircleImageView ivAvatar) {
    this.rootView = rootView;
    this.animLiveBg = animLiveBg;
    this.constraint4 = constraint4;
    this.coordinator1 = coordinator1;
    this.coordinator2 = coordinator2;
    this.coordinator3 = coordinator3;
    this.ivAwayTeamLogo = ivAwayTeamLogo;
    this.ivHomeTeamLogo = ivHomeTeamLogo;
    this.ivLotteryIcon4 = ivLotteryIcon4;
    this.ivReserve = ivReserve;
    this.ivSports = ivSports;
    this.liveLottie = liveLottie;
    this.liveLottie4 = liveLottie4;
    this.liveSportsLiveState = liveSportsLiveState;
    this.llLotteryState = llLotteryState;
    this.llLotteryState4 = llLotteryState4;
    this.llReserve = llReserve;
    this.llReserve4 = llReserve4;
    this.llSportsReserve = llSportsReserve;
    this.lottieSports = lottieSports;
    this.tvAwayTeamNameZh = tvAwayTeamNameZh;
    this.tvCpSeriesName = tvCpSeriesName;
    this.tvHomeTeamNameZh = tvHomeTeamNameZh;
    this.tvLotteryName4 = tvLotteryName4;
    this.tvOpenTime = tvOpenTime;
    this.tvOpenTime4 = tvOpenTime4;
    this.tvReserveTime = tvReserveTime;
    this.tvReserveTime4 = tvReserveTime4;
    this.tvSportState = tvSportState;
    this.tvSportsTime = tvSportsTime;
    this.tvSportsTitle = tvSportsTitle;
    this.tvSportsType = tvSportsType;
    this.tvTitle = tvTitle;
    this.tvTitle4 = tvTitle4;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveSportsGameChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveSportsGameChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_sports_game_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveSportsGameChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim_live_bg;
      LottieAnimationView animLiveBg = ViewBindings.findChildViewById(rootView, id);
      if (animLiveBg == null) {
        break missingId;
      }
      id = R.id.constraint4;
      View constraint4 = ViewBindings.findChildViewById(rootView, id);
      if (constraint4 == null) {
        break missingId;
      }
      id = R.id.coordinator1;
      View coordinator1 = ViewBindings.findChildViewById(rootView, id);
      if (coordinator1 == null) {
        break missingId;
      }
      id = R.id.coordinator2;
      View coordinator2 = ViewBindings.findChildViewById(rootView, id);
      if (coordinator2 == null) {
        break missingId;
      }
      id = R.id.coordinator3;
      View coordinator3 = ViewBindings.findChildViewById(rootView, id);
      if (coordinator3 == null) {
        break missingId;
      }
      id = R.id.iv_away_team_logo;
      ImageView ivAwayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayTeamLogo == null) {
        break missingId;
      }
      id = R.id.iv_home_team_logo;
      ImageView ivHomeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTeamLogo == null) {
        break missingId;
      }
      id = R.id.iv_lottery_icon4;
      ImageView ivLotteryIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivLotteryIcon4 == null) {
        break missingId;
      }
      id = R.id.iv_reserve;
      View ivReserve = ViewBindings.findChildViewById(rootView, id);
      if (ivReserve == null) {
        break missingId;
      }
      id = R.id.iv_sports;
      View ivSports = ViewBindings.findChildViewById(rootView, id);
      if (ivSports == null) {
        break missingId;
      }
      id = R.id.live_lottie;
      LottieAnimationView liveLottie = ViewBindings.findChildViewById(rootView, id);
      if (liveLottie == null) {
        break missingId;
      }
      id = R.id.live_lottie4;
      LottieAnimationView liveLottie4 = ViewBindings.findChildViewById(rootView, id);
      if (liveLottie4 == null) {
        break missingId;
      }
      id = R.id.live_sports_live_state;
      View liveSportsLiveState = ViewBindings.findChildViewById(rootView, id);
      if (liveSportsLiveState == null) {
        break missingId;
      }
      id = R.id.ll_lottery_state;
      View llLotteryState = ViewBindings.findChildViewById(rootView, id);
      if (llLotteryState == null) {
        break missingId;
      }
      id = R.id.ll_lottery_state4;
      View llLotteryState4 = ViewBindings.findChildViewById(rootView, id);
      if (llLotteryState4 == null) {
        break missingId;
      }
      id = R.id.ll_reserve;
      View llReserve = ViewBindings.findChildViewById(rootView, id);
      if (llReserve == null) {
        break missingId;
      }
      id = R.id.ll_reserve4;
      View llReserve4 = ViewBindings.findChildViewById(rootView, id);
      if (llReserve4 == null) {
        break missingId;
      }
      id = R.id.ll_sports_reserve;
      View llSportsReserve = ViewBindings.findChildViewById(rootView, id);
      if (llSportsReserve == null) {
        break missingId;
      }
      id = R.id.lottie_sports;
      LottieAnimationView lottieSports = ViewBindings.findChildViewById(rootView, id);
      if (lottieSports == null) {
        break missingId;
      }
      id = R.id.tv_away_team_name_zh;
      TextView tvAwayTeamNameZh = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayTeamNameZh == null) {
        break missingId;
      }
      id = R.id.tv_cp_series_name;
      TextView tvCpSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (tvCpSeriesName == null) {
        break missingId;
      }
      id = R.id.tv_home_team_name_zh;
      TextView tvHomeTeamNameZh = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTeamNameZh == null) {
        break missingId;
      }
      id = R.id.tv_lottery_name4;
      TextView tvLotteryName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryName4 == null) {
        break missingId;
      }
      id = R.id.tv_open_time;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }
      id = R.id.tv_open_time4;
      TextView tvOpenTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime4 == null) {
        break missingId;
      }
      id = R.id.tv_reserve_time;
      TextView tvReserveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveTime == null) {
        break missingId;
      }
      id = R.id.tv_reserve_time4;
      TextView tvReserveTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveTime4 == null) {
        break missingId;
      }
      id = R.id.tv_sport_state;
      TextView tvSportState = ViewBindings.findChildViewById(rootView, id);
      if (tvSportState == null) {
        break missingId;
      }
      id = R.id.tv_sports_time;
      TextView tvSportsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSportsTime == null) {
        break missingId;
      }
      id = R.id.tv_sports_title;
      TextView tvSportsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportsTitle == null) {
        break missingId;
      }
      id = R.id.tv_sports_type;
      TextView tvSportsType = ViewBindings.findChildViewById(rootView, id);
      if (tvSportsType == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_title4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new ItemLiveSportsGameChildBinding((LinearLayout) rootView, animLiveBg, constraint4, coordinator1, coordinator2, coordinator3, ivAwayTeamLogo, ivHomeTeamLogo, ivLotteryIcon4, ivReserve, ivSports, liveLottie, liveLottie4, liveSportsLiveState, llLotteryState, llLotteryState4, llReserve, llReserve4, llSportsReserve, lottieSports, tvAwayTeamNameZh, tvCpSeriesName, tvHomeTeamNameZh, tvLotteryName4, tvOpenTime, tvOpenTime4, tvReserveTime, tvReserveTime4, tvSportState, tvSportsTime, tvSportsTitle, tvSportsType, tvTitle, tvTitle4, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
