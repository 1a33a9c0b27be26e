package com.alnonia.module_member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.alnonia.module_member.R;

public class ViewUserHomeHeaderBindingImpl extends ViewUserHomeHeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar_view, 1);
    sViewsWithIds.put(R.id.follow_view, 2);
    sViewsWithIds.put(R.id.followers_view, 3);
    sViewsWithIds.put(R.id.label_one_view, 4);
    sViewsWithIds.put(R.id.mark_six_view, 5);
    sViewsWithIds.put(R.id.name_view, 6);
    sViewsWithIds.put(R.id.radio_group, 7);
    sViewsWithIds.put(R.id.result_recycler_view, 8);
    sViewsWithIds.put(R.id.sports_view, 9);
  }

  private long mDirtyFlags = -1L;

  public ViewUserHomeHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ViewUserHomeHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (ImageView) bindings[1],
        (TextView) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[4],
        (TextView) bindings[5],
        (TextView) bindings[6],
        (RadioGroup) bindings[7],
        (RecyclerView) bindings[8],
        (TextView) bindings[9]);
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
    if (bindings.BindingIds.userInfo == variableId) {
      setUserInfo((Object) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setUserInfo(@Nullable Object userInfo) {
    this.mUserInfo = userInfo;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.userInfo);
    super.requestRebind();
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
