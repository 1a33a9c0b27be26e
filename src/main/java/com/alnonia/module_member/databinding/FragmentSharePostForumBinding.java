package com.alnonia.module_member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;

public abstract class FragmentSharePostForumBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final TextView tvLoading;

  protected FragmentSharePostForumBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView mRecyclerView, SmartRefreshLayout mRefreshLayout, TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
    this.mRefreshLayout = mRefreshLayout;
    this.tvLoading = tvLoading;
  }

  @NonNull
  public static FragmentSharePostForumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSharePostForumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSharePostForumBinding>inflateInternal(inflater, R.layout.fragment_share_post_forum, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSharePostForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSharePostForumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSharePostForumBinding>inflateInternal(inflater, R.layout.fragment_share_post_forum, null, false, component);
  }

  public static FragmentSharePostForumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSharePostForumBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSharePostForumBinding) bind(component, view, R.layout.fragment_share_post_forum);
  }
}
