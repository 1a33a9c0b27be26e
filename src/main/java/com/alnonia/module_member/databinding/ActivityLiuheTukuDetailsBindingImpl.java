package com.alnonia.module_member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.alnonia.module_member.widget.HtmlWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.alnonia.module_member.R;

public class ActivityLiuheTukuDetailsBindingImpl extends ActivityLiuheTukuDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.banner_bottom, 1);
    sViewsWithIds.put(R.id.banner_top, 2);
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(R.id.iv_more, 4);
    sViewsWithIds.put(R.id.iv_tu, 5);
    sViewsWithIds.put(R.id.ll_chat, 6);
    sViewsWithIds.put(R.id.ll_hot_comment, 7);
    sViewsWithIds.put(R.id.ll_issue_more, 8);
    sViewsWithIds.put(R.id.ll_main, 9);
    sViewsWithIds.put(R.id.recycler_comment_hot, 10);
    sViewsWithIds.put(R.id.recycler_issue, 11);
    sViewsWithIds.put(R.id.recycler_view, 12);
    sViewsWithIds.put(R.id.recycler_view_comment, 13);
    sViewsWithIds.put(R.id.refresh_layout, 14);
    sViewsWithIds.put(R.id.rl_go_comment, 15);
    sViewsWithIds.put(R.id.rv_issue_list, 16);
    sViewsWithIds.put(R.id.tv_comment_num_hot, 17);
    sViewsWithIds.put(R.id.tv_go_bet2, 18);
    sViewsWithIds.put(R.id.tv_loading, 19);
    sViewsWithIds.put(R.id.tv_title, 20);
    sViewsWithIds.put(R.id.tv_xstj, 21);
    sViewsWithIds.put(R.id.view_back, 22);
    sViewsWithIds.put(R.id.web_view_ad, 23);
  }

  private long mDirtyFlags = -1L;

  public ActivityLiuheTukuDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private ActivityLiuheTukuDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (Banner) bindings[1],
        (Banner) bindings[2],
        (View) bindings[3],
        (ImageView) bindings[4],
        (ImageView) bindings[5],
        (View) bindings[6],
        (View) bindings[7],
        (LinearLayout) bindings[8],
        (LinearLayout) bindings[9],
        LayoutLotteryLastBinding.bind(root.findViewById(R.id.lottery_last)),
        (RecyclerView) bindings[10],
        (RecyclerView) bindings[11],
        (RecyclerView) bindings[12],
        (RecyclerView) bindings[13],
        (SmartRefreshLayout) bindings[14],
        (View) bindings[15],
        (RecyclerView) bindings[16],
        (TextView) bindings[17],
        (View) bindings[18],
        (TextView) bindings[19],
        (TextView) bindings[20],
        (View) bindings[21],
        (View) bindings[22],
        (HtmlWebView) bindings[23]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
