package com.alnonia.module_member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnonia.module_member.R;

public class FragmentGendanAllBindingImpl extends FragmentGendanAllBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_tuidan, 1);
    sViewsWithIds.put(R.id.rb_gendan, 2);
    sViewsWithIds.put(R.id.recycler_all_hot, 3);
    sViewsWithIds.put(R.id.recycler_expert_ranking, 4);
    sViewsWithIds.put(R.id.smart_refresh_layout, 5);
    sViewsWithIds.put(R.id.tv_all_hot, 6);
    sViewsWithIds.put(R.id.tv_all_panelist, 7);
    sViewsWithIds.put(R.id.tv_bandan, 8);
    sViewsWithIds.put(R.id.tv_loading, 9);
    sViewsWithIds.put(R.id.tv_loading1, 10);
  }

  private long mDirtyFlags = -1L;

  public FragmentGendanAllBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentGendanAllBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (View) bindings[1],
        (RadioGroup) bindings[2],
        (RecyclerView) bindings[3],
        (RecyclerView) bindings[4],
        (SmartRefreshLayout) bindings[5],
        (View) bindings[6],
        (TextView) bindings[7],
        (TextView) bindings[8],
        (TextView) bindings[9],
        (View) bindings[10]);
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
