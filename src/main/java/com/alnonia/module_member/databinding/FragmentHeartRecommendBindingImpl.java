package com.alnonia.module_member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;

public class FragmentHeartRecommendBindingImpl extends FragmentHeartRecommendBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_search, 1);
    sViewsWithIds.put(R.id.edit_content, 2);
    sViewsWithIds.put(R.id.fl_bet, 3);
    sViewsWithIds.put(R.id.float_recycler, 4);
    sViewsWithIds.put(R.id.ll_header, 5);
    sViewsWithIds.put(R.id.recycler_utils, 6);
    sViewsWithIds.put(R.id.refresh_layout, 7);
    sViewsWithIds.put(R.id.search1, 8);
    sViewsWithIds.put(R.id.search2, 9);
    sViewsWithIds.put(R.id.send_post, 10);
    sViewsWithIds.put(R.id.tab_layout, 11);
    sViewsWithIds.put(R.id.tv_bet, 12);
    sViewsWithIds.put(R.id.tv_loading, 13);
    sViewsWithIds.put(R.id.tv_search, 14);
    sViewsWithIds.put(R.id.view_pager, 15);
  }

  private long mDirtyFlags = -1L;

  public FragmentHeartRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentHeartRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (View) bindings[1],
        LayoutContainerBinding.bind(root.findViewById(R.id.container)),
        (EditText) bindings[2],
        (View) bindings[3],
        (RecyclerView) bindings[4],
        LayoutHeartWaterRegionBinding.bind(root.findViewById(R.id.heart_water_region)),
        LayoutZdrBinding.bind(root.findViewById(R.id.layout_zdr)),
        (View) bindings[5],
        LayoutLotteryLastBinding.bind(root.findViewById(R.id.lottery_last)),
        (RecyclerView) bindings[6],
        (SmartRefreshLayout) bindings[7],
        (View) bindings[8],
        (View) bindings[9],
        (View) bindings[10],
        (TabLayout) bindings[11],
        (View) bindings[12],
        (TextView) bindings[13],
        (TextView) bindings[14],
        (ViewPager2) bindings[15]);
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
