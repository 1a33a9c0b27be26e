package com.alnonia.module_member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.splitedittext.SplitEditTextView;
import com.alnonia.module_member.R;

public class FragmentDeviceChangesBindingImpl extends FragmentDeviceChangesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cb_verification_code, 1);
    sViewsWithIds.put(R.id.constraint_login_attri, 2);
    sViewsWithIds.put(R.id.edit_code, 3);
    sViewsWithIds.put(R.id.login_attri_value, 4);
    sViewsWithIds.put(R.id.login_phone_value, 5);
    sViewsWithIds.put(R.id.region, 6);
    sViewsWithIds.put(R.id.tv_phone_value_hint, 7);
    sViewsWithIds.put(R.id.tv_send_code, 8);
    sViewsWithIds.put(R.id.tv_send_state, 9);
    sViewsWithIds.put(R.id.tv_service, 10);
    sViewsWithIds.put(R.id.tv_submit, 11);
  }

  private long mDirtyFlags = -1L;

  public FragmentDeviceChangesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentDeviceChangesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (CheckBox) bindings[1],
        (View) bindings[2],
        (SplitEditTextView) bindings[3],
        (TextView) bindings[4],
        (EditText) bindings[5],
        (View) bindings[6],
        (View) bindings[7],
        (TextView) bindings[8],
        (TextView) bindings[9],
        (TextView) bindings[10],
        (View) bindings[11]);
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
    if (bindings.BindingIds.region == variableId) {
      setRegion((String) variable);
    } else if (bindings.BindingIds.time == variableId) {
      setTime((Object) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setRegion(@Nullable String region) {
    this.mRegion = region;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.region);
    super.requestRebind();
  }

  @Override
  public void setTime(@Nullable Object time) {
    this.mTime = time;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.time);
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
