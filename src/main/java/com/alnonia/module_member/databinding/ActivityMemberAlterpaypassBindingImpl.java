package com.alnonia.module_member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import lib3.common.databinding.LayoutTitleLeftBackBinding;
import com.alnonia.module_member.R;

public class ActivityMemberAlterpaypassBindingImpl extends ActivityMemberAlterpaypassBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edit_new_pass, 1);
    sViewsWithIds.put(R.id.edit_old_pass, 2);
    sViewsWithIds.put(R.id.edit_sure_new_pass, 3);
    sViewsWithIds.put(R.id.iv_new_pass, 4);
    sViewsWithIds.put(R.id.iv_old_pass, 5);
    sViewsWithIds.put(R.id.iv_sure_new_pass, 6);
    sViewsWithIds.put(R.id.tv_submit, 7);
    sViewsWithIds.put(R.id.v_bg1, 8);
    sViewsWithIds.put(R.id.v_bg2, 9);
    sViewsWithIds.put(R.id.v_bg3, 10);
  }

  private long mDirtyFlags = -1L;

  public ActivityMemberAlterpaypassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityMemberAlterpaypassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (EditText) bindings[1],
        (EditText) bindings[2],
        (EditText) bindings[3],
        (ImageView) bindings[4],
        (ImageView) bindings[5],
        (ImageView) bindings[6],
        LayoutTitleLeftBackBinding.bind(root.findViewById(R.id.title)),
        (TextView) bindings[7],
        (View) bindings[8],
        (View) bindings[9],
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
