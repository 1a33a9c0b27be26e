package com.alnonia.module_member.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.alnonia.module_member.R;

public class VerifyCodeLoginBindingImpl extends VerifyCodeLoginBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.already_send, 1);
    sViewsWithIds.put(R.id.code_login_code_value, 2);
    sViewsWithIds.put(R.id.contact_service, 3);
    sViewsWithIds.put(R.id.login_btn, 4);
  }

  private long mDirtyFlags = -1L;

  public VerifyCodeLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private VerifyCodeLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        0,
        (TextView) bindings[1],
        (TextView) bindings[2],
        (TextView) bindings[3],
        (View) bindings[4]);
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
    if (bindings.BindingIds.click == variableId) {
      setClick((Object) variable);
    } else if (bindings.BindingIds.time == variableId) {
      setTime((Object) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setClick(@Nullable Object click) {
    this.mClick = click;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(bindings.BindingIds.click);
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
    // android:onClick="@{click}"
    View.OnClickListener listener = mClick instanceof View.OnClickListener ? (View.OnClickListener) mClick : null;
    loginBtn.setOnClickListener(listener);
    getRoot().findViewById(R.id.layerCodeSend).setOnClickListener(listener);
  }
}
