package com.alnonia.module_member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public class ActivityMemberLoginBindingImpl extends ActivityMemberLoginBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_root, 1);
    sViewsWithIds.put(R.id.close, 2);
    sViewsWithIds.put(R.id.constraint_code, 3);
    sViewsWithIds.put(R.id.constraint_pwd, 4);
    sViewsWithIds.put(R.id.iv98_com, 5);
    sViewsWithIds.put(R.id.service, 6);
    sViewsWithIds.put(R.id.skip_login, 7);
    sViewsWithIds.put(R.id.tv_build_time, 8);
    sViewsWithIds.put(R.id.tv_code_login, 9);
    sViewsWithIds.put(R.id.tv_contact_us, 10);
    sViewsWithIds.put(R.id.tv_pwd, 11);
    sViewsWithIds.put(R.id.v_version, 12);
    sViewsWithIds.put(R.id.view_code, 13);
    sViewsWithIds.put(R.id.view_pwd, 14);
  }

  private long mDirtyFlags = -1L;

  public ActivityMemberLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ActivityMemberLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (ConstraintLayout) bindings[1],
        (View) bindings[2],
        (View) bindings[3],
        (View) bindings[4],
        (ImageView) bindings[5],
        (View) bindings[6],
        (View) bindings[7],
        (TextView) bindings[8],
        (View) bindings[9],
        (View) bindings[10],
        (View) bindings[11],
        (View) bindings[12],
        (View) bindings[13],
        (View) bindings[14]);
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
    if (bindings.BindingIds.showLanguage == variableId) {
      setShowLanguage((Object) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setShowLanguage(@Nullable Object showLanguage) {
    this.mShowLanguage = showLanguage;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.showLanguage);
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
