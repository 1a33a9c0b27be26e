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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;

public class FragmentLiuheTukuBindingImpl extends FragmentLiuheTukuBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edit_name, 1);
    sViewsWithIds.put(R.id.ll_header, 2);
    sViewsWithIds.put(R.id.recycler_utils, 3);
    sViewsWithIds.put(R.id.recyclerview, 4);
    sViewsWithIds.put(R.id.refresh_layout, 5);
    sViewsWithIds.put(R.id.search, 6);
    sViewsWithIds.put(R.id.tv_loading, 7);
    sViewsWithIds.put(R.id.tv_loading1, 8);
  }

  private long mDirtyFlags = -1L;

  public FragmentLiuheTukuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentLiuheTukuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        LayoutContainerBinding.bind(root.findViewById(R.id.container)),
        (EditText) bindings[1],
        LayoutHeartWaterRegionBinding.bind(root.findViewById(R.id.heart_water_region)),
        LayoutZdrBinding.bind(root.findViewById(R.id.layout_zdr)),
        (View) bindings[2],
        LayoutLotteryLastBinding.bind(root.findViewById(R.id.lottery_last)),
        (RecyclerView) bindings[3],
        (RecyclerView) bindings[4],
        (SmartRefreshLayout) bindings[5],
        (View) bindings[6],
        (TextView) bindings[7],
        (TextView) bindings[8]);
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
