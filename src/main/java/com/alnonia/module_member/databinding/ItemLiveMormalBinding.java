package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.skydoves.androidveil.VeilRecyclerFrameView;
import com.alnonia.module_member.R;

public final class ItemLiveMormalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animOpenCp;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final VeilRecyclerFrameView recyclerLoading;

  @NonNull
  public final View tvHotMore;

  @NonNull
  public final TextView tvTitle;

  public ItemLiveMormalBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView animOpenCp, @NonNull ImageView ivCategory, @NonNull RecyclerView recycler, @NonNull VeilRecyclerFrameView recyclerLoading, @NonNull View tvHotMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animOpenCp = animOpenCp;
    this.ivCategory = ivCategory;
    this.recycler = recycler;
    this.recyclerLoading = recyclerLoading;
    this.tvHotMore = tvHotMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveMormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveMormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_mormal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveMormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim_open_cp;
      LottieAnimationView animOpenCp = ViewBindings.findChildViewById(rootView, id);
      if (animOpenCp == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler_loading;
      VeilRecyclerFrameView recyclerLoading = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLoading == null) {
        break missingId;
      }

      id = R.id.tv_hot_more;
      View tvHotMore = ViewBindings.findChildViewById(rootView, id);
      if (tvHotMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemLiveMormalBinding((LinearLayout) rootView, animOpenCp, ivCategory, recycler, recyclerLoading, tvHotMore, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
