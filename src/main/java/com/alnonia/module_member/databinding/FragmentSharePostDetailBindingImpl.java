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
import com.alnonia.module_member.R;

public class FragmentSharePostDetailBindingImpl extends FragmentSharePostDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.civ_head, 1);
    sViewsWithIds.put(R.id.iv_zan, 2);
    sViewsWithIds.put(R.id.ll_container, 3);
    sViewsWithIds.put(R.id.rv_nine_img, 4);
    sViewsWithIds.put(R.id.rv_reply, 5);
    sViewsWithIds.put(R.id.tv_admire_num, 6);
    sViewsWithIds.put(R.id.tv_comment_num, 7);
    sViewsWithIds.put(R.id.tv_content, 8);
    sViewsWithIds.put(R.id.tv_foucs, 9);
    sViewsWithIds.put(R.id.tv_name, 10);
    sViewsWithIds.put(R.id.tv_time, 11);
    sViewsWithIds.put(R.id.tv_vip_level, 12);
    sViewsWithIds.put(R.id.view_back, 13);
    sViewsWithIds.put(R.id.view_like, 14);
    sViewsWithIds.put(R.id.view_reply, 15);
  }

  private long mDirtyFlags = -1L;

  public FragmentSharePostDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentSharePostDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (ImageView) bindings[1],
        (ImageView) bindings[2],
        (LinearLayout) bindings[3],
        (RecyclerView) bindings[4],
        (RecyclerView) bindings[5],
        (TextView) bindings[6],
        (TextView) bindings[7],
        (TextView) bindings[8],
        (TextView) bindings[9],
        (TextView) bindings[10],
        (TextView) bindings[11],
        (TextView) bindings[12],
        (View) bindings[13],
        (View) bindings[14],
        (View) bindings[15]);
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
