package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.alnonia.module_member.R;

public abstract class FragmentSharePostDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView civHead;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvNineImg;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final TextView tvAdmireNum;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFoucs;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVipLevel;

  @NonNull
  public final View viewBack;

  @NonNull
  public final View viewLike;

  @NonNull
  public final View viewReply;

  protected FragmentSharePostDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView civHead, ImageView ivZan, LinearLayout llContainer, RecyclerView rvNineImg, RecyclerView rvReply, TextView tvAdmireNum, TextView tvCommentNum, TextView tvContent, TextView tvFoucs, TextView tvName, TextView tvTime, TextView tvVipLevel, View viewBack, View viewLike, View viewReply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civHead = civHead;
    this.ivZan = ivZan;
    this.llContainer = llContainer;
    this.rvNineImg = rvNineImg;
    this.rvReply = rvReply;
    this.tvAdmireNum = tvAdmireNum;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvFoucs = tvFoucs;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvVipLevel = tvVipLevel;
    this.viewBack = viewBack;
    this.viewLike = viewLike;
    this.viewReply = viewReply;
  }

  @NonNull
  public static FragmentSharePostDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSharePostDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSharePostDetailBinding>inflateInternal(inflater, R.layout.fragment_share_post_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSharePostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSharePostDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSharePostDetailBinding>inflateInternal(inflater, R.layout.fragment_share_post_detail, null, false, component);
  }

  public static FragmentSharePostDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSharePostDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSharePostDetailBinding) bind(component, view, R.layout.fragment_share_post_detail);
  }
}
