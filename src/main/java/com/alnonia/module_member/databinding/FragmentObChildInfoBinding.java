package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alnonia.module_member.R;

public final class FragmentObChildInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPlayerInfoParent1;

  @NonNull
  public final FrameLayout flPlayerInfoParent2;

  @NonNull
  public final ImageView ivAwayIcon;

  @NonNull
  public final ImageView ivAwayIcon1;

  @NonNull
  public final ImageView ivAwayIcon2;

  @NonNull
  public final ImageView ivAwayIcon3;

  @NonNull
  public final ImageView ivHomeIcon;

  @NonNull
  public final ImageView ivHomeIcon1;

  @NonNull
  public final ImageView ivHomeIcon2;

  @NonNull
  public final ImageView ivHomeIcon3;

  @NonNull
  public final View llContent;

  @NonNull
  public final RecyclerView recyclerChangeAway;

  @NonNull
  public final RecyclerView recyclerChangeHome;

  @NonNull
  public final RecyclerView recyclerHurtAway;

  @NonNull
  public final RecyclerView recyclerHurtHome;

  @NonNull
  public final RecyclerView recyclerReplace;

  @NonNull
  public final RecyclerView recyclerTxtInfo;

  @NonNull
  public final TextView tvAwayName;

  @NonNull
  public final TextView tvAwayName1;

  @NonNull
  public final TextView tvAwayName2;

  @NonNull
  public final TextView tvAwayName3;

  @NonNull
  public final TextView tvCoachName;

  @NonNull
  public final TextView tvCoachName2;

  @NonNull
  public final TextView tvHomeName;

  @NonNull
  public final TextView tvHomeName1;

  @NonNull
  public final TextView tvHomeName2;

  @NonNull
  public final TextView tvHomeName3;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTop1;

  @NonNull
  public final TextView tvTop2;

  @NonNull
  public final TextView tvZhenXing1;

  @NonNull
  public final TextView tvZhenXing2;

  public FragmentObChildInfoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flPlayerInfoParent1, @NonNull FrameLayout flPlayerInfoParent2, @NonNull ImageView ivAwayIcon, @NonNull ImageView ivAwayIcon1, @NonNull ImageView ivAwayIcon2, @NonNull ImageView ivAwayIcon3, @NonNull ImageView ivHomeIcon, @NonNull ImageView ivHomeIcon1, @NonNull ImageView ivHomeIcon2, @NonNull ImageView ivHomeIcon3, @NonNull View llContent, @NonNull RecyclerView recyclerChangeAway, @NonNull RecyclerView recyclerChangeHome, @NonNull RecyclerView recyclerHurtAway, @NonNull RecyclerView recyclerHurtHome, @NonNull RecyclerView recyclerReplace, @NonNull RecyclerView recyclerTxtInfo, @NonNull TextView tvAwayName, @NonNull TextView tvAwayName1, @NonNull TextView tvAwayName2, @NonNull TextView tvAwayName3, @NonNull TextView tvCoachName, @NonNull TextView tvCoachName2, @NonNull TextView tvHomeName, @NonNull TextView tvHomeName1, @NonNull TextView tvHomeName2, @NonNull TextView tvHomeName3, @NonNull TextView tvLoading, @NonNull TextView tvTop1, @NonNull TextView tvTop2, @NonNull TextView tvZhenXing1, @NonNull TextView tvZhenXing2) {
    this.rootView = rootView;
    this.flPlayerInfoParent1 = flPlayerInfoParent1;
    this.flPlayerInfoParent2 = flPlayerInfoParent2;
    this.ivAwayIcon = ivAwayIcon;
    this.ivAwayIcon1 = ivAwayIcon1;
    this.ivAwayIcon2 = ivAwayIcon2;
    this.ivAwayIcon3 = ivAwayIcon3;
    this.ivHomeIcon = ivHomeIcon;
    this.ivHomeIcon1 = ivHomeIcon1;
    this.ivHomeIcon2 = ivHomeIcon2;
    this.ivHomeIcon3 = ivHomeIcon3;
    this.llContent = llContent;
    this.recyclerChangeAway = recyclerChangeAway;
    this.recyclerChangeHome = recyclerChangeHome;
    this.recyclerHurtAway = recyclerHurtAway;
    this.recyclerHurtHome = recyclerHurtHome;
    this.recyclerReplace = recyclerReplace;
    this.recyclerTxtInfo = recyclerTxtInfo;
    this.tvAwayName = tvAwayName;
    this.tvAwayName1 = tvAwayName1;
    this.tvAwayName2 = tvAwayName2;
    this.tvAwayName3 = tvAwayName3;
    this.tvCoachName = tvCoachName;
    this.tvCoachName2 = tvCoachName2;
    this.tvHomeName = tvHomeName;
    this.tvHomeName1 = tvHomeName1;
    this.tvHomeName2 = tvHomeName2;
    this.tvHomeName3 = tvHomeName3;
    this.tvLoading = tvLoading;
    this.tvTop1 = tvTop1;
    this.tvTop2 = tvTop2;
    this.tvZhenXing1 = tvZhenXing1;
    this.tvZhenXing2 = tvZhenXing2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObChildInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObChildInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ob_child_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObChildInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_player_info_parent1;
      FrameLayout flPlayerInfoParent1 = ViewBindings.findChildViewById(rootView, id);
      if (flPlayerInfoParent1 == null) {
        break missingId;
      }

      id = R.id.fl_player_info_parent2;
      FrameLayout flPlayerInfoParent2 = ViewBindings.findChildViewById(rootView, id);
      if (flPlayerInfoParent2 == null) {
        break missingId;
      }

      id = R.id.iv_away_icon;
      ImageView ivAwayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayIcon == null) {
        break missingId;
      }

      id = R.id.iv_away_icon1;
      ImageView ivAwayIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_away_icon2;
      ImageView ivAwayIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_away_icon3;
      ImageView ivAwayIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_home_icon;
      ImageView ivHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeIcon == null) {
        break missingId;
      }

      id = R.id.iv_home_icon1;
      ImageView ivHomeIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_home_icon2;
      ImageView ivHomeIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_home_icon3;
      ImageView ivHomeIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeIcon3 == null) {
        break missingId;
      }

      id = R.id.ll_content;
      View llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recycler_change_away;
      RecyclerView recyclerChangeAway = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChangeAway == null) {
        break missingId;
      }

      id = R.id.recycler_change_home;
      RecyclerView recyclerChangeHome = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChangeHome == null) {
        break missingId;
      }

      id = R.id.recycler_hurt_away;
      RecyclerView recyclerHurtAway = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHurtAway == null) {
        break missingId;
      }

      id = R.id.recycler_hurt_home;
      RecyclerView recyclerHurtHome = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHurtHome == null) {
        break missingId;
      }

      id = R.id.recycler_replace;
      RecyclerView recyclerReplace = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReplace == null) {
        break missingId;
      }

      id = R.id.recycler_txt_info;
      RecyclerView recyclerTxtInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTxtInfo == null) {
        break missingId;
      }

      id = R.id.tv_away_name;
      TextView tvAwayName = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayName == null) {
        break missingId;
      }

      id = R.id.tv_away_name1;
      TextView tvAwayName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayName1 == null) {
        break missingId;
      }

      id = R.id.tv_away_name2;
      TextView tvAwayName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayName2 == null) {
        break missingId;
      }

      id = R.id.tv_away_name3;
      TextView tvAwayName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayName3 == null) {
        break missingId;
      }

      id = R.id.tv_coach_name;
      TextView tvCoachName = ViewBindings.findChildViewById(rootView, id);
      if (tvCoachName == null) {
        break missingId;
      }

      id = R.id.tv_coach_name2;
      TextView tvCoachName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoachName2 == null) {
        break missingId;
      }

      id = R.id.tv_home_name;
      TextView tvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName == null) {
        break missingId;
      }

      id = R.id.tv_home_name1;
      TextView tvHomeName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName1 == null) {
        break missingId;
      }

      id = R.id.tv_home_name2;
      TextView tvHomeName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName2 == null) {
        break missingId;
      }

      id = R.id.tv_home_name3;
      TextView tvHomeName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName3 == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_top1;
      TextView tvTop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop1 == null) {
        break missingId;
      }

      id = R.id.tv_top2;
      TextView tvTop2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTop2 == null) {
        break missingId;
      }

      id = R.id.tv_zhen_xing1;
      TextView tvZhenXing1 = ViewBindings.findChildViewById(rootView, id);
      if (tvZhenXing1 == null) {
        break missingId;
      }

      id = R.id.tv_zhen_xing2;
      TextView tvZhenXing2 = ViewBindings.findChildViewById(rootView, id);
      if (tvZhenXing2 == null) {
        break missingId;
      }

      return new FragmentObChildInfoBinding((LinearLayout) rootView, flPlayerInfoParent1, flPlayerInfoParent2, ivAwayIcon, ivAwayIcon1, ivAwayIcon2, ivAwayIcon3, ivHomeIcon, ivHomeIcon1, ivHomeIcon2, ivHomeIcon3, llContent, recyclerChangeAway, recyclerChangeHome, recyclerHurtAway, recyclerHurtHome, recyclerReplace, recyclerTxtInfo, tvAwayName, tvAwayName1, tvAwayName2, tvAwayName3, tvCoachName, tvCoachName2, tvHomeName, tvHomeName1, tvHomeName2, tvHomeName3, tvLoading, tvTop1, tvTop2, tvZhenXing1, tvZhenXing2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
